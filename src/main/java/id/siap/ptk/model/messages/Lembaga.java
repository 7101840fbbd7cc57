package id.siap.ptk.model.messages;

/**
 * The sender's institution: pengirim.lembaga.
 */
public class Lembaga {
    private String nama;
    private String kota;
    private String propinsi;

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getKota() {
        return kota;
    }

    public void setKota(String kota) {
        this.kota = kota;
    }

    public String getPropinsi() {
        return propinsi;
    }

    public void setPropinsi(String propinsi) {
        this.propinsi = propinsi;
    }
}
