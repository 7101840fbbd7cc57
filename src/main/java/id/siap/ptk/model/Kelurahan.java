/*
 * Holds one element of the "data" array that PadamuJsonParser.parseKelurahan binds; Gson matches
 * the three String fields to JSON keys by their exact names, so renaming a field changes the key
 * it reads.
 */
package id.siap.ptk.model;

public class Kelurahan {
    private String k_kelurahan;
    private String k_kecamatan;
    private String keterangan;

    public String getK_kecamatan() {
        return k_kecamatan;
    }

    public void setK_kecamatan(String k_kecamatan) {
        this.k_kecamatan = k_kecamatan;
    }

    public String getKeterangan() {
        return keterangan;
    }

    public String getK_kelurahan() {
        return k_kelurahan;
    }

    public void setK_kelurahan(String k_kelurahan) {
        this.k_kelurahan = k_kelurahan;
    }

    public void setKeterangan(String keterangan) {

        this.keterangan = keterangan;
    }
}
