/*
 * Static Gson helpers, each building a new Gson per call. parseRiwayat and parseJadwal turn any
 * exception into an empty collection, while parseAnalisaTunjangan and parseNrg let Gson's
 * exceptions reach the caller.
 */
package id.siap.ptk.jsonparser;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import id.siap.ptk.model.SimpatikaNrg;
import id.siap.ptk.model.SimpatikaRiwayat;
import id.siap.ptk.model.analisatunjangan.AnalisaTunjangan;
import id.siap.ptk.model.jadwal.JadwalSekolah;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpatikaJsonParser {

    public static List<SimpatikaRiwayat> parseRiwayat(String json){

        Gson gson = new Gson();
        List<SimpatikaRiwayat> simpatikaRiwayats = null;
        try{

            JsonObject parent = new JsonParser().parse(json).getAsJsonObject();

            // An empty object such as {} gives an empty list without calling Gson.
            if (parent.entrySet().size() > 0){

                // only the first entry's array is used
                Map.Entry<String, JsonElement> entry = parent.entrySet().iterator().next();

                JsonElement value = entry.getValue();
                // If the first member's value is not an array, getAsJsonArray throws
                // IllegalStateException and the catch returns an empty list; for
                // {"a":[...],"b":[...]} only the elements under "a" are read.
                JsonArray arr = value.getAsJsonArray();

                simpatikaRiwayats = gson.fromJson(arr, new TypeToken<List<SimpatikaRiwayat>>(){}.getType());

            } else{
                simpatikaRiwayats = new ArrayList<>();
            }

        } catch (Exception e){
            e.printStackTrace();
            simpatikaRiwayats = new ArrayList<>();
        }

        return simpatikaRiwayats;
    }

    public static Map<String, JadwalSekolah> parseJadwal(String json){

        Gson gson = new Gson();
        Map<String, JadwalSekolah> jadwalSekolahMap = null;
        try {

            // Each top-level member name becomes a map key with its value bound to JadwalSekolah;
            // null or empty input returns null, since only exceptions are replaced by an empty
            // HashMap.
            jadwalSekolahMap = gson.fromJson(json, new TypeToken<Map<String, JadwalSekolah>>() {
            }.getType());

        } catch (Exception e){
            e.printStackTrace();
            jadwalSekolahMap = new HashMap<>();
        }

        return jadwalSekolahMap;

    }

    public static AnalisaTunjangan parseAnalisaTunjangan(String json){

        Gson gson = new Gson();
        // Every literal "[ ]" with one space, including inside string values, becomes "{}" so an
        // empty array can bind where an object is expected: {"a":[ ]} parses as {"a":{}}, while
        // "[]" is left unchanged. json must not be null, as replace is called on it.
        return gson.fromJson(json.replace("[ ]","{}"), AnalisaTunjangan.class);
    }

    public static SimpatikaNrg parseNrg(String json){

        Gson gson = new Gson();
        return gson.fromJson(json, SimpatikaNrg.class);
    }
}
