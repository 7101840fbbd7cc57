package id.siap.ptk;

import android.app.Application;
import android.util.Log;

import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import id.siap.ptk.model.Kota;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

/**
 * The application: sets up the image loader, and holds the analytics tracker and the city list
 * bundled in assets/kota.json.
 */
public class SiapPtkApp extends Application {
	private static final String TAG = "SiapPtkApp";
	private Tracker mTracker;
	private ArrayList<Kota> kota;

	@Override
	public void onCreate() {
		super.onCreate();
		// These defaults apply to every display call that passes no options of its own.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).build();
		// Must run before any ImageLoader use; Application.onCreate runs before any activity.
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(options).build());
	}

	/**
	 * Created once; synchronized so concurrent callers share one tracker.
	 */
	public synchronized Tracker getDefaultTracker() {
		if (mTracker == null) {
			mTracker = new Tracker();
		}
		return mTracker;
	}

	/**
	 * A fresh copy on every call: KotaAdapter clears and refills the list it is given.
	 */
	public synchronized ArrayList<Kota> getKota() {
		if (kota == null) {
			// Set first so a failed read still leaves a list, and the asset is not read again.
			kota = new ArrayList<Kota>();
			try {
				Reader reader = new InputStreamReader(getAssets().open("kota.json"), "UTF-8");
				kota = new Gson().fromJson(reader, new TypeToken<ArrayList<Kota>>() {}.getType());
				reader.close();
			} catch (IOException e) {
				Log.e(TAG, "kota.json", e);
			}
		}
		// A shallow copy: callers may clear or refill it, but the Kota objects in it are shared.
		return new ArrayList<Kota>(kota);
	}
}
