/*
 * Opens each Portofolio child from the drawer and checks that its page of the shared five-page
 * pager shows the server's data. It also scrolls the certificate list both ways and follows the
 * one-time tour on the Riwayat Mengajar page. page reads a pager page's text through the adapter's
 * getItem. The single test keeps the pager from the last drawer tap and uses it for the later
 * scrolling, swiping and expanding.
 */
package id.siap.ptk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import id.siap.ptk.fragment.portofolio.PortofolioPagerFragment;

@RunWith(RobolectricTestRunner.class)
public class PortofolioTest {

	private static String page(ViewPager pager, int position) {
		// Reads every text under the view of the fragment that getItem returns for the position.
		return AppTestSupport.texts(((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView());
	}

	@Test
	public void eachChildOpensItsPageWithTheServersDataAndTheTourShowsOnceOnRiwayatMengajar() throws Exception {
		MainActivity activity = AppTestSupport.loginAs("budi", "budi123").get();
		assertEquals(List.of("Biodata", "Tugas dan Jabatan", "Riwayat Pendidikan", "Riwayat Sertifikasi",
				"Riwayat Mengajar"), LoginTest.children(activity, "Portofolio"));
		// seen[c] holds the texts that must appear on page c once drawer child c is tapped.
		String[][] seen = {{"Budi Santoso", "budi.santoso@mail.example", "Jl. Ir. H. Juanda No. 93"},
				{"Penata / III-c", "Wakil Kepala Sekolah Bidang Kurikulum"},
				{"Universitas Negeri Yogyakarta", "2010 - Sekarang", "Gelar: M.Pd."},
				{"10102218001234", "13102218005678"},
				{"2014/2015", "2015/2016"}};
		ViewPager pager = null;
		// Drawer child c opens the pager already on page c.
		for (int c = 0; c < 5; c++) {
			Fragment screen = LoginTest.tapChild(activity, "Portofolio", c);
			assertTrue(screen instanceof PortofolioPagerFragment);
			assertEquals("Portofolio", activity.getActionBar().getTitle().toString());
			pager = (ViewPager) screen.getView().findViewById(R.id.portofolioViewPager);
			assertEquals(5, pager.getAdapter().getCount());
			assertEquals(c, pager.getCurrentItem());
			String texts = page(pager, c);
			for (String value : seen[c]) {
				assertTrue(texts, texts.contains(value));
			}
			// The tour, tagged "tour3", appears only once child 4 is opened; since that is the
			// last child tapped, it is still open for the dismissal further down.
			assertEquals("the tour shows on Riwayat Mengajar only", c == 4,
					activity.getSupportFragmentManager().findFragmentByTag("tour3") != null);
		}
		// scrolling the certificates down and back up hands rows of one section to the other
		ListView certificates = (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView()
				.findViewById(R.id.lvSertifikasi);
		// ends[0] must show after scrolling down and ends[1] after scrolling back up.
		String[][] ends = {{"DK/2015/0112", "DK/2016/0345"}, {"10102218001234", "13102218005678"}};
		for (int end = 0; end < 2; end++) {
			for (int row = 0; row < 8; row++) {
				// (1 - 2 * end) is +1 on the first pass and -1 on the second, so each pass scrolls
				// eight rows' heights down and then up, using the first child's height.
				certificates.scrollListBy((1 - 2 * end) * certificates.getChildAt(0).getHeight());
				AppTestSupport.settle();
			}
			String texts = AppTestSupport.texts(certificates);
			assertTrue(texts, texts.contains(ends[end][0]) && texts.contains(ends[end][1]));
		}
		DialogFragment tour = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tour3");
		// The skip button on the tour's dialog removes the tour fragment.
		tour.getDialog().findViewById(R.id.btSkip1).performClick();
		AppTestSupport.settle();
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("tour3"));

		pager.setCurrentItem(1);
		AppTestSupport.settle();
		assertTrue(page(pager, 1).contains("Guru Mata Pelajaran"));
		// Coming back to the last page after the tour was dismissed must not show it again.
		pager.setCurrentItem(4);
		AppTestSupport.settle();
		assertNull("swiping back to the page shows no second tour",
				activity.getSupportFragmentManager().findFragmentByTag("tour3"));
		ExpandableListView years = (ExpandableListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(4)
				.getView().findViewById(R.id.elAjar);
		// Clicks flat position 2 and then position 0 in the year list; the lesson with no school
		// year is expected in the last group.
		years.performItemClick(null, 2, 2);
		AppTestSupport.settle();
		assertTrue("the lesson with no school year, in the last group", page(pager, 4).contains("Matematika Peminatan"));
		years.performItemClick(null, 0, 0);
		AppTestSupport.settle();
		assertTrue(page(pager, 4).contains("Statistika"));
		LoginTest.tapChild(activity, "Portofolio", 4);
		// Tapping the same drawer child again does not bring the tour back either.
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("tour3"));
	}
}
