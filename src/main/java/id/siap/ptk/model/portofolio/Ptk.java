/*
 * Holds a short PTK profile as plain mutable fields, with a getter and a setter for each, so a
 * JSON parser or UI code can fill and read it. Every field stays null until its setter runs.
 * Identifiers and the birth date are kept as strings, so nothing here checks their format.
 */
package id.siap.ptk.model.portofolio;

/**
 * Model untuk saving data info singkat ptk (profile)
 */
public class Ptk {
    private String nama;
    private String ptk_id;
    private String nuptk;
    private String peg_id;
    private String nip;
    private String nik;
    private String kelamin;
    private String foto;
    /**
     * Kept as the text that was received; callers that need a date must parse it themselves.
     */
    private String tgl_lahir;
    private String nama_ibu;
    private String tmp_lahir;
    /**
     * This is the only numeric field. As a boxed Integer it can stay null, so unboxing it without
     * a check throws NullPointerException.
     */
    private Integer k_proses;


    public String getTgl_lahir() {
        return tgl_lahir;
    }

    public void setTgl_lahir(String tgl_lahir) {
        this.tgl_lahir = tgl_lahir;
    }

    public String getNama_ibu() {
        return nama_ibu;
    }

    public void setNama_ibu(String nama_ibu) {
        this.nama_ibu = nama_ibu;
    }

    public String getTmp_lahir() {
        return tmp_lahir;
    }

    public void setTmp_lahir(String tmp_lahir) {
        this.tmp_lahir = tmp_lahir;
    }

    public Integer getK_proses() {
        return k_proses;
    }

    public void setK_proses(Integer k_proses) {
        this.k_proses = k_proses;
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

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }
}
