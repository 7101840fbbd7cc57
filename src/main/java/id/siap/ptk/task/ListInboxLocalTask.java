/*
 * Returns the inbox list of one message category. It prefers the copy cached in OauthFlow and
 * fetches page one from the API only when nothing is cached. A fetched page is parsed and stored
 * under the category id, so later runs read it locally. onPostExecute then hands the result, or
 * the recorded exception, to the callback together with the category.
 */
package id.siap.ptk.task;

import android.os.AsyncTask;
import android.util.Log;

import com.fensalin.android.oauth.OauthException;
import com.fensalin.android.oauth.OauthFlow;

import id.siap.ptk.callback.InboxListCallback;
import id.siap.ptk.jsonparser.PadamuJsonParser;
import id.siap.ptk.model.messages.MessageKategori;
import id.siap.ptk.model.messages.Messages;

import java.io.IOException;

/**
 * ListInboxLocalTask untuk menampilkan data kotak masuk
 */

public class ListInboxLocalTask extends AsyncTask<String, Void, Messages> {
    public static final String TAG = "ListInboxLocalTask";
    private InboxListCallback callback;
    private String message;
    private Exception e = null;
    private OauthFlow oauthFlow;
    private MessageKategori kategori;
    /**
     * Page size used in the query; the constructor always overwrites this default.
     */
    private Integer limit = 1;

    public ListInboxLocalTask(MessageKategori kategori, Integer limit, InboxListCallback callback, OauthFlow oauthFlow) {
        this.callback = callback;
        this.oauthFlow = oauthFlow;
        this.kategori = kategori;
        this.limit = limit;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Messages doInBackground(String... params) {
        String responsebody = new String();
        // The category must have a non-null id, because the id keys both the local cache and the
        // query.
        String kategoriId = this.kategori.getId().toString();
        Messages result = null;
        try {
            result = oauthFlow.loadInbox(kategoriId);
            if (result == null) {
                // belum ada data lokal: ambil halaman pertama dari server
                Log.d(TAG, "message is null");
                // For limit 20 and category id 5, this gives ?page=1&limit=20&kategori_ids[]=5.
                String q = "?page=1&limit=" + this.limit + "&kategori_ids[]=" + kategoriId;
                String url = "https://gateway.school-platform.example/v1/messages/inbox" + q;
                try {

                    Log.d(TAG, "inbox " + url);
                    responsebody = oauthFlow.callApi(url);
                    Log.d(TAG, "inbox " + responsebody);

                    result = PadamuJsonParser.parseMessages(responsebody);
                    oauthFlow.storeInbox(kategoriId, result);
                } catch (OauthException e) {
                    this.e = e;
                } catch (IOException e) {
                    this.e = e;

                }
            }
        } catch (OauthException e) {
            this.e = e;
            return null;
        }
        return result;
    }

    @Override
    protected void onPostExecute(Messages result) {
        if (this.e != null) {
            this.callback.onListInboxError(this.message, this.e);
        } else {
            this.callback.onListInboxComplete(this.kategori, result);
        }
    }
}
