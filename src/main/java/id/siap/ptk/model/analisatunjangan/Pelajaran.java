/*
 * Carries one subject entry made of counts and labels. The numeric fields are boxed Integer and
 * the flags mix a String is_linier with a Boolean is_rasio, so any of them can be null.
 */
package id.siap.ptk.model.analisatunjangan;

public class Pelajaran {
    /**
     * Integer fields start null. Unboxing one into an int, as in int jam = p.getJml_jam(), throws
     * NullPointerException when it was never set.
     */
    private Integer jml_jam;
    private String nama;
    private Integer jml_siswa;
    /**
     * Unlike is_rasio, this flag is a String, so callers compare its text instead of testing a
     * Boolean.
     */
    private String is_linier;
    private String kompetensi;
    private String kurikulum;
    private Integer tingkat;
    /**
     * k_kompetensi is an Integer while kompetensi beside it is a String. The two are set
     * separately and nothing here keeps them in step.
     */
    private Integer k_kompetensi;
    private String paket_kurikulum;
    private Integer alokasi;
    private Integer jml_linier;
    private Integer jml_maks;
    /**
     * min_rasio, is_rasio and jml_rasio are independent fields. Nothing here derives is_rasio by
     * comparing jml_rasio with min_rasio, so each one has to be set on its own.
     */
    private Integer min_rasio;
    private Boolean is_rasio;
    private Integer jml_rasio;

    public Integer getJml_jam() {
        return jml_jam;
    }

    public void setJml_jam(Integer jml_jam) {
        this.jml_jam = jml_jam;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public Integer getJml_siswa() {
        return jml_siswa;
    }

    public void setJml_siswa(Integer jml_siswa) {
        this.jml_siswa = jml_siswa;
    }

    public String getIs_linier() {
        return is_linier;
    }

    public void setIs_linier(String is_linier) {
        this.is_linier = is_linier;
    }

    public String getKompetensi() {
        return kompetensi;
    }

    public void setKompetensi(String kompetensi) {
        this.kompetensi = kompetensi;
    }

    public String getKurikulum() {
        return kurikulum;
    }

    public void setKurikulum(String kurikulum) {
        this.kurikulum = kurikulum;
    }

    public Integer getTingkat() {
        return tingkat;
    }

    public void setTingkat(Integer tingkat) {
        this.tingkat = tingkat;
    }

    public Integer getK_kompetensi() {
        return k_kompetensi;
    }

    public void setK_kompetensi(Integer k_kompetensi) {
        this.k_kompetensi = k_kompetensi;
    }

    public String getPaket_kurikulum() {
        return paket_kurikulum;
    }

    public void setPaket_kurikulum(String paket_kurikulum) {
        this.paket_kurikulum = paket_kurikulum;
    }

    public Integer getAlokasi() {
        return alokasi;
    }

    public void setAlokasi(Integer alokasi) {
        this.alokasi = alokasi;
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

    public Integer getMin_rasio() {
        return min_rasio;
    }

    public void setMin_rasio(Integer min_rasio) {
        this.min_rasio = min_rasio;
    }

    /**
     * The getter uses the get prefix rather than is because the field is a boxed Boolean. The
     * JavaBeans is-prefix applies only to primitive boolean, so the property name stays is_rasio.
     */
    public Boolean getIs_rasio() {
        return is_rasio;
    }

    public void setIs_rasio(Boolean is_rasio) {
        this.is_rasio = is_rasio;
    }

    public Integer getJml_rasio() {
        return jml_rasio;
    }

    public void setJml_rasio(Integer jml_rasio) {
        this.jml_rasio = jml_rasio;
    }
}
