package id.siap.ptk.model;

/**
 * The user's institution, ptk.instansi of /users/self.
 */
public class SelfInstansiModel {
    /**
     * The field name is the JSON key "nama".
     */
    private String nama;

    public String getNama() {
        return nama;
    }
}
