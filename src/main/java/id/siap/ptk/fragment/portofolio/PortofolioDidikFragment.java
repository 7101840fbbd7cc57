/*
 * Lists the Didik entries given to newInstance in a ListView through a PortofolioDidikListAdapter.
 */
package id.siap.ptk.fragment.portofolio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import id.siap.ptk.R;
import id.siap.ptk.adapter.PortofolioDidikListAdapter;
import id.siap.ptk.model.portofolio.Didik;

import java.util.List;

public class PortofolioDidikFragment extends Fragment{

	private ListView elDidik;
	private List<Didik> list;
	private PortofolioDidikListAdapter adapter;
	private View view;

	public static PortofolioDidikFragment newInstance(List<Didik> list){
		PortofolioDidikFragment newFragment = new PortofolioDidikFragment();
		// Stored only in a field, not in a Bundle, so a fragment the system recreates has no list
		// to pass to the adapter.
		newFragment.list = list;
		return newFragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		view = inflater.inflate(R.layout.fragment_portofolio_didik, container, false);
		elDidik = (ListView) view.findViewById(R.id.elDidik);
		// The list is handed over as given and read again each time the view is created.
		adapter = new PortofolioDidikListAdapter(this.getActivity(), list);
		elDidik.setAdapter(adapter);
		return view;
	}
}
