/*
 * Holds the detail member of SelfPtkModel, bound by Gson through field names; all fields are
 * Strings except k_proses.
 */
package id.siap.ptk.model;

public class SelfDetailModel {
    private String k_fungsi;
    private String peg_id;
    private String k_ajuan;
    /**
     * The only numeric field: it stays null when missing, so unboxing it to int throws
     * NullPointerException, and a non-numeric value in the JSON makes Gson fail the whole parse.
     */
    private Integer k_proses;
    private String foto;
    private String thn_verval;
    private String periode_verval;

    public String getPeriode_verval() {
        return periode_verval;
    }

    public void setPeriode_verval(String periode_verval) {
        this.periode_verval = periode_verval;
    }

    public String getPeg_id() {
        return peg_id;
    }

    public void setPeg_id(String peg_id) {
        this.peg_id = peg_id;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getK_ajuan() {
        return k_ajuan;
    }

    public void setK_ajuan(String k_ajuan) {
        this.k_ajuan = k_ajuan;
    }

    public String getK_fungsi() {
        return k_fungsi;
    }

    public void setK_fungsi(String k_fungsi) {
        this.k_fungsi = k_fungsi;
    }

    public String getThn_verval() {
        return thn_verval;
    }

    public void setThn_verval(String thn_verval) {
        this.thn_verval = thn_verval;
    }

    public Integer getK_proses() {
        return k_proses;
    }

    public void setK_proses(Integer k_proses) {
        this.k_proses = k_proses;
    }
}
