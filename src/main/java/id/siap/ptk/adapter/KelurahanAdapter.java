/*
 * Adapts a replaceable list of Kelurahan to a Spinner. setList swaps the data and tells the
 * spinner to redraw. getView and getDropDownView share bind, which reuses a given row or inflates
 * the matching platform layout.
 */
package id.siap.ptk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import id.siap.ptk.model.Kelurahan;

import java.util.List;

/**
 * Spinner rows for the kelurahan of the selected kecamatan; each row shows the name (keterangan).
 * getItem returns the Kelurahan itself, and setList swaps in another kecamatan's villages.
 */
public class KelurahanAdapter extends BaseAdapter {
	private List<Kelurahan> list;
	private Context context;

	public KelurahanAdapter(List<Kelurahan> list, Context context) {
		this.list = list;
		this.context = context;
	}

	/**
	 * The new list is used as given, not copied; null is allowed and shows no rows.
	 */
	public void setList(List<Kelurahan> list) {
		this.list = list;
		// Without this call the spinner would keep showing the old villages.
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Valid only for positions below getCount; there is no null check.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an id changes when setList swaps the list.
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
	 * The layout id chooses between the closed and dropdown rows; a recycled row keeps its layout
	 * and only gets new text.
	 */
	private View bind(int position, View rowView, ViewGroup parent, int layout) {
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(layout, parent, false);
		}
		((TextView) rowView).setText(list.get(position).getKeterangan());
		return rowView;
	}
}
