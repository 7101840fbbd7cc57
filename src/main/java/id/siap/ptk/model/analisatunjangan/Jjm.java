/*
 * Groups a Sekolah with two string-keyed maps, one of Tugas and one of Pelajaran records, and is
 * the value type AnalisaTunjangan keeps in rekap_jjm. Tugas resolves to this package because
 * nothing is imported for it.
 */
package id.siap.ptk.model.analisatunjangan;

import java.util.Map;

public class Jjm {
    private Map<String, Tugas> tugas;
    private Sekolah sekolah;
    private Map<String, Pelajaran> pelajaran;

    public Map<String,Tugas> getTugas() {
        return tugas;
    }

    public void setTugas(Map<String,Tugas> tugas) {
        this.tugas = tugas;
    }

    public Sekolah getSekolah() {
        return sekolah;
    }

    public void setSekolah(Sekolah sekolah) {
        this.sekolah = sekolah;
    }

    public Map<String, Pelajaran> getPelajaran() {
        return pelajaran;
    }

    public void setPelajaran(Map<String, Pelajaran> pelajaran) {
        this.pelajaran = pelajaran;
    }
}
