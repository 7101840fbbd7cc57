/*
 * Persists OAuth credentials and cached API data for a client in the given SharedPreferences. Each
 * value sits under a key made of the clientId followed by a fixed suffix, so one store can hold
 * several clients side by side. Credentials are stored as separate string and long entries. Models
 * and lists are turned into JSON with Gson when stored and rebuilt with Gson or PadamuJsonParser
 * when loaded. Every writer opens its own Editor and commits it before returning, and every loader
 * returns null when its key is absent; delete clears the credential keys together with several of
 * the cached entries.
 */
package com.fensalin.android.oauth;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import id.siap.ptk.jsonparser.PadamuJsonParser;
import id.siap.ptk.model.SekolahModel;
import id.siap.ptk.model.SelfModel;
import id.siap.ptk.model.messages.MessageKategori;
import id.siap.ptk.model.messages.Messages;
import id.siap.ptk.model.portofolio.Portofolio;
import id.siap.ptk.model.wacana.Wacana;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * SharedPreferences based credential storage, using core android methods to store
 * user's credential.
 *
 */
public class SharedPreferencesCredentialStore {

  private static final String TAG = "CredentialStore";

  /**
   * Key suffixes appended to the clientId; for clientId "app1" the access token lives under
   * "app1_access_token". KATEGORI, WACANA and WACANA_DATE are written by their store methods but
   * are not among the keys delete removes.
   */
  private static final String ACCESS_TOKEN = "_access_token";
  private static final String EXPIRES_IN = "_expires_in";
  private static final String REFRESH_TOKEN = "_refresh_token";
  private static final String USER_ID = "_user_id";
  private static final String SELF = "_self";
  private static final String PORTOFOLIO = "_portofolio";
  private static final String WACANA = "_wacana";
  private static final String WACANA_DATE = "_wacana_date";
  private static final String KATEGORI = "_kategori";
  private static final String SEKOLAH = "_sekolah";
  private static final String INBOX = "_inbox";
  private static final String OUTBOX = "_outbox";
  private static final String PORTOFOLIO_ITEM = "_portofolio_item";

  /**
   * Backing preferences supplied by the caller; every read and write in this class goes through
   * it.
   */
  private SharedPreferences prefs;

  public SharedPreferencesCredentialStore(SharedPreferences prefs) {
    this.prefs = prefs;
  }

  /**
   * Rebuilds a Credential from the stored entries and returns null when no access token is stored,
   * even if a refresh token or user id remains, so a null result means no usable login for that
   * client.
   */
  public Credential load(String clientId) {
    Credential credential = new Credential();
    Log.i(TAG, "Loading credential for clientId "+clientId);
    credential.setAccessToken(prefs.getString(clientId + ACCESS_TOKEN, null));
    // contains is checked first because getLong would otherwise yield 0 for a missing key and set
    // an expiration of 0 instead of leaving it unset.
    if (prefs.contains(clientId+EXPIRES_IN)) {
      credential.setExpirationTimeMilliseconds(prefs.getLong(clientId+EXPIRES_IN, 0));
    }
    credential.setRefreshToken(prefs.getString(clientId + REFRESH_TOKEN, null));
    credential.setUser_id(prefs.getString(clientId+USER_ID, null));
    if (credential.getAccessToken()==null) {
      return null;
    } else {
      return credential;
    }
  }

  /**
   * Writes the credential under the clientId keys in one commit. The access token and user id are
   * always written, while expiration and refresh token are written only when non-null, so a null
   * value leaves any previously stored expiration or refresh token in place.
   */
  public void store(String clientId, Credential credential) {
    Log.i(TAG, "Storing credential for clientId "+clientId);
    Editor editor = prefs.edit();
    editor.putString(clientId + ACCESS_TOKEN, credential.getAccessToken());
    editor.putString(clientId+USER_ID, credential.getUser_id());
    if (credential.getExpirationTimeMilliseconds()!=null) {
      editor.putLong(clientId + EXPIRES_IN, credential.getExpirationTimeMilliseconds());
    }
    if (credential.getRefreshToken() != null) {
      editor.putString(clientId + REFRESH_TOKEN, credential.getRefreshToken());
    }
    editor.commit();
    
  }

