/*
 * Offers city suggestions for an autocomplete field. The filter matches a case-insensitive
 * substring of each city name against a copy of the full list taken at construction.
 * publishResults then replaces the adapter's visible contents with the matches, and getView draws
 * each visible city's name.
 */
package id.siap.ptk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import id.siap.ptk.R;
import id.siap.ptk.model.Kota;

import java.util.ArrayList;

public class KotaAdapter extends ArrayAdapter<Kota> {
	private ArrayList<Kota> itemsAll;
	private ArrayList<Kota> suggestions;
	private ArrayList<Kota> items;

	public KotaAdapter(Context context, int textViewResourceId,
			ArrayList<Kota> items) {
		super(context, textViewResourceId, items);
		this.items = items;
		// A shallow copy is needed because the adapter's own backing list is the one passed in,
		// and publishResults clears it; without the copy the filter would only search the last
		// matches.
		this.itemsAll = (ArrayList<Kota>) items.clone();
		this.suggestions = new ArrayList<Kota>();
	}

	public ArrayList<Kota> getSuggestion() {
		return suggestions;
	}
	
	@Override
	public Filter getFilter() {
		return filterKota;
	}

	Filter filterKota = new Filter() {
		@Override
		public CharSequence convertResultToString(Object resultValue) {
			// When a suggestion is picked, the field receives the city name rather than the
			// object's toString text.
			return ((Kota) resultValue).getKota();
		}

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			if (constraint != null) {
				// Each filter pass fills and returns a new suggestions list, so a pass on the worker
				// never changes the results the UI thread is still publishing.
				suggestions = new ArrayList<Kota>();
				for (Kota kota : itemsAll) {
					// Both sides are lower-cased, so typing "ban" matches "BANTUL".
					if (kota.getKota().toLowerCase()
							.contains(constraint.toString().toLowerCase())) {
						suggestions.add(kota);
					}
				}
				FilterResults filterResults = new FilterResults();
				filterResults.values = suggestions;
				filterResults.count = suggestions.size();
				return filterResults;
			} else {
				return new FilterResults();
			}
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			ArrayList<Kota> filteredList = (ArrayList<Kota>) results.values;
			ArrayList<Kota> tmpList = new ArrayList<Kota>();
			try{
			// With no matches or a null constraint nothing is cleared and an empty list is added,
			// so the previous suggestions stay on screen.
			if (results != null && results.count > 0) {
				clear();
				for (Kota c : filteredList) {
					tmpList.add(c);
				}
				
			}
			addAll(tmpList);
			notifyDataSetChanged();
			}catch (Exception e) {
			}
			
		}
	};

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.item_autocomplete, null);
		}
		Kota kota = items.get(position);
		if (kota != null) {
			TextView label = (TextView) view
					.findViewById(R.id.autoCompleteLabel);
			if (label != null) {
				label.setText(kota.getKota());
			}
		}
		return view;
	}
}
