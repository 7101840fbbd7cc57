/*
 * Lists teacher search results, one row per Padamu item, with a name, an identifier line, an
 * institution and a four-step rating bar. Rows are recycled through a ViewHolder stored in each
 * view's tag. The bar's rating and the colour of its third drawable layer are chosen from the
 * item's active flag, process code and verification fields.
 */
package id.siap.ptk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import id.siap.ptk.R;
import id.siap.ptk.model.Padamu;

import java.util.ArrayList;
import java.util.List;

public class CariPtkAdapter extends BaseAdapter {
	
	private List<Padamu> list = new ArrayList<Padamu>();
	private Context context;
	
	public CariPtkAdapter(List<Padamu> list, Context context) {
		this.list = list;
		this.context = context;
	}
	
	

	public List<Padamu> getList() {
		return list;
	}



	/**
	 * Copies the items into the adapter's existing list object instead of keeping the caller's
	 * reference, then refreshes the list.
	 */
	public void setList(List<Padamu> list) {
		if(this.list == null)
			this.list = new ArrayList<>();
		this.list.clear();
		this.list.addAll(list);
		this.notifyDataSetChanged();
	}



	@Override
	public int getCount() {
		if(list==null)
			return 0;
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change whenever setList reorders the items.
		return position;
	}


	/**
	 * Holds the row's views, found once when the row is inflated and then reused when ListView
	 * recycles the row.
	 */
	static class ViewHolder {
	    public TextView nama;
	    public TextView nuptk;
	    public TextView instansi;
	    public RatingBar proses;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if(convertView == null){
			LayoutInflater inflater = (LayoutInflater)
					context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.item_padamu, null);
				holder = new ViewHolder();
				
				holder.nama = (TextView) convertView
						.findViewById(R.id.tvPadamuNama);
				holder.nuptk = (TextView) convertView
						.findViewById(R.id.tvPadamuNuptk);
				holder.instansi = (TextView) convertView
						.findViewById(R.id.tvPadamuInstansi);
				holder.proses = (RatingBar) convertView
						.findViewById(R.id.rbStatusVerval);
				// Runs only when a row is first inflated, so a recycled row keeps the drawable
				// that was mutated for it.
				holder.proses.getProgressDrawable().mutate();
					    
				convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		Padamu item = list.get(position);
		
		String nama     = item.getPtk().getNama();
		// An empty NUPTK falls back to showing the PTK id, for example "PtkId : 123" instead of
		// "Nuptk : ".
		String nuptk    = item.getPtk().getNuptk().equals("") ? "PtkId : "+item.getPtk().getPtk_id() : "Nuptk : "+item.getPtk().getNuptk();
		String instansi = item.getInstansi().getNama();
		
		holder.nama.setText(nama);
		holder.nuptk.setText(nuptk);
		holder.instansi.setText(instansi);
		
		
		//Check Status Padamu/ Aktif
		if(item.getPtk().getAktif()[0].equals("1")  ){
			// Resets the bar first, because a recycled row would otherwise keep the rating of the
			// item it last showed.
			holder.proses.setRating(0);
			if(item.getPtk().getProses()!=null){
				// Codes 11 to 14 map to ratings 1 to 4. Any other code, or none, leaves the empty
				// bar set above, and a non-numeric code throws NumberFormatException.
				switch (Integer.parseInt(item.getPtk().getProses()[0])) {
				   case 11:
					   holder.proses.setRating(1);
				   break;
				   case 12:
					   holder.proses.setRating(2);
				   break;
				   case 13:
					   holder.proses.setRating(3);
				   break;	
				   case 14:
					   holder.proses.setRating(4);
				   break;	   
				}
			}
			
			if ((item.getInstansi_verval() != null && item.getInstansi_verval().equals("1"))) {
				// Layer 2 of the RatingBar drawable is recoloured; the progress drawable must be a
				// LayerDrawable with at least three layers. Each row's drawable is its own (mutated
				// when the row is made), but a recycled row keeps its last filter, so each branch
				// has to set its own colour.
				LayerDrawable categoryPoinProgress = (LayerDrawable)holder.proses.getProgressDrawable();			
				Drawable categoryPoin = categoryPoinProgress.getDrawable(2);
				categoryPoin.setColorFilter(Color.parseColor("#009900"), PorterDuff.Mode.SRC_ATOP);
			} else if (item.getPtk().getThn_verval().equals("2014") && item.getPtk().getPeriode_verval().equals("2") ) {
				LayerDrawable categoryPoinProgress = (LayerDrawable)holder.proses.getProgressDrawable();			
				Drawable categoryPoin = categoryPoinProgress.getDrawable(2);
				categoryPoin.setColorFilter(Color.parseColor("#FFAE00"), PorterDuff.Mode.SRC_ATOP);
			} else {
				LayerDrawable categoryPoinProgress = (LayerDrawable)holder.proses.getProgressDrawable();			
				Drawable categoryPoin = categoryPoinProgress.getDrawable(2);
				categoryPoin.setColorFilter(Color.parseColor("#B058D3"), PorterDuff.Mode.SRC_ATOP);
			}
		}else{
			   // Inactive items always show a full bar of 4 in a single colour, whatever their
			   // process code.
			   holder.proses.setRating(4);
			   LayerDrawable categoryPoinProgress = (LayerDrawable)holder.proses.getProgressDrawable();			
			   Drawable categoryPoin = categoryPoinProgress.getDrawable(2);
			   categoryPoin.setColorFilter(Color.parseColor("#980000"), PorterDuff.Mode.SRC_ATOP);
		}
		
		
		return convertView;
	}

}
