/*
 * Holds four Strings (fungsi, k_fungsi, tgl_mulai and no_sk), each null until its setter runs.
 */
package id.siap.ptk.model.portofolio;

public class Fungsi {
    private String fungsi;
    private String k_fungsi;
    /**
     * tgl_mulai is plain text. No date format is parsed or checked here, so any string is
     * accepted.
     */
    private String tgl_mulai;
    private String no_sk;

    public String getK_fungsi() {
        return k_fungsi;
    }

    public void setK_fungsi(String k_fungsi) {
        this.k_fungsi = k_fungsi;
    }

    public String getFungsi() {
        return fungsi;
    }

    public void setFungsi(String fungsi) {
        this.fungsi = fungsi;
    }

    public String getTgl_mulai() {
        return tgl_mulai;
    }

    public void setTgl_mulai(String tgl_mulai) {
        this.tgl_mulai = tgl_mulai;
    }

    public String getNo_sk() {
        return no_sk;
    }

    public void setNo_sk(String no_sk) {
        this.no_sk = no_sk;
    }
}
