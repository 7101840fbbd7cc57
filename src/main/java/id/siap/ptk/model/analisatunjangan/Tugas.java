package id.siap.ptk.model.analisatunjangan;

/**
 * An additional duty counted in hours; jml_jam is an Integer and may be null.
 */
public class Tugas {
    private String nama;
    private String jenis;
    /**
     * Boxed, so a missing value stays null, and unboxing it to int throws.
     */
    private Integer jml_jam;

    public String getNama() {
        return nama;
    }

    public String getJenis() {
        return jenis;
    }

    public Integer getJml_jam() {
        return jml_jam;
    }
}
