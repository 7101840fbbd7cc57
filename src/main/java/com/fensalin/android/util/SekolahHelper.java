/*
 * Builds one SekolahModel per element of the sekolah array, in array order, copying twelve text
 * fields of each school. Only the array and its elements being objects are required; every field
 * uses optString, so a missing key gives an empty string instead of an exception.
 */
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
	
	public List<SekolahModel> buildList(JSONObject object) throws JSONException{
		List<SekolahModel> list = new ArrayList<SekolahModel>();
		JSONArray array = object.getJSONArray("sekolah");
	    for(int n = 0; n < array.length(); n++) {
	    	SekolahModel temp = new SekolahModel();
	        JSONObject json =  array.getJSONObject(n);
	        temp.setSekolah_id(json.optString("sekolah_id"));
	        // The explicit "" default matches what the one-argument optString already returns for
	        // a missing key.
	        temp.setNama(json.optString("nama",""));
	        temp.setAlamat(json.optString("alamat",""));
	        temp.setKelurahan(json.optString("kelurahan"));
	        temp.setKecamatan(json.optString("kecamatan"));
	        temp.setKota(json.optString("kota"));
	        temp.setPropinsi(json.optString("propinsi"));
	        temp.setKode_pos(json.optString("kode_pos"));
	        temp.setJenjang(json.optString("jenjang"));
	        temp.setJenis(json.optString("jenis"));
	        temp.setIs_negeri(json.optString("is_negeri"));
	        temp.setLogo(json.optString("logo"));	        
	        list.add(temp);
	    }
		return list;
	}

}
