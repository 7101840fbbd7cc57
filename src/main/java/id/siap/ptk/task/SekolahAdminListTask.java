/*
 * Fetches the current user's adminsekolahs list on a background thread and parses it into school
 * models. It passes the list to the SekolahListCallback, or passes the caught exception.
 */
package id.siap.ptk.task;

import android.os.AsyncTask;

import com.fensalin.android.oauth.OauthException;
import com.fensalin.android.oauth.OauthFlow;

import id.siap.ptk.callback.SekolahListCallback;
import id.siap.ptk.jsonparser.PadamuJsonParser;
import id.siap.ptk.model.SekolahModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SekolahAdminListTask extends AsyncTask<String, Void, List<SekolahModel>> {

    public static final String TAG = "ListSekolahTask";

    private SekolahListCallback callback;
    private String message;
    private Exception e = null;
    private OauthFlow oauthFlow;

    public SekolahAdminListTask(SekolahListCallback callback, OauthFlow oauthFlow) {
        this.callback = callback;
        this.oauthFlow = oauthFlow;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected List<SekolahModel> doInBackground(String... strings) {
        String response = new String();
        // This value is replaced by the parse result, so the callback receives whatever the parser
        // returns, including null. Unlike PostLoginTask, entries without a sekolah_id are kept.
        List<SekolahModel> sekolahs = new ArrayList<SekolahModel>();

        try {
            response = oauthFlow.callApi("https://api.service.example/v1/users/self/adminsekolahs");
            sekolahs = PadamuJsonParser.parseSekolahList(response);

            return sekolahs;
        } catch (OauthException ex) {
            ex.printStackTrace();
            e = ex;
        } catch (IOException ex) {
            e = ex;
            ex.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(List<SekolahModel> sekolahs) {
        // Only OAuth and IO failures set e. The error callback takes the exception first and then
        // message, which is left unassigned here.
        if (e != null) {
            callback.onSekolahListError(e, message);
        } else {
            callback.onSekolahListComplete(sekolahs);
        }
    }
}
