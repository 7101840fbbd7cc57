/*
 * Holds one training record: an Integer thn_diklat plus the Strings badan_diklat and no_sk, each
 * null until set.
 */
package id.siap.ptk.model.portofolio;

public class Diklat {
    /**
     * thn_diklat is boxed, so sorting a List<Diklat> by it needs a null-safe comparator for unset
     * entries.
     */
    private Integer thn_diklat;
    private String badan_diklat;
    private String no_sk;

    public Integer getThn_diklat() {
        return thn_diklat;
    }

    public void setThn_diklat(Integer thn_diklat) {
        this.thn_diklat = thn_diklat;
    }

    public String getBadan_diklat() {
        return badan_diklat;
    }

    public void setBadan_diklat(String badan_diklat) {
        this.badan_diklat = badan_diklat;
    }

    public String getNo_sk() {
        return no_sk;
    }

    public void setNo_sk(String no_sk) {
        this.no_sk = no_sk;
    }
}
