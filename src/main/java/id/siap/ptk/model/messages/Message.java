package id.siap.ptk.model.messages;

import java.io.Serializable;
import java.util.List;

/**
 * One message of the inbox or outbox; also the bare body of GET /v1/messages/{id}.
 * Field names are the JSON keys (Gson).
 */
public class Message implements Serializable {
    private Integer id;
    private String judul;
    private String isi;
    private String waktu_kirim;
    private MessagePengirim pengirim;
    private MessageStatus status;
    private List<MessageKategori> kategori;
    private MessagePenerima penerima;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getJudul() {
        return judul;
    }

    public void setJudul(String judul) {
        this.judul = judul;
    }

    public String getIsi() {
        return isi;
    }

    public void setIsi(String isi) {
        this.isi = isi;
    }

    public String getWaktu_kirim() {
        return waktu_kirim;
    }

    public void setWaktu_kirim(String waktu_kirim) {
        this.waktu_kirim = waktu_kirim;
    }

    public MessagePengirim getPengirim() {
        return pengirim;
    }

    public void setPengirim(MessagePengirim pengirim) {
        this.pengirim = pengirim;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public void setStatus(MessageStatus status) {
        this.status = status;
    }

    public List<MessageKategori> getKategori() {
        return kategori;
    }

    public void setKategori(List<MessageKategori> kategori) {
        this.kategori = kategori;
    }

    public MessagePenerima getPenerima() {
        return penerima;
    }

    public void setPenerima(MessagePenerima penerima) {
        this.penerima = penerima;
    }
}
