/*
 * Turns JSON text into the app's model objects with one static method per target type, and each
 * call builds its own Gson, so nothing is kept between calls. Most methods hand the string
 * straight to Gson and let JsonSyntaxException reach the caller. parsePortofolio and
 * parseSekolahList catch every exception instead. parseKelurahan and parseKecamatan first pull a
 * top-level "data" array out with JsonParser before binding it.
 */
package id.siap.ptk.jsonparser;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import id.siap.ptk.model.CariPtkResult;
import id.siap.ptk.model.Kecamatan;
import id.siap.ptk.model.Kelurahan;
import id.siap.ptk.model.Padamu;
import id.siap.ptk.model.PadamuDetail;
import id.siap.ptk.model.SekolahModel;
import id.siap.ptk.model.SelfModel;
import id.siap.ptk.model.messages.Message;
import id.siap.ptk.model.messages.MessageKategori;
import id.siap.ptk.model.messages.Messages;
import id.siap.ptk.model.portofolio.Portofolio;
import id.siap.ptk.model.wacana.Wacana;

import java.util.ArrayList;
import java.util.List;

public class PadamuJsonParser {


    /**
     * Gson returns null instead of throwing when json is null or empty, so callers of this and the
     * other unguarded methods must allow a null result; text that is not JSON, or does not fit the
     * class's shape, throws JsonSyntaxException.
     */
    public static CariPtkResult parse(String json) throws JsonSyntaxException {

        Gson gson = new Gson();

        return gson.fromJson(json, CariPtkResult.class);
    }

    public static Padamu parsePadamu(String json) throws JsonSyntaxException {

        Gson gson = new Gson();

        return gson.fromJson(json, Padamu.class);
    }

    public static PadamuDetail parsePadamuDetail(String json) throws JsonSyntaxException {

        Gson gson = new Gson();

        return gson.fromJson(json, PadamuDetail.class);
    }

    public static Portofolio parsePortofolio(String json){

        Gson gson = new Gson();

        Portofolio result = null;
        try{
            // Any exception here is printed and swallowed, so a null result covers both empty
            // input and a parse failure.
            result = gson.fromJson(json, Portofolio.class);
        } catch (Exception e){
            e.printStackTrace();
        }
        return result;

    }

    public static SelfModel parseSelf(String json){

        Gson gson = new Gson();

        return gson.fromJson(json, SelfModel.class);
    }

    public static List<MessageKategori> parseKategori(String json){

        Gson gson = new Gson();


        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds MessageKategori objects rather than plain maps.
        List<MessageKategori> messageKategoris = gson.
                fromJson(json, new TypeToken<List<MessageKategori>>() {
                }.getType());

        // Null or empty input makes Gson return null, which becomes a new empty list here; "[]"
        // already yields an empty list from Gson.
        return messageKategoris == null ? new ArrayList<MessageKategori>() : messageKategoris;
    }

    public static Messages parseMessages(String json){

        Gson gson = new Gson();

        return gson.fromJson(json, Messages.class);
    }

    public static Wacana parseWacana(String json){

        Gson gson = new Gson();

        return gson.fromJson(json, Wacana.class);
    }

    public static Message parseMessage(String json){

        Gson gson = new Gson();

        return gson.fromJson(json, Message.class);
    }

    public static List<SekolahModel> parseSekolahList(String json){

        Gson gson = new Gson();

        List<SekolahModel> sekolahModelList = null;
        try{
            sekolahModelList = gson.
                    fromJson(json, new TypeToken<List<SekolahModel>>(){}.getType());
        }catch (Exception e){
            e.printStackTrace();
            // Only thrown failures become an empty list; null or empty input throws nothing, and
            // Gson's null is returned as is.
            sekolahModelList = new ArrayList<>();
        }

        return sekolahModelList;

    }

    public static SekolahModel parseSekolah(String json){

        Gson gson = new Gson();

        return gson.fromJson(json, SekolahModel.class);

    }

    public static List<Kelurahan> parseKelurahan(String json){

        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        // Expects an object such as {"data":[...]}. A top-level array makes getAsJsonObject throw
        // IllegalStateException, and a non-array "data" throws ClassCastException. A missing
        // "data" gives a null array, for which Gson returns null.
        JsonArray array = parser.parse(json).getAsJsonObject().getAsJsonArray("data");
        return gson.fromJson(array, new TypeToken<List<Kelurahan>>() {
        }.getType());
    }

    public static List<Kecamatan> parseKecamatan(String json){

        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        // Same unwrapping of "data" as parseKelurahan, with the same failure cases.
        JsonArray array = parser.parse(json).getAsJsonObject().getAsJsonArray("data");
        return gson.fromJson(array, new TypeToken<List<Kecamatan>>() {
        }.getType());
    }


}
