package id.siap.ptk.model.portofolio;

/**
 * The PTK's home school (JSON "sekolah_induk"); any field may be null.
 */
public class SekolahInduk {
    /**
     * Underscored names are the JSON keys. Renaming a field leaves it null. Any of them may be
     * null.
     */
    private String instansi_id;
    private String nama;
    private String alamat;
    private String no_telpon;
    private String email;

    public String getInstansi_id() {
        return instansi_id;
    }

    public String getNama() {
        return nama;
    }

    public String getAlamat() {
        return alamat;
    }

    public String getNo_telpon() {
        return no_telpon;
    }

    public String getEmail() {
        return email;
    }
}
