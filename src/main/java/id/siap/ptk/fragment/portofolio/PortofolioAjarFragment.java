/*
 * Shows an AjarGroup in an expandable list that keeps at most one group open. The click listener
 * toggles groups itself and consumes the click. Each expansion passes through the expand listener,
 * which collapses the group that was opened before it.
 */
package id.siap.ptk.fragment.portofolio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import id.siap.ptk.R;
import id.siap.ptk.adapter.PortofolioAjarAdapter;
import id.siap.ptk.model.AjarGroup;

public class PortofolioAjarFragment extends Fragment{

	private ExpandableListView elAjar;
	private AjarGroup group;
	private PortofolioAjarAdapter adapter;
	private View view;
	/**
	 * Remains -1 until a group is expanded for the first time; after that it holds the most
	 * recently expanded group.
	 */
	private int lastExpandedPosition = -1;
	
	public static PortofolioAjarFragment newInstance(AjarGroup group){
		PortofolioAjarFragment newFragment = new PortofolioAjarFragment();
		newFragment.group = group;
		return newFragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		view = inflater.inflate(R.layout.fragment_portofolio_ajar, container, false);
		elAjar = (ExpandableListView) view.findViewById(R.id.elAjar);
		adapter = new PortofolioAjarAdapter(this.getActivity(), group);
		elAjar.setAdapter(adapter);
		// keep only one group expanded at a time
		elAjar.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
	          @Override
	          public void onGroupExpand(int groupPosition) {
	              // Example: group 2 is open and group 4 expands, so group 2 collapses and 4 is
	              // recorded. Expanding the recorded group again skips the collapse.
	              if(lastExpandedPosition != -1
	                      && groupPosition != lastExpandedPosition){
	                  elAjar.collapseGroup(lastExpandedPosition);
	              }
	              lastExpandedPosition = groupPosition;
	          }
	      });
		
		elAjar.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
					long id) 
			{
				// Scrolls to the tapped group so its header stays in view while it opens or
				// closes.
				parent.smoothScrollToPosition(groupPosition);
				if (parent.isGroupExpanded(groupPosition))
				{
					parent.collapseGroup(groupPosition);
				}else{
					parent.expandGroup(groupPosition);
				}
				// Returning true marks the click as handled, so the list does not run its own
				// toggle and undo the one above.
				return true;
			}
		});
		return view;
	}
}
