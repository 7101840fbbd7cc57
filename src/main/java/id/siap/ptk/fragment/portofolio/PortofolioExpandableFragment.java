/*
 * Shows a map of maps in an expandable list through a PortofolioExpandAdapter. The title is only
 * logged. The map is set by newInstance, and each outer entry is handed to the adapter, which
 * builds the list from it.
 */
package id.siap.ptk.fragment.portofolio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import id.siap.ptk.R;
import id.siap.ptk.adapter.PortofolioExpandAdapter;

import java.util.Map;

public class PortofolioExpandableFragment extends Fragment{

	private String judul; 
	private ExpandableListView list;
	private Map<String, Map<String, String>> map;
	private PortofolioExpandAdapter adapter;
	private View view;

	/**
	 * The title and map go straight into fields; nothing is saved in a Bundle.
	 */
	public static PortofolioExpandableFragment newInstance(String judul, Map<String, Map<String, String>> map){
		PortofolioExpandableFragment newFragment = new PortofolioExpandableFragment();
		newFragment.judul = judul;
		newFragment.map = map;
		return newFragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		view = inflater.inflate(R.layout.fragment_portofolio_expandable, container, false);
		list = (ExpandableListView) view.findViewById(R.id.elPortofolio);
		// Both fields are set only by newInstance: a fragment the system recreates has neither, and
		// shows nothing (Log.d throws on a null message).
		if (map == null) return view;
		Log.d("Expandable", judul);
		// The adapter receives the whole map; it is built anew each time the view is created.
		adapter = new PortofolioExpandAdapter(this.getActivity(), map);
		list.setAdapter(adapter);
		return view;
	}
}
