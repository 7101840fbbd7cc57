/*
 * Shows a map of text pairs in a ListView through a PortofolioAdapter. The title and map are set
 * by newInstance or the setters, and the map is read only when the view is created. The factory
 * also stores the page number and navigator given by the caller.
 */
package id.siap.ptk.fragment.portofolio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import id.siap.ptk.R;
import id.siap.ptk.adapter.PortofolioAdapter;
import id.siap.ptk.callback.ViewPagerNavigator;

import java.util.Map;

public class PortofolioContentFragment extends Fragment{
	
	private ListView lvPortofolio;
	private String judul;
	private Map<String, String> data;
	private PortofolioAdapter adapter;
	private View view;
	private ViewPagerNavigator viewNavigator;
	private Integer pageNo = 0;
	
	public Map<String, String> getData() {
		return data;
	}

	/**
	 * Replacing the map after the view exists does not reach the adapter already built; the new
	 * map shows only when the view is created again.
	 */
	public void setData(Map<String, String> data) {
		this.data = data;
	}

	public String getJudul() {
		return judul;
	}

	public void setJudul(String judul) {
		this.judul = judul;
	}

	/**
	 * Every argument is placed in a field directly, with no Bundle, so a fragment the system
	 * recreates starts without them.
	 */
	public static PortofolioContentFragment newInstance(String judul, Map<String, String> data, Integer pageNo, ViewPagerNavigator viewNavigator){
		PortofolioContentFragment portofolioContentFragment = new PortofolioContentFragment();
		portofolioContentFragment.setJudul(judul);
		portofolioContentFragment.setData(data);
		portofolioContentFragment.pageNo = pageNo;
		portofolioContentFragment.viewNavigator = viewNavigator;
		return portofolioContentFragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		view = inflater.inflate(R.layout.fragment_portofolio_content, container, false);
		lvPortofolio = (ListView) view.findViewById(R.id.lvPortofolio);
		// The adapter gets the map as it is at this moment and is rebuilt each time the view is
		// created.
		adapter = new PortofolioAdapter(this.data, this.getActivity());
		lvPortofolio.setAdapter(adapter);
		return view;
	}
}
