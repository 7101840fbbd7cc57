/*
 * Bound from a single JSON object by SimpatikaJsonParser.parseNrg. Gson matches the eight String
 * fields to keys of the same names, ignores keys with no matching field and leaves absent ones
 * null.
 */
package id.siap.ptk.model;

public class SimpatikaNrg {

    private String nrg;
    private String jenis_nrg;
    private String lingkup;
    /**
     * The wkt_ values are stored as received, with no conversion, so any parsing or comparison is
     * left to callers.
     */
    private String wkt_ajuan;
    private String wkt_setuju;
    private String status_nrg;
    private String wkt_terbit;
    private String keterangan;

    public String getWkt_setuju() {
        return wkt_setuju;
    }

    public void setWkt_setuju(String wkt_setuju) {
        this.wkt_setuju = wkt_setuju;
    }

    public String getWkt_terbit() {
        return wkt_terbit;
    }

    public void setWkt_terbit(String wkt_terbit) {
        this.wkt_terbit = wkt_terbit;
    }

    public String getStatus_nrg() {
        return status_nrg;
    }

    public void setStatus_nrg(String status_nrg) {
        this.status_nrg = status_nrg;
    }

    public String getJenis_nrg() {
        return jenis_nrg;
    }

    public void setJenis_nrg(String jenis_nrg) {
        this.jenis_nrg = jenis_nrg;
    }

    public String getWkt_ajuan() {
        return wkt_ajuan;
    }

    public void setWkt_ajuan(String wkt_ajuan) {
        this.wkt_ajuan = wkt_ajuan;
    }

    public String getLingkup() {
        return lingkup;
    }

    public void setLingkup(String lingkup) {
        this.lingkup = lingkup;
    }

    public String getNrg() {
        return nrg;
    }

    public void setNrg(String nrg) {
        this.nrg = nrg;
    }

    public String getKeterangan() {
        return keterangan;
    }

    public void setKeterangan(String keterangan) {
        this.keterangan = keterangan;
    }
}
