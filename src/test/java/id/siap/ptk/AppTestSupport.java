package id.siap.ptk;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the stand-in server (started by the build), the app started as its host
 * starts it, a login through the server's OAuth pages, and waiting for the app's background work.
 */
public final class AppTestSupport {
	/**
	 * LoginDialogFragment must not accept this URL itself. Only the redirect carrying a code
	 * counts as a login.
	 */
	public static final String AUTH_URL = "https://auth.service.example/oauth/authorize";

	private AppTestSupport() {
	}

	/** Waits until the stand-in server listens. */
	public static void waitForServer() {
		// Polls every 200 ms for up to 60 s, then fails the test instead of hanging.
		long end = System.currentTimeMillis() + 60000;
		while (true) {
			// Only probes that something accepts on port 443. The socket is closed straight away.
			try (Socket s = new Socket("127.0.0.1", 443)) {
				return;
			} catch (Exception e) {
				if (System.currentTimeMillis() > end) {
					fail("stand-in server is not listening on 443");
				}
				sleep(200);
			}
		}
	}

	/** Runs the main looper and the AsyncTasks until nothing is left to do. */
	public static void settle() {
		// The cast gives access to the active count and the queue, which are needed to tell when
		// background work has stopped.
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		int quiet = 0;
		long end = System.currentTimeMillis() + 60000;
		// Needs three idle checks in a row, about 90 ms apart. A finishing task can post to the
		// looper, and that post can start the next task, so a single idle check can fall in the
		// gap between them.
		while (quiet < 3) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean idle = pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
					&& shadowOf(Looper.getMainLooper()).isIdle();
			// Any busy check resets the count to 0.
			quiet = idle ? quiet + 1 : 0;
			sleep(30);
			if (System.currentTimeMillis() > end) {
				fail("background work did not finish");
			}
		}
	}

	/** Runs the main looper until the condition holds. */
	public static void waitUntil(String what, BooleanSupplier condition) {
		// The limit is 30 s. The condition is checked before the looper runs, so a condition that
		// is already true returns at once.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			shadowOf(Looper.getMainLooper()).idle();
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			sleep(30);
		}
	}

	/** Starts the app as its launcher does: the splash, its 2 s, then the MainActivity it asks for. */
	public static ActivityController<MainActivity> startApp() {
		waitForServer();
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		// Advances the looper clock by the splash's 2 s so its delayed start fires without waiting
		// in real time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		Intent next = shadowOf(splash.get()).getNextStartedActivity();
		// A null means the splash started nothing within those 2 s.
		assertTrue("the splash starts MainActivity", next != null
				&& MainActivity.class.getName().equals(next.getComponent().getClassName()));
		// Built from the splash's own intent so that any extras it adds reach MainActivity.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
		settle();
		return main;
	}

	/**
	 * Logs in on the server's login page as a user would, and returns the url the page sends the
	 * browser to: the redirect uri with the code, or null when the page refused the password.
	 */
	public static String authorize(String user, String password) throws Exception {
		waitForServer();
		// Each value is URL-encoded so an & or = in a user name or password cannot break the form.
		String form = "client_id=siapptk&redirect_uri="
				+ URLEncoder.encode("https://auth.service.example/oauth/callback", "UTF-8")
				+ "&username=" + URLEncoder.encode(user, "UTF-8")
				+ "&password=" + URLEncoder.encode(password, "UTF-8");
		HttpURLConnection c = (HttpURLConnection) new URL(AUTH_URL).openConnection();
		// The 302 must not be followed, because its Location header is the callback URL with the
		// code that the test needs.
		c.setInstanceFollowRedirects(false);
		c.setDoOutput(true);
		c.setRequestMethod("POST");
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream os = c.getOutputStream()) {
			os.write(form.getBytes(StandardCharsets.UTF_8));
		}
		int code = c.getResponseCode();
		String location = c.getHeaderField("Location");
		c.disconnect();
		// Any other status gives null. For example, a 200 login page shown again after a wrong
		// password.
		return code == 302 ? location : null;
	}

	/** Starts the app and logs in through its own login callback and tasks. */
	public static ActivityController<MainActivity> loginAs(String user, String password) throws Exception {
		ActivityController<MainActivity> main = startApp();
		String url = authorize(user, password);
		assertTrue("the server accepts " + user, url != null);
		// Hands the callback URL straight to the activity, skipping the login dialog.
		main.get().onLoginStart(url);
		settle();
		return main;
	}

	/** Puts the server's data back to its seed (sessions stay), so a test starts from known data. */
	public static void resetServer() throws Exception {
		waitForServer();
		HttpURLConnection c = (HttpURLConnection) new URL("https://api.service.example/stub/reset").openConnection();
		c.setRequestMethod("POST");
		// Only a 200 counts as a reset.
		assertTrue("server reset", c.getResponseCode() == 200);
		c.disconnect();
	}

	/** A plain GET of a server url, for checks on what the server holds. */
	public static String get(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// For statuses of 400 and above getInputStream throws, so the error body is read instead.
		try (InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toString("UTF-8");
		} finally {
			c.disconnect();
		}
	}

	/** The screen MainActivity shows in its content frame. */
	public static Fragment screen(MainActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
	}

	/** The text of the TextView with this id under root. */
	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** The texts a user sees under a view, in screen order, one per line. */
	public static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		collect(view, sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		// GONE and INVISIBLE views are skipped together with everything under them.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty TextViews add no line. Buttons are TextViews, so their labels are included.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), sb);
			}
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Keeps the interrupt flag set for the caller. The sleep just ends early.
			Thread.currentThread().interrupt();
		}
	}
}
