/*
 * Shows a two-level list built from a map of group names to label/value maps. Each outer key is a
 * group row with an expand indicator, and each inner entry is a child row with its key as the
 * label and its value beside it. The group order is copied into keys once, in the constructor,
 * from the outer map's key iteration order. Children are located by turning the inner key set into
 * a list on every call. Group and child rows share one ViewHolder class and cache it in the view
 * tag.
 */
package id.siap.ptk.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import id.siap.ptk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PortofolioExpandAdapter extends BaseExpandableListAdapter {
	/**
	 * Group positions index this list. It is filled only in the constructor, so groups added to
	 * the map later get no position.
	 */
	private List<String> keys = new ArrayList<String>();
	private Map<String, Map<String, String>> map;
	private Context context;
	private LayoutInflater inflater = null;
	/**
	 * Drawable state sets indexed by expansion: index 0 is the empty set for a collapsed group,
	 * index 1 holds state_expanded.
	 */
	private static final int[] EMPTY_STATE_SET = {};
    private static final int[] GROUP_EXPANDED_STATE_SET = {android.R.attr.state_expanded};
    private static final int[][] GROUP_STATE_SETS = {
        EMPTY_STATE_SET,
        GROUP_EXPANDED_STATE_SET
    };

	public PortofolioExpandAdapter(Context context, Map<String, Map<String, String>> map) {
		this.map = map;
		this.context = context;
		this.keys.addAll(map.keySet());
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// The n-th child is the n-th key in the inner map's iteration order. This returns that
		// key's value, not the key.
		Map<String, String> children = map.get(keys.get(groupPosition));
		Set<String> set = children.keySet();
		List<String> data = new ArrayList<String>(set);
		return children.get(data.get(childPosition));

	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View reusableView, ViewGroup parent) {
		// Same key lookup as getChild, so the label and value of one row always come from the same
		// inner entry.
		Map<String, String> children = map.get(keys.get(groupPosition));
		Set<String> set = children.keySet();
		List<String> data = new ArrayList<String>(set);
		String title = data.get(childPosition);
		String value = children.get(title);
		try {
			ViewHolder holder;
			if (reusableView == null) {
				holder = new ViewHolder();
				reusableView = inflater.inflate(R.layout.item_portofolio_child, null);
				
				holder.txtTitle= (TextView) reusableView.findViewById(R.id.tvPortofolioLabel);
				holder.txtValue= (TextView) reusableView.findViewById(R.id.tvPortofolioValue);
				reusableView.setTag(holder);
			} else
				holder = (ViewHolder) reusableView.getTag();

			holder.txtTitle.setText(title);
			holder.txtValue.setText(value);
		} catch (Exception e) {
			Log.d("DRAWER CHILD", "error " + e.getMessage());
		}
		return reusableView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The child count is the inner map's size, which matches the range of positions getChild
		// accepts.
		return map.get(keys.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return map.get(keys.get(groupPosition));
	}

	@Override
	public int getGroupCount() {
		return map.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View reusableView, ViewGroup parent) {
		String name = keys.get(groupPosition);

		try {
			ViewHolder holder;
			if (reusableView == null) {
				holder = new ViewHolder();
				reusableView = inflater.inflate(R.layout.item_portofolio_group, null);
				holder.txtTitle = (TextView) reusableView.findViewById(R.id.title);
				holder.indikator = (ImageView) reusableView.findViewById(R.id.explist_indicator);
				reusableView.setTag(holder);
			} else
				holder = (ViewHolder) reusableView.getTag();

			holder.txtTitle.setText(name);
			holder.indikator.setVisibility(View.VISIBLE);
			// The index picks the state set, so a state-list indicator drawable switches its image
			// as the group opens and closes. If getDrawable returns null, the catch below logs the
			// error.
			int stateSetIndex = (isExpanded ? 1 : 0);
            Drawable drawable = holder.indikator.getDrawable();
            drawable.setState(GROUP_STATE_SETS[stateSetIndex]);
		} catch (Exception e) {
			Log.d("DRAWER GROUP", "error " + e.getMessage());
		}
		return reusableView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	/**
	 * Group rows fill txtTitle and indikator, child rows fill txtTitle and txtValue. The field a
	 * row kind does not use stays null.
	 */
	public static class ViewHolder {
		private TextView txtTitle;
		private TextView txtValue;
		private ImageView indikator;
	}
}
