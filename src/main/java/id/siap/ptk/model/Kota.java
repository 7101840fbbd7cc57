package id.siap.ptk.model;

import java.io.Serializable;

/**
 * Serializable, so its field names form part of the serialized form.
 */
public class Kota implements Serializable {
    private String kota;
    private String k_kota;

    public String getK_kota() {
        return k_kota;
    }

    public void setK_kota(String k_kota) {
        this.k_kota = k_kota;
    }

    public String getKota() {
        return kota;
    }

    public void setKota(String kota) {
        this.kota = kota;
    }

    /**
     * Compares only the kota name. Passing a non-Kota throws ClassCastException, a null argument
     * throws NullPointerException, and a null name also throws.
     */
    @Override
    public boolean equals(Object o) {
        Kota kota = (Kota) o;
        return getKota().equals(kota.getKota());
    }

    /**
     * Returns the name directly, which may be null.
     */
    @Override
    public String toString() {
        return getKota();
    }
}
