/*
 * Holds one education entry as text fields (nama, jurusan, fakultas, titles, place and years) plus
 * one Integer, k_kualifikasi; every field is null until its setter runs.
 */
package id.siap.ptk.model.portofolio;

public class Didik {
    private String nama;
    private String jurusan;
    private String kota;
    private String kualifikasi;
    /**
     * k_kualifikasi is the only Integer, while k_propinsi and k_kota are Strings, so code handling
     * the three k_ fields together must treat them as different types.
     */
    private Integer k_kualifikasi;
    private String fakultas;
    private String propinsi;
    private String gelar_2;
    /**
     * thn_masuk and thn_lulus are Strings, unlike the Integer thn_ajaran in Ajar. Nothing checks
     * that they hold digits or that thn_lulus is not before thn_masuk.
     */
    private String thn_masuk;
    private String thn_lulus;
    /**
     * k_propinsi and propinsi, like k_kota and kota, are set independently; changing one leaves
     * the other as it was.
     */
    private String k_propinsi;
    /**
     * gelar_1 and gelar_2 are separate fields, and no rule between them is enforced here.
     */
    private String gelar_1;
    private String k_kota;

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getJurusan() {
        return jurusan;
    }

    public void setJurusan(String jurusan) {
        this.jurusan = jurusan;
    }

    public String getFakultas() {
        return fakultas;
    }

    public void setFakultas(String fakultas) {
        this.fakultas = fakultas;
    }

    public String getGelar_2() {
        return gelar_2;
    }

    public void setGelar_2(String gelar_2) {
        this.gelar_2 = gelar_2;
    }

    public String getThn_masuk() {
        return thn_masuk;
    }

    public void setThn_masuk(String thn_masuk) {
        this.thn_masuk = thn_masuk;
    }

    public String getThn_lulus() {
        return thn_lulus;
    }

    public void setThn_lulus(String thn_lulus) {
        this.thn_lulus = thn_lulus;
    }

    public Integer getK_kualifikasi() {
        return k_kualifikasi;
    }

    public void setK_kualifikasi(Integer k_kualifikasi) {
        this.k_kualifikasi = k_kualifikasi;
    }

    public String getK_propinsi() {
        return k_propinsi;
    }

    public void setK_propinsi(String k_propinsi) {
        this.k_propinsi = k_propinsi;
    }

    public String getGelar_1() {
        return gelar_1;
    }

    public void setGelar_1(String gelar_1) {
        this.gelar_1 = gelar_1;
    }

    public String getK_kota() {
        return k_kota;
    }

    public void setK_kota(String k_kota) {
        this.k_kota = k_kota;
    }

    public String getKota() {
        return kota;
    }

    public void setKota(String kota) {
        this.kota = kota;
    }

    public String getPropinsi() {
        return propinsi;
    }

    public void setPropinsi(String propinsi) {
        this.propinsi = propinsi;
    }

    public String getKualifikasi() {
        return kualifikasi;
    }

    public void setKualifikasi(String kualifikasi) {
        this.kualifikasi = kualifikasi;
    }
}
