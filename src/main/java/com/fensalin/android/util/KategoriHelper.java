/*
 * Maps a JSON array of category objects to MessageKategori items in array order, taking each one's
 * required id and nama; a missing key or a non-object element throws JSONException, and then no
 * partial list comes back.
 */
package com.fensalin.android.util;

import id.siap.ptk.model.messages.MessageKategori;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KategoriHelper {
	
	public KategoriHelper() {
	}

	public List<MessageKategori> buildList(JSONArray kategoris) throws JSONException {
		List<MessageKategori> list = new ArrayList<MessageKategori>();
	    for(int n = 0; n < kategoris.length(); n++) {
	    	MessageKategori temp = new MessageKategori();
	        JSONObject object =  kategoris.getJSONObject(n);
	        temp.setId(object.getInt("id"));
	        temp.setNama(object.getString("nama"));
	        list.add(temp);
	    }
	    return list;
	}
}
