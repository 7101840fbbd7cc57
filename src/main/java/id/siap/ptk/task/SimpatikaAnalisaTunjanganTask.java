/*
 * Loads an AnalisaTunjangan for the year and period given to the constructor on a background
 * thread. The two values are appended to the analisa_tunjangan path, the body is fetched through
 * OauthFlow and parsed by SimpatikaJsonParser, and onPostExecute reports either the stored
 * exception or the parsed result to the callback. Arguments passed to execute are ignored.
 */
package id.siap.ptk.task;

import android.os.AsyncTask;
import android.util.Log;

import com.fensalin.android.oauth.OauthException;
import com.fensalin.android.oauth.OauthFlow;

import id.siap.ptk.callback.SimpatikaAnalisaTunjanganCallback;
import id.siap.ptk.jsonparser.SimpatikaJsonParser;
import id.siap.ptk.model.analisatunjangan.AnalisaTunjangan;

import java.io.IOException;

public class SimpatikaAnalisaTunjanganTask extends
		AsyncTask<String, Void, AnalisaTunjangan> {

	private String message;

	/**
	 * Non-null only after the API call failed with an OAuth or I/O exception; it decides which
	 * callback runs.
	 */
	private Exception e = null;
	private SimpatikaAnalisaTunjanganCallback tunjanganCallback;
	private OauthFlow oauthFlow;
	private String thn,periode;
	
	public final static String TAG = "TunjanganTask";

	public SimpatikaAnalisaTunjanganTask(String thn, String periode,
			SimpatikaAnalisaTunjanganCallback callback,
			OauthFlow oauthFlow) {
		this.tunjanganCallback = callback;
		this.oauthFlow = oauthFlow;
		this.thn = thn;
		this.periode = periode;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected AnalisaTunjangan doInBackground(String... params) {

		String apiUrl = new String();
		apiUrl = "https://api.ptk-portal.example/v1/ptk/analisa_tunjangan/" + thn
				+ "/" + periode;

		try {
			Log.d(TAG, "url " + apiUrl);

			String json = oauthFlow.callApi(apiUrl);

			Log.d(TAG, "result " + json);

			// Only the exact text "[ ]" counts as no data: it returns null with e unset, so the
			// callback gets onAnalisaTunjanganComplete(null), not an error. Any other form of an
			// empty array goes to the parser.
			if (json.equals("[ ]")) {
				return null;
			}

			return SimpatikaJsonParser
					.parseAnalisaTunjangan(json);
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
	protected void onPostExecute(AnalisaTunjangan result) {
		if (e != null) {
			tunjanganCallback.onAnalisaTunjanganError(message, e);
		} else {
			tunjanganCallback.onAnalisaTunjanganComplete(result);
		}
	}

}
