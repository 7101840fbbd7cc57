/*
 * Fetches the per-school timetable for a given year and period in the background, as a map from
 * school id to JadwalSekolah. The URL is built from the constructor's thn and periode, OauthFlow
 * supplies the body, and SimpatikaJsonParser.parseJadwal turns it into the map, whose keys are
 * then logged one by one. onPostExecute calls onJadwalError when an OAuth or I/O exception was
 * recorded, otherwise onJadwalComplete with the map. A private builder of fixed sample data shows
 * the nested shape that map carries.
 */
package id.siap.ptk.task;

import android.os.AsyncTask;
import android.util.Log;

import com.fensalin.android.oauth.OauthException;
import com.fensalin.android.oauth.OauthFlow;

import id.siap.ptk.callback.SimpatikaJadwalCallback;
import id.siap.ptk.jsonparser.SimpatikaJsonParser;
import id.siap.ptk.model.jadwal.JadwalSekolah;
import id.siap.ptk.model.jadwal.Pelajaran;
import id.siap.ptk.model.jadwal.Sekolah;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SimpatikaJadwalTask extends
		AsyncTask<String, Void, Map<String, JadwalSekolah>> {

	/**
	 * Class.toString() gives "class " followed by the fully qualified name, so log lines are
	 * tagged with that whole string.
	 */
	public final static String TAG = SimpatikaJadwalTask.class.toString();
	
	private String message;
	private Exception e = null;
	private SimpatikaJadwalCallback jadwalCallback;
	private OauthFlow oauthFlow;
	private String thn, periode;
	
	public SimpatikaJadwalTask(String thn, String periode, SimpatikaJadwalCallback callback,
			OauthFlow oauthFlow) {
		this.jadwalCallback = callback;
		this.oauthFlow = oauthFlow;
		this.thn = thn;
		this.periode = periode;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Map<String, JadwalSekolah> doInBackground(String... params) {

		String apiUrl = new String();
		apiUrl = "https://api.ptk-portal.example/v1/ptk/jadwal/" + thn
				+ "/" + periode;

		// The parser's result replaces this empty map before anything is returned. Each failure
		// path returns null instead, so callers never receive this map.
		Map<String, JadwalSekolah> jadwalSekolah = new HashMap<String, JadwalSekolah>();

		try {
			Log.d(TAG, "url " + apiUrl);

			String json = oauthFlow.callApi(apiUrl);

			Log.d(TAG, "result " + json);

			// No empty-body check comes first here, so every body, empty or not, goes straight to
			// the parser.
			jadwalSekolah = SimpatikaJsonParser.parseJadwal(json);
			for (String sekolahId : jadwalSekolah.keySet()) {
				Log.d(TAG, "key " + sekolahId);	
			}
			return jadwalSekolah;
		} catch (OauthException e) {
			Log.e(TAG, e.getMessage(), e);
			this.e = e;
		} catch (IOException e) {
			this.e = e;
			Log.e(TAG, e.getMessage(), e);
		}

		// Reached only after a caught exception, so e is set and onPostExecute takes the error
		// branch instead of delivering this null.
		return null;
	}

	@Override
	protected void onPostExecute(Map<String, JadwalSekolah> result) {
		if (e != null) {
			jadwalCallback.onJadwalError(message, e);
		} else {
			jadwalCallback.onJadwalComplete(result);
		}
	}

	/**
	 * Untuk TEST (data dummy)
	 */
	private Map<String, JadwalSekolah> getDataTest() {

		// Nested shape: a school id maps to a JadwalSekolah, whose schedule maps a day key string
		// to a map from Integer keys to the Pelajaran stored there.
		Map<String, JadwalSekolah> jadwalSekolah = new HashMap<String, JadwalSekolah>();

		// buat 2 sekolah
		Sekolah sekolah1 = new Sekolah();
		sekolah1.setNama("sekolah 1");
		sekolah1.setSekolah_id("sekolah1");

		Sekolah sekolah2 = new Sekolah();
		sekolah2.setNama("sekolah 2");
		sekolah2.setSekolah_id("sekolah2");
		
		// sekolah 1

		// List pelajaran pada sekolah 1
		JadwalSekolah jadwalKeSekolah1 = new JadwalSekolah();
		jadwalKeSekolah1.setSekolah(sekolah1);

		Pelajaran pelajaran1 = new Pelajaran();
		pelajaran1.setPelajaran("pelajaran 1");
		pelajaran1.setRombel("rb1");
		pelajaran1.setJam_mulai("07:00");
		pelajaran1.setJam_selesai("08:00");

		Pelajaran pelajaran2 = new Pelajaran();
		pelajaran2.setPelajaran("pelajaran 2");
		pelajaran2.setRombel("rb2");
		pelajaran2.setJam_mulai("09:00");
		pelajaran2.setJam_selesai("10:00");

		// buat pelajaran pada hari 1
		Map<Integer, Pelajaran> pelajaranHari1 = new HashMap<Integer, Pelajaran>();
		// Keys 1 and 3 with no 2 show that the inner keys need not be contiguous.
		pelajaranHari1.put(1, pelajaran1);
		pelajaranHari1.put(3, pelajaran2);

		Map<Integer, Pelajaran> pelajaranHari2 = new HashMap<Integer, Pelajaran>();
		pelajaranHari2.put(1, pelajaran1);
		pelajaranHari2.put(2, pelajaran2);

		// buat jadwal mata pelajaran di sekolah 1
		Map<String, Map<Integer, Pelajaran>> jadwalDiSekolah1 = new HashMap<String, Map<Integer, Pelajaran>>();

		// The same inner map instance is stored under "1", "4" and "5", so a change made through
		// one of those days shows up in the other two.
		jadwalDiSekolah1.put("1", pelajaranHari1);
		jadwalDiSekolah1.put("2", pelajaranHari2);
		jadwalDiSekolah1.put("4", pelajaranHari1);
		jadwalDiSekolah1.put("5", pelajaranHari1);

		jadwalKeSekolah1.setJadwal(jadwalDiSekolah1);

		// Outer keys come from each Sekolah's id, so the map ends up holding "sekolah1" and
		// "sekolah2".
		jadwalSekolah.put(sekolah1.getSekolah_id(), jadwalKeSekolah1);

		// sekolah 2
		Pelajaran pelajaran3 = new Pelajaran();
		pelajaran3.setPelajaran("pelajaran 3");
		pelajaran3.setRombel("rb3");
		pelajaran3.setJam_mulai("10:00");
		pelajaran3.setJam_selesai("11:00");

		Pelajaran pelajaran4 = new Pelajaran();
		pelajaran4.setPelajaran("pelajaran 4");
		pelajaran4.setRombel("rb4");
		pelajaran4.setJam_mulai("11:00");
		pelajaran4.setJam_selesai("12:00");

		Map<Integer, Pelajaran> pelajaranHari3 = new HashMap<Integer, Pelajaran>();
		pelajaranHari3.put(2, pelajaran3);
		pelajaranHari3.put(5, pelajaran4);

		Map<Integer, Pelajaran> pelajaranHari4 = new HashMap<Integer, Pelajaran>();
		pelajaranHari4.put(2, pelajaran3);
		pelajaranHari4.put(3, pelajaran4);

		// List pelajaran pada sekolah 2
		JadwalSekolah jadwalKeSekolah2 = new JadwalSekolah();
		jadwalKeSekolah2.setSekolah(sekolah2);

		// buat jadwal mata pelajaran di sekolah 2
		Map<String, Map<Integer, Pelajaran>> jadwalDiSekolah2 = new HashMap<String, Map<Integer, Pelajaran>>();

		// School 2 fills keys "1" through "7" by alternating two shared inner maps, giving seven
		// day entries against four for school 1.
		jadwalDiSekolah2.put("1", pelajaranHari3);
		jadwalDiSekolah2.put("2", pelajaranHari4);
		jadwalDiSekolah2.put("3", pelajaranHari3);
		jadwalDiSekolah2.put("4", pelajaranHari4);
		jadwalDiSekolah2.put("5", pelajaranHari3);
		jadwalDiSekolah2.put("6", pelajaranHari4);
		jadwalDiSekolah2.put("7", pelajaranHari3);

		jadwalKeSekolah2.setJadwal(jadwalDiSekolah2);

		jadwalSekolah.put(sekolah2.getSekolah_id(), jadwalKeSekolah2);

		return jadwalSekolah;
	}

}
