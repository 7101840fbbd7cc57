/*
 * Holds one employment-status entry of a PTK: a code with its label, a start date and a decree
 * number, all as plain strings with getters and setters. Nothing is validated, so any field may be
 * null or in whatever format the source sends.
 */
package id.siap.ptk.model.portofolio;

/**
 * Model untuk saving data ptk status pegawai
 */
public class StatusPegawai {
    private String k_pegawai;
    private String pegawai;
    private String tgl_mulai;
    private String no_sk;

    public String getK_pegawai() {
        return k_pegawai;
    }

    public void setK_pegawai(String k_pegawai) {
        this.k_pegawai = k_pegawai;
    }

    public String getPegawai() {
        return pegawai;
    }

    public void setPegawai(String pegawai) {
        this.pegawai = pegawai;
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
