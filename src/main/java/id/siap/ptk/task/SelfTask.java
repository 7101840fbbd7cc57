/*
 * Fetches a SelfModel from the users/self endpoint off the UI thread: doInBackground calls it
 * through the shared OauthFlow and parses the JSON with PadamuJsonParser, and onPostExecute hands
 * the result or the caught exception to the SelfCallback.
 */
package id.siap.ptk.task;

import android.os.AsyncTask;

import com.fensalin.android.oauth.OauthException;
import com.fensalin.android.oauth.OauthFlow;

import id.siap.ptk.callback.SelfCallback;
import id.siap.ptk.jsonparser.PadamuJsonParser;
import id.siap.ptk.model.SelfModel;

import java.io.IOException;

public class SelfTask extends AsyncTask<Void, Void, SelfModel> {
	private String message;
	/**
	 * Set by doInBackground when any step throws; onPostExecute runs after the background work,
	 * and a non-null value sends it to onSelfError instead of onSelfComplete.
	 */
	private Exception e;
	private SelfCallback selfCallback;
	private OauthFlow oauthFlow;

	public SelfTask(SelfCallback callback, OauthFlow flow) {
		selfCallback = callback;
		oauthFlow = flow;
	}

	@Override
	protected SelfModel doInBackground(Void... payload) {
		String apiUrl = "https://api.ptk-portal.example/v1/users/self";
		SelfModel result = null;

		try {
			String json = oauthFlow.callApi(apiUrl);

			result = PadamuJsonParser.parseSelf(json);
		} catch (OauthException e) {
			this.e = e;
			e.printStackTrace();
		} catch (IOException e) {
			this.e = e;
			e.printStackTrace();
		} catch (Exception e) {
			this.e = e;
			e.printStackTrace();
		}

		return result;
	}

	@Override
	protected void onPostExecute(SelfModel result) {
		if (e != null) {
			selfCallback.onSelfError(message, e);
		} else {
			selfCallback.onSelfComplete(result);
		}
	}
}
