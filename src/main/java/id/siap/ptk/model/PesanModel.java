package id.siap.ptk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A message as the older fensalin code kept it: filled by hand by PesanHelper and from the
 * "pesan" table by DatabaseHelper. pengirim is the flat "nama kota propinsi" text and status the
 * status id as text ("1" unread, "2" read). kategori holds category ids and starts empty, since
 * the cursor never fills it. Two messages are equal when their ids are.
 */
public class PesanModel {
    /**
     * Equality and hashCode rest on this alone.
     */
    private Long id;
    private String isi;
    private String judul;
    private String waktu;
    private String pengirim;
    private String status;
    /**
     * Starts as an empty list, so getKategori returns null only after setKategori(null).
     */
    private List<Integer> kategori = new ArrayList<Integer>();

    public Long getId() {
        return id;
    }

    /**
     * Changing the id of a message held in a HashSet or used as a HashMap key makes it impossible
     * to find there.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getIsi() {
        return isi;
    }

    public void setIsi(String isi) {
        this.isi = isi;
    }

    public String getJudul() {
        return judul;
    }

    public void setJudul(String judul) {
        this.judul = judul;
    }

    public String getWaktu() {
        return waktu;
    }

    public void setWaktu(String waktu) {
        this.waktu = waktu;
    }

    public String getPengirim() {
        return pengirim;
    }

    public void setPengirim(String pengirim) {
        this.pengirim = pengirim;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Integer> getKategori() {
        return kategori;
    }

    public void setKategori(List<Integer> kategori) {
        this.kategori = kategori;
    }

    /**
     * Two messages that both have a null id are equal, even when their other fields differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PesanModel)) {
            return false;
        }
        Long other = ((PesanModel) o).id;
        return id == null ? other == null : id.equals(other);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which keeps hashCode consistent with equals.
        return id == null ? 0 : id.hashCode();
    }
}
