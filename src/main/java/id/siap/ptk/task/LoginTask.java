/*
 * Completes an OAuth sign-in on a background thread. The first parameter is the callback URL, from
 * which the authorization code is taken; oauthFlow turns that code into a stored credential. The
 * self profile is then fetched to confirm the account. A profile without an id, or any exception,
 * clears the credential and logs oauthFlow out. onPostExecute decides success only by whether
 * credential is still set.
 */
package id.siap.ptk.task;

import android.os.AsyncTask;
import android.util.Log;

import com.fensalin.android.oauth.Credential;
import com.fensalin.android.oauth.OauthFlow;

import id.siap.ptk.callback.LoginCallback;
import id.siap.ptk.jsonparser.PadamuJsonParser;
import id.siap.ptk.model.SelfModel;

public class LoginTask extends AsyncTask<String, Void, Void> {

    public static final String TAG = "LoginTask";

    private OauthFlow oauthFlow;
    private LoginCallback callback;
    /**
     * This is non-null after doInBackground only when every step of the sign-in succeeded, and
     * onPostExecute uses it as the success flag.
     */
    private Credential credential;

    private Exception e;
    /**
     * It stays empty in this class, so onLoginFailed receives an empty message and the cause
     * arrives in e.
     */
    private String msg = "";

    public LoginTask(OauthFlow oauthFlow, LoginCallback callback){
        this.oauthFlow = oauthFlow;
        this.callback = callback;
    }

    @Override

    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(String... params) {
        String callbackUrl = params[0];

        // the callback url carries the authorization code, so it is not logged
        Log.d(TAG, "doInbackground");
        try {
            String code = oauthFlow.extractCodeFromUrl(callbackUrl);
            credential = oauthFlow.createAndStoreCredentialFromCode(code);

            // If no credential came back, the profile is not fetched and e stays null, so
            // onLoginFailed is called with a null exception.
            if(credential != null) {
                String userInfo = oauthFlow.callApi("https://api.service.example/v1/users/self");

                Log.d(TAG, "self " + userInfo);

                SelfModel user = PadamuJsonParser.parseSelf(userInfo);

                if(user.getId() == null) {
                    credential = null;
                    oauthFlow.logout();
                    e = new Exception("gagal login");
                } else {
                    // The profile id is attached to the credential, and the profile is stored,
                    // only after the id check passes.
                    oauthFlow.setCredentialUserId(user.getId());
                    oauthFlow.storeSelf(user);
                }
            }
        } catch (Exception ee) {
            Log.d("LOGIN", "error doInbackground " + ee.getMessage());
            credential = null;
            oauthFlow.logout();
            e = ee;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (credential == null) {
            callback.onLoginFailed(msg, e);
        } else {
            callback.onLoginSuccess();
        }
    }
}
