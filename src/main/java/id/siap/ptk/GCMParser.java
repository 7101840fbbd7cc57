/*
 * Returns key's string from a JSON message, or "" after printing the stack trace when parsing or
 * lookup fails.
 */
package id.siap.ptk;

import org.json.JSONException;
import org.json.JSONObject;

public class GCMParser {
	
	public static String parse(String key, String message) {
		String value = "";
		
			try {
				JSONObject json = new JSONObject(message);
				value = json.getString(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
	        
		return value;
	}

}
