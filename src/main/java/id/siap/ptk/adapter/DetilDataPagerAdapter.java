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

/**
 * Fixed pager of four PTK detail tabs that share a single PadamuDetail.
 */
public class DetilDataPagerAdapter extends FragmentPagerAdapter implements
		ViewPagerNavigator {
	
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private ViewPager           viewPager;

	public DetilDataPagerAdapter(FragmentManager fm, PadamuDetail detail, ViewPager viewPager) {
		super(fm);
		init(detail);
		// viewPager is assigned after init, so it is still null while the fragments are being
		// built; the fragments must not call gotoPage during newInstance.
		this.viewPager = viewPager;
	}

	public void init(PadamuDetail detail) {
		KartuPtkFragment  k1 = KartuPtkFragment.newInstance(detail, this);
		BiodataPtkFragment  b1 = BiodataPtkFragment.newInstance(detail, this);
		InstansiPtkFragment  i1 = InstansiPtkFragment.newInstance(detail, this);
		KepegawaianPtkFragment  k2 = KepegawaianPtkFragment.newInstance(detail, this);
	
		
		// Tab order is Kartu, Biodata, Kepegawaian, Instansi, which is not the order they are
		// created in; gotoPage indexes follow this list.
		fragments.add(k1);
		fragments.add(b1);
		fragments.add(k2);
		fragments.add(i1);
	}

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
		// Hardcoded to match the four tabs from init, even when add() has appended more.
		return 4;
	}

	

	
}
