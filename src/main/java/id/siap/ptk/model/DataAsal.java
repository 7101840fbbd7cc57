package id.siap.ptk.model;

/**
 * data_asal of a PTK record: {"nama":..}.
 */
public class DataAsal {
    /**
     * The field name is the JSON key. Renaming it leaves the value null.
     */
    private String nama;

    public String getNama() {
        return nama;
    }
}
