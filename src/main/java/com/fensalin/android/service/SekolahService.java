/*
 * Keeps the user's school list and the message categories in the local database in step with the
 * API, and reads schools back from it. refreshSekolah runs every request in an AsyncTask, saving
 * schools first and then categories with their counts. listDbSekolah and getDbSekolah only query
 * the database. Each method reports through its callback on the main thread.
 */
package com.fensalin.android.service;

import android.os.AsyncTask;
import android.util.Log;

import com.fensalin.android.db.DatabaseHelper;
import com.fensalin.android.oauth.CallbackApi;
import com.fensalin.android.oauth.ErrorRespond;
import com.fensalin.android.oauth.JsonRespond;
import com.fensalin.android.oauth.OauthException;
import com.fensalin.android.oauth.OauthFlow;
import com.fensalin.android.oauth.UnAuthorizedException;
import com.fensalin.android.util.KategoriHelper;
import com.fensalin.android.util.SekolahHelper;

import id.siap.ptk.model.SekolahModel;
import id.siap.ptk.model.messages.MessageKategori;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SekolahService {
	private static final String TAG = "SekolahService";
    private OauthFlow oauthFlow;
    private DatabaseHelper dbHelper;


    public SekolahService(OauthFlow oauthFlow, DatabaseHelper dbHelper) {
        this.oauthFlow = oauthFlow;
        this.dbHelper = dbHelper;
    }

    public void refreshSekolah( final CallbackApi<List<SekolahModel>> callback ) {
        new AsyncTask<Void,Void,JsonRespond<List<SekolahModel>>>() {

            @Override
            protected JsonRespond<List<SekolahModel>> doInBackground(Void... params) {
                // Makes 2 + n calls for n categories: schools, the category list, then one inbox
                // query per category, so 4 categories mean 6 calls. Schools are written to the
                // database before the category calls. A failure in a later call therefore leaves
                // the new schools stored while the categories are not refreshed, and the callback
                // receives an ErrorRespond instead of the list.
                try {
                    String apiUrl = "https://api.edu-portal.example/v1/users/self/sekolahs";
                    String schoolsJson = oauthFlow.callApi(apiUrl);
                    Log.d(TAG,"refresh sekolah "+schoolsJson);
                    JSONObject schoolsObject = new JSONObject(schoolsJson);

                    SekolahHelper helper = new SekolahHelper();
                    List<SekolahModel> schools = helper.buildList(schoolsObject);
                    dbHelper.refreshSekolah(schools);

                    // refresh kategori stja
                    String kategoriStja = "https://api.edu-portal.example/v1/messages/categories";
                    String categoryStjaJson = oauthFlow.callApi(kategoriStja);
                    Log.d(TAG,"refresh kategori"+categoryStjaJson);
                    // The categories endpoint answers with a top-level JSON array, unlike the
                    // schools reply, which is parsed as an object.
                    JSONArray stjaArray = new JSONArray(categoryStjaJson);
                    KategoriHelper kategoriHelper = new KategoriHelper();
                    List<MessageKategori> kategories = kategoriHelper.buildList(stjaArray);
                    // cek unread pesan
                    for (MessageKategori kategori:kategories) {
                    	String kategoriId = String.valueOf(kategori.getId());
                    	// unread=1 with limit=1 asks for at most one unread message; only the
                    	// reply's paging.count is used, stored as the category's count. A reply
                    	// without paging throws JSONException and fails the whole refresh.
                    	String pesanKategoriApi = "https://api.edu-portal.example/v1/messages/inbox?unread=1&page=1&limit=1&kategori_ids[]="+kategoriId;
                    	String pesankategori = oauthFlow.callApi(pesanKategoriApi);
                    	JSONObject jsonObject;
                    	jsonObject = new JSONObject(pesankategori);
                    	JSONObject paging = jsonObject.getJSONObject("paging");
                    	kategori.setCount(paging.getInt("count"));
                    	
                    }
                    dbHelper.refreshKategori(kategories);
                    
                    
                    // The callback gets only the school list; the refreshed categories reach
                    // callers through the database.
                    return new JsonRespond<List<SekolahModel>>(schools);
                } catch (JSONException e) {
                	e.printStackTrace();
                    return new ErrorRespond<List<SekolahModel>>(UnAuthorizedException.NOTAUTHORIZED,e.getMessage());
                } catch (IOException e) {
                	e.printStackTrace();
                    return new ErrorRespond<List<SekolahModel>>(UnAuthorizedException.NOTAUTHORIZED, e.getMessage());
                } catch (OauthException e) {
                	e.printStackTrace();
                    return new ErrorRespond<List<SekolahModel>>(UnAuthorizedException.NOTAUTHORIZED, e.getMessage());
                }
            }

            @Override
            protected void onPostExecute(JsonRespond<List<SekolahModel>> result) {
                super.onPostExecute(result);
                callback.onTaskCompleted(result);
            }
        }.execute();


    }

    /**
     * Reads the stored schools without any network call.
     */
    public void listDbSekolah( final CallbackApi<List<SekolahModel>> callback) {
        new AsyncTask<Void,Void,JsonRespond<List<SekolahModel>>>() {

            @Override
            protected JsonRespond<List<SekolahModel>> doInBackground(Void... params) {
                List<SekolahModel> schools = dbHelper.getSekolah();
                return new JsonRespond<List<SekolahModel>>(schools);
            }

            @Override
            protected void onPostExecute(JsonRespond<List<SekolahModel>> result) {
                super.onPostExecute(result);
                callback.onTaskCompleted(result);
            }
        }.execute();


    }

    /**
     * Looks up one school by id in the database and passes whatever getSekolah returns to the
     * callback inside a JsonRespond.
     */
    public void getDbSekolah(final String  sekolah_id, final CallbackApi<SekolahModel> callback ) {
        new AsyncTask<Void,Void,JsonRespond<SekolahModel>>() {

            @Override
            protected JsonRespond<SekolahModel> doInBackground(Void... params) {
                SekolahModel sekolah = dbHelper.getSekolah(sekolah_id);
                return new JsonRespond<SekolahModel>(sekolah);
            }

            @Override
            protected void onPostExecute(JsonRespond<SekolahModel> result) {
                super.onPostExecute(result);
                callback.onTaskCompleted(result);
            }
        }.execute();
    }


}
