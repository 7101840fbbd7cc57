package id.siap.ptk.model.messages;

/**
 * "paging": {"count": N}, N being the total number of matching messages (not pages).
 */
public class MessagePaging {
    /**
     * Primitive, so a missing "count" reads as 0, the same as no messages.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
