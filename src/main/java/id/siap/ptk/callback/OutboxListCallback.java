/*
 * Receives the start for a page number, the Messages result, or a failure of an outbox list load.
 */
package id.siap.ptk.callback;

import id.siap.ptk.model.messages.Messages;

public interface OutboxListCallback {

    void onListOutboxStart(Integer halaman);
    void onListOutboxComplete(Messages model);
    void onListOutboxError(String message, Exception e);

}
