/*
 * One element of the array that SimpatikaJsonParser.parseRiwayat binds, with three Integer and two
 * String fields.
 */
package id.siap.ptk.model;

public class SimpatikaRiwayat {
    private Integer instansi_id;
    private String nama_instansi;
    /**
     * A fractional value such as 2.5 in any Integer field makes Gson throw, and parseRiwayat then
     * returns an empty list for the whole response, not just this row.
     */
    private Integer kelas;
    private String pelajaran;
    private Integer jam;

    public Integer getInstansi_id() {
        return instansi_id;
    }

    public void setInstansi_id(Integer instansi_id) {
        this.instansi_id = instansi_id;
    }

    public String getNama_instansi() {
        return nama_instansi;
    }

    public void setNama_instansi(String nama_instansi) {
        this.nama_instansi = nama_instansi;
    }

    public Integer getKelas() {
        return kelas;
    }

    public void setKelas(Integer kelas) {
        this.kelas = kelas;
    }

    public String getPelajaran() {
        return pelajaran;
    }

    public void setPelajaran(String pelajaran) {
        this.pelajaran = pelajaran;
    }

    public Integer getJam() {
        return jam;
    }

    public void setJam(Integer jam) {
        this.jam = jam;
    }
}
