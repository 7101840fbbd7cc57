/*
 * Records one teaching entry with text fields for the instansi and for what was taught, plus two
 * Integer fields, periode and thn_ajaran; all start null.
 */
package id.siap.ptk.model.portofolio;

public class Ajar {
    private String instansi;
    /**
     * instansi_id is kept as a String beside the name, city and province, which are set as
     * separate values and are not looked up from the id.
     */
    private String instansi_id;
    private String instansi_kota;
    private String instansi_propinsi;
    private String mapel;
    /**
     * tingkat is text here but an Integer in analisatunjangan.Pelajaran, so the two cannot be
     * compared without converting.
     */
    private String tingkat;
    private Integer periode;
    /**
     * jml_jam is a String here, while analisatunjangan.Pelajaran holds jml_jam as an Integer.
     * Summing hours from this class needs Integer.parseInt, which throws NumberFormatException on
     * empty or non-numeric text.
     */
    private String jml_jam;
    private String lama_ajar;
    private Integer thn_ajaran;

    public String getTingkat() {
        return tingkat;
    }

    public void setTingkat(String tingkat) {
        this.tingkat = tingkat;
    }

    public String getJml_jam() {
        return jml_jam;
    }

    public void setJml_jam(String jml_jam) {
        this.jml_jam = jml_jam;
    }

    public String getLama_ajar() {
        return lama_ajar;
    }

    public void setLama_ajar(String lama_ajar) {
        this.lama_ajar = lama_ajar;
    }

    public String getInstansi_id() {
        return instansi_id;
    }

    public void setInstansi_id(String instansi_id) {
        this.instansi_id = instansi_id;
    }

    public String getInstansi() {
        return instansi;
    }

    public void setInstansi(String instansi) {
        this.instansi = instansi;
    }

    public String getMapel() {
        return mapel;
    }

    public void setMapel(String mapel) {
        this.mapel = mapel;
    }

    public String getInstansi_kota() {
        return instansi_kota;
    }

    public void setInstansi_kota(String instansi_kota) {
        this.instansi_kota = instansi_kota;
    }

    public String getInstansi_propinsi() {
        return instansi_propinsi;
    }

    public void setInstansi_propinsi(String instansi_propinsi) {
        this.instansi_propinsi = instansi_propinsi;
    }

    public Integer getPeriode() {
        return periode;
    }

    public void setPeriode(Integer periode) {
        this.periode = periode;
    }

    public Integer getThn_ajaran() {
        return thn_ajaran;
    }

    public void setThn_ajaran(Integer thn_ajaran) {
        this.thn_ajaran = thn_ajaran;
    }
}
