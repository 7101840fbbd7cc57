/*
 * Stores schools, messages, message categories and the links between messages and categories in
 * one local SQLite database, and maps each row to and from the app's model objects. Every public
 * method opens the database through the SQLiteOpenHelper base class, does its work and then closes
 * it, so no connection is held between calls. The refresh methods are built from the other
 * methods, and each of those opens and closes the database again. Messages reach a category only
 * through the link table, so the message queries join on it.
 */
package com.fensalin.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import id.siap.ptk.model.PesanModel;
import id.siap.ptk.model.SekolahModel;
import id.siap.ptk.model.messages.MessageKategori;

import java.util.ArrayList;
import java.util.List;

/**
 * Schema and helper for the "siapdb" database; column names are shared between the CREATE
 * statements, the ContentValues keys and the cursor lookups, so renaming a constant changes all
 * three at once.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Tag for the query strings written to the log by the read methods.
	 */
	private static final String LOG = DatabaseHelper.class.getName();
	/**
	 * Raising this number makes the base class call onUpgrade on existing installs, and that drops
	 * all data.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "siapdb";

	private static final String TABLE_SEKOLAH = "sekolah";
	private static final String TABLE_PESAN = "pesan";
	private static final String TABLE_KATEGORI = "kategori";
	/**
	 * Link table: one row per message and category pair.
	 */
	private static final String TABLE_KATEGORI_PESAN = "pesan_kategori";

	private static final String SEKOLAH_ID = "sekolah_id";
	private static final String SEKOLAH_NAMA = "nama";
	private static final String SEKOLAH_ALAMAT = "alamat";
	private static final String SEKOLAH_PROPINSI = "propinsi";
	private static final String SEKOLAH_KOTA = "kota";
	private static final String SEKOLAH_KECAMATAN = "kecamatan";
	private static final String SEKOLAH_KELURAHAN = "kelurahan";
	private static final String SEKOLAH_KODE_POS = "kode_pos";
	private static final String SEKOLAH_JENJANG = "jenjang";
	private static final String SEKOLAH_LOGO = "logo";
	private static final String SEKOLAH_JENIS = "jenis";
	private static final String SEKOLAH_NPSN = "npsn";
	private static final String SEKOLAH_ISNEGERI = "is_negeri";

	/**
	 * Used as the key in both the message table and the link table; the join queries depend on the
	 * two columns having the same name.
	 */
	private static final String PESAN_ID = "pesan_id";
	private static final String PESAN_ISI = "isi";
	private static final String PESAN_PENGIRIM = "pengirim";
	private static final String PESAN_STATUS = "status";
	private static final String PESAN_JUDUL = "judul";
	private static final String PESAN_WAKTU = "waktu";

	private static final String KATEGORI_ID = "kat_id";
	private static final String KATEGORI_NAMA = "kat_nama";
	/**
	 * Stored per category row and read back as is; nothing in this class derives it from the link
	 * table.
	 */
	private static final String KATEGORI_COUNT = "kat_count";

	private static final String CREATE_TABLE_SEKOLAH = "CREATE TABLE "
			+ TABLE_SEKOLAH + "(" + SEKOLAH_ID + " TEXT PRIMARY KEY, "
			+ SEKOLAH_NAMA + " TEXT, " + SEKOLAH_ALAMAT + " TEXT, "
			+ SEKOLAH_PROPINSI + " TEXT, " + SEKOLAH_KOTA + " TEXT, "
			+ SEKOLAH_KECAMATAN + " TEXT, " + SEKOLAH_KELURAHAN + " TEXT, "
			+ SEKOLAH_KODE_POS + " TEXT, " + SEKOLAH_JENJANG + " TEXT, "
			+ SEKOLAH_LOGO + " TEXT, " + SEKOLAH_JENIS + " TEXT, "
			+ SEKOLAH_NPSN + " TEXT, " + SEKOLAH_ISNEGERI + " TEXT)";

	private static final String CREATE_TABLE_PESAN = "CREATE TABLE "
			+ TABLE_PESAN + "(" + PESAN_ID + " TEXT PRIMARY KEY," + PESAN_WAKTU
			+ " TEXT, " + PESAN_JUDUL + " TEXT, " + PESAN_ISI + " TEXT, "
			+ PESAN_STATUS + " TEXT, " + PESAN_PENGIRIM + " TEXT)";

	/**
	 * The composite primary key allows a message to be linked to many categories but only once to
	 * each one; inserting the same pair twice fails, and insert reports that by returning -1.
	 */
	private static final String CREATE_TABLE_KATEGORI_PESAN = "CREATE TABLE "
			+ TABLE_KATEGORI_PESAN + "(" + PESAN_ID + " TEXT," + KATEGORI_ID
			+ " INTEGER, PRIMARY KEY (" + PESAN_ID + "," + KATEGORI_ID + "))";

	private static final String CREATE_TABLE_KATEGORI = "CREATE TABLE "
			+ TABLE_KATEGORI + "(" + KATEGORI_ID + " INTEGER PRIMARY KEY,"
			+ KATEGORI_NAMA + " TEXT," + KATEGORI_COUNT + " INTEGER)";

	/**
	 * Passing a null cursor factory makes the base class use the default cursors; the file is
	 * created lazily on the first getReadableDatabase or getWritableDatabase call.
	 */
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Called once by the base class when the database file does not exist yet; the tables have no
	 * foreign keys, so their creation order does not matter.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		db.execSQL(CREATE_TABLE_SEKOLAH);
		db.execSQL(CREATE_TABLE_PESAN);
		db.execSQL(CREATE_TABLE_KATEGORI_PESAN);
		db.execSQL(CREATE_TABLE_KATEGORI);
	}

	/**
	 * Upgrades do not migrate anything: all four tables are dropped and recreated empty, so every
	 * stored school, message and category is lost.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SEKOLAH);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PESAN);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_KATEGORI_PESAN);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_KATEGORI);
		onCreate(db);
	}

	/*
	 * SEKOLAH TABLE OPERATION
	 */

	public void createSekolah(SekolahModel sekolah) {
		// A second insert with an existing sekolah_id breaks the primary key; insert then returns
		// -1 and the stored row stays as it was.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(SEKOLAH_ID, sekolah.getSekolah_id());
		values.put(SEKOLAH_NAMA, sekolah.getNama());
		values.put(SEKOLAH_ALAMAT, sekolah.getAlamat());
		values.put(SEKOLAH_PROPINSI, sekolah.getPropinsi());
		values.put(SEKOLAH_KOTA, sekolah.getKota());
		values.put(SEKOLAH_KELURAHAN, sekolah.getKelurahan());
		values.put(SEKOLAH_KECAMATAN, sekolah.getKecamatan());
		values.put(SEKOLAH_KODE_POS, sekolah.getKode_pos());
		values.put(SEKOLAH_JENJANG, sekolah.getJenjang());
		values.put(SEKOLAH_JENIS, sekolah.getJenis());
		values.put(SEKOLAH_ISNEGERI, sekolah.getIs_negeri());
		values.put(SEKOLAH_LOGO, sekolah.getLogo());
		values.put(SEKOLAH_NPSN, sekolah.getNpsn());
		db.insert(TABLE_SEKOLAH, null, values);
		db.close();
	}

	/**
	 * Inserts the whole list over one open connection and closes it only after the loop; duplicate
	 * ids are skipped one by one without stopping the rest.
	 */
	public void createSekolah(List<SekolahModel> listSekolah) {
		SQLiteDatabase db = this.getWritableDatabase();

		for (SekolahModel sekolah : listSekolah) {
			ContentValues values = new ContentValues();
			values.put(SEKOLAH_ID, sekolah.getSekolah_id());
			values.put(SEKOLAH_NAMA, sekolah.getNama());
			values.put(SEKOLAH_ALAMAT, sekolah.getAlamat());
			values.put(SEKOLAH_PROPINSI, sekolah.getPropinsi());
			values.put(SEKOLAH_KOTA, sekolah.getKota());
			values.put(SEKOLAH_KELURAHAN, sekolah.getKelurahan());
			values.put(SEKOLAH_KECAMATAN, sekolah.getKecamatan());
			values.put(SEKOLAH_KODE_POS, sekolah.getKode_pos());
			values.put(SEKOLAH_JENJANG, sekolah.getJenjang());
			values.put(SEKOLAH_JENIS, sekolah.getJenis());
			values.put(SEKOLAH_ISNEGERI, sekolah.getIs_negeri());
			values.put(SEKOLAH_LOGO, sekolah.getLogo());
			values.put(SEKOLAH_NPSN, sekolah.getNpsn());

			db.insert(TABLE_SEKOLAH, null, values);
		}

		db.close();
	}

	/**
	 * The id is left out of the values and used only in the WHERE clause, so the key never
	 * changes; a row that does not exist is not created, because update simply matches zero rows.
	 */
	public void updateSekolah(SekolahModel sekolah) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(SEKOLAH_NAMA, sekolah.getNama());
		values.put(SEKOLAH_ALAMAT, sekolah.getAlamat());
		values.put(SEKOLAH_PROPINSI, sekolah.getPropinsi());
		values.put(SEKOLAH_KOTA, sekolah.getKota());
		values.put(SEKOLAH_KELURAHAN, sekolah.getKelurahan());
		values.put(SEKOLAH_KECAMATAN, sekolah.getKecamatan());
		values.put(SEKOLAH_KODE_POS, sekolah.getKode_pos());
		values.put(SEKOLAH_JENJANG, sekolah.getJenjang());
		values.put(SEKOLAH_JENIS, sekolah.getJenis());
		values.put(SEKOLAH_ISNEGERI, sekolah.getIs_negeri());
		values.put(SEKOLAH_LOGO, sekolah.getLogo());
		values.put(SEKOLAH_NPSN, sekolah.getNpsn());

		// toString is called on the id, so a model with a null id throws a NullPointerException
		// here.
		db.update(TABLE_SEKOLAH, values, SEKOLAH_ID + " =? ",
				new String[] { sekolah.getSekolah_id().toString() });

		db.close();
	}

	/**
	 * Upserts each school: the stored list is read once at the start, and the match depends on
	 * SekolahModel's equals. Each update or create opens and closes the database on its own, so a
	 * list of n schools costs n + 1 open and close cycles.
	 */
	public void refreshSekolah(List<SekolahModel> listSekolah) {
		List<SekolahModel> listExisting = getSekolah();
		for (SekolahModel sekolah : listSekolah) {
			if (listExisting.contains(sekolah))
				updateSekolah(sekolah);
			else
				createSekolah(sekolah);
		}
	}
	
	/**
	 * Returns every school row, or an empty list when the table is empty, because moveToFirst is
	 * false then.
	 */
	public List<SekolahModel> getSekolah() {
		List<SekolahModel> listSekolah = new ArrayList<SekolahModel>();
		String selectQuery = "SELECT  * FROM " + TABLE_SEKOLAH;

		// The query text is logged at error level even though nothing has failed.
		Log.e(LOG, selectQuery);

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				SekolahModel sekolah = new SekolahModel();
				// Columns are looked up by name, so the column order in CREATE_TABLE_SEKOLAH can
				// change without touching this mapping.
				sekolah.setSekolah_id(cursor.getString(cursor
						.getColumnIndex(SEKOLAH_ID)));
				sekolah.setNama(cursor.getString(cursor
						.getColumnIndex(SEKOLAH_NAMA)));
				sekolah.setAlamat(cursor.getString(cursor
						.getColumnIndex(SEKOLAH_ALAMAT)));
				sekolah.setPropinsi(cursor.getString(cursor
						.getColumnIndex(SEKOLAH_PROPINSI)));
				sekolah.setKota(cursor.getString(cursor
						.getColumnIndex(SEKOLAH_KOTA)));
				sekolah.setKelurahan(cursor.getString(cursor
						.getColumnIndex(SEKOLAH_KELURAHAN)));
				sekolah.setKecamatan(cursor.getString(cursor
						.getColumnIndex(SEKOLAH_KECAMATAN)));
				sekolah.setKode_pos(cursor.getString(cursor
						.getColumnIndex(SEKOLAH_KODE_POS)));
				sekolah.setJenjang(cursor.getString(cursor
						.getColumnIndex(SEKOLAH_JENJANG)));
				sekolah.setJenis(cursor.getString(cursor
						.getColumnIndex(SEKOLAH_JENIS)));
				sekolah.setIs_negeri(cursor.getString(cursor
						.getColumnIndex(SEKOLAH_ISNEGERI)));
				sekolah.setLogo(cursor.getString(cursor
						.getColumnIndex(SEKOLAH_LOGO)));
				sekolah.setNpsn(cursor.getString(cursor
						.getColumnIndex(SEKOLAH_NPSN)));
				listSekolah.add(sekolah);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();

		return listSekolah;
	}

	/**
	 * Returns null when no row matches.
	 */
	public SekolahModel getSekolah(String sekolah_id) {
		SekolahModel sekolah = null;
		String selectQuery = "SELECT  * FROM " + TABLE_SEKOLAH + " where "
				+ SEKOLAH_ID + " = ?";

		Log.e(LOG, selectQuery);

		SQLiteDatabase db = this.getReadableDatabase();
		// String.valueOf turns a null id into the text "null", so a null argument looks up that
		// literal key instead of failing.
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(sekolah_id) });

		if (cursor.moveToFirst()) {
			sekolah = new SekolahModel();
			sekolah.setSekolah_id(cursor.getString(cursor
					.getColumnIndex(SEKOLAH_ID)));
			sekolah.setNama(cursor.getString(cursor
					.getColumnIndex(SEKOLAH_NAMA)));
			sekolah.setAlamat(cursor.getString(cursor
					.getColumnIndex(SEKOLAH_ALAMAT)));
			sekolah.setPropinsi(cursor.getString(cursor
					.getColumnIndex(SEKOLAH_PROPINSI)));
			sekolah.setKota(cursor.getString(cursor
					.getColumnIndex(SEKOLAH_KOTA)));
			sekolah.setKelurahan(cursor.getString(cursor
					.getColumnIndex(SEKOLAH_KELURAHAN)));
			sekolah.setKecamatan(cursor.getString(cursor
					.getColumnIndex(SEKOLAH_KECAMATAN)));
			sekolah.setKode_pos(cursor.getString(cursor
					.getColumnIndex(SEKOLAH_KODE_POS)));
			sekolah.setJenjang(cursor.getString(cursor
					.getColumnIndex(SEKOLAH_JENJANG)));
			sekolah.setJenis(cursor.getString(cursor
					.getColumnIndex(SEKOLAH_JENIS)));
			sekolah.setIs_negeri(cursor.getString(cursor
					.getColumnIndex(SEKOLAH_ISNEGERI)));
			sekolah.setLogo(cursor.getString(cursor
					.getColumnIndex(SEKOLAH_LOGO)));
			sekolah.setNpsn(cursor.getString(cursor
					.getColumnIndex(SEKOLAH_NPSN)));
		}

		cursor.close();
		db.close();
		return sekolah;
	}

	/**
	 * Empties the school table without changing the schema.
	 */
	public void deleteSekolah() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_SEKOLAH, null, null);
		db.close();
	}

	public void deleteSekolah(String sekolah_id) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_SEKOLAH, SEKOLAH_ID + " =?",
				new String[] { sekolah_id });
		db.close();
	}

	/**
	 * Clears the rows of all four tables but keeps the tables; the four deletes are separate
	 * statements, so a failure partway leaves some tables already emptied.
	 */
	public void deleteAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_SEKOLAH, null, null);
		db.delete(TABLE_PESAN, null, null);
		db.delete(TABLE_KATEGORI_PESAN, null, null);
		db.delete(TABLE_KATEGORI, null, null);
		db.close();
	}

	/*
	 * PESAN TABLE OPERATION
	 */

	public void createPesan(List<PesanModel> listPesan) {
		// Stores each message with status "1" whatever the model's status is; the single-message
		// overload below keeps the model's status instead.
		SQLiteDatabase db = this.getWritableDatabase();

		for (PesanModel pesan : listPesan) {
			ContentValues values = new ContentValues();
			values.put(PESAN_ID, pesan.getId().toString());
			values.put(PESAN_ISI, pesan.getIsi());
			values.put(PESAN_PENGIRIM, pesan.getPengirim());
			values.put(PESAN_STATUS, "1");
			values.put(PESAN_JUDUL, pesan.getJudul());
			values.put(PESAN_WAKTU, pesan.getWaktu());
			db.insert(TABLE_PESAN, null, values);

			// One link row per category id; a message with an empty category list gets no link row
			// and is therefore missed by getPesans and countPesan.
			for (Integer k : pesan.getKategori()) {
				ContentValues cats = new ContentValues();
				cats.put(PESAN_ID, pesan.getId().toString());
				cats.put(KATEGORI_ID, k);
				db.insert(TABLE_KATEGORI_PESAN, null, cats);
			}
		}

		db.close();
	}

	/**
	 * Same mapping as the list version, but it stores the model's own status and opens its own
	 * connection, which is how refreshPesan calls it once per new message.
	 */
	public void createPesan(PesanModel pesan) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(PESAN_ID, pesan.getId().toString());
		values.put(PESAN_ISI, pesan.getIsi());
		values.put(PESAN_PENGIRIM, pesan.getPengirim());
		values.put(PESAN_STATUS, pesan.getStatus());
		values.put(PESAN_JUDUL, pesan.getJudul());
		values.put(PESAN_WAKTU, pesan.getWaktu());
		db.insert(TABLE_PESAN, null, values);

		for (Integer k : pesan.getKategori()) {
			ContentValues cats = new ContentValues();
			cats.put(PESAN_ID, pesan.getId().toString());
			cats.put(KATEGORI_ID, k);
			db.insert(TABLE_KATEGORI_PESAN, null, cats);
		}

		db.close();
	}

	/**
	 * Inner join of messages with the link table. With k null every linked message is returned,
	 * once per category it has, so a message in categories 1 and 2 appears twice; with k set, only
	 * messages linked to that category are returned.
	 */
	public List<PesanModel> getPesans(Integer k) {
		List<PesanModel> listPesan = new ArrayList<PesanModel>();
		String selectQuery = "SELECT a.* FROM " + TABLE_PESAN + " a, "
				+ TABLE_KATEGORI_PESAN + " b where a." + PESAN_ID + " ="
				+ "b." + PESAN_ID + ((k != null) ? " and b." + KATEGORI_ID + "=" + k : "") 
				+ " order by " + PESAN_ID;

		Log.e(LOG, selectQuery);

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.getCount() > 0 && cursor.moveToFirst()) {
			do {
				// Only the message columns are mapped; the model's category list is not filled
				// from the link table here.
				PesanModel pesan = new PesanModel();
				// Ids are stored as text but parsed back to Long, so a stored id that is not
				// numeric throws NumberFormatException.
				pesan.setId(Long.valueOf(cursor.getString(cursor
						.getColumnIndex(PESAN_ID))));
				pesan.setIsi(cursor.getString(cursor.getColumnIndex(PESAN_ISI)));
				pesan.setJudul(cursor.getString(cursor
						.getColumnIndex(PESAN_JUDUL)));
				pesan.setPengirim(cursor.getString(cursor
						.getColumnIndex(PESAN_PENGIRIM)));
				pesan.setStatus(cursor.getString(cursor
						.getColumnIndex(PESAN_STATUS)));
				pesan.setWaktu(cursor.getString(cursor
						.getColumnIndex(PESAN_WAKTU)));
				listPesan.add(pesan);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();

		return listPesan;
	}
	
	/**
	 * Counts the messages linked to category k. Because the link key is unique per pair, each
	 * message is counted at most once; a null k throws at k.toString().
	 */
	public int countPesan(Integer k) {
		String selectQuery = "SELECT count(a." + PESAN_ID + ") FROM " + TABLE_PESAN + " a, "
				+ TABLE_KATEGORI_PESAN + " b where a." + PESAN_ID + " ="
				+ "b." + PESAN_ID + " and b." + KATEGORI_ID + "=?";

		Log.d(LOG, selectQuery);

		SQLiteDatabase db = this.getReadableDatabase();
		// The id is bound as text, but the INTEGER column gives the comparison numeric affinity,
		// so "3" still matches the stored 3.
		Cursor cursor = db.rawQuery(selectQuery, new String[]{ k.toString() });
		int result = 0;
		// count() always yields exactly one row, even when nothing matches, so moveToFirst
		// succeeds and the result is 0 rather than missing.
		cursor.moveToFirst();
        if (cursor.getCount() > 0 && cursor.getColumnCount()>0){
            result = cursor.getInt(0);
        }
		cursor.close();
		db.close();

		return result;
	}

	/**
	 * Looks up by the text key and returns null when no row matches; like getPesans, it leaves the
	 * category list unset.
	 */
	public PesanModel getPesan(String id) {
		PesanModel pesan = null;
		String selectQuery = "SELECT * FROM " + TABLE_PESAN + " where "
				+ PESAN_ID + " = ?";

		Log.e(LOG, selectQuery);

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { id });

		if (cursor.moveToFirst()) {
			pesan = new PesanModel();
			pesan.setId(Long.valueOf(cursor.getString(cursor
					.getColumnIndex(PESAN_ID))));
			pesan.setIsi(cursor.getString(cursor.getColumnIndex(PESAN_ISI)));
			pesan.setJudul(cursor.getString(cursor.getColumnIndex(PESAN_JUDUL)));
			pesan.setPengirim(cursor.getString(cursor
					.getColumnIndex(PESAN_PENGIRIM)));
			pesan.setStatus(cursor.getString(cursor
					.getColumnIndex(PESAN_STATUS)));
			pesan.setWaktu(cursor.getString(cursor.getColumnIndex(PESAN_WAKTU)));
		}

		cursor.close();
		db.close();

		return pesan;
	}

	/**
	 * Clears both the messages and their links; the category table and its stored counts are kept.
	 */
	public void deletePesan() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_PESAN, null, null);
		db.delete(TABLE_KATEGORI_PESAN, null, null);
		db.close();
	}

	/**
	 * Removes the message and its link rows together, so no link is left pointing at a missing
	 * message.
	 */
	public void deletePesan(String pesan_id) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_PESAN, PESAN_ID + " =? ", new String[] { pesan_id });
		db.delete(TABLE_KATEGORI_PESAN, PESAN_ID + " =? ",
				new String[] { pesan_id });
		db.close();
	}

	/**
	 * Updates the content, status and time but not the sender or the category links; an id with no
	 * row changes nothing.
	 */
	public void updatePesan(PesanModel pesan) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(PESAN_ISI, pesan.getIsi());
		values.put(PESAN_STATUS, pesan.getStatus());
		values.put(PESAN_JUDUL, pesan.getJudul());
		values.put(PESAN_WAKTU, pesan.getWaktu());

		db.update(TABLE_PESAN, values, PESAN_ID + " =? ",
				new String[] { pesan.getId().toString() });

		db.close();
	}

	/**
	 * Inserts only the messages not already present. Existing messages are skipped and not
	 * updated, so changed content from the new list is ignored. The existing list comes from
	 * getPesans(null), so a stored message with no category link is not seen as existing, and its
	 * insert then fails on the primary key. The match depends on PesanModel's equals.
	 */
	public void refreshPesan(List<PesanModel> listPesan) {
		List<PesanModel> listExisting = getPesans(null);
		for (PesanModel pesan : listPesan) {
			if (listExisting.contains(pesan))
				continue;
			else
				createPesan(pesan);
		}
	}

	/*
	 * KATEGORI TABLE OPERATION
	 */

	public void createKategori(List<MessageKategori> list) {
		// Inserts each category; an id that is already stored fails on the primary key and keeps
		// its old name and count.
		SQLiteDatabase db = this.getWritableDatabase();

		for (MessageKategori k : list) {
			ContentValues values = new ContentValues();
			values.put(KATEGORI_ID, k.getId());
			values.put(KATEGORI_NAMA, k.getNama());
			values.put(KATEGORI_COUNT, k.getCount());
			db.insert(TABLE_KATEGORI, null, values);
		}

		db.close();
	}

	/**
	 * Ordered by the INTEGER key, so ids sort numerically: 2 comes before 10.
	 */
	public List<MessageKategori> getKategori() {
		List<MessageKategori> listKategori = new ArrayList<MessageKategori>();
		String selectQuery = "SELECT * FROM " + TABLE_KATEGORI + " order by "
				+ KATEGORI_ID;

		Log.e(LOG, selectQuery);

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// getCount is checked before moveToFirst, but for an empty table moveToFirst alone would
		// already be false.
		if (cursor.getCount() > 0 && cursor.moveToFirst()) {
			do {
				MessageKategori k = new MessageKategori();
				k.setId(cursor.getInt(cursor.getColumnIndex(KATEGORI_ID)));
				k.setNama(cursor.getString(cursor
						.getColumnIndex(KATEGORI_NAMA)));
				k.setCount(cursor.getInt(cursor.getColumnIndex(KATEGORI_COUNT)));
				listKategori.add(k);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();

		return listKategori;
	}

	public void deleteKategori() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_KATEGORI, null, null);
		db.close();
	}

	/**
	 * Changes only the stored count, keyed by category id; the name is left as it was, and getId
	 * must not be null.
	 */
	public void updateKategori(MessageKategori k) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(KATEGORI_COUNT, k.getCount());

		db.update(TABLE_KATEGORI, values, KATEGORI_ID + " =? ",
				new String[] { k.getId().toString() });

		db.close();
	}

	/**
	 * Replaces the whole category table: delete, then insert. The two steps run on separate
	 * connections and not in one transaction, so a reader in between sees no categories, and a
	 * failure after the delete leaves the table empty. Link rows in pesan_kategori are not
	 * touched.
	 */
	public void refreshKategori(List<MessageKategori> listKategoris) {
		deleteKategori();
		createKategori(listKategoris);
	}

}
