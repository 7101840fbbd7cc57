/*
 * Shows each entry of a string map as one row, with the key as the label and the mapped string as
 * the value.
 */
package id.siap.ptk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import id.siap.ptk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PortofolioAdapter extends BaseAdapter {
	private Map<String, String> map;
	private Context context;
	/**
	 * Keys are copied once at construction in the map's iteration order, which fixes the row
	 * order. The map must not gain or lose entries afterwards, since getCount reads its live size
	 * while rows come from this list.
	 */
	private List<String> keys = new ArrayList<String>();
	
	public PortofolioAdapter(Map<String, String> map, Context context) {
		this.map = map;
		this.context = context;
		keys.addAll(this.map.keySet());
		
	}

	@Override
	public int getCount() {
		return map.size();
	}

	@Override
	public Object getItem(int position) {
		// Every position returns the whole map, and getItemId below returns 0 for every row.
		return map;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if(view==null){
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.item_portofolio, null);
			
			ViewHolder holder = new ViewHolder();
			holder.label = (TextView) view.findViewById(R.id.tvPortofolioLabel);
			holder.value = (TextView) view.findViewById(R.id.tvPortofolioValue);
			view.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) view.getTag();
		String key = keys.get(position);
		String value = map.get(key);
		holder.label.setText(key);
		holder.value.setText(value);
		return view;
	}
	static class ViewHolder{
		public TextView label,value;
	}

}
