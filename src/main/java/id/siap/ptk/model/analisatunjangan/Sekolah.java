/*
 * Holds one school entry used by Jjm: a name, two flags (Boolean is_induk and String is_depag) and
 * a set of Integer counts, all null until set.
 */
package id.siap.ptk.model.analisatunjangan;

public class Sekolah {
    private Boolean is_induk;
    /**
     * tugas, linier and total sit alongside jml_tugas, jml_linier and jml_total. Both groups are
     * plain Integers filled independently, and nothing here sums them or checks one against the
     * other.
     */
    private Integer tugas;
    /**
     * is_depag is text, not a Boolean like is_induk, so a test on it is a string comparison.
     */
    private String is_depag;
    private Integer linier;
    private Integer total;
    /**
     * k_jenjang is stored only as an Integer code; this class keeps no matching name for it.
     */
    private Integer k_jenjang;
    private Integer jml_umum;
    private Integer jml_linier;
    private Integer jml_maks;
    private Integer jml_rasio;
    private Integer jml_tugas;
    private Integer jml_total;
    private String nama;

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    /**
     * Returns the boxed value, so an unset is_induk is null. In that case if (s.getIs_induk())
     * throws NullPointerException, while Boolean.TRUE.equals(s.getIs_induk()) gives false.
     */
    public Boolean getIs_induk() {
        return is_induk;
    }

    public void setIs_induk(Boolean is_induk) {
        this.is_induk = is_induk;
    }

    public Integer getTugas() {
        return tugas;
    }

    public void setTugas(Integer tugas) {
        this.tugas = tugas;
    }

    public String getIs_depag() {
        return is_depag;
    }

    public void setIs_depag(String is_depag) {
        this.is_depag = is_depag;
    }

    public Integer getLinier() {
        return linier;
    }

    public void setLinier(Integer linier) {
        this.linier = linier;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getK_jenjang() {
        return k_jenjang;
    }

    public void setK_jenjang(Integer k_jenjang) {
        this.k_jenjang = k_jenjang;
    }

    public Integer getJml_umum() {
        return jml_umum;
    }

    public void setJml_umum(Integer jml_umum) {
        this.jml_umum = jml_umum;
    }

    public Integer getJml_linier() {
        return jml_linier;
    }

    public void setJml_linier(Integer jml_linier) {
        this.jml_linier = jml_linier;
    }

    public Integer getJml_maks() {
        return jml_maks;
    }

    public void setJml_maks(Integer jml_maks) {
        this.jml_maks = jml_maks;
    }

    public Integer getJml_rasio() {
        return jml_rasio;
    }

    public void setJml_rasio(Integer jml_rasio) {
        this.jml_rasio = jml_rasio;
    }

    public Integer getJml_tugas() {
        return jml_tugas;
    }

    public void setJml_tugas(Integer jml_tugas) {
        this.jml_tugas = jml_tugas;
    }

    public Integer getJml_total() {
        return jml_total;
    }

    public void setJml_total(Integer jml_total) {
        this.jml_total = jml_total;
    }
}
