package id.siap.ptk.model;

import java.util.List;

/**
 * Element of the "data" array read by PadamuJsonParser.parseKecamatan. The kelurahan list is not
 * in the JSON: it stays null until ListKecamatanTask groups the villages under their district.
 */
public class Kecamatan {
    /**
     * The field name is the JSON key "k_kecamatan".
     */
    private String k_kecamatan;
    private String keterangan;
    private List<Kelurahan> kelurahan;

    public String getK_kecamatan() {
        return k_kecamatan;
    }

    public String getKeterangan() {
        return keterangan;
    }

    public void setKeterangan(String keterangan) {
        this.keterangan = keterangan;
    }

    public List<Kelurahan> getKelurahan() {
        return kelurahan;
    }

    /**
     * Stores the list it is given as is, so later changes to that list show here.
     */
    public void setKelurahan(List<Kelurahan> kelurahan) {
        this.kelurahan = kelurahan;
    }
}