  /**
   * Removes the credential keys and the cached self, portofolio, portofolio item, inbox, outbox
   * and sekolah entries in a single commit. Only the unsuffixed inbox key is removed, so entries
   * stored by storeInbox under a non-empty suffix stay.
   */
  public void delete(String clientId, Credential credential) {
    Log.i(TAG, "Deleting credential for clientId "+clientId);
    Editor editor = prefs.edit();
    editor.remove(clientId + ACCESS_TOKEN);
    editor.remove(clientId + EXPIRES_IN);
    editor.remove(clientId + REFRESH_TOKEN);
    editor.remove(clientId+ USER_ID);
    editor.remove(clientId+ SELF);
    editor.remove(clientId+ PORTOFOLIO);
    editor.remove(clientId+ PORTOFOLIO_ITEM);
    editor.remove(clientId+ INBOX);
    editor.remove(clientId+ OUTBOX);
    editor.remove(clientId+ SEKOLAH);
    editor.commit();
  }
  
  /**
   * Serializes the SelfModel to JSON with Gson and stores it under clientId + SELF, replacing any
   * previous value.
   */
  public void storeself(String clientId, SelfModel self) {
	Editor editor = prefs.edit();
	Gson gson = new Gson();
	String selfString = gson.toJson(self);
	editor.putString(clientId + SELF, selfString);
	editor.commit();
  }
  
  /**
   * Returns null when nothing was stored; otherwise Gson rebuilds a SelfModel from the saved JSON.
   */
  public SelfModel loadSelf(String clientId) {
	String selfJson = prefs.getString(clientId + SELF, null);
	Log.d(TAG,"selfJson "+selfJson);
	if (selfJson!=null) {
		Gson gson = new Gson();
		return gson.fromJson(selfJson, SelfModel.class);
	} else {
		return null;
	}
  }

  /**
   * Same pattern as storeself, for the portofolio under clientId + PORTOFOLIO; loadPortfolio reads
   * it back with Gson.
   */
  public void storePortofolio(String clientId, Portofolio portofolio) {
  	Editor editor = prefs.edit();
  	Gson gson = new Gson();
  	String portofolioString = gson.toJson(portofolio);
  	editor.putString(clientId + PORTOFOLIO, portofolioString);
  	editor.commit();
    } 
  
  public Portofolio loadPortfolio(String clientId) {
  	String portofolioJson = prefs.getString(clientId + PORTOFOLIO, null);
  	if (portofolioJson!=null) {
  		Gson gson = new Gson();
  		return gson.fromJson(portofolioJson, Portofolio.class);
  	} else {
  		return null;
  	}
    } 

  /**
   * Stores the category list as JSON written by Gson, while loadKategori decodes it with
   * PadamuJsonParser.parseKategori, so the parser has to read the field layout Gson produces for
   * MessageKategori.
   */
  public void storeKategori(String clientId, List<MessageKategori> kategories) {
  	Editor editor = prefs.edit();
  	Gson gson = new Gson();
  	String kategoriesString = gson.toJson(kategories);
	editor.remove(clientId + KATEGORI);
  	editor.putString(clientId + KATEGORI, kategoriesString);
  	editor.commit();
    } 

  
  public List<MessageKategori> loadKategori(String clientId) {
  	String kategoriesJson = prefs.getString(clientId + KATEGORI, null);
  	Log.d(TAG,"kategories "+kategoriesJson);
  	if (kategoriesJson!=null) {
  		return PadamuJsonParser.parseKategori(kategoriesJson);
  	} else {
  		return null;
  	}
    } 
  
  /**
   * Drops only the cached school list, leaving credentials and the other cached entries untouched.
   */
  public void delSekolah(String clientId) {
	Editor editor = prefs.edit();
	editor.remove(clientId + SEKOLAH);
	editor.commit();  
  }
  
  /**
   * Written by Gson and read back by PadamuJsonParser.parseSekolahList in loadSekolah.
   */
  public void storeSekolah(String clientId,List<SekolahModel> sekolahs) {
  	Editor editor = prefs.edit();
  	Gson gson = new Gson();
  	String sekolahString = gson.toJson(sekolahs);
  	editor.putString(clientId + SEKOLAH, sekolahString);
  	editor.commit();
    } 
  
