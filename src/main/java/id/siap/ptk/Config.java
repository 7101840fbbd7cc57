/*
 * Holds the app's constant settings: the service endpoint addresses, the page size, Indonesian day
 * and month names, and the push sender id. All members are static final, but the array elements
 * can still be reassigned, because final only fixes the array reference.
 */
package id.siap.ptk;

public class Config {
	/**
	 * base_url is the common prefix of the api addresses below, which spell it out in full rather
	 * than building on it.
	 */
	public static final String base_url 			= "https://api.schoolportal.example/v1/";
	
	public static final String self_url 			= "https://api.schoolportal.example/v1/users/self";
	/**
	 * agenda_url, dokumen_url and pesan_url all hold the same inbox address.
	 */
	public static final String agenda_url 			= "https://api.schoolportal.example/v1/messages/inbox";
	public static final String adminsekolah_url 	= "https://api.schoolportal.example/v1/users/self/adminsekolahs";
	
	public static final String sekolah_url 			= "https://api.schoolportal.example/v1/users/self/sekolahs";
	public static final String kategori_url 		= "https://api.schoolportal.example/v1/messages/categories";
	public static final String detail_pesan_url 	= "https://api.schoolportal.example/v1/messages/";
	public static final String portofolio_url 		= "https://api.schoolportal.example/v1/portofolio/ptk";
	public static final String kelurahan_url 		= "https://api.schoolportal.example/v1/sekolah/kelurahan";
	public static final String kecamatan_url 		= "https://api.schoolportal.example/v1/sekolah/kecamatan";
	public static final String sekolahdetail_url 	= "https://api.schoolportal.example/v1/sekolah/detail";
	public static final String sekolahupdalamat_url = "https://api.schoolportal.example/v1/sekolah/updatealamat";
	public static final String sekolahupdlokasi_url = "https://api.schoolportal.example/v1/sekolah/updatelokasi";
	public static final String biodata_url 			= "https://search.schoolportal.example/cari/detail";
	public static final String dokumen_url 			= "https://api.schoolportal.example/v1/messages/inbox";
	
	public static final String outbox_url 			= "https://api.schoolportal.example/v1/messages/outbox";
	
	public static final String pesan_url 			= "https://api.schoolportal.example/v1/messages/inbox";
	/**
	 * Asks the inbox for unread messages only, on the first page, with one item per page.
	 */
	public static final String pesan_count_url 		= "https://api.schoolportal.example/v1/messages/inbox?unread=1&page=1&limit=1";
	public static final String wacana_url 			= "http://news.schoolportal.example/Kategori/pendidikan/padamu-negeri?json=1";
	
	public static final String simpatika_jadwal_url 		= "https://api.schoolportal.example/v1/ptk/jadwal";
	public static final String simpatika_riwajat_url 		= "https://api.schoolportal.example/v1/ptk/riwayat";
	public static final String simpatika_tunjangan_url 		= "https://api.schoolportal.example/v1/ptk/analisa_tunjangan";
	public static final String simpatika_nrg_url 			= "https://api.schoolportal.example/v1/ptk/ajuan_nrg";
	
	
	public static final String push_url = "https://api.schoolportal.example/v1/push";
	
	
	public static final Integer list_size = 5;
	/**
	 * Ordered from Sunday, so a Calendar.DAY_OF_WEEK value, where Sunday is 1, needs 1 subtracted
	 * before it is used as an index.
	 */
	public static final String[] minggu = {
		"Minggu",
		"Senin",
		"Selasa",
		"Rabu",
		"Kamis",
		"Jumat",
		"Sabtu"
	};
	
	/**
	 * Twelve entries in zero-based month order, indexed directly by Calendar.MONTH in StringUtil;
	 * an index outside 0 to 11 throws ArrayIndexOutOfBoundsException.
	 */
	public static final String[] bulan = {
		"Januari",
		"Februari",
		"Maret",
		"April",
		"Mei",
		"Juni",
		"Juli",
		"Agustus",
		"September",
		"Oktober",
		"Nopember",
		"Desember"
	};
	
	public static final String sender_id  = "YOUR_GCM_SENDER_ID";

}
