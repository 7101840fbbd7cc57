/*
 * Shows inbox messages as list rows with a title, the sender institution's name and a send time.
 * Rows are recycled through a ViewHolder kept in the view tag. The send time is parsed with a
 * fixed server pattern and then formatted by StringUtil.timeToString. Unread messages have their
 * title styled differently.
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
import id.siap.ptk.model.messages.Message;
import id.siap.ptk.model.messages.Messages;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class InboxListAdapter extends BaseAdapter {

	private List<Message> list;
	private Context       context;
	/**
	 * Takes the locale's date format object but replaces its pattern, so it parses timestamps such
	 * as "2015-03-01 08:30:00" regardless of locale.
	 */
	private SimpleDateFormat format;
	
	public List<Message> getList() {
		return list;
	}

	/**
	 * Replaces the reference, so later changes to the caller's list show up after the next
	 * refresh.
	 */
	public void setList(List<Message> list) {
		this.list = list;
		this.notifyDataSetChanged();
	}

	public InboxListAdapter(Context context, List<Message> list) {
		this.context = context;
		this.list = list;
		format = (SimpleDateFormat) DateFormat.getDateFormat(context);
		format.applyPattern("yyyy-MM-dd HH:mm:ss");
	}

	@Override
	public int getCount() {
		// The list must be non-null, since there is no empty fallback here, unlike the search
		// adapter.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		public TextView judul;
		public TextView dari;
		public TextView waktu;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_inbox, null);
			holder = new ViewHolder();
			holder.judul = (TextView) convertView.findViewById(R.id.tvItemJudul);
			holder.dari  = (TextView) convertView.findViewById(R.id.tvItemDari);
			holder.waktu = (TextView) convertView.findViewById(R.id.tvItemWaktu);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Message msg = list.get(position);
		String judul = msg.getJudul();
		// Stays "-" when the send time is null or does not match the pattern, because the
		// ParseException is swallowed.
		String waktuStr = "-";
		
		String nama = msg.getPengirim().getLembaga().getNama();
		String waktu_kirim = msg.getWaktu_kirim();
		if(waktu_kirim!=null)
			try {
				waktuStr = StringUtil.timeToString(format.parse(waktu_kirim));
			} catch (ParseException e) {
			}
		
		holder.judul.setText(judul);
		holder.dari.setText(nama);
		holder.waktu.setText(waktuStr);
		
		// Unread messages are shown in bold italic
		if(msg.getStatus().getId().equals(Messages.BELUM_DIBACA))
			holder.judul.setTypeface(null,Typeface.BOLD_ITALIC);
		else
			holder.judul.setTypeface(null,Typeface.NORMAL);
		return convertView;
	}

}
