/*
 * Binds Pelajaran schedule entries to RecyclerView rows. onCreateViewHolder inflates
 * item_simpatika_jadwal, and the ViewHolder looks up its three TextViews once. onBindViewHolder
 * then writes the subject, time range and rombel for the given position.
 */
package id.siap.ptk.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import id.siap.ptk.R;
import id.siap.ptk.model.jadwal.Pelajaran;

import java.util.ArrayList;
import java.util.List;

public class SimpatikaJadwalAdapter extends
		RecyclerView.Adapter<SimpatikaJadwalAdapter.ViewHolder> {
	private static final String TAG = SimpatikaJadwalAdapter.class.toString();
	List<Pelajaran> dataSet = new ArrayList<Pelajaran>();

	public SimpatikaJadwalAdapter(List<Pelajaran> dataSet) {
		this.dataSet = dataSet;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// Inflating against the parent with attachToRoot false gives the row the parent's layout
		// params, while attaching the row is left to the RecyclerView.
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(
				R.layout.item_simpatika_jadwal, viewGroup, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int i) {
		Pelajaran pelajaran = dataSet.get(i);
		viewHolder.tvPelajaran.setText(pelajaran.getPelajaran());
		// Start and end are joined as "waktu : start - end", using whatever strings the model
		// returns.
		viewHolder.tvJamMulai.setText("waktu : "
				+ pelajaran.getJam_mulai()
				+ " - "
				+ pelajaran.getJam_selesai());
		viewHolder.tvRombel.setText("rombel :" + pelajaran.getRombel());
	}

	@Override
	public int getItemCount() {
		// The list passed in is used as is, so changes to it appear only after the owner notifies
		// the adapter.
		return dataSet.size();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		public TextView tvPelajaran;
		public TextView tvJamMulai;
		public TextView tvRombel;

		public ViewHolder(View v) {
			super(v);
			tvPelajaran = (TextView) v.findViewById(R.id.tvPelajaran);
			tvJamMulai = (TextView) v.findViewById(R.id.tvJamMulai);
			tvRombel = (TextView) v.findViewById(R.id.tvRombel);
		}
	}
}
