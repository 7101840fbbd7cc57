/*
 * Loads one message by id through the OAuth API. When the message is still unread, it lowers the
 * stored per-category counts. doInBackground parses the reply, checks that status and categories
 * are present, then updates the categories loaded from OauthFlow and stores them back.
 * onPostExecute reports either the message, with a flag telling whether any stored count changed,
 * or the caught exception.
 */
package id.siap.ptk.task;

import android.os.AsyncTask;

import com.fensalin.android.oauth.ApiException;
import com.fensalin.android.oauth.OauthException;
import com.fensalin.android.oauth.OauthFlow;
import com.google.gson.JsonParseException;

import id.siap.ptk.callback.InboxDetilCallback;
import id.siap.ptk.jsonparser.PadamuJsonParser;
import id.siap.ptk.model.messages.Message;
import id.siap.ptk.model.messages.MessageKategori;
import id.siap.ptk.model.messages.Messages;

import java.io.IOException;
import java.util.List;

/**
 * DetilMessageTask untuk menampilkan Detil KOtak Masuk Berdasarkan Id Kotak masuknya
 */

public class DetilMessageTask extends AsyncTask<String, Void, Message> {
    public static final String TAG = "DetilMessageTask";
    private InboxDetilCallback callback;
    private String message;
    private Exception e = null;
    private OauthFlow oauthFlow;
    /**
     * Set on the background thread and read in onPostExecute. It becomes true as soon as any
     * stored category matches a category of the message.
     */
    private Boolean isMenuchanged = false;

    public DetilMessageTask(InboxDetilCallback callback, OauthFlow oauthFlow) {
        this.callback = callback;
        this.oauthFlow = oauthFlow;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected Message doInBackground(String... params) {
        String id = params[0];
        try {
            // params[0] is the message id and is appended to the path as given, without encoding.
            String result = oauthFlow.callApi("https://gateway.school-platform.example/v1/messages/" + id);
            Message message = PadamuJsonParser.parseMessage(result);
            // A reply with no status or categories (e.g. {} for an id the server does not know)
            // is no message to show.
            if (message == null || message.getStatus() == null || message.getKategori() == null)
                throw new ApiException("Pesan " + id + " tidak lengkap", result);
            // The status id must be non-null here, because equals is called on it.
            if (message.getStatus().getId().equals(Messages.BELUM_DIBACA)) {
                // pesan belum dibaca: kurangi jumlah pesan pada kategori yang tersimpan
                List<MessageKategori> messageKategoris = message.getKategori();
                List<MessageKategori> storedKategoris = oauthFlow.loadKategori();
                for (MessageKategori mk : messageKategoris) {
                    // indexOf finds the stored category equal to the message's category under
                    // MessageKategori.equals. Categories that are not stored locally are skipped.
                    int index = storedKategoris.indexOf(mk);
                    if (index >= 0) {
                        MessageKategori current = storedKategoris.get(index);
                        int cur = current.getCount();
                        // The count stops at zero: a stored count of 3 becomes 2, while a count of
                        // 0 stays 0.
                        if (cur > 0) {
                            cur = cur - 1;
                        }
                        current.setCount(cur);
                        // The flag is set even when the count was already zero and did not change.
                        isMenuchanged = true;
                    }
                }
                // The whole list is written back once after the loop, so all decrements are saved
                // together.
                oauthFlow.storeKategori(storedKategoris);
            }

            return message;
        } catch (OauthException e) {
            this.e = e;

        } catch (IOException e1) {
            this.e = e1;

        } catch (JsonParseException e2) {
            this.e = e2;
        }

        // Reached only from a caught exception, which onPostExecute reports through the error
        // callback.
        return null;
    }

    @Override
    protected void onPostExecute(Message result) {
        if (this.e != null) {
            this.callback.onDetilInboxError(this.message, this.e);
        } else {
            this.callback.onDetilInboxComplete(result, isMenuchanged);
        }
    }
}
