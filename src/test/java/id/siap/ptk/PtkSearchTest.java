/*
 * Tests the PTK search. It covers the search dialog with its city autocomplete, the paged results
 * and the one-time results tour, the route back home, the page count of CariPtkPageAdapter and the
 * colour and rating of each row's verval bar. pickCity types into the city field and taps a
 * matching suggestion. dialog returns the window of the dialog tagged "dialog", and page returns
 * the result list of a pager page; PtkDetailTest uses page and assertColour too.
 */
package id.siap.ptk;

import static id.siap.ptk.AppTestSupport.screen;
import static id.siap.ptk.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.RatingBar;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import id.siap.ptk.adapter.CariPtkPageAdapter;
import id.siap.ptk.fragment.HomeFragment;
import id.siap.ptk.model.CariPtkResult;

@RunWith(RobolectricTestRunner.class)
public class PtkSearchTest {

	@Test
	public void searchByNameAndCityListsTheMatchesOnPagesAndANoMatchShowsNone() {
		MainActivity activity = AppTestSupport.startApp().get();
		activity.findViewById(R.id.btCari).performClick();
		AppTestSupport.settle();
		View dialog = dialog(activity);
		((EditText) dialog.findViewById(R.id.etCari)).setText("Sri");
		pickCity((AutoCompleteTextView) dialog.findViewById(R.id.etKota), "bandung", "Kota Bandung");
		dialog.findViewById(R.id.btCari).performClick();
		AppTestSupport.settle();

		// The results tour appears on the first search and is dismissed so it does not stay over
		// the results.
		assertNotNull("the results tour", activity.getSupportFragmentManager().findFragmentByTag("tour2"));
		((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tour2")).dismiss();
		assertEquals("Pencarian : Sri, Kota Bandung", text(activity, R.id.tvJudul));
		ViewPager pager = (ViewPager) activity.findViewById(R.id.hasilCariViewPager);
		assertEquals(3, pager.getAdapter().getCount());
		ListView page1 = page(pager, 0);
		assertEquals(10, page1.getAdapter().getCount());
		// Page 1 holds ten rows, and the first row shows name, Nuptk and school.
		assertEquals("Sri Wahyuni\nNuptk : 7412000000002222\nSMA Negeri 17 Bandung\n", AppTestSupport.texts(page1.getChildAt(0)));

		assertTrue(shadowOf(activity).clickMenuItem(R.id.menuSearch));
		AppTestSupport.settle();
		((EditText) dialog(activity).findViewById(R.id.etCari)).setText("zzz");
		AutoCompleteTextView city = (AutoCompleteTextView) dialog(activity).findViewById(R.id.etKota);
		pickCity(city, "bandung", "Kota Bandung");
		city.setText(""); // the picked city cleared again: a search in every city
		dialog(activity).findViewById(R.id.btCari).performClick();
		AppTestSupport.settle();
		assertEquals("Pencarian : zzz", text(activity, R.id.tvJudul));
		// A search with no matches shows "0/0" as its page indicator.
		assertEquals("0/0", text(activity, R.id.tvPage));
		assertNull("the tour shows once", activity.getSupportFragmentManager().findFragmentByTag("tour2"));

		// Goes back at most three times until the home fragment is on screen, so a stuck back
		// stack ends the loop instead of running forever.
		for (int i = 0; i < 3 && !(screen(activity) instanceof HomeFragment); i++) {
			activity.onBackPressed();
			AppTestSupport.settle();
		}
		assertEquals("back on the home, its title", "SIAP PTK", activity.getActionBar().getTitle().toString());

		// Runs the same no-match search again from home to check the flow still works after going
		// back.
		activity.findViewById(R.id.btCari).performClick();
		AppTestSupport.settle();
		((EditText) dialog(activity).findViewById(R.id.etCari)).setText("zzz");
		city = (AutoCompleteTextView) dialog(activity).findViewById(R.id.etKota);
		pickCity(city, "bandung", "Kota Bandung");
		city.setText("");
		dialog(activity).findViewById(R.id.btCari).performClick();
		AppTestSupport.settle();
		assertEquals("Pencarian : zzz", text(activity, R.id.tvJudul));
	}

	@Test
	public void pagesComeFromTheResultAndLaterPagesAreFetchedOnSwipe() {
		MainActivity activity = AppTestSupport.startApp().get();
		// Both a null result and an empty result list give zero pages, unlike the message pagers,
		// which always keep at least one.
		assertEquals(0, new CariPtkPageAdapter(activity.getSupportFragmentManager(), "", "", "", null, null).getCount());
		assertEquals(0, new CariPtkPageAdapter(activity.getSupportFragmentManager(), "", "", "",
				new Gson().fromJson("{\"result\":[]}", CariPtkResult.class), null).getCount());

		activity.onCariPtkStart("Sri", "3273", "Kota Bandung", "1");
		AppTestSupport.settle();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.hasilCariViewPager);
		// Page 3 is not part of the first result; it is fetched when the pager moves to it.
		pager.setCurrentItem(2);
		AppTestSupport.settle();
		assertEquals("3/3", text(activity, R.id.tvPage));
		// The last page has a single row.
		assertEquals(1, page(pager, 2).getAdapter().getCount());
		assertTrue(AppTestSupport.texts(page(pager, 2)).startsWith("Sri Ratnasari\n"));
	}

	@Test
	public void vervalColourOfARowFollowsItsStatus() {
		MainActivity activity = AppTestSupport.startApp().get();
		activity.onCariPtkStart("Sri", "3273", "Kota Bandung", "1");
		AppTestSupport.settle();
		ListView list = page((ViewPager) activity.findViewById(R.id.hasilCariViewPager), 0);
		RatingBar[] stars = new RatingBar[6];
		for (int i = 0; i < stars.length; i++) {
			// Each row is built fresh with a null convertView, so no row's bar state leaks into
			// another.
			stars[i] = (RatingBar) list.getAdapter().getView(i, null, list).findViewById(R.id.rbStatusVerval);
		}
		assertColour("#009900", stars[0]); // verified
		assertColour("#FFAE00", stars[1]); // verval 2014/2
		assertColour("#B058D3", stars[3]); // other
		assertColour("#980000", stars[5]); // inactive, with a full bar
		// An inactive row still shows a full bar of four stars.
		assertEquals(4f, stars[5].getRating(), 0);
		// Sri Rahayu's row (Selesai, a full bar) recycled for Sri Handayani, who has no verval process
		View recycled = list.getAdapter().getView(4, stars[3].getRootView(), list);
		assertEquals(0f, ((RatingBar) recycled.findViewById(R.id.rbStatusVerval)).getRating(), 0);
	}

	static void assertColour(String colour, RatingBar stars) {
		// Layer 2 of the rating bar's LayerDrawable is the progress layer, and the colour filter
		// must equal one made from the colour in SRC_ATOP mode.
		assertEquals(colour, new PorterDuffColorFilter(Color.parseColor(colour), PorterDuff.Mode.SRC_ATOP),
				((LayerDrawable) stars.getProgressDrawable()).getDrawable(2).getColorFilter());
	}

	/** Types into the city field and taps the suggestion with the given name. */
	private static void pickCity(AutoCompleteTextView field, String typed, String city) {
		// The field needs focus and the typed text needs to settle before the suggestions are
		// filtered and the dropdown can show them.
		field.requestFocus();
		field.setText(typed);
		AppTestSupport.settle();
		field.showDropDown();
		AppTestSupport.settle();
		// The dropdown's list is read through the AutoCompleteTextView's private mPopup field.
		ListView suggestions = ((ListPopupWindow) ReflectionHelpers.getField(field, "mPopup")).getListView();
		int i = 0;
		// Looks through the shown rows until one reads exactly the city name, so the city must be
		// among the visible suggestions.
		while (!AppTestSupport.texts(suggestions.getChildAt(i)).equals(city + "\n")) {
			i++;
		}
		suggestions.performItemClick(suggestions.getChildAt(i), i, i);
	}

	private static View dialog(MainActivity activity) {
		// The search dialog fragment is found by the tag "dialog", and its window's decor view is
		// returned so fields can be looked up by id.
		return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog()
				.getWindow().getDecorView();
	}

	static ListView page(ViewPager pager, int position) {
		// instantiateItem gives the fragment at that position, whose list is lvCariPadamu.
		Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
		return (ListView) page.getView().findViewById(R.id.lvCariPadamu);
	}
}
