package com.fensalin.android.util;

import id.siap.ptk.model.SekolahModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SekolahHelper {
	
	public SekolahHelper() {
		
	}
	
	/**
	 * Every field uses optString, so a school entry with missing keys still produces a model with
	 * empty strings; only a missing "sekolah" array throws.
	 */
	public List<SekolahModel> buildList(JSONObject object) throws JSONException{
		List<SekolahModel> list = new ArrayList<SekolahModel>();
		JSONArray array = object.getJSONArray("sekolah");
	    for(int n = 0; n < array.length(); n++) {
	    	SekolahModel temp = new SekolahModel();
	        JSONObject obj =  array.getJSONObject(n);
	        temp.setSekolah_id(obj.optString("sekolah_id"));
	        temp.setNama(obj.optString("nama",""));
	        temp.setAlamat(obj.optString("alamat",""));
	        temp.setKelurahan(obj.optString("kelurahan"));
	        temp.setKecamatan(obj.optString("kecamatan"));
	        temp.setKota(obj.optString("kota"));
	        temp.setPropinsi(obj.optString("propinsi"));
	        temp.setKode_pos(obj.optString("kode_pos"));
	        temp.setJenjang(obj.optString("jenjang"));
	        temp.setJenis(obj.optString("jenis"));
	        temp.setIs_negeri(obj.optString("is_negeri"));
	        temp.setLogo(obj.optString("logo"));	        
	        list.add(temp);
	    }
		return list;
	}

}
