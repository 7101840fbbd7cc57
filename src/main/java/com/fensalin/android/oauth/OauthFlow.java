/*
 * Runs an OAuth 2 authorization-code flow for an Android app and makes authenticated HTTP calls
 * with the resulting token. buildAuthUrl gives the login URL, extractCodeFromUrl pulls the code
 * from the redirect, and createAndStoreCredentialFromCode exchanges that code at the token
 * endpoint and saves the credential. callApi loads the saved credential and refreshes it if it has
 * expired. It adds access_token as a query parameter and, on an UnAuthorizedException, refreshes
 * once and retries. requestGet and requestPost turn non-200 responses into OauthException
 * subclasses by matching text in the body. The class also fronts the credential store for cached
 * app data, all keyed by client_id.
 */
package com.fensalin.android.oauth;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import id.siap.ptk.R;
import id.siap.ptk.model.SekolahModel;
import id.siap.ptk.model.SelfModel;
import id.siap.ptk.model.messages.MessageKategori;
import id.siap.ptk.model.messages.Messages;
import id.siap.ptk.model.portofolio.Portofolio;
import id.siap.ptk.model.wacana.Wacana;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class OauthFlow {
	private final String TAG = "OauthFlow";
	public static final String RESPONSE_TYPE = "response_type";
	public static final String CLIENT_ID = "client_id";
	public static final String REDIRECT_URI = "redirect_uri";
	public static final String SCOPE = "scope";
	public static final String GRANT_TYPE = "grant_type";
	public static final String CLIENT_SECRET = "client_secret";

	private String auth_url;
	private String token_url;
	private String client_id;
	private String client_secret;
	private String grant_type;
	private String redirect_uri;
	private String scope;
	private String stage;
	private SharedPreferencesCredentialStore credentialStore;
	

	/**
	 * Reads every endpoint and client setting from the app's string resources, so a new instance
	 * needs only a Context.
	 */
	public OauthFlow(Context context) {
		this.client_id = context.getString(R.string.client_id);
		
		this.client_secret = context.getString(R.string.client_secret);
		
		this.auth_url = context.getString(R.string.auth_url);
		this.token_url = context.getString(R.string.token_url);
		this.redirect_uri = context.getString(R.string.redirect_uri);
		this.scope = context.getString(R.string.scope);
		this.grant_type = context.getString(R.string.grant_type);
		this.stage = context.getString(R.string.stage);
		
		// The store is built on the Context's default SharedPreferences, so instances made from
		// the same app see the same saved credential and cached data.
		this.credentialStore = new SharedPreferencesCredentialStore(PreferenceManager.getDefaultSharedPreferences(context));
		
	}
	public static OauthFlow newInstance(Context context){
		return new OauthFlow(context);
	}
	
	
	/**
	 * 
	 * Method to build first authUrl for oauth 2 request token url
	 */
	
	public String buildAuthUrl() {
		String authUrl = this.auth_url;
		// Values are appended as they are, without URL encoding, so the resources must already
		// hold URL-safe text. With auth_url X and client_id abc, the result begins
		// X?client_id=abc&response_type=code&redirect_uri=.
		authUrl += "?" + CLIENT_ID + "=" + this.client_id;
		authUrl += "&" + RESPONSE_TYPE + "=code";
		authUrl += "&" + REDIRECT_URI + "=" + this.redirect_uri;
		authUrl += "&" + SCOPE + "=" + this.scope;
		Log.d(TAG, authUrl);
		return authUrl;
	}

	/**
	 * Extract the code from url.
	 * @param url
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	public String extractCodeFromUrl(String url) throws UnsupportedEncodingException {
		Log.d(TAG, "extractCodeFromUrl url "+url);
		// Takes everything after the first "?code=" up to the end of the URL. For a redirect
		// ending in ?code=a%2Fb the substring is a%2Fb, which the decode below turns into a/b.
		String code = url.substring(url.indexOf("?code=") + 6, url.length());
		Log.d(TAG, "extractCodeFromUrl code "+code);
		
		code = URLDecoder.decode(code, "UTF-8");
		
		return code;
	}

	/**
	 * Requesting  post  form to token url
	 * 
	 * @param authCode
	 * @return
	 * @throws OauthException 
	 */
	public JSONObject getCredentialFromCode(String authCode) throws OauthException {
		// A failed URL, connection, error status or JSON parse is logged and thrown as an
		// UnAuthorizedException, so no credential is made from it.
		URL urlToken;
		HttpsURLConnection urlConnection = null;
		JSONObject jsobj = null;
		try {
			urlToken = new URL(token_url);
			urlConnection = (HttpsURLConnection)urlToken.openConnection();
			// Both timeouts are 15000 ms, so a stalled token endpoint fails after 15 seconds with
			// a SocketTimeoutException, an IOException that is handled below.
			urlConnection.setReadTimeout(15000);
			urlConnection.setConnectTimeout(15000);
			urlConnection.setDoOutput(true);
			urlConnection.setDoInput(true);
			urlConnection.setRequestMethod("POST");
			// The form carries the standard code-exchange fields; grant_type comes from the string
			// resource, not a fixed value.
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("code", authCode);
			params.put(CLIENT_ID, this.client_id);
			params.put(CLIENT_SECRET, this.client_secret);
			params.put(REDIRECT_URI, redirect_uri);
			params.put(GRANT_TYPE, grant_type);

			Log.d(TAG, "getCredentialFromCode POST Token URL = " + token_url);
			// The body must be fully written and the stream closed before getResponseCode, which
			// completes the request and waits for the reply.
			OutputStream os = urlConnection.getOutputStream();
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
			writer.write(getPostDataString(params));

			writer.flush();
			writer.close();
			os.close();
			// A status of 400 or above makes getInputStream throw an IOException, so error bodies
			// are logged and thrown.
			int responseCode = urlConnection.getResponseCode();
			Log.d(TAG, "Token URL response code= " + responseCode);
			InputStream in = new BufferedInputStream(urlConnection.getInputStream());
			ByteArrayOutputStream byte_arr = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = in.read(buffer)) != -1) {
				byte_arr.write(buffer, 0, len);
			}
			// Bytes are collected first and decoded once as UTF-8, so a multi-byte character split
			// across two 1024-byte reads still decodes correctly.
			String jsonstr = byte_arr.toString("UTF-8");
			Log.d(TAG, "Token URL response received");
			jsobj = new JSONObject(jsonstr);

		} catch (MalformedURLException e) {
			Log.e(TAG, "MalformedURLException  " + e.getMessage(), e);
			e.printStackTrace();
			// Each failure is wrapped with token_url as its data, so the caller can see which
			// endpoint failed.
			throw new UnAuthorizedException(e.getMessage(), token_url);
		} catch (IOException e) {
			Log.e(TAG, "IOException  " + e.getMessage(), e);
			e.printStackTrace();
			throw new UnAuthorizedException(e.getMessage(), token_url);
		} catch (JSONException e) {
			Log.e(TAG, "JSONException " + e.getMessage(), e);
			e.printStackTrace();
			throw new UnAuthorizedException(e.getMessage(), token_url);
		} finally {
			// Disconnect runs on both success and failure, releasing the connection before jsobj
			// is returned or the exception leaves.
			if (urlConnection != null)
				urlConnection.disconnect();
		}
		return jsobj;

	}

	private String getPostDataString(Map<String, String> params) throws UnsupportedEncodingException {
		StringBuilder result = new StringBuilder();
		boolean first = true;
		// Entries are joined with & and no leading separator. HashMap order is unspecified, so
		// field order in the body can vary; {code=a b, grant_type=x} gives code=a+b&grant_type=x
		// or the reverse.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (first)
				first = false;
			else
				result.append("&");
			result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
			result.append("=");
			// Every key and value must be non-null, since URLEncoder.encode throws
			// NullPointerException on null.
			result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
		}
		return result.toString();
	}

	/** 
	 * 
	 * @param url  full url including the access_token parameter
	 * @return
	 * @throws IOException
	 * @throws OauthException
	 */
	
	public String requestGet(String url) throws IOException, OauthException {
		Log.d(TAG, "GET "+url);
		URL urlapi = null;
		String response = "";
		HttpURLConnection urlConnection = null;

		try {
			urlapi = new URL(url);
			// send path with accessToken

			urlConnection = (HttpURLConnection) urlapi.openConnection();
			InputStream in;
			// getInputStream throws IOException for statuses of 400 and above, so the error stream
			// is read instead to get the server's error body for the checks below.
			if(urlConnection.getResponseCode()>=400){
				in = new BufferedInputStream(urlConnection.getErrorStream());				
			}else{
				in = new BufferedInputStream(urlConnection.getInputStream());
			}

			ByteArrayOutputStream byte_arr = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = in.read(buffer)) != -1) {
				byte_arr.write(buffer, 0, len);
			}
			response = byte_arr.toString("UTF-8");
			
			// Any status other than 200, including 201 or an unfollowed redirect, becomes an
			// exception. The body is tested for the full 401 phrase first, then for the API error
			// phrase, and BadRequestException takes everything else; each gets the status code and
			// the reason phrase as data.
			if(urlConnection.getResponseCode()!=HttpsURLConnection.HTTP_OK){
				if(response.contains("Client error response [status code] 401 [reason phrase] Unauthorized")){
					throw new UnAuthorizedException(response + " mengakses " + url, urlConnection.getResponseCode(), urlConnection.getResponseMessage());
				}else if(response.contains("Data API mengalami galat")){
					throw new ApiException(response + " mengakses " + url, urlConnection.getResponseCode(), urlConnection.getResponseMessage());
				}else{
					throw new BadRequestException(response + " mengakses " + url, urlConnection.getResponseCode(), urlConnection.getResponseMessage());
				}
			}
		} finally {
			// There is no catch, so IOException and the OauthException subclasses reach the caller
			// after the connection is closed.
			if (urlConnection != null)
				urlConnection.disconnect();
		}
		return response;
	}

	/**
	 * 
	 * @param url
	 * @param params : Map value
	 * @return response
	 * @throws IOException
	 * @throws OauthException
	 */
	public String requestPost(String url, Map<String, String> params) throws IOException, OauthException {
		// Encodes the map with getPostDataString and sends it through the String overload.
		return requestPost(url, getPostDataString(params));
	}
	
