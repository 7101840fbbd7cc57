/*
 * Loads one message by id on a background thread. The first parameter is appended to the messages
 * path and the reply is parsed into a Message. onPostExecute hands the Message to the
 * OutboxDetilCallback, or reports the stored exception.
 */
package id.siap.ptk.task;

import android.os.AsyncTask;

import com.fensalin.android.oauth.OauthException;
import com.fensalin.android.oauth.OauthFlow;
import com.google.gson.JsonParseException;

import id.siap.ptk.callback.OutboxDetilCallback;
import id.siap.ptk.jsonparser.PadamuJsonParser;
import id.siap.ptk.model.messages.Message;

import java.io.IOException;

public class OutboxDetilTask extends AsyncTask<String, Void, Message> {

    public static final String TAG = "DetilMessageTask";

    private OutboxDetilCallback callback;
    /**
     * Not assigned in this class, so onDetilOutboxError receives it as it stands, with the cause
     * in e.
     */
    private String message;
    private Exception e = null;
    private OauthFlow oauthFlow;

    public OutboxDetilTask(OutboxDetilCallback callback, OauthFlow oauthFlow) {
        this.callback = callback;
        this.oauthFlow = oauthFlow;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Message doInBackground(String... strings) {
        String response = new String();
        String msgId = strings[0];

        try {
            response = oauthFlow.callApi("https://api.service.example/v1/messages/" + msgId);
            // OAuth, IO and parse failures set e.
            return PadamuJsonParser.parseMessage(response);
        } catch (OauthException ex) {
            e = ex;
        } catch (IOException ex) {
            e = ex;
        } catch (JsonParseException ex) {
            e = ex;
        }

        return null;
    }

    @Override
    protected void onPostExecute(Message msg) {
        // Success is decided by e alone. A parser that returns null without throwing still reaches
        // onDetilOutboxComplete, passing a null message.
        if (e != null) {
            callback.onDetilOutboxError(message, e);
        } else {
            callback.onDetilOutboxComplete(msg);
        }
    }

}
