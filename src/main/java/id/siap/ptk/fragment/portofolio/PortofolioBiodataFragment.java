/*
 * Fills a read-only profile screen from the Ptk, Personal and SekolahInduk objects given to
 * newInstance. Each null field is shown as "-". The three objects are dereferenced without checks,
 * so they must be present before the view is created. Birth place and birth date share one line,
 * with the date parsed and reformatted when possible.
 */
package id.siap.ptk.fragment.portofolio;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import id.siap.android.util.StringUtil;
import id.siap.ptk.R;
import id.siap.ptk.model.portofolio.Personal;
import id.siap.ptk.model.portofolio.Ptk;
import id.siap.ptk.model.portofolio.SekolahInduk;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class PortofolioBiodataFragment extends Fragment{

	private View view;
	private Ptk ptk;
	private Personal personal;
	private SekolahInduk sekolahInduk;
	private TextView tvTmptgllahir;
	private TextView tvKelamin;
	private TextView tvNik;
	private TextView tvPtkid;
	private TextView tvNama;
	private TextView tvNotelp;
	private TextView tvNohp;
	private TextView tvEmail;
	private TextView tvSekolahAlamat;
	private TextView tvSekolahNama;
	private TextView tvSekolahId;
	private TextView tvSekolahNotelp;
	private TextView tvSekolahEmail;
	private SimpleDateFormat format;
	
	public static PortofolioBiodataFragment newInstance(Ptk ptk, Personal personal, SekolahInduk sekolahInduk){
		PortofolioBiodataFragment newFragment = new PortofolioBiodataFragment();
		newFragment.ptk = ptk;
		newFragment.personal = personal;
		newFragment.sekolahInduk = sekolahInduk;
		return newFragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		view = inflater.inflate(R.layout.fragment_portofolio_biodata, container, false);
		Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoThin.ttf");
		// Starts from the device's date format, but the fixed pattern below replaces it, so
		// parsing does not depend on the locale.
		format = (SimpleDateFormat) DateFormat.getDateFormat(getActivity());
		// Incoming birth dates are expected in year-month-day form, e.g. "1980-05-17".
		format.applyPattern("yyyy-MM-dd");
		tvTmptgllahir = (TextView) view.findViewById(R.id.tvTmptgllahir);
		tvKelamin = (TextView) view.findViewById(R.id.tvKelamin);
		tvNik = (TextView) view.findViewById(R.id.tvNik);
		tvPtkid = (TextView) view.findViewById(R.id.tvPtkid);
		tvNama = (TextView) view.findViewById(R.id.tvNama);
		tvNotelp = (TextView) view.findViewById(R.id.tvNotelp);
		tvNohp = (TextView) view.findViewById(R.id.tvNohp);
		tvEmail = (TextView) view.findViewById(R.id.tvEmail);
		tvSekolahId = (TextView) view.findViewById(R.id.tvSekolahId);
		tvSekolahAlamat = (TextView) view.findViewById(R.id.tvSekolahAlamat);
		tvSekolahNama = (TextView) view.findViewById(R.id.tvSekolahNama);
		tvSekolahNotelp = (TextView) view.findViewById(R.id.tvSekolahNotelp);
		tvSekolahEmail = (TextView) view.findViewById(R.id.tvSekolahEmail);
		
		// A missing birth place shows "-", followed by the date part when there is one.
		String tempatLahir = ptk.getTmp_lahir() == null ? "-" : ptk.getTmp_lahir();
		String tglLahir = ptk.getTgl_lahir();
		if (tglLahir != null) 
		{
			try {
				// On a parse failure the raw server string is shown after the ", " separator.
				tglLahir = ", "+StringUtil.dateToString(format.parse(tglLahir));
			} catch (ParseException e) {
				e.printStackTrace();
				tglLahir = ", "+tglLahir;
			}
		}else{
			// A missing date adds nothing, so the line holds only the place with no trailing
			// comma.
			tglLahir = "";
		}
		// Example: place "Bandung" with date "1980-05-17" gives "Bandung, " followed by
		// StringUtil.dateToString of that date; with no date the text is just "Bandung".
		tvTmptgllahir.setText(tempatLahir+tglLahir);
		
		String kelamin = ptk.getKelamin() == null ? "-" : ptk.getKelamin();
		// Only "l" (any case) maps to male; null and "-" show "-", any other value "Perempuan".
		String jnskelamin = kelamin.equalsIgnoreCase("l") ? "Laki-laki" : kelamin.equals("-") ? "-" : "Perempuan";
		tvKelamin.setText(jnskelamin);
		
		tvNik.setText(ptk.getNik() == null ? "-" : ptk.getNik());
		tvPtkid.setText(ptk.getPtk_id() == null ? "-" : ptk.getPtk_id());
		tvNama.setText(ptk.getNama() == null ? "-" : ptk.getNama());
		
		// personal and sekolahInduk are used from here on without null checks; only their
		// individual fields fall back to "-".
		tvNotelp.setText(personal.getNo_telpon() == null ? "-" : personal.getNo_telpon());
		tvNohp.setText(personal.getNo_hp() == null ? "-" : personal.getNo_hp());
		tvEmail.setText(personal.getEmail() == null ? "-" : personal.getEmail());
		
		tvSekolahNama.setText(sekolahInduk.getNama() == null ? "-" : sekolahInduk.getNama());
		tvSekolahAlamat.setText(sekolahInduk.getAlamat() == null ? "-" : sekolahInduk.getAlamat());
		tvSekolahId.setText(sekolahInduk.getInstansi_id() == null ? "-" : sekolahInduk.getInstansi_id());
		tvSekolahNotelp.setText(sekolahInduk.getNo_telpon() == null ? "-" : sekolahInduk.getNo_telpon());
		tvSekolahEmail.setText(sekolahInduk.getEmail() == null ? "-" : sekolahInduk.getEmail());
		return view;
	}
}
