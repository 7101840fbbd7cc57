/*
 * Gathers a full portfolio: seven single parts (Fungsi, Pns, Pegawai, JabatTambah, SekolahInduk,
 * Personal, Ptk) and four lists (Didik, Ajar, Sertifikasi, Diklat). It only holds references: each
 * setter stores what it is given, and nothing builds or validates the parts.
 */
package id.siap.ptk.model.portofolio;

import java.util.List;

public class Portofolio {

    private Fungsi fungsi;
    private Pns pns;
    private Pegawai pegawai;
    /**
     * jabat_tambah holds a single JabatTambah, not a list, so only one such record is kept and
     * another setJabat_tambah replaces it.
     */
    private JabatTambah jabat_tambah;
    private SekolahInduk sekolah_induk;
    private Personal personal;
    /**
     * List fields start null, not empty. A loop such as for (Didik d : p.getDidik()) throws
     * NullPointerException when setDidik was never called.
     */
    private List<Didik> didik;
    private Ptk ptk;
    private List<Ajar> ajar;
    /**
     * Sertifikasi resolves to this package. The getters return the stored list itself, so adding
     * to it changes this object.
     */
    private List<Sertifikasi> sertifikasi_guru;
    private List<Diklat> diklat;

    public List<Sertifikasi> getSertifikasi_guru() {
        return sertifikasi_guru;
    }

    public void setSertifikasi_guru(List<Sertifikasi> sertifikasi_guru) {
        this.sertifikasi_guru = sertifikasi_guru;
    }

    public List<Diklat> getDiklat() {
        return diklat;
    }

    public void setDiklat(List<Diklat> diklat) {
        this.diklat = diklat;
    }

    public Fungsi getFungsi() {
        return fungsi;
    }

    public void setFungsi(Fungsi fungsi) {
        this.fungsi = fungsi;
    }

    public Pns getPns() {
        return pns;
    }

    public void setPns(Pns pns) {
        this.pns = pns;
    }

    public Pegawai getPegawai() {
        return pegawai;
    }

    public void setPegawai(Pegawai pegawai) {
        this.pegawai = pegawai;
    }

    public JabatTambah getJabat_tambah() {
        return jabat_tambah;
    }

    public void setJabat_tambah(JabatTambah jabat_tambah) {
        this.jabat_tambah = jabat_tambah;
    }

    public SekolahInduk getSekolah_induk() {
        return sekolah_induk;
    }

    public void setSekolah_induk(SekolahInduk sekolah_induk) {
        this.sekolah_induk = sekolah_induk;
    }

    public Personal getPersonal() {
        return personal;
    }

    public void setPersonal(Personal personal) {
        this.personal = personal;
    }

    public List<Didik> getDidik() {
        return didik;
    }

    public void setDidik(List<Didik> didik) {
        this.didik = didik;
    }

    public Ptk getPtk() {
        return ptk;
    }

    public void setPtk(Ptk ptk) {
        this.ptk = ptk;
    }

    public List<Ajar> getAjar() {
        return ajar;
    }

    public void setAjar(List<Ajar> ajar) {
        this.ajar = ajar;
    }
}
