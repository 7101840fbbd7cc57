/*
 * Holds eight boxed Boolean flags, from is_pns to is_tunjangan, each set on its own through a
 * setter; an instance is reached through AnalisaTunjangan.getTunjangan.
 */
package id.siap.ptk.model.analisatunjangan;

public class Tunjangan {
    /**
     * Each flag has three states: true, false, and null when never set. Code that unboxes a getter
     * result, as in if (t.getIs_pns()), throws NullPointerException on the null case.
     */
    private Boolean is_pns;
    private Boolean is_inpassing;
    private Boolean is_sertifikasi_nrg;
    private Boolean is_min_d4s1;
    private Boolean is_min_24jtm_linier;
    private Boolean is_min_6jtm_satminkal;
    private Boolean is_rasio;
    /**
     * is_tunjangan is stored, not computed. Nothing here derives it from the seven other flags, so
     * setting them leaves it unchanged.
     */
    private Boolean is_tunjangan;

    public Boolean getIs_pns() {
        return is_pns;
    }

    public void setIs_pns(Boolean is_pns) {
        this.is_pns = is_pns;
    }

    public Boolean getIs_inpassing() {
        return is_inpassing;
    }

    public void setIs_inpassing(Boolean is_inpassing) {
        this.is_inpassing = is_inpassing;
    }

    public Boolean getIs_sertifikasi_nrg() {
        return is_sertifikasi_nrg;
    }

    public void setIs_sertifikasi_nrg(Boolean is_sertifikasi_nrg) {
        this.is_sertifikasi_nrg = is_sertifikasi_nrg;
    }

    public Boolean getIs_min_d4s1() {
        return is_min_d4s1;
    }

    public void setIs_min_d4s1(Boolean is_min_d4s1) {
        this.is_min_d4s1 = is_min_d4s1;
    }

    public Boolean getIs_min_24jtm_linier() {
        return is_min_24jtm_linier;
    }

    public void setIs_min_24jtm_linier(Boolean is_min_24jtm_linier) {
        this.is_min_24jtm_linier = is_min_24jtm_linier;
    }

    public Boolean getIs_min_6jtm_satminkal() {
        return is_min_6jtm_satminkal;
    }

    public void setIs_min_6jtm_satminkal(Boolean is_min_6jtm_satminkal) {
        this.is_min_6jtm_satminkal = is_min_6jtm_satminkal;
    }

    public Boolean getIs_rasio() {
        return is_rasio;
    }

    public void setIs_rasio(Boolean is_rasio) {
        this.is_rasio = is_rasio;
    }

    /**
     * Like the other getters, this one uses the get prefix because the field is Boolean, not
     * boolean, so bean tools name the property is_tunjangan.
     */
    public Boolean getIs_tunjangan() {
        return is_tunjangan;
    }

    public void setIs_tunjangan(Boolean is_tunjangan) {
        this.is_tunjangan = is_tunjangan;
    }
}
