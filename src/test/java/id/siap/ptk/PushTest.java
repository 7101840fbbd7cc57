/*
 * Robolectric tests of push messages and of the device's push registration. Each push test sends a
 * receive broadcast to the app and idles the main looper so the receiver runs. The test then runs
 * the GcmIntentService intent that the receiver started, which posts a notification. The intent
 * saved in that notification is delivered to MainActivity twice: once into the running activity
 * through newIntent, and once as the launch intent of a fresh activity. Both times the message
 * detail screen is read back. The last test checks that the registration id is on the server's
 * push list after login and gone after logout.
 */
package id.siap.ptk;

import static id.siap.ptk.AppTestSupport.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.TextView;

import com.fensalin.android.oauth.OauthFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import id.siap.ptk.fragment.pesan.InboxDetilFragment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.resetServer();
	}

	/** The message detail on screen: its title and HTML body. */
	static String shownMessage(MainActivity activity) {
		// The assertion message is the fragment's own string, so a failure names the screen that
		// is showing instead.
		Fragment screen = screen(activity);
		assertTrue(String.valueOf(screen), screen instanceof InboxDetilFragment);
		// Joins the title, one space, and the HTML that Robolectric recorded as the WebView's last
		// loadDataWithBaseURL call.
		return ((TextView) screen.getView().findViewById(R.id.tvDetailJudul)).getText() + " "
				+ shadowOf((WebView) screen.getView().findViewById(R.id.tvDetailIsi)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void tappingThePushNotificationOpensItsMessageWithTheAppOpenOrClosed() throws Exception {
		ActivityController<MainActivity> running = AppTestSupport.loginAs("budi", "budi123");
		Application app = RuntimeEnvironment.getApplication();
		for (String id : new String[] {"1008", "1003"}) { // a later push must not take over the first one's tap
			app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
					.putExtra("judul", "Kenaikan Pangkat Periode April").putExtra("dari", "Dinas Pendidikan Kota Bandung")
					.putExtra("isi", "Usulan kenaikan pangkat").putExtra("pesan_id", id));
			// Lets the queued broadcast reach its receiver, which starts the service. Robolectric
			// only records that start, so the next step builds the IntentService from that intent
			// and runs handleIntent by hand.
			shadowOf(Looper.getMainLooper()).idle();
			Robolectric.buildIntentService(GcmIntentService.class, shadowOf(app).getNextStartedService()).create()
					.handleIntent();
		}
		// Fetching by id 1008 works only if the message id is used as the notification id, so the
		// two pushes post two separate notifications.
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(1008);
		assertEquals("Kenaikan Pangkat Periode April", shadowOf(notification).getContentTitle().toString());
		assertEquals("Dinas Pendidikan Kota Bandung", shadowOf(notification).getContentText().toString());
		// This is the intent inside the notification's PendingIntent, the one a tap would deliver.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		// The expected body is longer than the pushed "isi" extra, so the detail shown comes from
		// the server's copy of message 1008 and not from the push.
		String shown = "Kenaikan Pangkat Periode April <p>Usulan kenaikan pangkat periode April 2016 ditutup 15 Februari.</p>";

		// Each delivery gets its own copy of the tap intent, so nothing the activity does to one
		// copy reaches the cold start below.
		running.pause().newIntent(new Intent(tap)).resume();
		AppTestSupport.settle();
		assertEquals("app open", shown, shownMessage(running.get()));

		// Tears the activity down fully, so the next check is a launch from the tap with no
		// activity running.
		running.pause().stop().destroy();
		MainActivity started = Robolectric.buildActivity(MainActivity.class, new Intent(tap)).setup().get();
		AppTestSupport.settle();
		assertEquals("app closed", shown, shownMessage(started));
	}

	@Test
	public void aPushWithoutAMessageIdIsShownAndItsTapOpensNoMessage() {
		Application app = RuntimeEnvironment.getApplication();
		// The getMessageType shown in GoogleCloudMessaging returns this extra, so the push counts
		// as a deleted-messages notice with no pesan_id.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message_type", "deleted_messages"));
		shadowOf(Looper.getMainLooper()).idle();
		Robolectric.buildIntentService(GcmIntentService.class, shadowOf(app).getNextStartedService()).create()
				.handleIntent();
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(0);
		assertNotNull(notification);
		// With no pesan_id in the tap intent, opening it points at no message.
		assertNull(shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("pesan_id"));
	}

	@Test
	public void loginRegistersTheDeviceWithTheServerAndLogoutDropsIt() throws Exception {
		MainActivity activity = AppTestSupport.loginAs("budi", "budi123").get();
		String url = "https://api.service.example/v1/push?access_token="
				+ new OauthFlow(activity).loadCredential().getAccessToken();
		// Quoting the id makes contains match a whole JSON string value, not part of a longer id.
		// The length check rejects an empty id, whose quoted form would match any body containing
		// "".
		String id = '"' + new GcmHelper(activity).getRegistrationId() + '"';
		assertTrue(id, id.length() > 2 && AppTestSupport.get(url).contains(id));

		// Logs out through the drawer's "Keluar" entry, then confirms with btYa.
		LoginTest.tapGroup(activity, "Keluar");
		activity.findViewById(R.id.btYa).performClick();
		AppTestSupport.settle();
		assertFalse(AppTestSupport.get(url).contains(id));
	}
}
