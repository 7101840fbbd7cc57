/*
 * Supplies the wacana data for the home screen. It reuses the copy cached in OauthFlow unless that
 * copy is more than one day old. doInBackground loads the cache and its saved timestamp, and when
 * needed fetches the JSON feed, parses it and stores the fresh result. onPostExecute passes the
 * data or the caught exception to the callback.
 */
package id.siap.ptk.task;

import android.os.AsyncTask;
import android.util.Log;

import com.fensalin.android.oauth.OauthFlow;

import id.siap.android.util.Rest;
import id.siap.ptk.callback.HomeLoginCallback;
import id.siap.ptk.jsonparser.PadamuJsonParser;
import id.siap.ptk.model.wacana.Wacana;

import java.util.Date;

public class HomeLoginTask extends AsyncTask<String, Void, Wacana> {
    public static final String TAG = "HomeLoginTask";
    private HomeLoginCallback callback;
    private String message;
    private Exception e = null;
    private OauthFlow oauthFlow;


    public HomeLoginTask(HomeLoginCallback callback, OauthFlow oauthFlow) {
        this.callback = callback;
        this.oauthFlow = oauthFlow;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Wacana doInBackground(String... params) {
        String response = new String();
        Wacana wacana = null;
        Date lastDate = null;
        try {
            wacana = oauthFlow.loadWacana();
            if (wacana != null) {
                lastDate = oauthFlow.loadWacanaTgl();
                Date now = new Date();
                // muat ulang wacana jika data tersimpan lebih dari satu hari
                if ((now.getTime() - lastDate.getTime()) > (1000 * 60 * 60 * 24)) {
                    Rest rest = Rest.getInstance();

                    response = rest.get("http://news.school-platform.example/Kategori/pendidikan/padamu-negeri?json=1")
                            .getResponseText();
                    Log.d(TAG, "panjang " + String.valueOf(response.length()));

                    Log.d(TAG, "hasil " + response);
                    wacana = PadamuJsonParser.parseWacana(response);
                    oauthFlow.storeWacana(wacana);
                }
            } else {


                // With no cached copy, the feed is always fetched, parsed and stored.
                Rest rest = Rest.getInstance();

                response = rest.get("http://news.school-platform.example/Kategori/pendidikan/padamu-negeri?json=1")
                        .getResponseText();
                Log.d(TAG, "panjang " + String.valueOf(response.length()));

                Log.d(TAG, "hasil " + response);
                wacana = PadamuJsonParser.parseWacana(response);
                oauthFlow.storeWacana(wacana);
            }

        } catch (Exception e) {
            // Keeps the raw response so the error callback can see what was received. It is empty
            // if the failure came before the response arrived.
            this.message = response;
            this.e = e;
            e.printStackTrace();
            return null;
        }

        return wacana;
    }

    @Override
    protected void onPostExecute(Wacana result) {
        if (this.e != null) {
            this.callback.onHomeLoginError(this.message, this.e);
        } else {
            this.callback.onHomeLoginComplete(result);
        }
    }
}
