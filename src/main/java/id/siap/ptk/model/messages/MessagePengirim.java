/*
 * Holds a String id and a Lembaga from this package, both null until their setters are called.
 */
package id.siap.ptk.model.messages;

public class MessagePengirim {
    private String id;
    private Lembaga lembaga;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Lembaga getLembaga() {
        return lembaga;
    }

    public void setLembaga(Lembaga lembaga) {
        this.lembaga = lembaga;
    }
}
