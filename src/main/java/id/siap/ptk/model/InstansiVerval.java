/*
 * Holds the instansi_verval object that PadamuDetail reads, with fields bound from JSON by name
 * through Gson.
 */
package id.siap.ptk.model;

public class InstansiVerval {
    /**
     * The Integer fields stay null when their key is missing, and a fractional or non-numeric
     * value makes Gson fail the whole parse.
     */
    private Integer instansi_id;
    private Integer thn_verval;
    private Integer periode_verval;
    private String is_verval;

    public Integer getInstansi_id() {
        return instansi_id;
    }

    public void setInstansi_id(Integer instansi_id) {
        this.instansi_id = instansi_id;
    }

    public Integer getThn_verval() {
        return thn_verval;
    }

    public void setThn_verval(Integer thn_verval) {
        this.thn_verval = thn_verval;
    }

    public Integer getPeriode_verval() {
        return periode_verval;
    }

    public void setPeriode_verval(Integer periode_verval) {
        this.periode_verval = periode_verval;
    }

    public String getIs_verval() {
        return is_verval;
    }

    public void setIs_verval(String is_verval) {
        this.is_verval = is_verval;
    }
}
