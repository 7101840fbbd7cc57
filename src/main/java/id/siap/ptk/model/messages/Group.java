package id.siap.ptk.model.messages;

/**
 * One recipient group of a sent message: penerima.group[].
 */
public class Group {
    /**
     * The field name is the JSON key "nama".
     */
    private String nama;

    public String getNama() {
        return nama;
    }
}
