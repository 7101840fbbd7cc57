/*
 * Carries one certification record of a PTK as mutable fields with paired accessors, filled by
 * whatever maps the profile data. The certificate number stays a string, so any leading zeros or
 * separators in it are kept.
 */
package id.siap.ptk.model.portofolio;

/**
 * Model untuk saving data profile ptk sertifikasi
 */
public class Sertifikasi {
    private String badan_sertifikasi;
    /**
     * The subject code and subject name are stored side by side, and nothing here keeps them
     * consistent with each other.
     */
    private String k_mapel_sertifikasi;
    private String mapel_sertifikasi;
    private String no_sertifikasi;
    /**
     * The year is a boxed Integer and is null when absent; unboxing it without a check throws
     * NullPointerException.
     */
    private Integer thn_sertifikasi;

    public Integer getThn_sertifikasi() {
        return thn_sertifikasi;
    }

    public void setThn_sertifikasi(Integer thn_sertifikasi) {
        this.thn_sertifikasi = thn_sertifikasi;
    }

    public String getK_mapel_sertifikasi() {
        return k_mapel_sertifikasi;
    }

    public void setK_mapel_sertifikasi(String k_mapel_sertifikasi) {
        this.k_mapel_sertifikasi = k_mapel_sertifikasi;
    }

    public String getMapel_sertifikasi() {
        return mapel_sertifikasi;
    }

    public void setMapel_sertifikasi(String mapel_sertifikasi) {
        this.mapel_sertifikasi = mapel_sertifikasi;
    }

    public String getBadan_sertifikasi() {
        return badan_sertifikasi;
    }

    public void setBadan_sertifikasi(String badan_sertifikasi) {
        this.badan_sertifikasi = badan_sertifikasi;
    }

    public String getNo_sertifikasi() {
        return no_sertifikasi;
    }

    public void setNo_sertifikasi(String no_sertifikasi) {
        this.no_sertifikasi = no_sertifikasi;
    }
}
