/*
 * Fetches the signed-in user's profile through OauthFlow and maps the JSON reply into a
 * BiodataModel. The blocking readBiodata does the request and parsing on the calling thread. The
 * callback overload runs it in an AsyncTask and delivers either the model or an error result to
 * the callback on the main thread.
 */
package com.fensalin.android.service;

import android.os.AsyncTask;
import android.util.Log;

import com.fensalin.android.oauth.CallbackApi;
import com.fensalin.android.oauth.ErrorRespond;
import com.fensalin.android.oauth.JsonRespond;
import com.fensalin.android.oauth.OauthException;
import com.fensalin.android.oauth.OauthFlow;
import com.fensalin.android.oauth.UnAuthorizedException;

import id.siap.ptk.model.BiodataModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BiodataService {
	public static final String TAG = "BiodataService";
	private OauthFlow oauthFlow;

    public BiodataService(OauthFlow oauthFlow) {
        this.oauthFlow = oauthFlow;
    }

    /**
     * Throws JSONException when id, nama, avatar or avatar.thumb1 is missing. The numeric id is
     * read as a long and turned into text, so 42 becomes "42"; of the avatar object only thumb1 is
     * copied into the map.
     */
    public BiodataModel readBiodata() throws OauthException,IOException,JSONException {
        String apiUrl = "https://api.edu-portal.example/v1/users/self";
        String biodataJson = oauthFlow.callApi(apiUrl);
        JSONObject biodataObject = new JSONObject(biodataJson);

        BiodataModel biodata = new BiodataModel();
        biodata.setId(String.valueOf(biodataObject.getLong("id")));
        biodata.setNama(biodataObject.getString("nama"));
        JSONObject avatarObject = biodataObject.getJSONObject("avatar");

        Map<String, String> avatar = new HashMap<String,String>(5);
        avatar.put("thumb1", avatarObject.getString("thumb1"));


        biodata.setAvatar(avatar);

        return biodata;
    }

    /**
     * JSON, I/O and OAuth failures are all turned into an ErrorRespond with the NOTAUTHORIZED code
     * and the exception message, so the callback gets a result rather than an exception.
     */
    public void readBiodata(final CallbackApi<BiodataModel> callback) {
        new AsyncTask<Void,Void,JsonRespond<BiodataModel>>() {
        	
        	
        	
            @Override
            protected JsonRespond<BiodataModel> doInBackground(Void... params) {
            	Log.d(TAG,"https://api.edu-portal.example/v1/users/self");
            	try {
					 BiodataModel biodata = readBiodata();
					 return new JsonRespond<BiodataModel>(biodata);
				} catch (JSONException e) {
					return new ErrorRespond<BiodataModel>(UnAuthorizedException.NOTAUTHORIZED, e.getMessage());
				} catch (IOException e) {
					
					return new ErrorRespond<BiodataModel>(UnAuthorizedException.NOTAUTHORIZED, e.getMessage());
				} catch (OauthException e) {
					
					return new ErrorRespond<BiodataModel>(UnAuthorizedException.NOTAUTHORIZED, e.getMessage());
				}
               
            }

            @Override
            protected void onPostExecute(JsonRespond<BiodataModel> result) {
                super.onPostExecute(result);
                callback.onTaskCompleted(result);
            }
            
            
        }.execute();


    }

}