  public List<SekolahModel> loadSekolah(String clientId) {
  	String sekolahJson = prefs.getString(clientId + SEKOLAH, null);
  	
  	if (sekolahJson!=null) {
  		return PadamuJsonParser.parseSekolahList(sekolahJson);
  	} else {
  		return null;
  	}
    } 
  
  
  /**
   * The suffix is appended after the inbox key, so for clientId "app1" and suffix "2" the messages
   * go under "app1_inbox2", letting separate inbox lists be cached per suffix.
   */
  public void storeInbox(String clientId,String suffix, Messages messages) {
  	Editor editor = prefs.edit();
  	Gson gson = new Gson();
  	String messagesString = gson.toJson(messages);
  	// clear previous messages
	editor.remove(clientId + INBOX+suffix);
	// add new messages
  	editor.putString(clientId + INBOX+suffix, messagesString);  	
  	editor.commit();
    } 

  
  /**
   * Reads the entry written by storeInbox with the same clientId and suffix. Returns null when
   * none exists, otherwise the Gson-decoded Messages, whose list size is logged.
   */
  public Messages loadInbox(String clientId,String suffix) {
	  String messagesJson = prefs.getString(clientId + INBOX+suffix, null);
	  Messages messages = null;
	  if (messagesJson!=null) {
	  		Gson gson = new Gson();
	  		messages = gson.fromJson(messagesJson, Messages.class);	
	  		Log.d(TAG,"message size= "+messages.getMessages().size());
	  		return messages;
	  	} else {
	  		return messages;
	  	}
    
  }
  
  /**
   * Keeps a single outbox per client; each call replaces the previous one.
   */
  public void storeOutbox(String clientId, Messages messages) {
  	Editor editor = prefs.edit();
  	Gson gson = new Gson();
  	String messagesString = gson.toJson(messages);
	editor.remove(clientId + OUTBOX);
  	editor.putString(clientId + OUTBOX, messagesString);
  	editor.commit();
    } 

  public Messages loadOutbox(String clientId) {
	  	String messagesJson = prefs.getString(clientId + OUTBOX, null);
	  	if (messagesJson!=null) {
	  		Gson gson = new Gson();
	  		return gson.fromJson(messagesJson, Messages.class);
	  	} else {
	  		return null;
	  	}
    } 

  
  public void storePortofolioItem(String clientId, List<String> portofolioItems ) {
  	Editor editor = prefs.edit();
  	Gson gson = new Gson();
  	String portofolioItemsString = gson.toJson(portofolioItems);
	editor.remove(clientId + PORTOFOLIO_ITEM);
  	editor.putString(clientId + PORTOFOLIO_ITEM, portofolioItemsString);
  	editor.commit();
    } 

  
  public List<String> loadPortofolioItem( String clientId ) {
  	String portofolioItemString = prefs.getString(clientId + PORTOFOLIO_ITEM, null);
  	List<String> portofolioItems = null;
  	if (portofolioItemString!=null) {
  		Gson gson = new Gson();
  		// A TypeToken supplies the full List<String> type, since List.class alone loses the
  		// element type to erasure and Gson could not build the typed list.
  		Type sType = new TypeToken<List<String>>() { }.getType();
  		portofolioItems = gson.fromJson(portofolioItemString, sType);	

  	}
	return portofolioItems;
    } 
  
  /**
   * Saves the wacana as JSON together with the current time, formatted as yyyy-MM-dd HH:mm:ss in
   * the device's default time zone, both in one commit. loadWacanaDate reads this time back to
   * tell when the cached copy was written.
   */
  public void storeWacana(String clientId, Wacana wacana) {
  	Editor editor = prefs.edit();
  	Date now= new Date();
  	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  	String wacanaDateString= dateFormat.format(now);
  	Gson gson = new Gson();
  	String wacanaString = gson.toJson(wacana);
  	editor.putString(clientId + WACANA, wacanaString);
  	editor.putString(clientId+WACANA_DATE,wacanaDateString);
  	editor.commit();
    } 

  
  public Wacana loadWacana(String clientId) {
  	String wacanaJson = prefs.getString(clientId + WACANA, null);
  	if (wacanaJson!=null) {
  		Gson gson = new Gson();
  		return gson.fromJson(wacanaJson, Wacana.class);
  	} else {
  		return null;
  	}
    } 


/**
 * Parses the timestamp written by storeWacana with the same pattern. Returns null both when no
 * timestamp is stored and when the stored text cannot be parsed, after printing the
 * ParseException.
 */
public Date loadWacanaDate(String clientId) {
	String wacanaDateString = prefs.getString(clientId + WACANA_DATE, null);
  	Date wacanaDate = null;
  	if (wacanaDateString!=null) {
  		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  		try {
  			wacanaDate = dateFormat.parse(wacanaDateString);
  		} catch (ParseException e) {
  			e.printStackTrace();
  			wacanaDate = null;
  		}
  	} 
  	return wacanaDate;
}



}
