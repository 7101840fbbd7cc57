/*
 * Handles incoming GCM intents one at a time on the IntentService worker thread and posts a
 * notification for send errors, deleted-message notices and ordinary messages. The notification's
 * title, sender text and target message come from the push extras, which are stored in gcmExtras
 * for sendNotification to read, and tapping the notification opens MainActivity with action
 * OPEN_DETAIL. The wakeful intent is completed in a finally block whatever happens.
 */
package id.siap.ptk;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GcmIntentService extends IntentService {
	private static final String TAG = "GcmIntentService";
	/**
	 * Static and overwritten by every notification, so it holds the id of the last one posted.
	 */
	public static int NOTIFICATION_ID = 1;
	private Bundle gcmExtras;
	private NotificationManager mNotificationManager;
	NotificationCompat.Builder builder;

	public GcmIntentService() {
		super("GcmIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			gcmExtras = intent.getExtras();
			GoogleCloudMessaging googleCloudMessaging = GoogleCloudMessaging
					.getInstance(this);
			String messageType = googleCloudMessaging.getMessageType(intent);

			if (!gcmExtras.isEmpty()) { // has effect of unparcelling Bundle
				if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
						.equals(messageType)) {
					sendNotification("Send error: " + gcmExtras.toString());
				} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
						.equals(messageType)) {
					sendNotification("Deleted messages on server: "
							+ gcmExtras.toString());
				} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
						.equals(messageType)) {
					sendNotification("Received: " + gcmExtras.toString());
					Log.i(TAG, "Received: " + gcmExtras.toString());
				}
			}
		} finally {
			GcmBroadcastReceiver.completeWakefulIntent(intent);
		}
	}

	// Put the message into a notification and post it.
	private void sendNotification(String msg) {

		mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Log.d(TAG, gcmExtras.toString());

		String title = gcmExtras.getString("judul");
		String id = gcmExtras.getString("pesan_id");

		// Each of judul, pesan_id and dari is null when the push lacks it.
		String pengirim = gcmExtras.getString("dari");

		// The message id doubles as the notification id, so a new push for the same message
		// replaces its notification. A push without a numeric pesan_id (a send error, deleted
		// messages) gets id 0 and opens no message.
		try {
			NOTIFICATION_ID = Integer.parseInt(id);
		} catch (NumberFormatException e) {
			NOTIFICATION_ID = 0;
			id = null;
		}

		Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
		myIntent.setAction("OPEN_DETAIL");
		myIntent.putExtra("pesan_id", id);
		myIntent.putExtra("judul", title);
		
		// SINGLE_TOP with CLEAR_TOP reuses a MainActivity already in the task, delivering this
		// intent to it through onNewIntent, and removes any activities above it.
		myIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The request code is the notification id, so each message keeps its own PendingIntent;
		// UPDATE_CURRENT refreshes the extras of a matching one, and ONE_SHOT lets it fire only
		// once.
		PendingIntent pendingNotificationIntent = PendingIntent.getActivity(
				this, NOTIFICATION_ID, myIntent, PendingIntent.FLAG_UPDATE_CURRENT
				| PendingIntent.FLAG_ONE_SHOT) ;

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				this)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(title).setTicker(title)
				.setDefaults(Notification.DEFAULT_SOUND)
				.setContentText(pengirim);

		mBuilder.setContentIntent(pendingNotificationIntent);
		// Tapping the notification removes it.
		mBuilder.setAutoCancel(true);

		mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
	}

}
