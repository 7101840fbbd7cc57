/*
 * Tests the home feed. It covers the list shown after login, opening a post with its comments,
 * recreating the activity, a feed that arrives while the app is in the background, and the one-day
 * rule for the feed OauthFlow stores. The class is its own HomeLoginCallback, so firstTitle can
 * run HomeLoginTask directly and read back the Wacana it delivers. Any error callback fails the
 * test.
 */
package id.siap.ptk;

import static id.siap.ptk.AppTestSupport.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.fensalin.android.oauth.OauthFlow;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import id.siap.ptk.callback.HomeLoginCallback;
import id.siap.ptk.fragment.HomeLoginFragment;
import id.siap.ptk.model.wacana.Wacana;
import id.siap.ptk.task.HomeLoginTask;

import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest implements HomeLoginCallback {
	private static final String FIRST_POST = "Verval PTK Semester 1 Tahun 2016 Dibuka";
	/**
	 * Set by onHomeLoginComplete and read by firstTitle after settling; it stays null until a task
	 * has completed.
	 */
	private Wacana fed;

	@Test
	public void homeListsTheServersPostsAndAPostOpensWithItsComments() throws Exception {
		ActivityController<MainActivity> main = AppTestSupport.loginAs("budi", "budi123");
		MainActivity activity = main.get();
		ListView list = (ListView) activity.findViewById(R.id.lvHome);
		assertEquals(4, list.getAdapter().getCount());
		String row = AppTestSupport.texts(list.getChildAt(0));
		assertTrue(row, row.startsWith(FIRST_POST + "\n25 Januari 2016 8:00\nVerval PTK semester 1 tahun 2016 dibuka mulai 1 Februari."));
		// The third row is built through the adapter; the 14:00 time shows hours are written on a
		// 24-hour clock.
		assertTrue("24-hour clock", AppTestSupport.texts(list.getAdapter().getView(2, null, list)).contains("\n10 Januari 2016 14:00\n"));

		// Tapping the first row replaces the home list in frame_container with the article view
		// checked below.
		list.performItemClick(list.getChildAt(0), 0, 0);
		AppTestSupport.settle();
		assertEquals(FIRST_POST + "\nAdmin PADAMU\n25 Januari 2016 8:00\nKomentar: \n2\nDilihat: \n57\n",
				AppTestSupport.texts(activity.findViewById(R.id.frame_container)));
		String html = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("<p>Pastikan data anda benar.</p>") && html.contains("Terdapat 2 Aktivitas Komentar")
				&& html.contains("<b>Sri Wahyuni</b>") && html.contains("<p>Apakah bisa lewat sekolah?</p>"));

		main.recreate(); // a rotation: the system makes the article screen again, then the app its home
		AppTestSupport.settle();
		assertTrue(AppTestSupport.screen(main.get()) instanceof HomeLoginFragment);
	}

	@Test
	public void aFeedThatArrivesAfterTheUserLeftTheAppIsShownOnReturn() throws Exception {
		ActivityController<MainActivity> main = AppTestSupport.loginAs("budi", "budi123");
		MainActivity activity = main.get();
		CountDownLatch slowNetwork = new CountDownLatch(1);
		// Blocks AsyncTask's serial executor with a task that waits on the latch, so work queued
		// after it, such as the feed load, cannot run until countDown.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				slowNetwork.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		ExpandableListView drawer = (ExpandableListView) activity.findViewById(R.id.list_slidermenu1);
		// Tapping the first drawer group starts the home load, which now waits behind the blocking
		// task.
		drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(0)), 0);
		assertTrue(shadowOf(activity).clickMenuItem(R.id.action_aplikasilain)); // another screen before the feed
		// The app is sent to the background with its state saved before the load is let go, so the
		// result arrives while the activity is stopped.
		main.pause().saveInstanceState(new Bundle()).stop();
		slowNetwork.countDown();
		AppTestSupport.settle();
		main.restart().resume();
		AppTestSupport.settle();
		// On return the home screen is showing and holds the four posts that were delivered while
		// the app was stopped.
		assertTrue(screen(activity) instanceof HomeLoginFragment);
		assertEquals(4, ((ListView) activity.findViewById(R.id.lvHome)).getAdapter().getCount());
	}

	@Test
	public void theStoredFeedIsFetchedAgainOnlyWhenOlderThanADay() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		OauthFlow oauthFlow = new OauthFlow(app);
		oauthFlow.storeWacana(new Gson().fromJson(
				"{\"posts\":[{\"title\":\"Tersimpan\",\"date\":\"2016-01-01 00:00:00\",\"excerpt\":\"\"}]}", Wacana.class));
		// A feed stored just now counts as fresh, so the task hands back the stored post without
		// fetching.
		assertEquals("a fresh feed is kept", "Tersimpan", firstTitle(oauthFlow));

		// Moves the stored feed's date, kept under the client id plus "_wacana_date", far into the
		// past, which makes it older than a day.
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString(app.getString(R.string.client_id) + "_wacana_date", "2000-01-01 00:00:00").commit();
		assertEquals("an old feed is replaced", FIRST_POST, firstTitle(oauthFlow));
		// The fetched feed is stored again with the current time, so its date is less than a
		// minute old.
		assertTrue("and stored anew", System.currentTimeMillis() - oauthFlow.loadWacanaTgl().getTime() < 60000);
	}

	/** Runs the app's HomeLoginTask and returns the first title of the feed it hands back. */
	private String firstTitle(OauthFlow oauthFlow) {
		// execute queues the task and settle runs it, so the callback has filled fed before the
		// next line reads it.
		new HomeLoginTask(this, oauthFlow).execute();
		AppTestSupport.settle();
		return fed.getPosts().get(0).getTitle();
	}

	@Override
	public void onHomeLoginStart() {
	}

	@Override
	public void onHomeLoginComplete(Wacana model) {
		fed = model;
	}

	@Override
	public void onHomeLoginError(String respon, Exception e) {
		// Any error fails the test, with the server's response as the message.
		throw new AssertionError(respon, e);
	}
}
