package id.siap.ptk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import id.siap.ptk.R;
import id.siap.ptk.callback.SekolahLokasiCallback;
import id.siap.ptk.model.SekolahModel;

/**
 * Sets a school's location by hand: the school's lintang, bujur
 * and ketinggian are shown in text fields. It is added over SekolahListFragment with a back-stack
 * entry; Simpan hands the school to the host's SekolahLokasiCallback and pops this fragment, so
 * the list underneath is the current fragment again when the refreshed detail arrives. Batal only
 * pops. The host must implement SekolahLokasiCallback.
 */
public class SekolahMapFragment extends Fragment implements View.OnClickListener {

    private SekolahModel sekolah;
    private EditText etLintang, etBujur, etKetinggian;

    /**
     * The school is kept in a field, as in SekolahListFragment, and is the same instance the list
     * shows.
     */
    public static SekolahMapFragment newInstance(SekolahModel sekolah) {
        SekolahMapFragment f = new SekolahMapFragment();
        // Kept in a field, not in arguments, so a recreated fragment has no school.
        f.sekolah = sekolah;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sekolah_map, container, false);
        TextView tvNama = (TextView) view.findViewById(R.id.tvLokasiNama);
        etLintang = (EditText) view.findViewById(R.id.etLintang);
        etBujur = (EditText) view.findViewById(R.id.etBujur);
        etKetinggian = (EditText) view.findViewById(R.id.etKetinggian);
        Button btSimpan = (Button) view.findViewById(R.id.btLokasiSimpan);
        Button btBatal = (Button) view.findViewById(R.id.btLokasiBatal);
        btSimpan.setOnClickListener(this);
        btBatal.setOnClickListener(this);

        // Recreated by the system, the fragment has no school (newInstance sets it).
        if (sekolah == null) return view;
        // Lintang, bujur and ketinggian are strings and are shown as they are.
        tvNama.setText(sekolah.getNama());
        etLintang.setText(sekolah.getLintang());
        etBujur.setText(sekolah.getBujur());
        etKetinggian.setText(sekolah.getKetinggian());
        return view;
    }

    @Override
    public void onClick(View v) {
        // The typed text goes into the shared SekolahModel as entered, so the list sees it even
        // before the callback returns.
        if (v.getId() == R.id.btLokasiSimpan) {
            sekolah.setLintang(etLintang.getText().toString());
            sekolah.setBujur(etBujur.getText().toString());
            sekolah.setKetinggian(etKetinggian.getText().toString());
            ((SekolahLokasiCallback) getActivity()).onSekolahLokasiStart(sekolah);
        }
        // Both Simpan and Batal pop this fragment, which makes the list underneath current again.
        getFragmentManager().popBackStack();
    }
}
