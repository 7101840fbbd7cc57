/*
 * Runs a PTK search and opens its first result. It checks the four detail tabs, the verval rating
 * and its colour, the search menu and the error for an unknown id. It reuses PtkSearchTest's page
 * and assertColour helpers, and tab switches the pager, settles, then reads the fragment at that
 * position.
 */
package id.siap.ptk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import id.siap.ptk.fragment.ptk.DialogQaPencarianPtk;

@RunWith(RobolectricTestRunner.class)
public class PtkDetailTest {

	@Test
	public void tappingAPtkShowsItsFourTabsAndAnUnknownIdIsReported() {
		MainActivity activity = AppTestSupport.startApp().get();
		// Starts the search directly with the name, city code, city name and page instead of going
		// through the dialog.
		activity.onCariPtkStart("Sri", "3273", "Kota Bandung", "1");
		AppTestSupport.settle();
		ListView list = PtkSearchTest.page((ViewPager) activity.findViewById(R.id.hasilCariViewPager), 0);
		list.performItemClick(list.getChildAt(0), 0, 0);
		AppTestSupport.settle();

		assertEquals("Detil PTK", activity.getActionBar().getTitle());
		ViewPager tabs = (ViewPager) activity.findViewById(R.id.infoDetilViewPager);
		assertEquals("Sri Wahyuni\nNuptk : 7412000000002222\nPegId : 05000026\nSMA Negeri 17 Bandung\n", tab(tabs, 0));
		RatingBar stars = (RatingBar) tabs.findViewById(R.id.rbStatusVerval);
		// One star in the verified colour, the colour PtkSearchTest gives a verified row.
		assertEquals(1f, stars.getRating(), 0);
		PtkSearchTest.assertColour("#009900", stars);
		assertTrue(tab(tabs, 1).contains("SD Negeri Sukajadi 2\nJenis kelamin\nPerempuan\nNIK\n3273021200740002\nPendidikan\nD3"));
		assertTrue(tab(tabs, 2).contains("GTY/PTY\nTugas\nGuru Mapel\nFungsi\nGuru\nTanggal terbit\n2010-03-12\n"
				+ "Status aktif\nAktif\nProses\nVerval Sekolah"));
		assertTrue(tab(tabs, 3).contains("NPSN\n20219001\nAlamat\nJl. Ir. H. Juanda No. 93\nKota / Kabupaten\nKota Bandung\n"
				+ "Kode kota\n3273\nPropinsi\nJawa Barat\nID instansi verval\n101001\nTahun verval\n2016\nPeriode verval\n1\n"
				+ "Status verval\nSudah diverifikasi"));

		// The search menu item opens the search dialog again under the tag "dialog".
		assertTrue(shadowOf(activity).clickMenuItem(R.id.menuSearch));
		AppTestSupport.settle();
		assertTrue(activity.getSupportFragmentManager().findFragmentByTag("dialog") instanceof DialogQaPencarianPtk);

		// An id the server does not know brings up an error alert rather than a detail screen.
		activity.onDetilDataStart("P9999999");
		AppTestSupport.settle();
		Dialog alert = ShadowDialog.getLatestDialog();
		assertTrue(alert.isShowing());
		assertEquals("ERROR \nData yang anda cari tidak ada\nOK\n", AppTestSupport.texts(alert.getWindow().getDecorView()));
	}

	private static String tab(ViewPager tabs, int position) {
		tabs.setCurrentItem(position);
		AppTestSupport.settle();
		// instantiateItem is used to get the fragment at that position after the switch has
		// settled.
		return AppTestSupport.texts(((Fragment) tabs.getAdapter().instantiateItem(tabs, position)).getView());
	}
}
