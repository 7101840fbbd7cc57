package id.siap.ptk.model.jadwal;

/**
 * A school of the timetable; sekolah_id is also the key of its entry in the outer map.
 */
public class Sekolah {
    private String sekolah_id;
    private String nama;

    public String getSekolah_id() {
        return sekolah_id;
    }

    /**
     * Only assigns the field, so the key of the entry in the outer map does not follow it.
     */
    public void setSekolah_id(String sekolah_id) {
        this.sekolah_id = sekolah_id;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }
}