/**
 * 
 * @param url
 * @param params url-encoded form data
 * @return response
 * @throws IOException
 * @throws OauthException
 */

	public String requestPost(String url, String params) throws IOException, OauthException {
		Log.d(TAG, "POST "+url);
		URL urlapi = null;
		String response = "";
		HttpURLConnection urlConnection = null;

		try {
			urlapi = new URL(url);
			urlConnection = (HttpURLConnection) urlapi.openConnection();

			urlConnection.setDoOutput(true);
			urlConnection.setDoInput(true);
			urlConnection.setRequestMethod("POST");
			OutputStream os = urlConnection.getOutputStream();
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
			// params is written unchanged, so it must already be URL-encoded form data such as
			// a=1&b=2.
			writer.write(params);

			writer.flush();
			writer.close();
			os.close();
			int responseCode = urlConnection.getResponseCode();
			InputStream in;
			if(urlConnection.getResponseCode()>=400){
				in = new BufferedInputStream(urlConnection.getErrorStream());				
			}else{
				in = new BufferedInputStream(urlConnection.getInputStream());
			}
			ByteArrayOutputStream byte_arr = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = in.read(buffer)) != -1) {
				byte_arr.write(buffer, 0, len);
			}
			response = byte_arr.toString("UTF-8");

			if(urlConnection.getResponseCode()!=HttpsURLConnection.HTTP_OK){
				// This 401 test matches only "[status code] 401", looser than requestGet's full
				// phrase. Each message appends the form data after a ? so the failing request can
				// be seen.
				if(response.contains("[status code] 401")){
					throw new UnAuthorizedException(response + " mengakses " + url+"?"+params, urlConnection.getResponseCode(), urlConnection.getResponseMessage());
				}else if(response.contains("Data API mengalami galat")){
					throw new ApiException(response + " mengakses " + url+"?"+params, urlConnection.getResponseCode(), urlConnection.getResponseMessage());
				}else{
					throw new BadRequestException(response + " mengakses " + url+"?"+params, urlConnection.getResponseCode(), urlConnection.getResponseMessage());
				}
			}
		} finally {
			if (urlConnection != null)
				urlConnection.disconnect();
		}
		return response;
	}

	/**
	 * Throws UnAuthorizedException before any request when no credential is stored. An expired
	 * credential is refreshed, and so stored, before the call.
	 */
	public String callApi(String path) throws IOException, OauthException{
		Credential credential = loadCredential();
		if(credential==null)
			throw new UnAuthorizedException("Tidak ada credential, anda belum login");
		if (!credential.isValid()) {
			Log.e(TAG, "credential not Valid "+credential.getExpirationTimeMilliseconds());
			credential = refreshCredential(credential);
		}
		String accessToken;
		try {
			accessToken = credential.getAccessToken();
			// If this attempt throws UnAuthorizedException, the credential is refreshed once and
			// the GET is repeated. Exceptions from that refresh or retry reach the caller.
			return requestGet(composeUrl(path, "access_token=" + accessToken));
		} catch (UnAuthorizedException e) {
			Log.e(TAG, "UnAuthorizedException= " + e.getReponseCode() + ":" + e.getData() + ":" + e.getMessage(), e);
			// try using refresh token
			credential = refreshCredential(credential);
			accessToken = credential.getAccessToken();
			return requestGet(composeUrl(path, "access_token=" + accessToken));
		}catch(OauthException e){
			Log.e(TAG, "OauthException= " + e.getReponseCode() + ":" + e.getData() + ":" + e.getMessage(), e);
		}
		return null;
	}
	
	public String callApi(String path , Map<String, String> data) throws IOException, OauthException{
		// Encodes the map once here and delegates, so the data reaches requestPost as ready form
		// text.
		return callApi(path, getPostDataString(data));
	}
	
	/**
	 * Same credential check and single refresh-and-retry as the GET form, but sends data as a POST
	 * body. The token still goes in the URL, and a non-401 OauthException on the first try again
	 * yields null.
	 */
	public String callApi(String path, String data) throws IOException, OauthException{
		Credential credential = loadCredential();
		if(credential==null)
			throw new UnAuthorizedException("Tidak ada credential, anda belum login");
		if (!credential.isValid()) {
			Log.e(TAG, "credential not Valid "+credential.getExpirationTimeMilliseconds());
			credential = refreshCredential(credential);
		}
		String accessToken;
		try {
			accessToken = credential.getAccessToken();
			return requestPost(composeUrl(path, "access_token=" + accessToken), data);
		} catch (UnAuthorizedException e) {
			Log.e(TAG, "UnAuthorizedException= " + e.getReponseCode() + ":" + e.getData() + ":" + e.getMessage(), e);
			// try using refresh token
			credential = refreshCredential(credential);
			accessToken = credential.getAccessToken();
			return requestPost(composeUrl(path, "access_token=" + accessToken), data);
		}catch(OauthException e){
			Log.e(TAG, "OauthException= " + e.getReponseCode() + ":" + e.getData() + ":" + e.getMessage(), e);
		}
		return null;
	}
	
	
	/**
	 * The new credential replaces the stored one and keeps the old one's user_id. A token
	 * response that is not valid JSON becomes an UnAuthorizedException that holds the raw body.
	 */
	public Credential refreshCredential(Credential oldcredential) throws OauthException, IOException {
		Credential credential = null;
		String jsonstr = null;
		Map<String, String> data = new HashMap<String, String>();
		// Uses the fixed grant_type refresh_token rather than the resource value used for the code
		// exchange.
		data.put("refresh_token", oldcredential.getRefreshToken());
		data.put("grant_type", "refresh_token");
		data.put("client_id", getClient_id());
		data.put("client_secret", getClient_secret());
		try {
			// requestPost throws for any non-200 status, so only a 200 body reaches parsing; its
			// IOException and OauthException pass through unchanged.
			jsonstr = requestPost(this.token_url, data);
			Log.d(TAG, "Refresh Token Response received");
			JSONObject jsobj = new JSONObject(jsonstr);
			credential = jsonToCredential(jsobj);
			credential.setUser_id(oldcredential.getUser_id());
			storeCredential(credential);
		} catch (JSONException e) {
			e.printStackTrace();
			throw new UnAuthorizedException(e.getMessage(), jsonstr);
		}

		return credential;
	}

	/**
	 * 
	 * @param code
	 * @return
	 * @throws OauthException
	 */

	public Credential createAndStoreCredentialFromCode(String code) throws OauthException {
		// Set to an empty object first so the catch block can call toString. A failed exchange
		// throws from getCredentialFromCode before that catch is reached.
		JSONObject jsobj = new JSONObject();
		Credential credential = null;
		try {
			Log.d(TAG, "createAndStoreCredentialFromCode " + code);
			jsobj = getCredentialFromCode(code);
			credential = jsonToCredential(jsobj);
			// The credential saved here has no user_id; setCredentialUserId adds it to the stored
			// copy.
			storeCredential(credential);
		} catch (JSONException e) {
			Log.e(TAG, "Error parsing data " + e.toString());
			throw new UnAuthorizedException(e.getMessage(), jsobj.toString());
		}
		return credential;
	}

	
	public void setCredentialUserId(String userid){
		// Reads, changes and writes back the stored credential. With nothing stored,
		// loadCredential returns null and setUser_id throws NullPointerException, so a credential
		// must be stored first.
		Credential c = loadCredential();
		c.setUser_id(userid);
		this.credentialStore.store(getClient_id(),c);
	}
	
	public void logout(){
		Credential c = loadCredential();
		// The credential passed to delete is whatever loadCredential returns, which is null when
		// nothing is stored.
		this.credentialStore.delete(getClient_id(), c);
	}
	
	
	private Credential jsonToCredential(JSONObject jsobj) throws JSONException {
		Credential credential = null;

		// getString also accepts a numeric field and returns it as text; a missing access_token,
		// expires_in or refresh_token throws JSONException.
		String accessToken = jsobj.getString("access_token");
		String expiresIn = jsobj.getString("expires_in");
		String refreshToken = jsobj.getString("refresh_token");

		credential = new Credential();
		credential.setAccessToken(accessToken);
		credential.setRefreshToken(refreshToken);
		// expires_in is in seconds from now, so 3600 adds 3,600,000 ms to the current time. Text
		// that is not a whole number, such as "3600.5", makes Long.valueOf throw
		// NumberFormatException, not JSONException.
		credential.setExpirationTimeMilliseconds((Long.valueOf(expiresIn) * 1000L) + System.currentTimeMillis());
		
		
		return credential;
	}

	private String getBaseAuthUrl() {
		String authUrl = getAuth_url();
		int start = 0;
		for (int i = 0; i < 4; i++) {
			start = authUrl.indexOf("/", start + 1);
		}
		int end = start;

		return authUrl.substring(0, end);
	}

	private String composeUrl(String url, String params) {
		String separator = "";
		// No separator is added when url already ends with ?; & is used when it already has a
		// query, else ?. So api/self becomes api/self?access_token=t, and api/self?id=5 becomes
		// api/self?id=5&access_token=t.
		if (!url.endsWith("?")) {
			if (url.contains("&") || url.contains("?")) {
				separator = "&";
			} else if (!url.endsWith("?")) {
				separator = "?";
			}
		}
		return url + separator + params;
	}

	public Credential loadCredential() {	

		// Every load and store in this class keys on client_id, so one set of saved data exists
		// per client.
		return this.credentialStore.load(client_id);
	}
	
	public void storeCredential(Credential c) {
		this.credentialStore.store(getClient_id(), c);
	}
	public SelfModel loadSelf() {
		
		return this.credentialStore.loadSelf(client_id);
	}
	
	public void storeSelf(SelfModel self) {
		this.credentialStore.storeself(getClient_id(), self);
	}
	
	public void storePortofolio(Portofolio portofolio) {
		this.credentialStore.storePortofolio(getClient_id(), portofolio);
	}
	public Portofolio loadPortofolio() {
		
		return this.credentialStore.loadPortfolio(client_id);
	}
	
	public void storeInbox(String kategoriId, Messages messages) {
		// Inbox entries are keyed by both client_id and kategoriId, so each category keeps its own
		// saved Messages.
		this.credentialStore.storeInbox(getClient_id(),kategoriId, messages);
	}
	public Messages loadInbox(String kategoriId) {		
		return this.credentialStore.loadInbox(client_id, kategoriId);
	}
	public void storeOutbox(Messages outboxs) {
		this.credentialStore.storeOutbox(getClient_id(), outboxs);
	}
	public Messages loadOutbox() {		
		return this.credentialStore.loadOutbox(getClient_id());
	}
	
	public void storeKategori(List<MessageKategori> kategoris) {
		this.credentialStore.storeKategori(getClient_id(), kategoris);
	}
	public List<MessageKategori> loadKategori() {		
		return this.credentialStore.loadKategori(getClient_id());
	}
	
	public void deleteSekolahs() {		
		this.credentialStore.delSekolah(getClient_id());
	}
	public void storeSekolahs(List<SekolahModel> sekolahs) {
		this.credentialStore.storeSekolah(getClient_id(), sekolahs);
	}
	public List<SekolahModel> loadSekolahs() {		
		return this.credentialStore.loadSekolah(getClient_id());
	}
	
	public void storePortofolioItem(List<String> portofolioItems) {
		this.credentialStore.storePortofolioItem(getClient_id(), portofolioItems);
	}
	public List<String> loadPortofolioItem() {		
		return this.credentialStore.loadPortofolioItem(getClient_id());
	}
	
	public void storeWacana(Wacana wacana) {
		this.credentialStore.storeWacana(getClient_id(), wacana);
	}
	public Wacana loadWacana() {		
		return this.credentialStore.loadWacana(getClient_id());
	}
	public Date loadWacanaTgl() {		
		return this.credentialStore.loadWacanaDate(getClient_id());
	}
	
	public String getAuth_url() {
		return auth_url;
	}

	public void setAuth_url(String auth_url) {
		this.auth_url = auth_url;
	}

	public String getToken_url() {
		return token_url;
	}

	public void setToken_url(String token_url) {
		this.token_url = token_url;
	}

	public String getClient_id() {
		return client_id;
	}

	/**
	 * Changing client_id changes the key for every later load and store, so data saved under the
	 * old id is no longer seen.
	 */
	public void setClient_id(String client_id) {
		this.client_id = client_id;
	}

	public String getClient_secret() {
		return client_secret;
	}

	public void setClient_secret(String client_secret) {
		this.client_secret = client_secret;
	}

	public String getGrant_type() {
		return grant_type;
	}

	public void setGrant_type(String grant_type) {
		this.grant_type = grant_type;
	}

	public String getRedirect_uri() {
		return redirect_uri;
	}

	public void setRedirect_uri(String redirect_uri) {
		this.redirect_uri = redirect_uri;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public SharedPreferencesCredentialStore getCredentialStore() {
		return credentialStore;
	}

	/**
	 * Replaces the store that every credential and cache call in this class uses from then on.
	 */
	public void setCredentialStore(SharedPreferencesCredentialStore credentialStore) {
		this.credentialStore = credentialStore;
	}

}
