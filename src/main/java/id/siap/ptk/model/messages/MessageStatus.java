/*
 * Pairs an Integer id with a String nama. The id is boxed, so it is null until set and should be
 * compared with equals.
 */
package id.siap.ptk.model.messages;

public class MessageStatus {
    private Integer id;
    private String nama;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }
}
