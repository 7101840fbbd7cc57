/*
 * Shows one sent message: title, sender's institution name, body, categories, recipient groups and
 * send time, each in a text view. newInstance stores the message in a plain field, and readPesan
 * fills the views during onCreateView, doing nothing when it is null. Categories and recipient
 * group names are each joined with ", " by appending a separator to every name and cutting the
 * final two characters.
 */
package id.siap.ptk.fragment.pesan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import id.siap.android.util.StringUtil;
import id.siap.ptk.R;
import id.siap.ptk.model.messages.Group;
import id.siap.ptk.model.messages.Message;
import id.siap.ptk.model.messages.MessageKategori;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class OutboxDetilFragment extends Fragment {

	public static final String TAG = "DetailFragment";

	private Message message;
	private TextView tvJudul, tvDetail ,tvPengirim,tvWaktu , tvPenerima ,tvKategori;

	public static OutboxDetilFragment newInstance(Message message) {


		OutboxDetilFragment f = new OutboxDetilFragment();
		f.message = message;
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_outbox_detail, container, false);

		tvJudul = (TextView)v.findViewById(R.id.tvDetailJudul);
		tvDetail = (TextView)v.findViewById(R.id.tvDetailIsi);
		tvPengirim = (TextView)v.findViewById(R.id.tvDetailPengirim);
		tvWaktu = (TextView)v.findViewById(R.id.tvDetailWaktu);
		tvKategori = (TextView)v.findViewById(R.id.tvDetailKategori);
		tvPenerima = (TextView)v.findViewById(R.id.tvDetailPenerima);

		readPesan();

		return v;
	}

	private void readPesan(){

		if(message!=null){

			tvJudul.setText(message.getJudul());
			// The body is HTML; Html.fromHtml turns it into styled text for a plain TextView
			// rather than a WebView.
			tvDetail.setText(Html.fromHtml(message.getIsi()));
			tvPengirim.setText(message.getPengirim().getLembaga().getNama());

			String kategori = "" , penerima = "";
			for(MessageKategori kat: message.getKategori()){
				kategori = kategori + kat.getNama() + ", ";
			}

			if(kategori.length()>0)
				kategori = kategori.substring(0,kategori.length()-2);
			tvKategori.setText(kategori);

			// Only the recipient groups are listed; names B and C give "B, C", and no groups leave
			// the view empty.
			for(Group kel: message.getPenerima().getGroup()){
				penerima = penerima + kel.getNama() + ", ";
			}

			if(penerima.length()>0)
				penerima = penerima.substring(0,penerima.length()-2);
			tvPenerima.setText(penerima);

			String dateString = message.getWaktu_kirim();
			// A null send time leaves the time view untouched; an unparseable one is shown as
			// received.
			if(dateString!=null){
				SimpleDateFormat formatDate = (SimpleDateFormat) DateFormat
						.getDateFormat(getActivity());
				formatDate.applyPattern("yyyy-MM-dd HH:mm:ss");

				try{
					dateString = StringUtil.timeToString(formatDate.parse(dateString));
				}catch(ParseException error){}
				
				tvWaktu.setText(dateString);
			}
		}
	} 
}
