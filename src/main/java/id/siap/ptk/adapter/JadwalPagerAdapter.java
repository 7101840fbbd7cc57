/*
 * Shows a week of timetable lessons as seven swipeable pages, one JadwalListFragment per day from
 * Monday to Sunday. The schedule map is keyed by day strings "1" to "7", and each day maps slot
 * numbers to lessons. listPelajaranHari turns one day into a list ordered by slot. The constructor
 * builds the seven fragments once through init. Later data goes through setDataSet or reloadData,
 * which hand new lists to those same fragments and then notify the pager.
 */
package id.siap.ptk.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import id.siap.ptk.fragment.simpatika.JadwalListFragment;
import id.siap.ptk.model.jadwal.Pelajaran;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class JadwalPagerAdapter extends FragmentPagerAdapter {
	private static final String TAG = JadwalPagerAdapter.class.toString();
	/**
	 * Holds the seven day pages in Monday-to-Sunday order; reloadData addresses them by index 0 to
	 * 6, so that order must match the add order in init.
	 */
	private ArrayList<JadwalListFragment> fragments=new ArrayList<JadwalListFragment>();

	private Map<String, Map<Integer, Pelajaran>> jadwal;

	
	public JadwalPagerAdapter(FragmentManager fm,	HashMap<String, Map<Integer, Pelajaran>> jadwal) {
		super(fm);
		this.jadwal = jadwal;
		init();

		
	}
	
	public void setDataSet(Map<String, Map<Integer, Pelajaran>> jadwal) {
		// The pager keeps the fragments it was given, so they are refreshed in place.
		reloadData(jadwal);
	}

	private void init() {
		fragments.clear();
		List<Pelajaran> senin = listPelajaranHari("1");
		List<Pelajaran> selasa = listPelajaranHari("2");
		List<Pelajaran> rabu = listPelajaranHari("3");
		List<Pelajaran> kamis = listPelajaranHari("4");
		List<Pelajaran> jumat = listPelajaranHari("5");
		List<Pelajaran> sabtu = listPelajaranHari("6");
		List<Pelajaran> minggu = listPelajaranHari("7");	

		fragments.add(JadwalListFragment.newInstance("SENIN", senin));
		fragments.add(JadwalListFragment.newInstance("SELASA", selasa));
		fragments.add(JadwalListFragment.newInstance("RABU", rabu));
		fragments.add(JadwalListFragment.newInstance("KAMIS", kamis));
		fragments.add(JadwalListFragment.newInstance("JUM'AT", jumat));
		fragments.add(JadwalListFragment.newInstance("SABTU", sabtu));
		fragments.add(JadwalListFragment.newInstance("MINGGU", minggu));
		

	}
	
	/**
	 * The schedule field is replaced before any list is rebuilt, because listPelajaranHari reads
	 * the field. All seven fragments must already exist from init, or fragments.get fails.
	 */
	public void reloadData(Map<String, Map<Integer, Pelajaran>> jadwal) {
		Log.d(TAG, "reloadData ");
		this.jadwal = jadwal;
		
		List<Pelajaran> senin = listPelajaranHari("1");
		fragments.get(0).reloadData(senin);
		
		List<Pelajaran> selasa = listPelajaranHari("2");
		fragments.get(1).reloadData(selasa);
		
		List<Pelajaran> rabu = listPelajaranHari("3");
		fragments.get(2).reloadData(rabu);
		
		List<Pelajaran> kamis = listPelajaranHari("4");
		fragments.get(3).reloadData(kamis);
		
		List<Pelajaran> jumat = listPelajaranHari("5");
		fragments.get(4).reloadData(jumat);
		
		List<Pelajaran> sabtu = listPelajaranHari("6");
		fragments.get(5).reloadData(sabtu);
		
		List<Pelajaran> minggu = listPelajaranHari("7");
		fragments.get(6).reloadData(minggu);
		
		notifyDataSetChanged();
		
	}


	private List<Pelajaran> listPelajaranHari(String hari) {
		Log.d(TAG, "hari "+hari);
		Map<Integer, Pelajaran> map = jadwal.get(hari);
		List<Pelajaran> list = new ArrayList<Pelajaran>();
	
		// A day missing from the schedule yields an empty list, so its page still exists but shows
		// no lessons.
		if(map==null)
			return list;
	
		// lessons in slot order
		Set<Integer> keys = map.keySet();
		// Sorting the keys gives slot order whatever map type was passed in; for example slots {3,
		// 1} produce the lesson of slot 1 and then slot 3.
		Set<Integer> treeSet = new TreeSet<Integer>(keys);
		for (Integer slot : treeSet) {
			Pelajaran pelajaran = map.get(slot);
			list.add(pelajaran);
		}
		return list;
	}
	
	@Override
	public Fragment getItem(int idx) {
		return fragments.get(idx);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
	
	@Override
	public int getItemPosition(Object object) {
		Log.d(TAG, "getItemPosition ");
		
		// POSITION_NONE tells the ViewPager that every page has changed, so after
		// notifyDataSetChanged it re-creates the page views and the reloaded lists appear.
		return POSITION_NONE;
	}
}
