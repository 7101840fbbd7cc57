package id.siap.ptk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

/**
 * Keeps this device's push registration id in its own prefs file. When none is stored it registers
 * with Config.sender_id on a worker thread and waits a bounded time for it, so callers get the id
 * at once, or "" when registration failed. It uses no Handler or dialog, so it may be built and
 * called on a worker thread.
 */
public class GcmHelper {
	private static final String TAG = "GcmHelper";
	private static final String PREFS_NAME = "gcm";
	private static final String PROPERTY_REG_ID = "registration_id";
	private static final long REGISTER_WAIT_MS = 10000;

	private final Context context;

	public GcmHelper(Context context) {
		// The application context, so a helper kept by a worker thread holds no activity.
		this.context = context.getApplicationContext();
	}

	public String getRegistrationId() {
		// An empty string means not registered yet.
		if (getPrefs().getString(PROPERTY_REG_ID, "").equals("")) {
			Thread register = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						String regId = GoogleCloudMessaging.getInstance(context).register(Config.sender_id);
						getPrefs().edit().putString(PROPERTY_REG_ID, regId).commit();
					} catch (IOException ex) {
						// Nothing is stored on failure, so the next call tries again.
						Log.e(TAG, "Registration failed: " + ex.getMessage());
					}
				}
			});
			register.start();
			try {
				// Blocks the caller for up to 10 s. If registration finishes later, this call
				// returns "", but the id is still stored and a later call returns it.
				register.join(REGISTER_WAIT_MS);
			} catch (InterruptedException e) {
				// Restores the interrupt flag so the caller can see the interruption.
				Thread.currentThread().interrupt();
			}
		}
		return getPrefs().getString(PROPERTY_REG_ID, "");
	}

	public void delRegistrationId() {
		// The next getRegistrationId registers again.
		getPrefs().edit().remove(PROPERTY_REG_ID).commit();
	}

	private SharedPreferences getPrefs() {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
