/*
 * Shows education records as an expandable list where each Didik record is one group with exactly
 * one child. The group row shows the qualification and the entry and graduation years, with an
 * indicator drawable set to expanded or collapsed. The child row shows the institution name, city
 * and province, plus major, degree and faculty when present. Rows are reused through holders kept
 * in the view tag. Binding errors are logged, and the view is returned as far as it was filled.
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
import id.siap.ptk.model.portofolio.Didik;

import java.util.List;

public class PortofolioDidikAdapter extends BaseExpandableListAdapter {
	static public class ViewHolderChild {
		private TextView tvDidikFakultas, tvDidikGelar, tvDidikJurusan,
				tvDidikKota, tvDidikNama, tvDidikPropinsi;
	}

	static public class ViewHolderGroup {
		private ImageView indikator;
		private TextView txtKuliafikasi,
				txtTahun;
	}

	private List<Didik> list;
	private Context context;
	private static final int[] EMPTY_STATE_SET = {};
	private static final int[] GROUP_EXPANDED_STATE_SET = { android.R.attr.state_expanded };
	private static final int[][] GROUP_STATE_SETS = { EMPTY_STATE_SET, // 0
			GROUP_EXPANDED_STATE_SET // 1
	};

	private LayoutInflater inflater = null;

	public PortofolioDidikAdapter(Context context, List<Didik> list) {
		this.list = list;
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

	/**
	 * The group at each position is the record at the same index of the list.
	 */
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		// The record is read outside the try block, so an out-of-range position is not caught by
		// it.
		Didik didik = list.get(groupPosition);
		try {

			ViewHolderGroup holder;

			if (convertView == null) {
				holder = new ViewHolderGroup();

				convertView = inflater.inflate(
						R.layout.item_portofoliodidik_group, null);
				holder.txtKuliafikasi = ((TextView) convertView
						.findViewById(R.id.tvKualifikasi));
				holder.txtTahun = ((TextView) convertView
						.findViewById(R.id.tvTahun));
				holder.indikator = (ImageView) convertView
						.findViewById(R.id.explist_indicator);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolderGroup) convertView.getTag();
			}

			holder.txtKuliafikasi.setText(didik.getKualifikasi());
			// Entry and graduation years are joined, so 2005 and 2009 display " : 2005 - 2009".
			holder.txtTahun.setText(" : " + didik.getThn_masuk() + " - "
					+ didik.getThn_lulus());

			holder.indikator.setVisibility(View.VISIBLE);

			// The state is set on every bind because a recycled row may still carry the previous
			// group's expanded state.
			int stateSetIndex = (isExpanded ? 1 : 0);
			Drawable drawable = holder.indikator.getDrawable();
			drawable.setState(GROUP_STATE_SETS[stateSetIndex]);
		} catch (Exception e) {
			Log.d("DRAWER GROUP", "error " + e.getMessage());

		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// With one child per group, the child view binds the group's own record.
		Didik didik = list.get(groupPosition);

		try {
			ViewHolderChild holder;
			if (convertView == null) {
				holder = new ViewHolderChild();
				convertView = inflater
						.inflate(R.layout.item_portofoliodidik_child, null);
				holder.tvDidikJurusan = (TextView) convertView
						.findViewById(R.id.tvDidikJurusan);
				holder.tvDidikGelar = (TextView) convertView
						.findViewById(R.id.tvDidikGelar);
				holder.tvDidikNama = (TextView) convertView
						.findViewById(R.id.tvDidikNama);
				holder.tvDidikFakultas = (TextView) convertView
						.findViewById(R.id.tvDidikFakultas);
				holder.tvDidikKota = (TextView) convertView
						.findViewById(R.id.tvDidikKota);
				holder.tvDidikPropinsi = (TextView) convertView
						.findViewById(R.id.tvDidikPropinsi);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolderChild) convertView.getTag();

			}
			// Optional fields are hidden when null and made visible again otherwise. Resetting
			// visibility is needed because a recycled row may have been hidden for an earlier
			// record.
			if (didik.getJurusan() == null) {
				holder.tvDidikJurusan.setVisibility(View.GONE);
			} else {
				holder.tvDidikJurusan.setText(didik.getJurusan());
				holder.tvDidikJurusan.setVisibility(View.VISIBLE);
			}

			if (didik.getGelar_2() == null) {
				holder.tvDidikGelar.setVisibility(View.GONE);
			} else {
				holder.tvDidikGelar.setText(didik.getGelar_2());
				holder.tvDidikGelar.setVisibility(View.VISIBLE);
			}

			holder.tvDidikNama.setText(didik.getNama());
			if (didik.getFakultas() == null) {
				holder.tvDidikFakultas.setVisibility(View.GONE);

			} else {
				holder.tvDidikFakultas.setText(didik.getFakultas());
				holder.tvDidikFakultas.setVisibility(View.VISIBLE);

			}
			// City and province are always set, with no null check; the province gets a " - "
			// prefix to follow the city.
			holder.tvDidikKota.setText(didik.getKota());
			holder.tvDidikPropinsi.setText(" - " + didik.getPropinsi());

		} catch (Exception e) {
			Log.d("DRAWER CHILD", "error " + e.getMessage());

		}

		return convertView;
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return list.get(groupPosition);
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		// Every group has one child, and getChild returns the same record as the group.
		return 1;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		return list.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// With a single child per group, the child id is always 0.
		return childPosition;
	}

}
