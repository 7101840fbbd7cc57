/*
 * Pairs a Sekolah with a two-level map, from a String key to an Integer key to a Pelajaran. Both
 * types resolve to this package, not to the analisatunjangan classes of the same name.
 */
package id.siap.ptk.model.jadwal;

import java.util.Map;

public class JadwalSekolah {
    private Map<String, Map<Integer, Pelajaran>> jadwal;
    private Sekolah sekolah;

    public Sekolah getSekolah() {
        return sekolah;
    }

    public void setSekolah(Sekolah sekolah) {
        this.sekolah = sekolah;
    }

    public Map<String, Map<Integer, Pelajaran>> getJadwal() {
        return jadwal;
    }

    public void setJadwal(Map<String, Map<Integer, Pelajaran>> jadwal) {
        this.jadwal = jadwal;
    }
}
