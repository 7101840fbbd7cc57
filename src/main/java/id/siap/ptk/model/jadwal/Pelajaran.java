/*
 * Holds one lesson slot of a timetable as four mutable strings, each with a getter and a setter.
 * Nothing parses or checks the start and end times, so a slot may hold any text or null. Ordering
 * or comparing slots is left to the callers.
 */
package id.siap.ptk.model.jadwal;

/**
 * One lesson slot of the timetable; times are strings such as "07:00".
 */
public class Pelajaran {
    private String pelajaran;
    private String rombel;
    private String jam_mulai;
    private String jam_selesai;

    public String getPelajaran() {
        return pelajaran;
    }

    public void setPelajaran(String pelajaran) {
        this.pelajaran = pelajaran;
    }

    public String getRombel() {
        return rombel;
    }

    public void setRombel(String rombel) {
        this.rombel = rombel;
    }

    public String getJam_mulai() {
        return jam_mulai;
    }

    public void setJam_mulai(String jam_mulai) {
        this.jam_mulai = jam_mulai;
    }

    public String getJam_selesai() {
        return jam_selesai;
    }

    public void setJam_selesai(String jam_selesai) {
        this.jam_selesai = jam_selesai;
    }
}
