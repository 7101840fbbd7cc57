/*
 * Receives the start for an id, the Message with an isReload flag, or a failure of an inbox detail
 * load.
 */
package id.siap.ptk.callback;

import id.siap.ptk.model.messages.Message;

public interface InboxDetilCallback {

    void onDetilInboxStart(Integer id);
    void onDetilInboxComplete(Message model, Boolean isReload);
    void onDetilInboxError(String respon, Exception e);

}
