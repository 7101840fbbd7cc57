/*
 * Lists sent messages, one row per Message showing its title, recipients, status name and send
 * time. getView reuses rows through a ViewHolder and joins the recipient group names. It turns the
 * server timestamp into display text through StringUtil and sets the title bold italic unless the
 * status is TERKIRIM. setList swaps the backing list and refreshes the view.
 */
package id.siap.ptk.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import id.siap.android.util.StringUtil;
import id.siap.ptk.R;
import id.siap.ptk.model.messages.Group;
import id.siap.ptk.model.messages.Message;
import id.siap.ptk.model.messages.Messages;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OutboxListAdapter extends BaseAdapter {
	private List<Message> list;
	private Context context;
	private SimpleDateFormat format;

	public List<Message> getList() {
		return list;
	}

	public void setList(List<Message> list) {
		this.list = list;
		this.notifyDataSetChanged();
	}

	public OutboxListAdapter(Context context, List<Message> list) {
		this.context = context;
		this.list = list;
		// The locale date format is cast to SimpleDateFormat so its pattern can be replaced with
		// the fixed timestamp layout that getView parses.
		this.format = (SimpleDateFormat) DateFormat.getDateFormat(context);
		this.format.applyPattern("yyyy-MM-dd HH:mm:ss");
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.item_outbox, null);
			ViewHolder holder = new ViewHolder();
			holder.judul = (TextView) view.findViewById(R.id.tvJudul);
			holder.status = (TextView) view.findViewById(R.id.tvStatus);
			holder.penerima = (TextView) view.findViewById(R.id.tvPenerima);
			holder.waktu = (TextView) view.findViewById(R.id.tvWaktu);

			view.setTag(holder);
		}

		ViewHolder holder = (ViewHolder) view.getTag();
		Message m = list.get(position);
		String judul = m.getJudul();

		// Names are joined with ", " and the trailing separator is cut off, so groups A and B give
		// "A, B"; with no groups the string stays empty and nothing is cut.
		String kepada = "";
		for (Group tempat : m.getPenerima().getGroup()) {
			kepada = kepada + tempat.getNama() + ", ";
		}
		if (kepada.length() > 2)
			kepada = kepada.substring(0, kepada.length() - 2);

		String status = m.getStatus().getNama();
		String waktu_kirim = m.getWaktu_kirim();

		try {
			// If the timestamp does not match the pattern, the exception is printed and the raw
			// string is shown instead.
			Date waktu = format.parse(waktu_kirim);
			waktu_kirim = StringUtil.timeToString(waktu);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		kepada = "Penerima : " + kepada;

		holder.judul.setText(judul);
		holder.penerima.setText(kepada);
		holder.status.setText(status);
		holder.waktu.setText(waktu_kirim);

		if (m.getStatus().getId().equals(Messages.TERKIRIM)) {
			holder.judul.setTypeface(null, Typeface.NORMAL);
		} else {
			holder.judul.setTypeface(null, Typeface.BOLD_ITALIC);
		}

		return view;
	}

	static class ViewHolder {
		public TextView judul, status, waktu, penerima;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so the same id can point to a different message after
		// setList replaces the list.
		return position;
	}

}
