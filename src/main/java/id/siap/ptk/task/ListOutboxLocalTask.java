/*
 * Returns the outbox. It prefers the copy cached in OauthFlow and otherwise fetches page one for
 * the categories the app has stored. The query lists each stored category id. onPostExecute gives
 * the callback either the messages or the exception recorded during the background work.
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
 * ListOutboxLocalTask untuk menampilkan data kotak keluar
 */

public class ListOutboxLocalTask extends AsyncTask<String, Void, Messages> {
    public static final String TAG = "ListInboxTask";
    private OutboxListCallback callback;
    private String message;
    private Exception e = null;
    private OauthFlow oauthFlow;
    private Integer limit = 1;

    public ListOutboxLocalTask(Integer limit, OutboxListCallback callback, OauthFlow oauthFlow) {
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
        Messages result = null;
        try {
            result = oauthFlow.loadOutbox();
            if (result == null) {
                // belum ada data lokal: ambil halaman pertama untuk semua kategori
                List<MessageKategori> kategoriList = oauthFlow.loadKategori();
                String kategoriParams = "";
                // Stored categories with ids 1 and 3 give &kategori_ids[]=1&kategori_ids[]=3; an
                // empty list adds nothing.
                for (MessageKategori mc : kategoriList) {
                    kategoriParams = kategoriParams + "&kategori_ids[]=" + mc.getId();
                }

                // With limit 20 and those categories, the query is
                // ?page=1&limit=20&kategori_ids[]=1&kategori_ids[]=3.
                String q = "?page=1&limit=" + this.limit + kategoriParams;
                String url = "https://gateway.school-platform.example/v1/messages/outbox" + q;
                try {

                    responsebody = oauthFlow.callApi(url);


                    // The parsed page is returned at once, without reaching the return of the
                    // cached result below.
                    return PadamuJsonParser.parseMessages(responsebody);
                } catch (OauthException e) {
                    this.e = e;
                } catch (IOException e1) {
                    this.e = e1;

                }
            }
        } catch (OauthException e) {
            e.printStackTrace();
            this.e = e;
            return null;
        }
        return result;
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
