/*
 * Serializable record bound by Gson in PadamuJsonParser.parseSekolah and parseSekolahList. Every
 * data field is a String, so JSON numbers arrive as their text. Equality and hashing rest on
 * sekolah_id alone, so that field must be set before instances are compared or put in hash-based
 * collections; the other fields are plain storage.
 */
package id.siap.ptk.model;

import java.io.Serializable;

public class SekolahModel implements Serializable {

    /**
     * Fixed so Java serialization of this class stays compatible when fields change; altering it
     * makes data written with the old value fail with InvalidClassException.
     */
    private static final long serialVersionUID = -3233086714728102431L;
    /**
     * The only field used by equals and hashCode: two instances with sekolah_id "abc" are equal
     * whatever their other fields, so a HashSet keeps only the first one added.
     */
    private String sekolah_id;
    private String nama;
    private String alamat;
    private String npsn;
    private String logo;
    private String propinsi;
    private String kelurahan;
    private String kecamatan;
    private String kota;
    private String is_negeri;
    private String kode_pos;
    private String jenis;
    private String jenjang;
    private String bujur;
    private String lintang;
    private String guru;
    private String siswa;
    private String ketinggian;
    /**
     * These three use the same key names as the matching fields of Kelurahan and Kota, and are
     * bound from JSON keys of those names.
     */
    private String k_kecamatan;
    private String k_kelurahan;
    private String k_kota;

    public String getKetinggian() {
        return ketinggian;
    }

    public void setKetinggian(String ketinggian) {
        this.ketinggian = ketinggian;
    }

    public String getK_kecamatan() {
        return k_kecamatan;
    }

    public void setK_kecamatan(String k_kecamatan) {
        this.k_kecamatan = k_kecamatan;
    }

    public String getK_kelurahan() {
        return k_kelurahan;
    }

    public void setK_kelurahan(String k_kelurahan) {
        this.k_kelurahan = k_kelurahan;
    }

    public String getK_kota() {
        return k_kota;
    }

    public void setK_kota(String k_kota) {
        this.k_kota = k_kota;
    }

    /**
     * Identity is by sekolah_id only. A null id on the argument throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        // The argument's id is the receiver of equals, so a.equals(b) where only a lacks an id
        // returns false, while where only b lacks one it throws.
        return obj instanceof SekolahModel ?
                ((SekolahModel) obj).getSekolah_id().equals(getSekolah_id()) :
                false;
    }

    @Override
    public int hashCode() {
        // Returns 0 for a missing id and otherwise the id's hash, so objects that equals treats as
        // equal share a hash code.
        return getSekolah_id() == null ? 0 : getSekolah_id().hashCode();
    }

    public String getNpsn() {
        return npsn;
    }

    public void setNpsn(String npsn) {
        this.npsn = npsn;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getKode_pos() {
        return kode_pos;
    }

    public void setKode_pos(String kode_pos) {
        this.kode_pos = kode_pos;
    }

    public String getKecamatan() {
        return kecamatan;
    }

    public void setKecamatan(String kecamatan) {
        this.kecamatan = kecamatan;
    }

    public String getSekolah_id() {
        return sekolah_id;
    }

    public void setSekolah_id(String sekolah_id) {
        this.sekolah_id = sekolah_id;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getAlamat() {
        return alamat;
    }

    public void setAlamat(String alamat) {
        this.alamat = alamat;
    }

    public String getPropinsi() {
        return propinsi;
    }

    public void setPropinsi(String propinsi) {
        this.propinsi = propinsi;
    }

    public String getKota() {
        return kota;
    }

    public void setKota(String kota) {
        this.kota = kota;
    }

    public String getKelurahan() {
        return kelurahan;
    }

    public void setKelurahan(String kelurahan) {
        this.kelurahan = kelurahan;
    }

    public String getJenjang() {
        return jenjang;
    }

    public void setJenjang(String jenjang) {
        this.jenjang = jenjang;
    }

    public String getIs_negeri() {
        return is_negeri;
    }

    public void setIs_negeri(String is_negeri) {
        this.is_negeri = is_negeri;
    }

    public String getJenis() {
        return jenis;
    }

    public void setJenis(String jenis) {
        this.jenis = jenis;
    }

    public String getBujur() {
        return bujur;
    }

    public void setBujur(String bujur) {
        this.bujur = bujur;
    }

    public String getLintang() {
        return lintang;
    }

    public void setLintang(String lintang) {
        this.lintang = lintang;
    }

    public String getGuru() {
        return guru;
    }

    public void setGuru(String guru) {
        this.guru = guru;
    }

    public String getSiswa() {
        return siswa;
    }

    public void setSiswa(String siswa) {
        this.siswa = siswa;
    }


}
