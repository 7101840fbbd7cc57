/*
 * Counts app launches in a private prefs file and shows the rating dialog once both thresholds are
 * met. app_launched updates the counters and passes its editor to showRateDialog, whose buttons
 * later write "dontshowagain" through that same editor. Once that flag is set, app_launched
 * returns at once and stops counting.
 */
package id.siap.ptk;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

/**
 * Asks the user to rate the app once it has been launched often enough over enough days, until
 * the user rates it or declines for good.
 */
public class AppRater {
	private final static String PREFS = "apprater";
	private final static int DAYS_UNTIL_PROMPT = 3;
	private final static int LAUNCHES_UNTIL_PROMPT = 7;

	public static void app_launched(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// Once the user has rated or declined, nothing is counted or written again.
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}
		SharedPreferences.Editor editor = prefs.edit();
		long launchCount = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launchCount);
		// Zero means no first launch has been stored yet, so the first call stores the current
		// time.
		long firstLaunch = prefs.getLong("date_firstlaunch", 0);
		if (firstLaunch == 0) {
			firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", firstLaunch);
		}
		// Both conditions must hold; 3 days is 259,200,000 ms, and 24L makes the product long.
		if (launchCount >= LAUNCHES_UNTIL_PROMPT && System.currentTimeMillis()
				>= firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
			// The dialog gets this editor, so its buttons commit the flag together with anything
			// still pending in it.
			showRateDialog(context, editor);
		}
		// Runs even when the dialog is shown, so the new launch count is saved either way.
		editor.commit();
	}

	private static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
		new AlertDialog.Builder(context)
				.setTitle("Beri nilai SIAP PTK")
				.setMessage("Jika anda suka aplikasi ini, mohon beri nilai. Terima kasih!")
				.setPositiveButton("Beri nilai", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						editor.putBoolean("dontshowagain", true).commit();
						try {
							context.startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("market://details?id=" + context.getPackageName())));
						} catch (ActivityNotFoundException ex) {
							// Reached when no activity can open the market uri; the flag is
							// already committed above.
							Log.d("APPRATER", ex.getMessage());
						}
					}
				})
				.setNeutralButton("Nanti", null)
				.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						editor.putBoolean("dontshowagain", true).commit();
					}
				})
				.show();
	}
}
