package id.siap.ptk.model.messages;

import java.util.List;

/**
 * The recipients of a sent message: "penerima": {"group": [...]}.
 */
public class MessagePenerima {
    /**
     * Null when "penerima" has no "group" array.
     */
    private List<Group> group;

    public List<Group> getGroup() {
        return group;
    }
}
