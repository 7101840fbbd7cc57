/*
 * Holds three String fields (nuptk, tgl_terbit and peg_id) plus a StatusPegawai object from this
 * package.
 */
package id.siap.ptk.model.portofolio;

public class Pegawai {
    private String nuptk;
    private String tgl_terbit;
    private String peg_id;
    /**
     * The setter keeps the caller's StatusPegawai reference, so the same object is shared with
     * whoever passed it in.
     */
    private StatusPegawai status;

    public String getNuptk() {
        return nuptk;
    }

    public void setNuptk(String nuptk) {
        this.nuptk = nuptk;
    }

    public String getPeg_id() {
        return peg_id;
    }

    public void setPeg_id(String peg_id) {
        this.peg_id = peg_id;
    }

    public String getTgl_terbit() {
        return tgl_terbit;
    }

    public void setTgl_terbit(String tgl_terbit) {
        this.tgl_terbit = tgl_terbit;
    }

    public StatusPegawai getStatus() {
        return status;
    }

    public void setStatus(StatusPegawai status) {
        this.status = status;
    }
}
