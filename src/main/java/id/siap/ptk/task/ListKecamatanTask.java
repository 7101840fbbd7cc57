/*
 * Builds the kecamatan list of one kabupaten for PTK account registration, with each kecamatan
 * carrying its kelurahan. doInBackground makes two API calls in order, kecamatan first and
 * kelurahan second. It then attaches each kelurahan to the kecamatan whose code equals the
 * kelurahan's parent code. onPostExecute passes the grouped list or the caught error to the
 * callback.
 */
package id.siap.ptk.task;

import android.os.AsyncTask;
import android.util.Log;

import com.fensalin.android.oauth.OauthException;
import com.fensalin.android.oauth.OauthFlow;

import id.siap.ptk.callback.KecamatanListCallback;
import id.siap.ptk.jsonparser.PadamuJsonParser;
import id.siap.ptk.model.Kecamatan;
import id.siap.ptk.model.Kelurahan;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * ListKecamatan sekolah untuk pendaftaran akun ptk
 */

public class ListKecamatanTask extends AsyncTask<String, Void, List<Kecamatan>> {
    public static final String TAG = "ListKecamatanTask";
    private KecamatanListCallback callback;
    private String message;
    private Exception e = null;
    private OauthFlow oauthFlow;


    public ListKecamatanTask(KecamatanListCallback callback, OauthFlow oauthFlow) {
        this.callback = callback;
        this.oauthFlow = oauthFlow;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected List<Kecamatan> doInBackground(String... params) {
        String responsebody = new String();
        // params[0] is the kabupaten id, inserted into both URLs.
        String kabId = params[0];

        String urlKec = "https://gateway.school-platform.example/v1/sekolah/kecamatan/" + kabId + "/1/100000";
        String urlKel = "https://gateway.school-platform.example/v1/sekolah/kelurahan/" + kabId + "/0/1/100000";
        try {
            responsebody = oauthFlow.callApi(urlKec);
            Log.d(TAG, responsebody);
            List<Kecamatan> kecamatanList = PadamuJsonParser.parseKecamatan(responsebody);
            responsebody = oauthFlow.callApi(urlKel);
            List<Kelurahan> kelurahanList = PadamuJsonParser.parseKelurahan(responsebody);
            // kelompokkan kelurahan ke kecamatan induknya
            for (Kelurahan kelurahan : kelurahanList) {
                for (Kecamatan kecamatan : kecamatanList) {
                    String kecamatanId = kecamatan.getK_kecamatan();
                    String indukId = kelurahan.getK_kecamatan();

                    // The parent code must be non-null, since equals is called on it. A kelurahan
                    // with no matching kecamatan is left out of the result.
                    if (indukId.equals(kecamatanId)) {
                        // The kelurahan list is created on the first match, so a kecamatan without
                        // kelurahan keeps a null list.
                        if (kecamatan.getKelurahan() != null) {
                            kecamatan.getKelurahan().add(kelurahan);
                        } else {
                            kecamatan.setKelurahan(new ArrayList<Kelurahan>());
                            kecamatan.getKelurahan().add(kelurahan);
                        }
                        // Stops at the first matching kecamatan, so each kelurahan is added at
                        // most once even if codes repeat.
                        break;
                    }
                }
            }
            return kecamatanList;
        } catch (OauthException e) {
            this.message = e.getMessage();
            this.e = e;

        } catch (IOException e1) {
            this.e = e1;
            this.message = e1.getMessage();
        }

        // Reached only after a caught OAuth or IO error.
        return null;
    }

    @Override
    protected void onPostExecute(List<Kecamatan> result) {
        if (this.e != null) {
            this.callback.onKecamatanListError(this.message, this.e);
        } else {
            this.callback.onKecamatanListComplete(result);
        }
    }
}
