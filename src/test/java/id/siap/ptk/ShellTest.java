/*
 * Checks the logged-in action bar: the other-apps item opens AplikasiLainnyaFragment listing PPDB,
 * and the settings item makes the next app start show the tour again. A second test checks that
 * Back at the root finishes the activity only on the second press.
 */
package id.siap.ptk;

import static id.siap.ptk.AppTestSupport.screen;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import id.siap.ptk.fragment.AplikasiLainnyaFragment;

/** The logged-in shell: the action bar's items and Back at the root. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

	@Test
	public void actionBarOpensOtherAppsAndSettingsReplaysTheTours() throws Exception {
		MainActivity activity = AppTestSupport.loginAs("budi", "budi123").get();
		// The logged-in home shows its tour under the tag tour4.
		assertNotNull("first logged-in home shows its tour", activity.getSupportFragmentManager().findFragmentByTag("tour4"));

		assertTrue(shadowOf(activity).clickMenuItem(R.id.action_aplikasilain));
		AppTestSupport.settle();
		assertTrue(screen(activity) instanceof AplikasiLainnyaFragment);
		assertTrue(AppTestSupport.texts(activity.findViewById(R.id.llPpdb)).contains("PPDB"));

		assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
		// The next start after the settings item must show tour4 again.
		MainActivity restarted = AppTestSupport.startApp().get();
		assertNotNull("settings replays the tours", restarted.getSupportFragmentManager().findFragmentByTag("tour4"));
	}

	@Test
	public void backTwiceAtTheRootLeaves() {
		MainActivity activity = AppTestSupport.startApp().get();
		activity.onBackPressed();
		assertFalse("the first Back only warns", activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
