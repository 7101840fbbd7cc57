/*
 * Bound by PadamuJsonParser.parsePadamu. Unlike PadamuDetail, it reads instansi_verval as a plain
 * String, so an object under that key makes Gson throw JsonSyntaxException here, while
 * parsePadamuDetail accepts it.
 */
package id.siap.ptk.model;

public class Padamu {
    private DataAsal data_asal;
    private Instansi instansi;
    private Ptk ptk;
    private String instansi_verval;

    public String getInstansi_verval() {
        return instansi_verval;
    }

    public void setInstansi_verval(String instansi_verval) {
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
