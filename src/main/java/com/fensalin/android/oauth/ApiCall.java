/*
 * Performs an HTTP GET on a background thread and hands the response body to a listener as a JSON
 * object on the UI thread. doInBackground stores the body, or an error JSON string when the
 * request fails, in the shared result field; onPostExecute then parses it and passes a JsonRespond
 * on success or an ErrorRespond on parse failure.
 */
package com.fensalin.android.oauth;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiCall extends AsyncTask<Void, Void, Void> {
	private String url;
	private String result;
	private HttpClient httpClient;

	private CallbackApi<JSONObject> listener;

	public ApiCall(String url, CallbackApi<JSONObject> listener)

	{
		this.listener = listener;
		this.url = url;
	}

	public ApiCall(String url, HttpClient httpClient,
			CallbackApi<JSONObject> listener) {
		this.listener = listener;
		this.url = url;
		this.httpClient = httpClient;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// A client given to the second constructor is reused; otherwise one is created here.
		if (httpClient == null)
			httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);

		try {
			HttpResponse response = httpClient.execute(httpGet);

			HttpEntity entity = response.getEntity();

			String responseString = EntityUtils.toString(entity);
			entity.consumeContent();

			// Concatenation turns a null body into the text "null", which then fails JSON object
			// parsing and reaches the listener as an ErrorRespond.
			result = "" + responseString;

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			// Report failures to the listener as a JSON error object
			result = "{\"error\":1}";
		} catch (IOException e) {
			e.printStackTrace();
			// Same error body as the protocol-failure case, so the listener cannot tell the two
			// apart.
			result = "{\"error\":1}";
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		Log.d("APICall", this.result);
		JSONObject resultJson;

		try {
			// A body that is not valid JSON reaches the listener as an ErrorRespond.
			resultJson = new JSONObject(this.result);
			JsonRespond<JSONObject> res = new JsonRespond<JSONObject>(resultJson);
			listener.onTaskCompleted(res);

		} catch (JSONException e) {
			e.printStackTrace();
			listener.onTaskCompleted(new ErrorRespond<JSONObject>(ApiException.API, e.getMessage()));
		}
	}
}
