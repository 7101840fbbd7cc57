/*
 * Tests the school screen after login. Its address is edited through kecamatan and kelurahan
 * spinners that are filled per school, including a last "Lain-lain" entry that takes typed names.
 * If the kecamatan list cannot be loaded, the edit form closes again. The location editor returns
 * to the same list fragment without growing the back stack. select and click settle after acting,
 * so loads started by a selection or a button finish before the next assertion. type does not
 * settle, so typed text only takes effect at the next click.
 */
package id.siap.ptk;

import static id.siap.ptk.AppTestSupport.screen;
import static id.siap.ptk.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.fensalin.android.oauth.Credential;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import id.siap.ptk.fragment.HomeLoginFragment;
import id.siap.ptk.fragment.SekolahListFragment;
import id.siap.ptk.fragment.SekolahMapFragment;

@RunWith(RobolectricTestRunner.class)
public class SekolahTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.resetServer();
	}

	/** The text the spinner shows for its selected row. */
	static String shown(MainActivity a, int id) {
		// This cast works only when the spinner's row view is itself a TextView.
		return ((TextView) ((Spinner) a.findViewById(id)).getSelectedView()).getText().toString();
	}

	static void select(MainActivity a, int id, int position) {
		((Spinner) a.findViewById(id)).setSelection(position);
		AppTestSupport.settle();
	}

	static void type(MainActivity a, int id, String value) {
		((TextView) a.findViewById(id)).setText(value);
	}

	static void click(MainActivity a, int id) {
		a.findViewById(id).performClick();
		AppTestSupport.settle();
	}

	@Test
	public void editedAddressesComeBackFromTheServerForListedAndTypedPlaces() throws Exception {
		MainActivity a = AppTestSupport.loginAs("budi", "budi123").get();
		LoginTest.tapGroup(a, "Sekolah");
		assertTrue(screen(a) instanceof SekolahListFragment);
		assertEquals("SMA Negeri 17 Bandung", shown(a, R.id.spSekolah));
		// The first school's place, as kota|kecamatan|kelurahan read from the three TextViews.
		assertEquals("Kota Bandung|Coblong|Dago", text(a, R.id.tvKota) + "|" + text(a, R.id.tvKecamatan) + "|" + text(a, R.id.tvKelurahan));

		click(a, R.id.btEdit);
		// Opening the edit form preselects the school's current kecamatan and kelurahan.
		assertEquals("Coblong", shown(a, R.id.spKecamatan));
		assertEquals("Dago", shown(a, R.id.spKelurahan));
		// Position 0 of the kecamatan list is Sukasari. The kelurahan list is then refilled for
		// Sukasari, where position 1 is Isola.
		select(a, R.id.spKecamatan, 0);
		assertEquals("Sukasari", shown(a, R.id.spKecamatan));
		select(a, R.id.spKelurahan, 1);
		assertEquals("Isola", shown(a, R.id.spKelurahan));
		type(a, R.id.etAlamat, "Jl. Geger Kalong Girang 9");
		click(a, R.id.btSave);
		// After saving, the read-only fields show the typed address and the newly chosen places.
		assertEquals("Jl. Geger Kalong Girang 9|Sukasari|Isola",
				text(a, R.id.tvAlamat) + "|" + text(a, R.id.tvKecamatan) + "|" + text(a, R.id.tvKelurahan));

		// the other school lies in another kabupaten: its own kecamatan list, its own places chosen
		select(a, R.id.spSekolah, 1);
		assertEquals("Kota Yogyakarta|Jetis|Bumijo", text(a, R.id.tvKota) + "|" + text(a, R.id.tvKecamatan) + "|" + text(a, R.id.tvKelurahan));
		click(a, R.id.btEdit);
		assertEquals("Jetis", shown(a, R.id.spKecamatan));
		assertEquals("Bumijo", shown(a, R.id.spKelurahan));
		Spinner kecamatan = (Spinner) a.findViewById(R.id.spKecamatan);
		// "Lain-lain" is the last kecamatan entry, reached as count minus 1. The next two lines
		// fill the free-text fields it uses.
		select(a, R.id.spKecamatan, kecamatan.getCount() - 1);
		assertEquals("Lain-lain", shown(a, R.id.spKecamatan));
		type(a, R.id.etKecamatan, "Tegalrejo");
		type(a, R.id.etKelurahan, "Kricak");
		click(a, R.id.btSave);
		// The address keeps this school's existing text, because only the places were edited.
		assertEquals("Jl. Kapten Tendean No. 12|Tegalrejo|Kricak",
				text(a, R.id.tvAlamat) + "|" + text(a, R.id.tvKecamatan) + "|" + text(a, R.id.tvKelurahan));
	}

	@Test
	public void editClosesAgainWhenTheKecamatanListCannotBeLoaded() throws Exception {
		MainActivity a = AppTestSupport.loginAs("budi", "budi123").get();
		LoginTest.tapGroup(a, "Sekolah");
		Credential ended = a.oauthFlow.loadCredential(); // the session has ended on the server
		// Both tokens are replaced, so neither the request nor a token refresh can succeed.
		// Storing the credential makes the next request use them.
		ended.setAccessToken("revoked");
		ended.setRefreshToken("revoked-too");
		a.oauthFlow.storeCredential(ended);
		click(a, R.id.btEdit);
		// The failed load leaves the form hidden and the data view shown, rather than showing an
		// empty form.
		assertEquals(View.GONE, a.findViewById(R.id.llForm).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.llData).getVisibility());
	}

	@Test
	public void newLocationShowsOnTheSameSchoolScreenAndBatalChangesNothing() throws Exception {
		ActivityController<MainActivity> main = AppTestSupport.loginAs("budi", "budi123");
		MainActivity a = main.get();
		LoginTest.tapGroup(a, "Sekolah");
		Fragment list = screen(a);
		// The back stack size is recorded to show that saving and cancelling return without
		// leaving an entry behind.
		int entries = a.getSupportFragmentManager().getBackStackEntryCount();

		click(a, R.id.btLokasi);
		assertTrue(screen(a) instanceof SekolahMapFragment);
		assertEquals("SMA Negeri 17 Bandung", text(a, R.id.tvLokasiNama));
		assertEquals("-6.8915", text(a, R.id.etLintang));
		type(a, R.id.etLintang, "-6.8801");
		type(a, R.id.etBujur, "107.6012");
		type(a, R.id.etKetinggian, "790");
		click(a, R.id.btLokasiSimpan);
		// The very same fragment instance is shown again, not a new one.
		assertSame(list, screen(a));
		assertEquals(entries, a.getSupportFragmentManager().getBackStackEntryCount());
		assertEquals("-6.8801|107.6012|790",
				text(a, R.id.tvLintang) + "|" + text(a, R.id.tvBujur) + "|" + text(a, R.id.tvKetinggian));

		click(a, R.id.btLokasi);
		type(a, R.id.etLintang, "0");
		// Batal discards the typed 0, so the list keeps the saved latitude.
		click(a, R.id.btLokasiBatal);
		assertSame(list, screen(a));
		assertEquals(entries, a.getSupportFragmentManager().getBackStackEntryCount());
		assertEquals("-6.8801", text(a, R.id.tvLintang));

		click(a, R.id.btLokasi);
		main.recreate(); // a rotation: the system makes the school and map screens again, then the app its home
		AppTestSupport.settle();
		assertTrue(screen(main.get()) instanceof HomeLoginFragment);
	}
}
