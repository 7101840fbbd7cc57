/*
 * Holds a Message list and a MessagePaging. Because the class is Serializable, serializing an
 * instance also requires the list, its elements and the paging object to be serializable.
 */
package id.siap.ptk.model.messages;

import java.io.Serializable;
import java.util.List;

public class Messages implements Serializable {
    public static final Integer INBOX = 1;
    public static final Integer TERKIRIM = 2;
    /**
     * OUTBOX refers to the same Integer as TERKIRIM, so both equal 2 and a value matching one also
     * matches the other.
     */
    public static final Integer OUTBOX = TERKIRIM;
    public static final Integer BELUM_DIBACA = 3;
    private List<Message> messages;
    private MessagePaging paging;

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    public MessagePaging getPaging() {
        return paging;
    }

    public void setPaging(MessagePaging paging) {
        this.paging = paging;
    }
}
