/*
 * Pairs a SelfInstansiModel under instansi with a SelfDetailModel under detail, and keeps
 * instansi_verval as a String, the same shape Padamu uses rather than the object form in
 * PadamuDetail.
 */
package id.siap.ptk.model;

public class SelfPtkModel {
    private SelfInstansiModel instansi;
    private SelfDetailModel detail;
    private String instansi_verval;

    public String getInstansi_verval() {
        return instansi_verval;
    }

    public void setInstansi_verval(String instansi_verval) {
        this.instansi_verval = instansi_verval;
    }

    public SelfInstansiModel getInstansi() {
        return instansi;
    }

    public void setInstansi(SelfInstansiModel instansi) {
        this.instansi = instansi;
    }

    public SelfDetailModel getDetail() {
        return detail;
    }

    public void setDetail(SelfDetailModel detail) {
        this.detail = detail;
    }
}
