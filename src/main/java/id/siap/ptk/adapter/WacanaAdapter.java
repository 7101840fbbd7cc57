/*
 * Lists Posts with a title, a formatted date and a plain-text excerpt. A single SimpleDateFormat
 * built in the constructor parses each post's date string, and StringUtil.timeToString turns the
 * parsed value into the text shown. The excerpt's HTML is flattened and cut to 100 characters.
 * setList swaps the data and redraws.
 */
package id.siap.ptk.adapter;

import android.content.Context;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import id.siap.android.util.StringUtil;
import id.siap.ptk.R;
import id.siap.ptk.model.wacana.Posts;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class WacanaAdapter extends BaseAdapter {
	private List<Posts> list = new ArrayList<Posts>();
	private Context context;
	private SimpleDateFormat format;

	public WacanaAdapter(List<Posts> list, Context context) {
		this.list = list;
		this.context = context;
		// getDateFormat supplies a locale-aware SimpleDateFormat, and its pattern is then replaced
		// so it parses text in the yyyy-MM-dd HH:mm:ss layout.
		format = (SimpleDateFormat) DateFormat.getDateFormat(context);
		format.applyPattern("yyyy-MM-dd HH:mm:ss");
	}

	public List<Posts> getList() {
		return list;
	}

	public void setList(List<Posts> list) {
		this.list = list;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested.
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
		Posts post = list.get(position);
		ViewHolder holder;
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.item_wacana, null);
			holder = new ViewHolder();
			holder.tvJudul = (TextView) rowView.findViewById(R.id.tvJudul);
			holder.tvIsi = (TextView) rowView.findViewById(R.id.tvIsi);
			holder.tvTgl = (TextView) rowView.findViewById(R.id.tvTgl);
			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}
		String date = post.getDate();
		// If parsing fails, the raw date string stays in date and is shown unchanged.
		try {
			date = StringUtil.timeToString(format.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		holder.tvTgl.setText(date);
		holder.tvJudul.setText(post.getTitle());
		// fromHtml drops the markup and decodes entities. A 250-character result keeps only its
		// first 100 characters, with no ellipsis added.
		String content = Html.fromHtml(post.getExcerpt()).toString();
		if (content.length() > 100)
			content = content.substring(0, 100);
		holder.tvIsi.setText(content);
		return rowView;
	}

	static class ViewHolder {
		public TextView tvJudul;
		public TextView tvTgl;
		public TextView tvIsi;
	}
}
