/*
 * Sends a search request to the search service on a background thread. The five string parameters
 * become POST form fields, and the response is parsed into a CariPtkResult. onPostExecute passes
 * the result to the PencarianPtkCallback together with the terms used, or reports the caught
 * exception.
 */
package id.siap.ptk.task;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.JsonSyntaxException;

import id.siap.android.util.Rest;
import id.siap.ptk.callback.PencarianPtkCallback;
import id.siap.ptk.jsonparser.PadamuJsonParser;
import id.siap.ptk.model.CariPtkResult;

import java.io.IOException;
import java.util.HashMap;

public class PencarianPtkTask extends AsyncTask<String, Void, CariPtkResult> {

    private static String TAG = "CARI TASK";
    private Exception e;
    private PencarianPtkCallback callback;
    private String key;
    private String k_kota;
    private String kota;
    /**
     * The default is always replaced by strings[3] before use. It is kept in a field, like key,
     * k_kota and kota, so onPostExecute can return it to the callback.
     */
    private String page = "1";

    public PencarianPtkTask(PencarianPtkCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected CariPtkResult doInBackground(String... strings) {
        String response = new String();
        // Parameters are positional: key, k_kota, kota, page, limit. Fewer than five throws
        // ArrayIndexOutOfBoundsException before the try block.
        key = strings[0];
        k_kota = strings[1];
        kota = strings[2];
        page = strings[3];
        String limit = strings[4];

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("key", key);
        params.put("k_kota", k_kota);
        params.put("kota", kota);
        params.put("limit", limit);
        params.put("page", page);

        Log.d(TAG, "url http://search.service.example/cari" + params);

        try {
            response = Rest.getInstance().post("http://search.service.example/cari", params).getResponseText();
            return PadamuJsonParser.parse(response);
        } catch (JsonSyntaxException ex) {
            Log.e(TAG, "Json exception " + ex.getMessage(), ex);
            e = ex;
        } catch (IOException ex) {
            Log.e(TAG, "exception " + ex.getMessage(), ex);
            e = ex;
        } catch (Exception ex) {
            Log.e(TAG, "exception " + ex.getMessage(), ex);
            e = ex;
        }

        return null;
    }

    @Override
    protected void onPostExecute(CariPtkResult result) {
        if(e != null) {
            callback.onCariPtkError(e.getMessage(), e);
        } else {
            callback.onCariPtkComplete(result, key, k_kota, kota, page);
        }
    }
}
