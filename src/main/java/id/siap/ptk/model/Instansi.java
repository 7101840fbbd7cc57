/*
 * Holds the school record of a PTK detail as read-only fields with no setters or constructor, each
 * getter returning its field as stored. KartuPtkFragment reads only nama and shows "-" when it or
 * the whole Instansi is null.
 */
package id.siap.ptk.model;

/**
 * instansi of a PTK record: the school the PTK works at.
 */
public class Instansi {
    private String instansi_id;
    private String nama;
    private String npsn;
    private String alamat;
    private String kota;
    private String k_kota;
    private String propinsi;

    public String getInstansi_id() {
        return instansi_id;
    }

    public String getNama() {
        return nama;
    }

    public String getNpsn() {
        return npsn;
    }

    public String getAlamat() {
        return alamat;
    }

    public String getKota() {
        return kota;
    }

    public String getK_kota() {
        return k_kota;
    }

    public String getPropinsi() {
        return propinsi;
    }
}
