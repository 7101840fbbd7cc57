/*
 * Receives the start for an id, the Message result, or a failure of an outbox detail load.
 */
package id.siap.ptk.callback;

import id.siap.ptk.model.messages.Message;

public interface OutboxDetilCallback {

    void onDetilOutboxStart(Integer id);
    void onDetilOutboxComplete(Message model);
    void onDetilOutboxError(String errorMessage, Exception e);

}
