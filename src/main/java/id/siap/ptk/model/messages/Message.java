package id.siap.ptk.model.messages;

import java.io.Serializable;
import java.util.List;

/**
 * One message of the inbox or outbox; also the bare body of GET /v1/messages/{id}.
 * Field names are the JSON keys (Gson).
 */
public class Message implements Serializable {
    /**
     * Boxed, so a missing "id" stays null instead of 0.
     */
    private Integer id;
    private String judul;
    private String isi;
    private String waktu_kirim;
    private MessagePengirim pengirim;
    private MessageStatus status;
    /**
     * Null when the JSON has no "kategori" key, so check it before iterating.
     */
    private List<MessageKategori> kategori;
    private MessagePenerima penerima;

    public Integer getId() {
        return id;
    }

    public String getJudul() {
        return judul;
    }

    public String getIsi() {
        return isi;
    }

    public String getWaktu_kirim() {
        return waktu_kirim;
    }

    public MessagePengirim getPengirim() {
        return pengirim;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public List<MessageKategori> getKategori() {
        return kategori;
    }

    public MessagePenerima getPenerima() {
        return penerima;
    }
}
