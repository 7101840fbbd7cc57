/*
 * Checks the first start: the logged-out HomeFragment with its search, login and QR code entries,
 * the drawer locked closed, and the tour1 dialog. A second startApp in the same test no longer
 * shows tour1, so whatever marks the tour as seen outlives the first activity.
 */
package id.siap.ptk;

import static id.siap.ptk.AppTestSupport.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import id.siap.ptk.fragment.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startShowsLockedLoggedOutHomeAndTheTourOnce() {
		MainActivity activity = AppTestSupport.startApp().get();
		assertTrue(screen(activity) instanceof HomeFragment);
		String screen = AppTestSupport.texts(activity.findViewById(R.id.frame_container));
		assertTrue(screen, screen.contains("Cari") && screen.contains("Login") && screen.contains("QR Code"));
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		// While logged out the start drawer stays locked closed.
		assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.START));
		assertNotNull("first start shows the tour", activity.getSupportFragmentManager().findFragmentByTag("tour1"));

		MainActivity again = AppTestSupport.startApp().get();
		assertNull("the tour shows once", again.getSupportFragmentManager().findFragmentByTag("tour1"));
	}
}
