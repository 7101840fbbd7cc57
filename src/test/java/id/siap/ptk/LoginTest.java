/*
 * Drives the app under Robolectric through login, restart and logout, and checks the drawer, the
 * home screen and the stored credential after each step. Each test starts from the server's seeded
 * data through resetServer. It logs in either through the login dialog or directly through
 * MainActivity.onLoginStart, and lets background work finish with settle before asserting. The
 * static helpers read drawer groups from the CustomExpandAdapter behind the expandable list and
 * tap groups or children by title. They are package-visible so other tests can reuse them.
 */
package id.siap.ptk;

import static id.siap.ptk.AppTestSupport.screen;
import static id.siap.ptk.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.ExpandableListView;
import android.widget.RatingBar;

import com.fensalin.android.oauth.OauthFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import id.siap.ptk.drawer.CustomExpandAdapter;
import id.siap.ptk.drawer.DrawerItem;
import id.siap.ptk.fragment.ExitFragment;
import id.siap.ptk.fragment.HomeFragment;
import id.siap.ptk.fragment.HomeLoginFragment;
import id.siap.ptk.fragment.LoginDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void setUp() throws Exception {
		// The reset restores the seed data but keeps server sessions, so every test's expected
		// names, counts and menus start from the same data.
		AppTestSupport.resetServer();
	}

	/**
	 * Returns titles in adapter order, which is the order the drawer shows, so the list
	 * comparisons below also check ordering.
	 */
	static List<String> groups(MainActivity activity) {
		CustomExpandAdapter adapter = adapter(activity);
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			titles.add(adapter.getGroup(i).getTitle());
		}
		return titles;
	}

	static CustomExpandAdapter adapter(MainActivity activity) {
		ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.list_slidermenu1);
		return (CustomExpandAdapter) list.getExpandableListAdapter();
	}

	/**
	 * Returns the first group whose title matches, or null when none does. children dereferences
	 * the result, so it assumes the group exists.
	 */
	static DrawerItem group(MainActivity activity, String title) {
		CustomExpandAdapter adapter = adapter(activity);
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			if (adapter.getGroup(i).getTitle().equals(title)) {
				return adapter.getGroup(i);
			}
		}
		return null;
	}

	/** Taps a drawer group (a row with no children opens its screen). */
	static void tapGroup(MainActivity activity, String title) {
		ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.list_slidermenu1);
		int position = groups(activity).indexOf(title);
		assertTrue(title + " in the drawer", position >= 0);
		// The group index is packed and then turned into the flat list position that
		// performItemClick expects. Flat positions shift when groups above are expanded, so the
		// conversion cannot be skipped.
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(position)), 0);
		AppTestSupport.settle();
	}

	/** Expands a drawer group and taps one of its children; returns the screen it opens. */
	static Fragment tapChild(MainActivity activity, String group, int child) {
		ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.list_slidermenu1);
		int g = LoginTest.groups(activity).indexOf(group);
		assertTrue(group + " in the drawer", g >= 0);
		// Expanding first makes the child rows part of the flat list; without it,
		// getFlatListPosition has no row for the child.
		list.expandGroup(g);
		AppTestSupport.settle();
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, child)), 0);
		AppTestSupport.settle();
		return screen(activity);
	}

	static List<String> children(MainActivity activity, String group) {
		List<String> titles = new ArrayList<>();
		// Reads the children from the drawer model rather than from the views, so the group does
		// not need to be expanded.
		for (DrawerItem item : LoginTest.group(activity, group).getChild()) {
			titles.add(item.getTitle());
		}
		return titles;
	}

	@Test
	public void loginThroughTheLoginPageUnlocksTheDrawerAndSurvivesARestart() throws Exception {
		MainActivity activity = AppTestSupport.startApp().get();
		activity.findViewById(R.id.btLogin).performClick();
		AppTestSupport.settle();
		LoginDialogFragment dialog = (LoginDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
		assertNotNull(dialog);
		// onUrl returns false for the login page itself, so the dialog keeps showing it, and true
		// only for the redirect that carries the code.
		assertFalse("the login page itself is not taken", dialog.onUrl(AppTestSupport.AUTH_URL));
		assertTrue(dialog.onUrl(AppTestSupport.authorize("budi", "budi123")));
		AppTestSupport.settle();

		assertTrue(screen(activity) instanceof HomeLoginFragment);
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.START));
		assertEquals("Budi Santoso", text(activity, R.id.tvBiodata));
		assertEquals("SMA Negeri 17 Bandung", text(activity, R.id.tvInstansi));
		assertEquals(2f, ((RatingBar) activity.findViewById(R.id.rbStatusVerval)).getRating(), 0);
		// This full list belongs to a user with a PTK record and schools. Compare it with the
		// shorter list in the test below, where Simpatika, Portofolio and Sekolah drop out.
		assertEquals(List.of("Beranda", "Pencarian PTK", "Scan QR Code", "Simpatika", "Portofolio", "Informasi",
				"Pesan Terkirim", "Sekolah", "Keluar"), groups(activity));
		DrawerItem informasi = group(activity, "Informasi");
		// Counts are strings. The group total and each child's unread count come from the seed
		// data, so the first child shows three and the fifth none.
		assertEquals("6", informasi.getCount());
		assertEquals("3", informasi.getChild().get(0).getCount());
		assertEquals("0", informasi.getChild().get(4).getCount());

		// A second startApp builds a new MainActivity over the same shared preferences, so only
		// stored state can carry the login over.
		MainActivity restarted = AppTestSupport.startApp().get();
		assertTrue("a restart stays logged in",
				screen(restarted) instanceof HomeLoginFragment);
		assertTrue(groups(restarted).contains("Keluar"));
	}

	@Test
	public void aStoredLoginWhoseProfileIsMissingLogsOutOnStart() throws Exception {
		MainActivity activity = AppTestSupport.loginAs("budi", "budi123").get();
		// Only the stored profile under client_id + "_self" is removed, leaving the credential in
		// place. The test checks that startup then clears the credential too and returns to the
		// locked home screen.
		PreferenceManager.getDefaultSharedPreferences(activity).edit()
				.remove(activity.getString(R.string.client_id) + "_self").commit();
		MainActivity restarted = AppTestSupport.startApp().get();
		assertNull(new OauthFlow(restarted).loadCredential());
		assertTrue(screen(restarted) instanceof HomeFragment);
		DrawerLayout drawer = (DrawerLayout) restarted.findViewById(R.id.drawer_layout);
		assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.START));
	}

	@Test
	public void userWithoutPtkOrSchoolsGetsNoSimpatikaPortofolioOrSekolah() throws Exception {
		// This seeded user has no PTK record and no schools, so the three groups that need them
		// are missing, while the remaining groups keep their order.
		MainActivity activity = AppTestSupport.loginAs("sari", "sari123").get();
		assertEquals(List.of("Beranda", "Pencarian PTK", "Scan QR Code", "Informasi", "Pesan Terkirim", "Keluar"),
				groups(activity));
	}

	@Test
	public void keluarLogsOutToTheLockedHomeAndARestartStaysLoggedOut() throws Exception {
		MainActivity activity = AppTestSupport.loginAs("budi", "budi123").get();
		tapGroup(activity, "Keluar");
		assertTrue(screen(activity) instanceof ExitFragment);
		activity.findViewById(R.id.btYa).performClick();
		AppTestSupport.settle();

		assertTrue(screen(activity) instanceof HomeFragment);
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.START));
		assertNull(new OauthFlow(activity).loadCredential());
		MainActivity restarted = AppTestSupport.startApp().get();
		assertTrue(screen(restarted) instanceof HomeFragment);

		// Logs a different user in on the same activity that was just logged out, without a
		// restart, so the header must be refilled from the new profile.
		activity.onLoginStart(AppTestSupport.authorize("sari", "sari123"));
		AppTestSupport.settle();
		assertEquals("Sari Dewi", text(activity, R.id.tvBiodata));
		assertEquals("no school and no stars kept from budi", "",
				text(activity, R.id.tvInstansi));
		assertEquals(0f, ((RatingBar) activity.findViewById(R.id.rbStatusVerval)).getRating(), 0);
	}
}
