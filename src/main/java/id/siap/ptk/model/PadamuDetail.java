/*
 * Bound by PadamuJsonParser.parsePadamuDetail, with the same data_asal, instansi and ptk members
 * as Padamu, but instansi_verval is read as a nested InstansiVerval.
 */
package id.siap.ptk.model;

public class PadamuDetail {
    private DataAsal data_asal;
    private Instansi instansi;
    private Ptk ptk;
    /**
     * Expects a JSON object here; a plain string under instansi_verval makes the whole parse fail
     * with JsonSyntaxException.
     */
    private InstansiVerval instansi_verval;

    public InstansiVerval getInstansi_verval() {
        return instansi_verval;
    }

    public void setInstansi_verval(InstansiVerval instansi_verval) {
        this.instansi_verval = instansi_verval;
    }

    public Ptk getPtk() {
        return ptk;
    }

    public void setPtk(Ptk ptk) {
        this.ptk = ptk;
    }

    public Instansi getInstansi() {
        return instansi;
    }

    public void setInstansi(Instansi instansi) {
        this.instansi = instansi;
    }

    public DataAsal getData_asal() {
        return data_asal;
    }

    public void setData_asal(DataAsal data_asal) {
        this.data_asal = data_asal;
    }
}
