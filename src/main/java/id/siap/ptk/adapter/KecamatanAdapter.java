/*
 * Adapts a list of Kecamatan to a Spinner, with one layout for the closed view and another for the
 * dropdown. Both getView and getDropDownView go through bind, which inflates a row only when none
 * is given for reuse.
 */
package id.siap.ptk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import id.siap.ptk.model.Kecamatan;

import java.util.List;

/**
 * Spinner rows for the kecamatan list of SekolahListFragment; each row shows the name
 * (keterangan). getItem returns the Kecamatan itself.
 */
public class KecamatanAdapter extends BaseAdapter {
	private List<Kecamatan> list;
	private Context context;

	public KecamatanAdapter(List<Kecamatan> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list shows no rows instead of failing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// No bounds or null check; the spinner asks only for positions below getCount.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so ids are not stable if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View rowView, ViewGroup parent) {
		return bind(position, rowView, parent,
				android.R.layout.simple_spinner_item);
	}

	@Override
	public View getDropDownView(int position, View rowView, ViewGroup parent) {
		return bind(position, rowView, parent,
				android.R.layout.simple_spinner_dropdown_item);
	}

	/**
	 * A recycled rowView is reused and only its text is set again; the cast holds because both
	 * platform spinner layouts are a bare TextView.
	 */
	private View bind(int position, View rowView, ViewGroup parent, int layout) {
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// attachToRoot is false because the spinner adds the row itself.
			rowView = inflater.inflate(layout, parent, false);
		}
		((TextView) rowView).setText(list.get(position).getKeterangan());
		return rowView;
	}
}
