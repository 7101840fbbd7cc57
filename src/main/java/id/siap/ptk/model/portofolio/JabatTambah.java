/*
 * Holds one record made only of Strings: a tugas with its k_tugas, a start date and no_sk, and an
 * instansi with its id, name, city and province, where the city and province each have a k_
 * companion field.
 */
package id.siap.ptk.model.portofolio;

public class JabatTambah {
    private String instansi_id;
    private String instansi_nama;
    /**
     * k_tugas and tugas have independent setters, and nothing keeps them consistent.
     */
    private String k_tugas;
    /**
     * The location is stored flat rather than as a nested object, so copying an instansi means
     * copying these four fields plus instansi_id and instansi_nama.
     */
    private String instansi_k_kota;
    private String instansi_kota;
    private String instansi_k_propinsi;
    /**
     * tgl_mulai is text with no format check, as in Fungsi and Pns.
     */
    private String tgl_mulai;
    private String instansi_propinsi;
    private String no_sk;
    private String tugas;

    public String getTgl_mulai() {
        return tgl_mulai;
    }

    public void setTgl_mulai(String tgl_mulai) {
        this.tgl_mulai = tgl_mulai;
    }

    public String getK_tugas() {
        return k_tugas;
    }

    public void setK_tugas(String k_tugas) {
        this.k_tugas = k_tugas;
    }

    public String getTugas() {
        return tugas;
    }

    public void setTugas(String tugas) {
        this.tugas = tugas;
    }

    public String getInstansi_id() {
        return instansi_id;
    }

    public void setInstansi_id(String instansi_id) {
        this.instansi_id = instansi_id;
    }

    public String getInstansi_nama() {
        return instansi_nama;
    }

    public void setInstansi_nama(String instansi_nama) {
        this.instansi_nama = instansi_nama;
    }

    public String getInstansi_k_kota() {
        return instansi_k_kota;
    }

    public void setInstansi_k_kota(String instansi_k_kota) {
        this.instansi_k_kota = instansi_k_kota;
    }

    public String getInstansi_kota() {
        return instansi_kota;
    }

    public void setInstansi_kota(String instansi_kota) {
        this.instansi_kota = instansi_kota;
    }

    public String getInstansi_k_propinsi() {
        return instansi_k_propinsi;
    }

    public void setInstansi_k_propinsi(String instansi_k_propinsi) {
        this.instansi_k_propinsi = instansi_k_propinsi;
    }

    public String getInstansi_propinsi() {
        return instansi_propinsi;
    }

    public void setInstansi_propinsi(String instansi_propinsi) {
        this.instansi_propinsi = instansi_propinsi;
    }

    public String getNo_sk() {
        return no_sk;
    }

    public void setNo_sk(String no_sk) {
        this.no_sk = no_sk;
    }
}
