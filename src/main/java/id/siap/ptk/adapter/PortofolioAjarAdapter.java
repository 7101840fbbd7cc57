/*
 * Shows teaching records as an expandable list grouped by academic year, with all data lookups
 * delegated to AjarGroup. Each group row shows the year key as a range and sets its indicator
 * drawable to the expanded or collapsed state. Each child row shows one Ajar record's institution,
 * city, province, subject with weekly hours, level and semester. Both row builders reuse views
 * through holders stored in the view tag. When binding throws, they log the error and return the
 * view as far as it was filled.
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
import id.siap.ptk.model.AjarGroup;
import id.siap.ptk.model.portofolio.Ajar;

public class PortofolioAjarAdapter extends BaseExpandableListAdapter {
	static public class ViewHolderChild {
		private TextView tvAjarInstansi, tvAjarKota, tvAjarPropinsi,
				tvAjarMapel, tvAjarTingkat, tvAjarPeriode, tvAjarJam;
	}

	static public class ViewHolderGroup {
		private ImageView indikator;

		private TextView tvtTahun;
	}

	private AjarGroup group;
	private Context context;
	/**
	 * Index 0 of GROUP_STATE_SETS is the empty state and index 1 holds state_expanded, so a
	 * state-aware indicator drawable can show a different image while its group is open.
	 */
	private static final int[] EMPTY_STATE_SET = {};
	private static final int[] GROUP_EXPANDED_STATE_SET = { android.R.attr.state_expanded };
	private static final int[][] GROUP_STATE_SETS = { EMPTY_STATE_SET, // 0
			GROUP_EXPANDED_STATE_SET // 1
	};

	/**
	 * The inflater is looked up once here and reused for every group and child row.
	 */
	private LayoutInflater inflater = null;

	public PortofolioAjarAdapter(Context context, AjarGroup group) {
		this.group = group;
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		Integer tahun = group.getKey(groupPosition);
		try {

			ViewHolderGroup holder;

			if (convertView == null) {
				holder = new ViewHolderGroup();

				convertView = inflater.inflate(
						R.layout.item_portofolioajar_group, null);
				holder.tvtTahun = (TextView) convertView
						.findViewById(R.id.tvAjarTahun);
				holder.indikator = (ImageView) convertView
						.findViewById(R.id.explist_indicator);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolderGroup) convertView.getTag();
			}
			// The year key is shown as a two-year span, so 2012 becomes "2012/2013".
			Integer tahun2 = tahun + 1;
			holder.tvtTahun.setText(tahun.toString() + "/" + tahun2);
			holder.indikator.setVisibility(View.VISIBLE);

			int stateSetIndex = (isExpanded ? 1 : 0);
			Drawable drawable = holder.indikator.getDrawable();
			// The state is set on every bind because a recycled row may still carry the previous
			// group's expanded state.
			drawable.setState(GROUP_STATE_SETS[stateSetIndex]);
		} catch (Exception e) {
			Log.d("DRAWER GROUP", "error " + e.getMessage());
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// The record is fetched outside the try block, so an error from AjarGroup for a bad
		// position is not caught here.
		Ajar ajar = group.getChild(groupPosition, childPosition);

		try {
			ViewHolderChild holder;

			if (convertView == null) {
				holder = new ViewHolderChild();

				convertView = inflater.inflate(
						R.layout.item_portofolioajar_child, null);
				holder.tvAjarInstansi = (TextView) convertView
						.findViewById(R.id.tvAjarInstansi);
				holder.tvAjarKota = (TextView) convertView
						.findViewById(R.id.tvAjarKota);
				holder.tvAjarMapel = (TextView) convertView
						.findViewById(R.id.tvAjarMapel);
				holder.tvAjarPeriode = (TextView) convertView
						.findViewById(R.id.tvAjarPeriode);
				holder.tvAjarPropinsi = (TextView) convertView
						.findViewById(R.id.tvAjarPropinsi);
				holder.tvAjarTingkat = (TextView) convertView
						.findViewById(R.id.tvAjarTingkat);

				convertView.setTag(holder);

			} else {

				holder = (ViewHolderChild) convertView.getTag();

			}

			holder.tvAjarPeriode.setText("Semester "
					+ ajar.getPeriode().toString());
			holder.tvAjarInstansi.setText(ajar.getInstansi());

			// Subject and weekly hours form one line, for example "Matematika. (24 jam/Minggu)".
			holder.tvAjarMapel.setText(ajar.getMapel() + ". ("
					+ ajar.getJml_jam() + " jam/Minggu)");
			holder.tvAjarKota.setText(ajar.getInstansi_kota());
			// The province is prefixed with " - " so it reads as a continuation of the city text.
			holder.tvAjarPropinsi.setText(" - " + ajar.getInstansi_propinsi());
			holder.tvAjarTingkat.setText("Tingkat " + ajar.getTingkat());

		} catch (Exception e) {
			Log.d("DRAWER CHILD", "error " + e.getMessage());

		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return group.getChildCount(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return group.getGroupCount();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return group.getGroup(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return group.getChild(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions only, which matches hasStableIds returning false.
		return childPosition;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

}
