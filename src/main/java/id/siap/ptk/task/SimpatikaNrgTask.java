/*
 * Fetches the ajuan_nrg record in the background and takes no parameters. OauthFlow returns the
 * JSON body, SimpatikaJsonParser.parseNrg builds a SimpatikaNrg from it, and onPostExecute passes
 * either the recorded exception or that result to the SimpatikaNrgCallback.
 */
package id.siap.ptk.task;

import android.os.AsyncTask;
import android.util.Log;

import com.fensalin.android.oauth.OauthException;
import com.fensalin.android.oauth.OauthFlow;

import id.siap.ptk.callback.SimpatikaNrgCallback;
import id.siap.ptk.jsonparser.SimpatikaJsonParser;
import id.siap.ptk.model.SimpatikaNrg;

import java.io.IOException;

public class SimpatikaNrgTask extends AsyncTask<String, Void, SimpatikaNrg> {

	private String message;

	private Exception e = null;
	private SimpatikaNrgCallback nrgCallback;
	private OauthFlow oauthFlow;
	
	public final static String TAG = "TunjanganTask";

	public SimpatikaNrgTask(SimpatikaNrgCallback callback,
			OauthFlow oauthFlow) {
		this.nrgCallback = callback;
		this.oauthFlow = oauthFlow;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected SimpatikaNrg doInBackground(String... params) {

		String apiUrl = new String();
		apiUrl = "https://api.ptk-portal.example/v1/ptk/ajuan_nrg";

		try {
			Log.d(TAG, "url " + apiUrl);

			String json = oauthFlow.callApi(apiUrl);

			Log.d(TAG, "result " + json);

			// The exact text "{}", an empty object, returns null with no error recorded.
			// onNrgComplete then receives null and onNrgError is not called.
			if (json.equals("{}")) {
				return null;
			}

			return SimpatikaJsonParser
					.parseNrg(json);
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
	protected void onPostExecute(SimpatikaNrg result) {
		if (e != null) {
			nrgCallback.onNrgError(message, e);
		} else {
			nrgCallback.onNrgComplete(result);
		}
	}

}
