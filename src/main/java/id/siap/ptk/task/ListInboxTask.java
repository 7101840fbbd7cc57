/*
 * Fetches one page of a category's inbox from the API. The page number is the task argument, while
 * the page size and category are fixed at construction. The parsed page goes to the callback. Page
 * one is also stored under the category id, which is the copy that ListInboxLocalTask reads back.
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
 * ListInboxTask untuk menampilkan inbox
 */

public class ListInboxTask extends AsyncTask<String, Void, Messages> {
    public static final String TAG = "ListPesanTask";
    private InboxListCallback callback;
    private String message;
    private Exception e = null;
    private OauthFlow oauthFlow;
    private MessageKategori kategori;
    private Integer limit = 1;

    public ListInboxTask(MessageKategori kategori, Integer limit, InboxListCallback callback, OauthFlow oauthFlow) {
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
        String kategoriId = this.kategori.getId().toString();
        // params[0] must be a decimal page number. parseInt runs outside the try, so text such as
        // "abc" throws NumberFormatException.
        Integer iPage = Integer.parseInt(params[0]);
        // Page 2 with limit 10 and category id 5 gives ?page=2&limit=10&kategori_ids[]=5.
        String q = "?page=" + iPage + "&limit=" + this.limit + "&kategori_ids[]=" + kategoriId;
        String url = "https://gateway.school-platform.example/v1/messages/inbox" + q;
        try {

            Log.d(TAG, "inbox " + url);
            responsebody = oauthFlow.callApi(url);
            Log.d(TAG, "inbox " + responsebody);

            Messages messages = PadamuJsonParser.parseMessages(responsebody);
            // hanya halaman pertama yang disimpan lokal
            if (iPage == 1) {
                oauthFlow.storeInbox(kategoriId, messages);
            }
            return messages;
        } catch (OauthException e) {
            e.printStackTrace();
            this.message = e.getMessage();
            this.e = e;

        } catch (IOException e1) {
            this.e = e1;
            this.message = e1.getMessage();
            e1.printStackTrace();
        }

        return null;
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
