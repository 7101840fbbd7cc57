/*
 * Serializable name-and-code pair that compares by name alone, so two Kota with the same kota but
 * different k_kota are equal and only one survives in a HashSet.
 */
package id.siap.ptk.model;

import java.io.Serializable;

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
     * Compares only the kota name; null or a non-Kota is never equal, and two unset names are.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Kota))
            return false;
        Kota kota = (Kota) o;
        return getKota() == null ? kota.getKota() == null : getKota().equals(kota.getKota());
    }

    @Override
    public int hashCode() {
        // Returns 0 for an unset name, matching equals, which treats two unset names as equal.
        return getKota() == null ? 0 : getKota().hashCode();
    }

    @Override
    public String toString() {
        // Returns the bare name, which is null when unset.
        return getKota();
    }
}
