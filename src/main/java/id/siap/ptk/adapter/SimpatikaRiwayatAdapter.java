/*
 * Shows one row per SimpatikaRiwayat record, with the school name, subject, hour count and class
 * count under fixed labels. getView inflates item_simpatika_riwayat only when no row is offered
 * for reuse, and keeps its TextViews in a ViewHolder in the view tag. setList replaces the data
 * and triggers a redraw.
 */
package id.siap.ptk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import id.siap.ptk.R;
import id.siap.ptk.model.SimpatikaRiwayat;

import java.util.ArrayList;
import java.util.List;

public class SimpatikaRiwayatAdapter extends BaseAdapter {
	private List<SimpatikaRiwayat> list = new ArrayList<SimpatikaRiwayat>();
	private Context context;

	public SimpatikaRiwayatAdapter(List<SimpatikaRiwayat> list, Context context) {
		this.list = list;
		this.context = context;
	}

	public List<SimpatikaRiwayat> getList() {
		return list;
	}

	public void setList(List<SimpatikaRiwayat> list) {
		this.list = list;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView asks for no rows and getItem and getView
		// are not reached.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View rowView, ViewGroup parent) {

		SimpatikaRiwayat item = list.get(position);

		ViewHolder holder;
		// A recycled row already holds its views in the tag, so only a new row pays for inflation
		// and the findViewById lookups.
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.item_simpatika_riwayat, null);
			holder = new ViewHolder();
			holder.tvNamaInstansi = (TextView) rowView
					.findViewById(R.id.tvNamaInstansi);
			holder.tvPelajaran = (TextView) rowView
					.findViewById(R.id.tvPelajaran);
			holder.tvJam = (TextView) rowView.findViewById(R.id.tvJam);
			holder.tvKelas = (TextView) rowView.findViewById(R.id.tvKelas);
			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}
		holder.tvNamaInstansi.setText("Sekolah : " + item.getNama_instansi());
		holder.tvPelajaran.setText("Pelajaran : " + item.getPelajaran());
		// The hour and class counts go through toString, so both must be non-null.
		holder.tvJam.setText("Jml Jam : " + item.getJam().toString());
		holder.tvKelas.setText("Jml Kelas : " + item.getKelas().toString());

		return rowView;
	}

	static class ViewHolder {
		public TextView tvNamaInstansi;
		public TextView tvPelajaran;
		public TextView tvJam;
		public TextView tvKelas;
	}
}
