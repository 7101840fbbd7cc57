/*
 * Loads one school's detail by id on a background thread. It hands the parsed SekolahModel to the
 * SekolahDetilCallback, or the caught exception on failure.
 */
package id.siap.ptk.task;

import android.os.AsyncTask;

import com.fensalin.android.oauth.OauthException;
import com.fensalin.android.oauth.OauthFlow;

import id.siap.ptk.callback.SekolahDetilCallback;
import id.siap.ptk.jsonparser.PadamuJsonParser;
import id.siap.ptk.model.SekolahModel;

import java.io.IOException;

public class SekolahDetailTask extends AsyncTask<String, Void, SekolahModel> {

    public static final String TAG = "DetilSekolahTask";

    private SekolahDetilCallback callback;
    private Exception e = null;
    private String message;
    private OauthFlow oauthFlow;

    public SekolahDetailTask(SekolahDetilCallback callback, OauthFlow oauthFlow) {
        this.callback = callback;
        this.oauthFlow = oauthFlow;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected SekolahModel doInBackground(String... strings) {
        String response = new String();
        // The first parameter is appended to the detail path as given, with no encoding. A null id
        // becomes the text "null".
        String sekolahId = strings[0];
        String url = "https://api.service.example/v1/sekolah/detail/" + sekolahId;

        try {
            response = oauthFlow.callApi(url);
            return PadamuJsonParser.parseSekolah(response);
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
    protected void onPostExecute(SekolahModel sekolah) {
        // Success depends only on e, so a null parse result reaches onDetilSekolahComplete as
        // null.
        if (e != null) {
            callback.onDetilSekolahError(e, message);
        } else {
            callback.onDetilSekolahComplete(sekolah);
        }
    }
}
