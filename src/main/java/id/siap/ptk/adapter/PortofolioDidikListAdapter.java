/*
 * Fills one list row per Didik education record. getView inflates item_portofoliodidik only when
 * no row is offered for reuse, keeps its eight TextViews in a ViewHolder stored as the view tag,
 * then writes the record's years, name, level, major, degree, faculty and place. Lines whose data
 * is absent are hidden. setList swaps the backing list and calls notifyDataSetChanged so the list
 * redraws.
 */
package id.siap.ptk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import id.siap.ptk.R;
import id.siap.ptk.model.portofolio.Didik;

import java.util.List;

public class PortofolioDidikListAdapter extends BaseAdapter {

	private List<Didik> list;
	private Context context;

	public PortofolioDidikListAdapter(Context context, List<Didik> list) {
		this.context = context;
		this.list = list;
	}

	public List<Didik> getList() {
		return list;
	}

	public void setList(List<Didik> list) {
		this.list = list;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so the same id points to a different record after the list is
		// replaced or reordered.
		return position;
	}

	@Override
	public View getView(int position, View reusableView, ViewGroup parent) {
		Didik didik = list.get(position);

		ViewHolder holder;
		// A null view means there is nothing to recycle. Otherwise the holder saved in the tag of
		// an earlier row is reused, so findViewById runs once per row view, not once per bind.
		if (reusableView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			holder = new ViewHolder();
			reusableView = inflater.inflate(R.layout.item_portofoliodidik,
					null);
			holder.tvDidikNama = (TextView) reusableView
					.findViewById(R.id.tvDidikNama);
			holder.txtKuliafikasi = (TextView) reusableView
					.findViewById(R.id.tvKualifikasi);
			holder.tvDidikJurusan = (TextView) reusableView
					.findViewById(R.id.tvDidikJurusan);
			holder.tvDidikGelar = (TextView) reusableView
					.findViewById(R.id.tvDidikGelar);
			holder.tvDidikFakultas = (TextView) reusableView
					.findViewById(R.id.tvDidikFakultas);
			holder.tvDidikKota = (TextView) reusableView
					.findViewById(R.id.tvDidikKota);
			holder.tvDidikPropinsi = (TextView) reusableView
					.findViewById(R.id.tvDidikPropinsi);
			holder.txtTahun 	= (TextView) reusableView.findViewById(R.id.tvTahun);
			reusableView.setTag(holder);
		} else {
			holder = (ViewHolder) reusableView.getTag();
		}
		
		// A missing graduation year reads as still studying: an entry year with a null thn_lulus
		// shows as that year followed by " - Sekarang".
		String thn_lulus = didik.getThn_lulus()==null?"Sekarang":didik.getThn_lulus();
		holder.txtTahun.setText(didik.getThn_masuk()+" - "+thn_lulus);
		// Every optional line sets its visibility in both branches, because a recycled row may
		// still carry GONE or VISIBLE from the record it showed before.
		if (didik.getJurusan() == null) {
			holder.tvDidikJurusan.setVisibility(View.GONE);
		} else {
			holder.tvDidikJurusan.setText("Jurusan/Program Studi "
					+ didik.getJurusan());
			holder.tvDidikJurusan.setVisibility(View.VISIBLE);
		}

		// Only one degree is shown: gelar_1 when present, else gelar_2. The line is hidden when
		// both are null.
		if (didik.getGelar_1() != null) {
			holder.tvDidikGelar.setText("Gelar: " + didik.getGelar_1());
			holder.tvDidikGelar.setVisibility(View.VISIBLE);
		} else if (didik.getGelar_2() != null) {
			holder.tvDidikGelar.setText("Gelar: " + didik.getGelar_2());
			holder.tvDidikGelar.setVisibility(View.VISIBLE);
		} else {
			holder.tvDidikGelar.setVisibility(View.GONE);
		}

		holder.tvDidikNama.setText(didik.getNama());

		// The school levels sd, smp and sma, in any letter case, get no qualification suffix. Any
		// other value is wrapped, so S1 becomes " (S1)" after the name.
		if (didik.getKualifikasi().equalsIgnoreCase("sd")
				|| didik.getKualifikasi().equalsIgnoreCase("smp")
				|| didik.getKualifikasi().equalsIgnoreCase("sma")) {
			holder.txtKuliafikasi.setVisibility(View.GONE);
		} else {
			holder.txtKuliafikasi.setText(" (" + didik.getKualifikasi() + ")");
			holder.txtKuliafikasi.setVisibility(View.VISIBLE);
		}

		if (didik.getFakultas() == null) {
			holder.tvDidikFakultas.setVisibility(View.GONE);
		} else {
			holder.tvDidikFakultas.setText("Fakultas " + didik.getFakultas());
			holder.tvDidikFakultas.setVisibility(View.VISIBLE);
		}

		// City and province are shown or hidden together: a "-" in either one hides both.
		if (didik.getKota().equalsIgnoreCase("-")
				|| didik.getPropinsi().equalsIgnoreCase("-")) {
			holder.tvDidikKota.setVisibility(View.GONE);
			holder.tvDidikPropinsi.setVisibility(View.GONE);
		} else {
			holder.tvDidikKota.setText(didik.getKota());
			holder.tvDidikPropinsi.setText(" - " + didik.getPropinsi());
			holder.tvDidikKota.setVisibility(View.VISIBLE);
			holder.tvDidikPropinsi.setVisibility(View.VISIBLE);
		}
		return reusableView;
	}

	/**
	 * Cached child views of one inflated row, kept in that row's tag for reuse.
	 */
	static class ViewHolder {
		private TextView tvDidikNama;
		private TextView txtKuliafikasi;
		private TextView tvDidikJurusan;
		private TextView tvDidikGelar;
		private TextView tvDidikKota;
		private TextView tvDidikPropinsi;
		private TextView tvDidikFakultas;
		private TextView txtTahun;
	}
}
