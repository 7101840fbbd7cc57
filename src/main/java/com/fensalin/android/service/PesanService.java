/*
 * Loads inbox messages and message categories, combining OauthFlow API calls with the local
 * DatabaseHelper tables. Each public method starts its own AsyncTask: network and database work
 * run in doInBackground, and onPostExecute hands a JsonRespond to the caller's callback on the
 * main thread. refresh pulls an inbox page and merges it into the database. readPesan fills in a
 * single message from the server only when the local copy is missing or has no body, and the
 * remaining methods read the database alone. Network, JSON and OAuth failures are reported as
 * ErrorRespond with the NOTAUTHORIZED code.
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
import com.fensalin.android.util.PesanHelper;

import id.siap.ptk.model.PesanModel;
import id.siap.ptk.model.messages.MessageKategori;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PesanService {
    private OauthFlow oauthFlow;
    private DatabaseHelper dbHelper;

    public PesanService(OauthFlow oauthFlow, DatabaseHelper dbHelper) {
        this.oauthFlow = oauthFlow;
        this.dbHelper = dbHelper;
    }

    /**
     * Requests the inbox filtered to one category (kategori_id 3 gives the query kategori_ids[]=3)
     * and merges the parsed messages into the database. It then answers with
     * dbHelper.getPesans(null) rather than the freshly parsed list, so the callback sees the
     * stored result of the merge.
     */
    public void refresh( final Integer kategori_id,final CallbackApi<List<PesanModel>> callback ) {
        new AsyncTask<Void,Void,JsonRespond<List<PesanModel>>>() {

			

            @Override
            protected JsonRespond<List<PesanModel>> doInBackground(Void... params) {
                try {
	            	String inboxUrl = "https://api.edu-portal.example/v1/messages/inbox?kategori_ids[]="+kategori_id.toString();
	                String messagePage = oauthFlow.callApi(inboxUrl);
	                Log.d("refreshpesan",messagePage);
	                JSONObject niteniObject = new JSONObject(messagePage);
	                // refresh pesan jadi 2 bagian,
	                // 1. tambah pesan baru ke table pesan
	                // 2. update pesan lama berdasarkan message_id
	                PesanHelper helper = new PesanHelper();
	                List<PesanModel> pesans = helper.buildList(niteniObject);
	                Log.d("refreshpesan",String.valueOf(pesans.size()));
	                dbHelper.refreshPesan(pesans);
	                List<PesanModel> listPesans = dbHelper.getPesans(null);

	                return new JsonRespond<List<PesanModel>>(listPesans);
				} catch (JSONException e) {
					e.printStackTrace();
					return new ErrorRespond<List<PesanModel>>(UnAuthorizedException.NOTAUTHORIZED, e.getMessage() );
				} catch (IOException e) {
					
					return new ErrorRespond<List<PesanModel>>(UnAuthorizedException.NOTAUTHORIZED, e.getMessage() );
				} catch (OauthException e) {
					
					return new ErrorRespond<List<PesanModel>>(UnAuthorizedException.NOTAUTHORIZED, e.getMessage() );
				}
            }

            @Override
            protected void onPostExecute(JsonRespond<List<PesanModel>> result) {
                super.onPostExecute(result);
                callback.onTaskCompleted(result);
            }
        }.execute();


    }


    /**
     * Reads only the local database, so there are no checked exceptions to catch and nothing is
     * fetched from the server.
     */
    public void listPesanDbByKategori( final Integer kategori, final CallbackApi<List<PesanModel>> callback ) {
        new AsyncTask<Void,Void,JsonRespond<List<PesanModel>>>() {



            @Override
            protected JsonRespond<List<PesanModel>> doInBackground(Void... params) {
                List<PesanModel> listPesans = dbHelper.getPesans(kategori);
                return new JsonRespond<List<PesanModel>>(listPesans);
            }

            @Override
            protected void onPostExecute(JsonRespond<List<PesanModel>> result) {
                super.onPostExecute(result);
                callback.onTaskCompleted(result);
            }
        }.execute();


    }

    /**
     * Reads one message from the database and saves it back with status "2", the same status
     * readPesan writes; no server request is made here.
     */
    public void readDbPesan(final String pesan_id,final CallbackApi<PesanModel> callback) {
        new AsyncTask<Void,Void,JsonRespond<PesanModel>>(){
            @Override
            protected JsonRespond<PesanModel> doInBackground(Void... params) {
                PesanModel pesan = dbHelper.getPesan(pesan_id);

                JsonRespond<PesanModel> respond = new JsonRespond<PesanModel>(pesan);
                pesan.setStatus("2");
                dbHelper.updatePesan(pesan);

                return respond;
            }

            @Override
            protected void onPostExecute(JsonRespond<PesanModel> result) {
                super.onPostExecute(result);
                callback.onTaskCompleted(result);
            }
        }.execute();
    }


    /**
     * Picks one of three paths. A message not in the database is fetched, given status "2" and
     * inserted. One that exists with a null or empty body has only its body fetched and copied in
     * before it is updated with status "2". One that exists with a body is returned as stored,
     * with no request made and its status left unchanged.
     */
    public void readPesan(final String pesan_id,final CallbackApi<PesanModel> callback) {
        new AsyncTask<Void,Void,JsonRespond<PesanModel>>(){

			

        	   
            @Override
            protected JsonRespond<PesanModel> doInBackground(Void... params) {
                // isExist records whether the first database lookup found the message, because
                // pesan is reassigned by the fetch and can no longer tell the two cases apart.
                boolean isExist = true;
                PesanModel pesan = dbHelper.getPesan(pesan_id);
                try {
	                 if (pesan==null) {
	                	 isExist  = false;
	                	 String messagesUrl = "https://api.edu-portal.example/v1/messages/"+pesan_id;
	                   	 String inboxpesanJson = oauthFlow.callApi(messagesUrl);
	                   	 Log.d("fetch pesan from server",inboxpesanJson);
	                   	 JSONObject respJSON = new JSONObject(inboxpesanJson);
	                   	 pesan = new PesanHelper().buildModel(respJSON);
	                   	
	                 }
	                 //  pesan belum ada di database
	                 //
	                 if (!isExist) {
	                 	// create by remote, katakan statusna 2
	                	pesan.setStatus("2");
	                	dbHelper.createPesan(pesan);
	                 	
	                 } 

	                 //  pesan sudah ada di db tapi isi nya masih kosong
	                 else if (pesan.getIsi()==null || pesan.getIsi().equals("")) {
	               		// fetch pesan isi from remote
	               		String messagesUrl = "https://api.edu-portal.example/v1/messages/"+pesan_id;
                      	 String inboxpesanJson = oauthFlow.callApi(messagesUrl);
                      	 Log.d("fetch pesan from server",inboxpesanJson);
                      	 JSONObject respJSON = new JSONObject(inboxpesanJson);
                      	 // Only the body from the fetched reply is copied; the other fields of the
                      	 // stored message keep their local values.
                      	 pesan.setIsi(new PesanHelper().buildModel(respJSON).getIsi());
	               		
	               		// update ke db dengan status 2
	                	pesan.setStatus("2");
	                	dbHelper.updatePesan(pesan);

	                 }

	                return new JsonRespond<PesanModel>(pesan);
				} catch (JSONException e) {
					e.printStackTrace();
					return new ErrorRespond<PesanModel>(UnAuthorizedException.NOTAUTHORIZED, e.getMessage() );
				} catch (IOException e) {
					
					return new ErrorRespond<PesanModel>(UnAuthorizedException.NOTAUTHORIZED, e.getMessage() );
				} catch (OauthException e) {
					
					return new ErrorRespond<PesanModel>(UnAuthorizedException.NOTAUTHORIZED, e.getMessage() );
				}
            }

            @Override
            protected void onPostExecute(JsonRespond<PesanModel> result) {
                super.onPostExecute(result);
                callback.onTaskCompleted(result);
            }

        }.execute();
    }

    /**
     * Reads the categories from the database only; nothing is fetched here.
     */
    public void listDbKategori( final CallbackApi<List<MessageKategori>> callback) {
       new AsyncTask<Void,Void,JsonRespond<List<MessageKategori>>>() {

           @Override
           protected JsonRespond<List<MessageKategori>> doInBackground(Void... params) {

                	
                List<MessageKategori> listKategori = dbHelper.getKategori();
                return new JsonRespond<List<MessageKategori>>(listKategori);
            }

           @Override
           protected void onPostExecute(JsonRespond<List<MessageKategori>> result) {
               super.onPostExecute(result);
               callback.onTaskCompleted(result);
           }
       }.execute();
    }


}
