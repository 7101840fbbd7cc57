/*
 * Pages teacher search results in a ViewPager, with one HasilPencarianPtkFragment per result page.
 * The number of pages comes from the first result. The first fragment is given that result, and
 * the later fragments get the search key, city code, city name and their page number. The adapter
 * also implements ViewPagerNavigator, so fragments can move the pager.
 */
package id.siap.ptk.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import id.siap.ptk.callback.ViewPagerNavigator;
import id.siap.ptk.fragment.ptk.HasilPencarianPtkFragment;
import id.siap.ptk.model.CariPtkResult;

public class CariPtkPageAdapter extends FragmentStatePagerAdapter implements
		ViewPagerNavigator {

	private CariPtkResult result;
	private String kota;
	private String k_kota;
	private ViewPager viewPager;
	private String key;
	Integer page = 0;

	public CariPtkPageAdapter(FragmentManager fm, String key, String k_kota,
			String kota, CariPtkResult result, ViewPager pager) {
		super(fm);
		this.viewPager = pager;
		this.result = result;
		this.key = key;
		this.k_kota = k_kota;
		this.kota = kota;
	}

	@Override
	public Fragment getItem(int position) {
		// ViewPager positions start at 0, while result pages start at 1; position 2 requests page
		// 3.
		Integer currPage = position+1; 
		// The first page reuses the already loaded search result
		if (currPage == 1)
			return HasilPencarianPtkFragment.newInstance(result, key, k_kota,
					kota, viewPager);

		return HasilPencarianPtkFragment.newInstance(key, k_kota, kota,
				currPage, viewPager);
	}

	@Override
	public int getCount() {
		// A missing result or a missing page count both give an empty pager.
		if (result == null)
			return 0;

		if (result.getPages() == null)
			return 0;

		return result.getPages();
	}

	@Override
	public void gotoPage(int page) {
		// Scrolls with animation to the given 0-based position.
		viewPager.setCurrentItem(page, true);
	}

	@Override
	public int getMaxPage() {
		return getCount();
	}
}
