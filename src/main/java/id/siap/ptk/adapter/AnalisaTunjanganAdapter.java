/*
 * Shows a teacher allowance analysis as an expandable list. Group 0 is a summary row of yes/no
 * flags read from the analysis's tunjangan object. Each later group is one school entry taken from
 * the analysis's rekap_jjm map. The children of a school entry are its task items followed by its
 * subject items. The constructor and setTunjangan both copy the map values into listJjm, and every
 * position lookup depends on that snapshot keeping the map's iteration order.
 */
package id.siap.ptk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import id.siap.ptk.R;
import id.siap.ptk.model.analisatunjangan.AnalisaTunjangan;
import id.siap.ptk.model.analisatunjangan.Jjm;
import id.siap.ptk.model.analisatunjangan.Pelajaran;
import id.siap.ptk.model.analisatunjangan.Sekolah;
import id.siap.ptk.model.analisatunjangan.Tugas;

import java.util.ArrayList;
import java.util.List;

public class AnalisaTunjanganAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater = null;
	/**
	 * Source of both the summary row and the school map; may be null, in which case the list shows
	 * no groups.
	 */
	private AnalisaTunjangan tunjangan = null;
    /**
     * Snapshot of the rekap_jjm values in the map's iteration order; group n (n ≥ 1) reads index
     * n-1.
     */
    private List<Jjm> listJjm;
    private Context context;
	
	public AnalisaTunjanganAdapter(AnalisaTunjangan tunjangan, Context context){
		this.tunjangan = tunjangan;
		// Left null when the analysis or its map is null; getGroupCount then returns 0, so no
		// other method reads it.
		if(tunjangan!=null && tunjangan.getRekap_jjm()!=null)
			listJjm = new ArrayList<Jjm>(tunjangan.getRekap_jjm().values());
		this.context = context;
		inflater = (LayoutInflater)this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public AnalisaTunjangan getTunjangan() {
		return tunjangan;
	}

	/**
	 * If the new analysis has no map, listJjm keeps the previous snapshot, but getGroupCount
	 * checks the analysis's own map and still reports 0 groups.
	 */
	public void setTunjangan(AnalisaTunjangan tunjangan) {
		this.tunjangan = tunjangan;
		if(tunjangan!=null && tunjangan.getRekap_jjm()!=null)
			listJjm = new ArrayList<Jjm>(tunjangan.getRekap_jjm().values());
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		// Checks the analysis and its map rather than listJjm, which may hold an older snapshot.
		if(tunjangan==null || tunjangan.getRekap_jjm() == null)
			return 0;
		// One extra group for the summary row; for example, a map with 3 schools gives 4 groups,
		// and group 2 is listJjm index 1.
		return listJjm.size()+1;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The summary group has no children; other groups count both of their maps, in the same
		// order that getChildView lays them out.
		if(groupPosition == 0)
			return 0;
		else
			return listJjm.get(groupPosition-1).getPelajaran().size() + listJjm.get(groupPosition-1).getTugas().size();  
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}
	 
	/**
	 * Inflates a new view on each call and fills it from either the summary flags (group 0) or the
	 * matching school entry (group n, listJjm index n-1).
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View v = null;
		if(groupPosition==0){
			v = inflater.inflate(R.layout.item_simpatika_tunjangan0, null);
			TextView tvIsPns = (TextView)v.findViewById(R.id.tvIsPns);
			TextView tvIsSertifikasi = (TextView)v.findViewById(R.id.tvIsSertifikasi);
			TextView tvIsTunjangan = (TextView)v.findViewById(R.id.tvIsTunjangan);
			TextView tvIsJtm24 = (TextView)v.findViewById(R.id.tvIsJtm24);
			TextView tvIsJtm6 = (TextView)v.findViewById(R.id.tvIsJtm6);
			TextView tvIsRasio = (TextView)v.findViewById(R.id.tvIsRasio);
			
			
			// Every flag is shown as the literal "ya" or "tidak"; a null tunjangan object here
			// would throw, since only the map is checked earlier.
			tvIsPns.setText(tunjangan.getTunjangan().getIs_pns() ? "ya" : "tidak");
			tvIsSertifikasi.setText(tunjangan.getTunjangan().getIs_sertifikasi_nrg() ? "ya" : "tidak");
			tvIsJtm24.setText(tunjangan.getTunjangan().getIs_min_24jtm_linier() ? "ya" : "tidak");
			tvIsJtm6.setText(tunjangan.getTunjangan().getIs_min_6jtm_satminkal() ? "ya" : "tidak");
			tvIsRasio.setText(tunjangan.getTunjangan().getIs_rasio() ? "ya" : "tidak");
			tvIsTunjangan.setText(tunjangan.getTunjangan().getIs_tunjangan() ? "ya" : "tidak");
			
			
			
		}else {
			Jjm jjm = listJjm.get(groupPosition-1);
			v = inflater.inflate(R.layout.item_simpatika_tunjangan_group, null);
			TextView tvSekolah = (TextView)v.findViewById(R.id.tvSekolah);
			TextView tvIsInduk = (TextView)v.findViewById(R.id.tvIsInduk);
			TextView tvIsSatminkal = (TextView)v.findViewById(R.id.tvIsSatminkal);
			
			TextView tvJmlUmum = (TextView)v.findViewById(R.id.tvJmlUmum);
			TextView tvJmlLinier = (TextView)v.findViewById(R.id.tvJmlLinier);
			TextView tvJmlMaks = (TextView)v.findViewById(R.id.tvJmlMaks);
			TextView tvJmlRasio = (TextView)v.findViewById(R.id.tvJmlRasio);
			TextView tvJmlTambahan = (TextView)v.findViewById(R.id.tvJmlTambahan);
			TextView tvJmlTotal = (TextView)v.findViewById(R.id.tvJmlTotal);
			
			
			Sekolah sekolah = jjm.getSekolah();
			tvSekolah.setText(sekolah.getNama());
			tvIsInduk.setText(sekolah.getIs_induk() ? "Ya" : "Tidak");
			
			// The literal comes first, so a null is_depag shows "Non Satminkal" instead of
			// throwing.
			if("1".equals(sekolah.getIs_depag()))
				tvIsSatminkal.setText("Satminkal");
			else
				tvIsSatminkal.setText("Non Satminkal");
			
			// Each count is shown through toString, so every school count must be non-null.
			tvJmlUmum.setText(sekolah.getJml_umum().toString());
			tvJmlLinier.setText(sekolah.getJml_linier().toString());
			tvJmlMaks.setText(sekolah.getJml_maks().toString());
			tvJmlRasio.setText(sekolah.getJml_rasio().toString());
			tvJmlTambahan.setText(sekolah.getJml_tugas().toString());
			tvJmlTotal.setText(sekolah.getJml_total().toString());
			
		}
		((ExpandableListView) parent).expandGroup(groupPosition);
		return v;
	}

	/**
	 * Only reached for groups of 1 or more, because group 0 reports no children, so index
	 * groupPosition-1 is always valid here.
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		Jjm jjm = null;
		View v = null;
		jjm = listJjm.get(groupPosition-1);
		// Both lists are rebuilt from the maps on every call; the position split below relies on
		// the maps iterating in the same order each time.
		List<Pelajaran> pelajarans = new ArrayList<Pelajaran>(jjm.getPelajaran().values());
		List<Tugas> tugass = new ArrayList<Tugas>(jjm.getTugas().values());
		
		// Tugas items come first, followed by the Pelajaran items
		if(childPosition < tugass.size()){
			Tugas tugas = tugass.get(childPosition);
			v = inflater.inflate(R.layout.item_simpatika_tunjangan_tugas, null);
			
			TextView tvNama = (TextView)v.findViewById(R.id.tvNama);
			TextView tvJenis = (TextView)v.findViewById(R.id.tvJenis);
			TextView tvJmlJam = (TextView)v.findViewById(R.id.tvJmlJam);
			
			tvNama.setText("Tugas : "+tugas.getNama());
			tvJenis.setText("Jenis : "+tugas.getJenis());
			tvJmlJam.setText("Jumlah Jam : "+tugas.getJml_jam().toString());
			
		}else {
			// With 2 task items and 3 subjects, children 0 and 1 are task items, and children 2 to
			// 4 are subjects at indices 0 to 2.
			int pos = childPosition - tugass.size();
			Pelajaran pelajaran = pelajarans.get(pos);
			v = inflater.inflate(R.layout.item_simpatika_tunjangan_child, null);
			
			TextView tvNama = (TextView)v.findViewById(R.id.tvNama);
			TextView tvKompetensi = (TextView)v.findViewById(R.id.tvKompetensi);
			TextView tvKurikulum = (TextView)v.findViewById(R.id.tvKurikulum);
			TextView tvTingkat = (TextView)v.findViewById(R.id.tvTingkat);
			TextView tvJmlSiswa = (TextView)v.findViewById(R.id.tvJmlSiswa);
			
			TextView tvJmlUmum = (TextView)v.findViewById(R.id.tvJmlUmum);
			TextView tvJmlMaks = (TextView)v.findViewById(R.id.tvJmlMaks);
			TextView tvJmlRasio = (TextView)v.findViewById(R.id.tvJmlRasio);
			TextView tvJmlLinier = (TextView)v.findViewById(R.id.tvJmlLinier);
			
			
			tvNama.setText(pelajaran.getNama());
			tvKompetensi.setText("Kompetensi : "+pelajaran.getKompetensi());
			tvKurikulum.setText("Kurikulum : "+pelajaran.getKurikulum());
			tvTingkat.setText("Tingkat  "+pelajaran.getTingkat());
			tvJmlSiswa.setText(pelajaran.getJml_siswa().toString());
			
			// The tvJmlUmum field shows the subject's jml_jam, not a jml_umum value.
			tvJmlUmum.setText(pelajaran.getJml_jam().toString());
			tvJmlRasio.setText(pelajaran.getJml_rasio().toString());
			tvJmlMaks.setText(pelajaran.getJml_maks().toString());
			tvJmlLinier.setText(pelajaran.getJml_linier().toString());
			
		}
		return v;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

}
