/*
 * Holds one analysis record: four text fields (keterangan, status_edit, wkt_ajuan, wkt_setuju),
 * one Tunjangan set of flags, and a string-keyed map of Jjm records. Every field starts null and
 * changes only through its setter.
 */
package id.siap.ptk.model.analisatunjangan;

import java.util.Map;

public class AnalisaTunjangan {
    private String keterangan;
    private String status_edit;
    private String wkt_ajuan;
    private String wkt_setuju;

    public String getWkt_setuju() {
        return wkt_setuju;
    }

    public void setWkt_setuju(String wkt_setuju) {
        this.wkt_setuju = wkt_setuju;
    }

    private Tunjangan tunjangan;
    /**
     * The setter stores the caller's map itself, so later changes to that map show through
     * getRekap_jjm.
     */
    private Map<String, Jjm> rekap_jjm;

    public String getStatus_edit() {
        return status_edit;
    }

    public void setStatus_edit(String status_edit) {
        this.status_edit = status_edit;
    }

    public String getWkt_ajuan() {
        return wkt_ajuan;
    }

    public void setWkt_ajuan(String wkt_ajuan) {
        this.wkt_ajuan = wkt_ajuan;
    }

    public String getKeterangan() {
        return keterangan;
    }

    public void setKeterangan(String keterangan) {
        this.keterangan = keterangan;
    }

    public Tunjangan getTunjangan() {
        return tunjangan;
    }

    public void setTunjangan(Tunjangan tunjangan) {
        this.tunjangan = tunjangan;
    }

    public Map<String, Jjm> getRekap_jjm() {
        return rekap_jjm;
    }

    public void setRekap_jjm(Map<String, Jjm> rekap_jjm) {
        this.rekap_jjm = rekap_jjm;
    }
}
