/*
 * Holds the four detail tabs for one teacher: card, biodata, employment and institution. They are
 * kept in a fixed list that serves as the ViewPager's pages. Each fragment is built with the same
 * PadamuDetail and with this adapter as its ViewPagerNavigator, so a tab can switch pages through
 * gotoPage.
 */
package id.siap.ptk.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import id.siap.ptk.callback.ViewPagerNavigator;
import id.siap.ptk.fragment.ptk.BiodataPtkFragment;
import id.siap.ptk.fragment.ptk.InstansiPtkFragment;
import id.siap.ptk.fragment.ptk.KartuPtkFragment;
import id.siap.ptk.fragment.ptk.KepegawaianPtkFragment;
import id.siap.ptk.model.PadamuDetail;

import java.util.ArrayList;

public class DetilDataPagerAdapter extends FragmentPagerAdapter implements
		ViewPagerNavigator {
	
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private ViewPager           viewPager;

	public DetilDataPagerAdapter(FragmentManager fm, PadamuDetail detail, ViewPager viewPager) {
		super(fm);
		init(detail);
		this.viewPager = viewPager;
	}

	/**
	 * Page order follows the add calls, not the order of creation: employment is page 2 and
	 * institution is page 3. Calling init again appends four more pages.
	 */
	public void init(PadamuDetail detail) {
		KartuPtkFragment  kartuFragment = KartuPtkFragment.newInstance(detail, this);
		BiodataPtkFragment  biodataFragment = BiodataPtkFragment.newInstance(detail, this);
		InstansiPtkFragment  instansiFragment = InstansiPtkFragment.newInstance(detail, this);
		KepegawaianPtkFragment  kepegawaianFragment = KepegawaianPtkFragment.newInstance(detail, this);
	
		
		fragments.add(kartuFragment);
		fragments.add(biodataFragment);
		fragments.add(kepegawaianFragment);
		fragments.add(instansiFragment);
	}

	/**
	 * Appends a page after the four built in, which raises getCount but leaves getMaxPage
	 * unchanged.
	 */
	public void add(Fragment f) {
		fragments.add(f);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int pos) {
		return fragments.get(pos);
	}


	@Override
	public void gotoPage(int page) {
		viewPager.setCurrentItem(page);
	}

	@Override
	public int getMaxPage() {
		// Fixed at the four pages built by init, whatever add has appended.
		return 4;
	}

	

	
}
