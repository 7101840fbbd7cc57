/*
 * Presents two lists in one ListView as four sections: a certification header, one row per
 * Sertifikasi, a diklat header, then one row per Diklat. getView maps each position to a section
 * and delegates to a helper that inflates or recycles the matching row layout. Separate holder
 * classes make sure a recycled row is reused only for a row of the same kind. Both lists must be
 * non-null, because the count and the position mapping read their sizes.
 */
package id.siap.ptk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import id.siap.ptk.R;
import id.siap.ptk.model.portofolio.Diklat;
import id.siap.ptk.model.portofolio.Sertifikasi;

import java.util.List;

public class PortofolioSertifikasiAdapter extends BaseAdapter {
	private List<Sertifikasi> listSertifikasi;
	private List<Diklat> listDiklat;
	private Context context;
	private LayoutInflater inflater;

	public PortofolioSertifikasiAdapter(List<Sertifikasi> listSertifikasi,
			List<Diklat> listDiklat, Context context) {
		this.listSertifikasi = listSertifikasi;
		this.listDiklat = listDiklat;
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setList(List<Sertifikasi> listSertifikasi, List<Diklat> listDiklat) {
		this.listSertifikasi = listSertifikasi;
		this.listDiklat = listDiklat;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The two extra rows are the headers; for example, 2 certifications and 3 diklat entries
		// give 7 rows.
		return listSertifikasi.size() + listDiklat.size() + 2;
	}

	@Override
	public Object getItem(int position) {
		// Looks up the two lists back to back: positions below the certification count select a
		// Sertifikasi, and the rest select the Diklat at the position minus that count.
		if (position < listSertifikasi.size()) {
			return listSertifikasi.get(position);
		} else if (position >= listSertifikasi.size()) {
			return listDiklat.get(position - listSertifikasi.size());
		} else {
			return null;
		}

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View rowView, ViewGroup parent) {
		// With 2 certifications: position 0 is the first header, 1 and 2 are certifications 0 and
		// 1, 3 is the diklat header, and from 4 onward the diklat index is the position minus 4.
		if (position == 0) {
			rowView = getViewSertifikasiJudul(rowView);
		} else if (position > 0 && position < listSertifikasi.size() + 1) {
			rowView = getViewSertifikasi(position - 1, rowView);
		} else if (position == listSertifikasi.size() + 1) {
			rowView = getViewDiklatJudul(rowView);
		} else if (position > listSertifikasi.size() + 1) {
			rowView = getViewDiklat(position - 2 - listSertifikasi.size(),
					rowView);
		} else {
			rowView = null;
		}
		return rowView;
	}

	private View getViewSertifikasi(int position, View reusableView) {
		ViewHolder holder;
		Sertifikasi item = listSertifikasi.get(position);

		// All rows share one view type, so the recycled view may be a header (no tag) or a diklat
		// row; only a sertifikasi row is reused, any other gets a fresh row.
		if (reusableView == null || !(reusableView.getTag() instanceof ViewHolder)) {
			reusableView = inflater
					.inflate(R.layout.item_portofolio_sertifikasi, null);
			holder = new ViewHolder();

			holder.tahun = (TextView) reusableView.findViewById(R.id.tvSrTahun);
			holder.badan = (TextView) reusableView.findViewById(R.id.tvSrBadan);
			holder.sk = (TextView) reusableView.findViewById(R.id.tvSrSK);
			holder.mapel = (TextView) reusableView.findViewById(R.id.tvSrMapel);
			reusableView.setTag(holder);
		} else {
			holder = (ViewHolder) reusableView.getTag();
		}

		// The year object goes through toString, so it must be non-null.
		holder.tahun.setText(item.getThn_sertifikasi().toString());
		holder.mapel.setText(item.getMapel_sertifikasi());
		holder.sk.setText(item.getNo_sertifikasi());
		holder.badan.setText(item.getBadan_sertifikasi());

		return reusableView;
	}

	private View getViewDiklat(int position, View reusableView) {
		Diklat item = listDiklat.get(position);

		ViewHolderDiklat holder;
		// A holder of the other class, or no tag at all as on a header, forces a fresh inflate
		// instead of reusing the view.
		if (reusableView == null || !(reusableView.getTag() instanceof ViewHolderDiklat)) {
			reusableView = inflater.inflate(R.layout.item_portofolio_diklat, null);
			holder = new ViewHolderDiklat();
			holder.tahun = (TextView) reusableView.findViewById(R.id.tvTahun);
			holder.badan = (TextView) reusableView.findViewById(R.id.tvBadan);
			holder.sk = (TextView) reusableView.findViewById(R.id.tvSK);
			reusableView.setTag(holder);
		} else {
			holder = (ViewHolderDiklat) reusableView.getTag();
		}

		holder.tahun.setText(item.getThn_diklat().toString());
		holder.sk.setText(item.getNo_sk());
		holder.badan.setText(item.getBadan_diklat());

		return reusableView;
	}

	/**
	 * Headers are inflated anew every time and carry no tag, so the view passed in is never reused
	 * for them.
	 */
	private View getViewDiklatJudul(View view) {
		view = inflater.inflate(R.layout.item_portofolio_diklatjudul, null);
		return view;
	}

	private View getViewSertifikasiJudul(View view) {
		view = inflater.inflate(R.layout.item_portofolio_sertifikasijudul, null);
		return view;
	}

	static class ViewHolder {
		public TextView tahun;
		public TextView badan;
		public TextView sk;
		public TextView mapel;
	}

	/**
	 * Kept separate from ViewHolder so the instanceof checks can tell diklat rows from
	 * certification rows.
	 */
	static class ViewHolderDiklat {
		public TextView tahun;
		public TextView badan;
		public TextView sk;
	}
}
