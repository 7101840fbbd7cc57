/*
 * Loads the riwayat list for a year and period in the background and reports it to
 * SimpatikaRiwayatCallback. doInBackground builds the URL from thn and periode, fetches it through
 * OauthFlow and parses a list of SimpatikaRiwayat. onPostExecute then picks the error or the
 * complete callback, depending on whether an exception was stored.
 */
package id.siap.ptk.task;

import android.os.AsyncTask;
import android.util.Log;

import com.fensalin.android.oauth.OauthException;
import com.fensalin.android.oauth.OauthFlow;

import id.siap.ptk.callback.SimpatikaRiwayatCallback;
import id.siap.ptk.jsonparser.SimpatikaJsonParser;
import id.siap.ptk.model.SimpatikaRiwayat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SimpatikaRiwayatTask extends
		AsyncTask<String, Void, List<SimpatikaRiwayat>> {

	private String message;

	private Exception e = null;
	private SimpatikaRiwayatCallback riwayatCallback;
	private OauthFlow oauthFlow;
	private String thn, periode;
	
	public final static String TAG = "SimpatikaRiwayatTask";

	public SimpatikaRiwayatTask(String thn, String periode, SimpatikaRiwayatCallback callback,
			OauthFlow oauthFlow) {
		this.riwayatCallback = callback;
		this.oauthFlow = oauthFlow;
		this.thn = thn;
		this.periode = periode;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected List<SimpatikaRiwayat> doInBackground(String... params) {

		String apiUrl = new String();
		apiUrl = "https://api.ptk-portal.example/v1/ptk/riwayat/" + thn
				+ "/" + periode;

		// Starts empty so the "[ ]" case can return it directly.
		List<SimpatikaRiwayat> simpatikaRiwayat = new ArrayList<SimpatikaRiwayat>();

		try {
			Log.d(TAG, "url " + apiUrl);

			String json = oauthFlow.callApi(apiUrl);

			Log.d(TAG, "result " + json);

			// Keeps "no records" apart from a failure. An exact "[ ]" reaches onRiwayatComplete
			// with an empty list, while a failed call returns null and reaches onRiwayatError.
			if (json.equals("[ ]")) {
				return simpatikaRiwayat;
			}

			simpatikaRiwayat = SimpatikaJsonParser
					.parseRiwayat(json);
			return simpatikaRiwayat;
		} catch (OauthException e) {
			e.printStackTrace();
			this.e = e;
		} catch (IOException e) {
			this.e = e;
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(List<SimpatikaRiwayat> result) {
		if (e != null) {
			riwayatCallback.onRiwayatError(message, e);
		} else {
			riwayatCallback.onRiwayatComplete(result);
		}
	}

}
