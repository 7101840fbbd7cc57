/*
 * Builds the page list for a portfolio ViewPager from one Portofolio object, and lets callers jump
 * between pages through ViewPagerNavigator. The biodata and fungsi pages are always created. The
 * education, certification and teaching pages are added only when their data is present, so the
 * pager has two to five pages, in that order. Page positions therefore shift with the data: the
 * teaching page can sit at any index from 2 to 4.
 */
package id.siap.ptk.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import id.siap.ptk.callback.ViewPagerNavigator;
import id.siap.ptk.fragment.portofolio.PortofolioAjarFragment;
import id.siap.ptk.fragment.portofolio.PortofolioBiodataFragment;
import id.siap.ptk.fragment.portofolio.PortofolioDidikFragment;
import id.siap.ptk.fragment.portofolio.PortofolioFungsiFragment;
import id.siap.ptk.fragment.portofolio.PortofolioSertifikasiFragment;
import id.siap.ptk.model.AjarGroup;
import id.siap.ptk.model.portofolio.Ajar;
import id.siap.ptk.model.portofolio.Portofolio;

import java.util.ArrayList;

public class PortofolioPagerAdapter extends FragmentPagerAdapter implements
		ViewPagerNavigator {
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	private ViewPager viewPager;

	public PortofolioPagerAdapter(FragmentManager fm, Portofolio portofolio,
			ViewPager viewPager) {
		super(fm);
		fragments = new ArrayList<Fragment>();
		this.init(portofolio);
		this.viewPager = viewPager;
	}

	/**
	 * Appends pages to the existing list, so each call adds more pages. The constructor calls it
	 * once, before viewPager is set, and none of the pages created here use it.
	 */
	public void init(Portofolio portofolio) {
		// add fragment biodata
		PortofolioBiodataFragment biodataFragment = PortofolioBiodataFragment
				.newInstance(portofolio.getPtk(), portofolio.getPersonal(),
						portofolio.getSekolah_induk());
		fragments.add(biodataFragment);

		PortofolioFungsiFragment fungsiFragment = PortofolioFungsiFragment
				.newInstance(portofolio.getPns(), portofolio.getPegawai(),
						portofolio.getFungsi(), portofolio.getJabat_tambah());
		fragments.add(fungsiFragment);

		if (portofolio.getDidik() != null) {
			PortofolioDidikFragment pendidikanFragment = PortofolioDidikFragment
					.newInstance(portofolio.getDidik());
			fragments.add(pendidikanFragment);
		}

		// One page covers both diklat and certification. It is added when at least one of them is
		// non-null, and the other may be passed as null.
		if (portofolio.getSertifikasi_guru() != null
				|| portofolio.getDiklat() != null) {
			PortofolioSertifikasiFragment sertifikasiFragment = PortofolioSertifikasiFragment
					.newInstance(portofolio.getDiklat(),
							portofolio.getSertifikasi_guru());
			fragments.add(sertifikasiFragment);
		}
		
		if (portofolio.getAjar() != null) {
			// The teaching entries are handed to an AjarGroup one by one, in list order, before
			// the page is created.
			AjarGroup data = new AjarGroup();
			for(Ajar ajar:portofolio.getAjar()){
				data.addAjar(ajar);
			}
			PortofolioAjarFragment mengajarFragment = PortofolioAjarFragment
					.newInstance(data);
			fragments.add(mengajarFragment);
		}
	}

	@Override
	public void gotoPage(int pos) {
		viewPager.setCurrentItem(pos);
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	/**
	 * Equals the page count, so the highest valid index for gotoPage is one less than this value.
	 */
	@Override
	public int getMaxPage() {
		return fragments.size();
	}

}
