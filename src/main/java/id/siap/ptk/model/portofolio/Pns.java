/*
 * Holds four String fields (no_sk, golongan, k_golongan and tgl_mulai); Portofolio keeps one
 * instance.
 */
package id.siap.ptk.model.portofolio;

public class Pns {
    private String no_sk;
    private String golongan;
    /**
     * k_golongan and golongan are set independently. Nothing derives one from the other or checks
     * that they agree.
     */
    private String k_golongan;
    private String tgl_mulai;

    public String getK_golongan() {
        return k_golongan;
    }

    public void setK_golongan(String k_golongan) {
        this.k_golongan = k_golongan;
    }

    public String getGolongan() {
        return golongan;
    }

    public void setGolongan(String golongan) {
        this.golongan = golongan;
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
