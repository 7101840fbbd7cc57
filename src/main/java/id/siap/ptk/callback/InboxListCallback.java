/*
 * Receives the start of a paged inbox load with its category and page, the Messages result tagged
 * with that category, or a failure message with its exception.
 */
package id.siap.ptk.callback;

import id.siap.ptk.model.messages.MessageKategori;
import id.siap.ptk.model.messages.Messages;

public interface InboxListCallback {

    void onListInboxStart(MessageKategori kategori, Integer halaman);
    void onListInboxComplete(MessageKategori kategori, Messages model);
    void onListInboxError(String message, Exception e);

}
