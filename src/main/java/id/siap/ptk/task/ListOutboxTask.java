/*
 * Fetches one outbox page for all stored message categories. The page number is the task argument,
 * and the page size is fixed at construction. Page one is also written to the local outbox copy
 * that ListOutboxLocalTask reads first. The callback receives the parsed page or the caught error.
 */
package id.siap.ptk.task;

import android.os.AsyncTask;

import com.fensalin.android.oauth.OauthException;
import com.fensalin.android.oauth.OauthFlow;

import id.siap.ptk.callback.OutboxListCallback;
import id.siap.ptk.jsonparser.PadamuJsonParser;
import id.siap.ptk.model.messages.MessageKategori;
import id.siap.ptk.model.messages.Messages;

import java.io.IOException;
import java.util.List;

/**
 * ListOutboxTask untuk menampilkan Kotak keluar
 */

public class ListOutboxTask extends AsyncTask<String, Void, Messages> {
    public static final String TAG = "ListPesanTask";
    private OutboxListCallback callback;
    private String message;
    private Exception e = null;
    private OauthFlow oauthFlow;
    private Integer limit;

    public ListOutboxTask(Integer limit, OutboxListCallback callback, OauthFlow oauthFlow) {
        this.callback = callback;
        this.oauthFlow = oauthFlow;
        this.limit = limit;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Messages doInBackground(String... params) {
        String responsebody = new String();
        // params[0] must be a decimal page number. Parsing happens before the try, so bad text
        // throws NumberFormatException out of the task.
        Integer iPage = Integer.parseInt(params[0]);

        // Categories are read from the local store, so the query covers only categories already
        // stored. An empty list gives a query with no kategori_ids parameters.
        List<MessageKategori> kategoriList = oauthFlow.loadKategori();
        String kategoriParams = "";
        for (MessageKategori mc : kategoriList) {
            kategoriParams = kategoriParams + "&kategori_ids[]=" + mc.getId();
        }

        // Same query form as the local task.
        String q = "?page=" + iPage + "&limit=" + this.limit + kategoriParams;
        String url = "https://gateway.school-platform.example/v1/messages/outbox" + q;
        try {
            responsebody = oauthFlow.callApi(url);

            Messages messages = PadamuJsonParser.parseMessages(responsebody);
            // hanya halaman pertama yang disimpan lokal
            if (iPage == 1) {
                oauthFlow.storeOutbox(messages);
            }
            return messages;

        } catch (OauthException e) {
            // Keeping the message lets onListOutboxError show text without reading the exception.
            this.message = e.getMessage();
            this.e = e;

        } catch (IOException e1) {
            this.e = e1;
            this.message = e1.getMessage();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Messages result) {
        if (this.e != null) {
            this.callback.onListOutboxError(this.message, this.e);
        } else {
            this.callback.onListOutboxComplete(result);
        }
    }
}
