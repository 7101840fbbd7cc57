/*
 * Fetches the PADAMU detail of one PTK off the UI thread. doInBackground posts the ptk_id to the
 * search endpoint and parses the reply. onPostExecute then hands either the result or the caught
 * exception to the callback on the UI thread. The exception is kept in a field between the two
 * phases, because AsyncTask passes only the result value across.
 */
package id.siap.ptk.task;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.JsonSyntaxException;

import id.siap.android.util.Rest;
import id.siap.ptk.callback.DetilDataCallback;
import id.siap.ptk.jsonparser.PadamuJsonParser;
import id.siap.ptk.model.PadamuDetail;

import java.io.IOException;
import java.util.HashMap;

/**
 * DetilDataTask untuk menampilkan detail padamu dengan ptk_id nya
 */

public class DetilDataTask extends AsyncTask<String, Void, PadamuDetail> {
    private DetilDataCallback callback;
    private static String TAG = "DETAIL TASK";
    private Exception e;

    public DetilDataTask(DetilDataCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected PadamuDetail doInBackground(String... params) {
        String responsebody = new String();
        // post data DATA{ptk_id}
        HashMap<String, String> data = new HashMap<String, String>();
        // params[0] must be the ptk_id. This runs before the try, so calling execute() with no
        // argument throws ArrayIndexOutOfBoundsException.
        data.put("ptk_id", params[0]);
        String url = "https://search.registry.example/cari/detail";
        Log.d(TAG, "padamu " + url);
        Rest rest = Rest.getInstance();
        try {
            responsebody = rest.post(url, data).getResponseText();
            return PadamuJsonParser.parsePadamuDetail(responsebody);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "JSON error " + url + ":" + responsebody, e);
            this.e = e;

        } catch (IOException e) {
            Log.e(TAG, "IO error " + url, e);
            this.e = e;
        } catch (Exception e) {
            Log.e(TAG, "Unknown error " + url, e);
            this.e = e;
        }
        // Reached only after a caught exception. e is then set, and onPostExecute checks e rather
        // than the null.
        return null;

    }

    @Override
    protected void onPostExecute(PadamuDetail result) {
        // An error takes priority over the result. If the parser returns null without throwing,
        // onDetilDataComplete receives null.
        if (this.e != null) {
            this.callback.onDetilDataError(this.e, this.e.getMessage());
        } else {
            this.callback.onDetilDataComplete(result);
        }
    }
}
