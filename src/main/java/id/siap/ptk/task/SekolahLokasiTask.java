/*
 * Saves a school's location and returns its refreshed record. It sends sekolah_id, lintang, bujur
 * and ketinggian from the given SekolahModel to the updatelokasi endpoint. It then reloads the
 * school's detail so the callback receives the server's copy. Errors reach onSekolahSaveError
 * along with the exception's own message.
 */
package id.siap.ptk.task;

import android.os.AsyncTask;

import com.google.gson.JsonObject;
import com.fensalin.android.oauth.OauthException;
import com.fensalin.android.oauth.OauthFlow;

import id.siap.ptk.callback.SekolahSaveCallback;
import id.siap.ptk.jsonparser.PadamuJsonParser;
import id.siap.ptk.model.SekolahModel;

import java.io.IOException;

public class SekolahLokasiTask extends AsyncTask<Void, Void, SekolahModel> {
    private SekolahSaveCallback callback;
    private OauthFlow oauth;
    private SekolahModel sekolah;
    private Exception e;

    public SekolahLokasiTask(SekolahModel sekolah, SekolahSaveCallback callback, OauthFlow auth) {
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

        // The body has the shape {"data": {sekolah_id, lintang, bujur, ketinggian}}. Only these
        // four fields are sent, whereas SekolahSaveTask sends the whole model.
        JsonObject data = new JsonObject();
        data.addProperty("sekolah_id", sekolah.getSekolah_id());
        data.addProperty("lintang", sekolah.getLintang());
        data.addProperty("bujur", sekolah.getBujur());
        data.addProperty("ketinggian", sekolah.getKetinggian());

        JsonObject json = new JsonObject();
        json.add("data", data);

        String body = json.toString();

        try {
            // The update reply is ignored, and the save counts as done when this call does not
            // throw. The detail request comes after it, so it reads the record after the update.
            oauth.callApi("https://api.service.example/v1/sekolah/updatelokasi", body);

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
