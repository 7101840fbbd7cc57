/*
 * Saves a school's address data. The whole SekolahModel is serialized with Gson under a "data" key
 * and sent to the updatealamat endpoint. The school's detail is then fetched again and parsed.
 * onPostExecute passes the reloaded model, or the exception and its own message, to the
 * SekolahSaveCallback.
 */
package id.siap.ptk.task;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.fensalin.android.oauth.OauthException;
import com.fensalin.android.oauth.OauthFlow;

import id.siap.ptk.callback.SekolahSaveCallback;
import id.siap.ptk.jsonparser.PadamuJsonParser;
import id.siap.ptk.model.SekolahModel;

import java.io.IOException;

public class SekolahSaveTask extends AsyncTask<Void, Void, SekolahModel> {

    private SekolahSaveCallback callback;
    private OauthFlow oauth;
    private SekolahModel sekolah;
    private Exception e;

    public SekolahSaveTask(SekolahModel sekolah, SekolahSaveCallback callback, OauthFlow auth) {
        this.callback = callback;
        this.oauth = auth;
        this.sekolah = sekolah;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected SekolahModel doInBackground(Void... voids) {

        String response = new String();

        // serializeNulls makes every null field of the model appear as a JSON null instead of
        // being left out of the body.
        Gson gson = new GsonBuilder()
                .serializeNulls()
                .create();

        JsonObject json = new JsonObject();
        json.add("data", gson.toJsonTree(sekolah));

        String body = json.toString();

        try {
            // The reply is discarded; only the absence of an exception counts as success before
            // the reload.
            oauth.callApi("https://api.service.example/v1/sekolah/updatealamat", body);

            String url = "https://api.service.example/v1/sekolah/detail/" + sekolah.getSekolah_id();
            response = oauth.callApi(url);
            return PadamuJsonParser.parseSekolah(response);
        } catch (OauthException ex) {
            e = ex;
            ex.printStackTrace();
        } catch (IOException ex) {
            e = ex;
            ex.printStackTrace();
        } catch (Exception ex) {
            e = ex;
            ex.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(SekolahModel sekolah) {
        if (e != null) {
            callback.onSekolahSaveError(e, e.getMessage());
        } else {
            callback.onSekolahSaveComplete(sekolah);
        }
    }
}
