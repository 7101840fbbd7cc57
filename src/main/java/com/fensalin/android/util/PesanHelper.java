/*
 * Turns an inbox response into PesanModel items: buildList walks the required messages array and
 * hands each object to buildModel, which copies the title, id, send time, body, sender, status and
 * category ids. Any required field that is missing throws and aborts the whole list.
 */
package com.fensalin.android.util;

import android.util.Log;

import id.siap.ptk.model.PesanModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PesanHelper {
	
	private static final String JUDUL = "judul";
	private static final String PENGIRIM = "pengirim";
	private static final String WAKTU = "waktu_kirim";
	private static final String KATEGORI = "kategori";
	private static final String ISI = "isi";
	private static final String STATUS = "status";
	private static final String ID = "id";
	
	public PesanHelper() {
		
	}
	
	public List<PesanModel> buildList(JSONObject agendas) throws JSONException {
		List<PesanModel> list = new ArrayList<PesanModel>();
		JSONArray array = agendas.getJSONArray("messages");
		Log.d("Helper", String.valueOf(array.length()));
	    for(int n = 0; n < array.length(); n++) {
	    	
	        JSONObject object = array.getJSONObject(n);
	        Log.d("Helper", String.valueOf(n));
	        Log.d("Helper", object.toString());
	        list.add(buildModel(object));
	    }
	    return list;
	}

    public PesanModel buildModel(JSONObject object) throws JSONException {
		PesanModel temp = new PesanModel();
		Log.d("Helper", object.toString());
		temp.setJudul(object.getString(JUDUL));
		// getString also returns a numeric id as text, so 42 and "42" both give 42L; text that
		// isn't a number throws NumberFormatException rather than JSONException.
		temp.setId(Long.valueOf(object.getString(ID)));
		temp.setWaktu(object.getString(WAKTU));
		temp.setIsi(object.optString(ISI));
		JSONObject sender = object.getJSONObject(PENGIRIM).getJSONObject("lembaga");
		// The sender comes from pengirim.lembaga, with nama, kota and propinsi joined by single
		// spaces; for example "A", "B" and "C" give "A B C".
		temp.setPengirim(sender.getString("nama")+" "+sender.getString("kota")+" "+sender.getString("propinsi"));
		temp.setStatus(object.getJSONObject(STATUS).getString("id"));
		JSONArray kategori = object.getJSONArray(KATEGORI);
		List<Integer> kategori_list = new ArrayList<Integer>();
		for(int n=0; n < kategori.length(); n++){
			JSONObject category = kategori.getJSONObject(n);
			kategori_list.add(category.getInt("id"));
		}
		temp.setKategori(kategori_list);
		
		return temp;
	}
}
