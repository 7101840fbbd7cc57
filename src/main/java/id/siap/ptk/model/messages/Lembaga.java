package id.siap.ptk.model.messages;

/**
 * The sender's institution: pengirim.lembaga.
 */
public class Lembaga {
    /**
     * The field name is the JSON key "nama".
     */
    private String nama;

    public String getNama() {
        return nama;
    }
}
