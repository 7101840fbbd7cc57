/*
 * Holds one ptk record nested in Padamu and PadamuDetail, filled by Gson through field names.
 * Scalar values are kept as Strings and several members are String arrays. Nothing is computed,
 * and each getter returns the stored value itself.
 */
package id.siap.ptk.model;

public class Ptk {
    private String nama;
    private String ptk_id;
    private String nuptk;
    private String kelamin;
    private String nip;
    private String nik;
    private String peg_id;
    private String foto;
    /**
     * Each array field binds a JSON array of strings and stays null, not empty, when its key is
     * missing; the getters return this same array, so writing into it changes the object.
     */
    private String[] kualifikasi;
    private String[] aktif;
    private String[] proses;
    private String[] tugas;
    private String[] fungsi;
    private String[] status;
    private String[] tgl_terbit;
    /**
     * Kept as String here while InstansiVerval holds the same-named values as Integer; Gson reads
     * a JSON number into a String field as its text, so 2 arrives as "2".
     */
    private String periode_verval;
    private String thn_verval;

    public String getPeriode_verval() {
        return periode_verval;
    }

    public void setPeriode_verval(String periode_verval) {
        this.periode_verval = periode_verval;
    }

    public String getThn_verval() {
        return thn_verval;
    }

    public void setThn_verval(String thn_verval) {
        this.thn_verval = thn_verval;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String[] getKualifikasi() {
        return kualifikasi;
    }

    public void setKualifikasi(String[] kualifikasi) {
        this.kualifikasi = kualifikasi;
    }

    public String getNip() {
        return nip;
    }

    public void setNip(String nip) {
        this.nip = nip;
    }

    public String getNik() {
        return nik;
    }

    public void setNik(String nik) {
        this.nik = nik;
    }

    public String getKelamin() {
        return kelamin;
    }

    public void setKelamin(String kelamin) {
        this.kelamin = kelamin;
    }

    public String[] getAktif() {
        return aktif;
    }

    public void setAktif(String[] aktif) {
        this.aktif = aktif;
    }

    public String[] getProses() {
        return proses;
    }

    public void setProses(String[] proses) {
        this.proses = proses;
    }

    public String[] getTugas() {
        return tugas;
    }

    public void setTugas(String[] tugas) {
        this.tugas = tugas;
    }

    public String[] getFungsi() {
        return fungsi;
    }

    public void setFungsi(String[] fungsi) {
        this.fungsi = fungsi;
    }

    public String[] getStatus() {
        return status;
    }

    public void setStatus(String[] status) {
        this.status = status;
    }

    public String[] getTgl_terbit() {
        return tgl_terbit;
    }

    public void setTgl_terbit(String[] tgl_terbit) {
        this.tgl_terbit = tgl_terbit;
    }


    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getPtk_id() {
        return ptk_id;
    }

    public void setPtk_id(String ptk_id) {
        this.ptk_id = ptk_id;
    }

    public String getNuptk() {
        return nuptk;
    }

    public void setNuptk(String nuptk) {
        this.nuptk = nuptk;
    }

    public String getPeg_id() {
        return peg_id;
    }

    public void setPeg_id(String peg_id) {
        this.peg_id = peg_id;
    }

}
