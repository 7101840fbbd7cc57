package id.siap.ptk.model.messages;

/**
 * A message category with its unread count. count stays 0 when the JSON has none.
 * Two categories are equal when their ids are equal, whatever their counts.
 */
public class MessageKategori {
    private Integer id;
    private String nama;
    /**
     * Left out of equals and hashCode, so setCount on an element of a set or map key is harmless.
     */
    private int count;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object o) {
        // Worked example: {id 3, count 5} equals {id 3, count 0}, so contains and indexOf find a
        // category whatever its count.
        if (this == o) return true;
        if (!(o instanceof MessageKategori)) return false;
        Integer other = ((MessageKategori) o).id;
        // Two categories that both have a null id are equal.
        return id == null ? other == null : id.equals(other);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
