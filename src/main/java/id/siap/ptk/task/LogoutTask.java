/*
 * Signs the user out on a background thread. The push registration id given as the first parameter
 * is unregistered with the server first. Then oauthFlow.logout() ends the session, and
 * onPostExecute tells the LogoutCallback.
 */
package id.siap.ptk.task;

import android.os.AsyncTask;
import android.util.Log;

import com.fensalin.android.oauth.OauthException;
import com.fensalin.android.oauth.OauthFlow;

import id.siap.ptk.callback.LogoutCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class LogoutTask extends AsyncTask<String, Void, Void> {
    public static final String TAG = "LogoutTask";

    private OauthFlow oauthFlow;
    private LogoutCallback callback;

    public LogoutTask(OauthFlow oauthFlow, LogoutCallback callback) {
        this.oauthFlow = oauthFlow;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(String... strings) {
        String regId = strings[0];
        Log.i(TAG, "unregistering device (regId = " + regId + ")");
        // A null or empty registration id skips the unregister request entirely.
        if (regId!=null && ! regId.equals("")) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("reg_id", regId);
            // Unregister failures of these two types are only logged. Logout still runs
            // afterwards, and onLogoutSuccess is reached regardless of whether unregistering
            // worked.
            try {
                oauthFlow.requestPost("https://api.service.example/v1/push/unregister", params);
            } catch (OauthException ex) {
                Log.i(TAG, "Error unregistering device " + ex.getMessage() + ")");
            } catch (IOException ex) {
                Log.i(TAG, "Error unregistering device " + ex.getMessage() + ")");
            }
        }

        oauthFlow.logout();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        callback.onLogoutSuccess();
    }
}
