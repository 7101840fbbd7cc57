/*
 * Fills a detail page with the institution and verval fields of a PadamuDetail, with "-" for every
 * empty value. The detail comes in through newInstance before the view is built, and text turns
 * null or empty values into the dash.
 */
package id.siap.ptk.fragment.ptk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import id.siap.ptk.R;
import id.siap.ptk.callback.ViewPagerNavigator;
import id.siap.ptk.model.Instansi;
import id.siap.ptk.model.InstansiVerval;
import id.siap.ptk.model.PadamuDetail;

/**
 * Instansi PTK: the school of the detail and its verval state.
 */
public class InstansiPtkFragment extends Fragment {

    /**
     * Must be set before onCreateView, which reads it without a null check.
     */
    private PadamuDetail padamu;
    private ViewPagerNavigator viewNavigator;

    public void setPadamu(PadamuDetail padamu) {
        this.padamu = padamu;
    }

    public void setViewNavigator(ViewPagerNavigator viewNavigator) {
        this.viewNavigator = viewNavigator;
    }

    public static InstansiPtkFragment newInstance(PadamuDetail padamu, ViewPagerNavigator viewNavigator) {
        InstansiPtkFragment fragment = new InstansiPtkFragment();
        fragment.setPadamu(padamu);
        fragment.setViewNavigator(viewNavigator);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ptkdetil_instansi, container, false);
        // A missing instansi becomes an empty Instansi, so its getters yield values that text
        // turns into "-".
        Instansi instansi = padamu.getInstansi();
        if (instansi == null)
            instansi = new Instansi();
        // A missing verval is handled the same way; its is_verval shows "-" when null, "Sudah
        // diverifikasi" when exactly "1", and "Belum diverifikasi" for anything else, for example
        // "0".
        InstansiVerval verval = padamu.getInstansi_verval();
        if (verval == null)
            verval = new InstansiVerval();

        ((TextView) view.findViewById(R.id.tvInstansiNamaValue)).setText(text(instansi.getNama()));
        ((TextView) view.findViewById(R.id.tvInstansiIdValue)).setText(text(instansi.getInstansi_id()));
        ((TextView) view.findViewById(R.id.tvNpsnValue)).setText(text(instansi.getNpsn()));
        ((TextView) view.findViewById(R.id.tvAlamatValue)).setText(text(instansi.getAlamat()));
        ((TextView) view.findViewById(R.id.tvKotaValue)).setText(text(instansi.getKota()));
        ((TextView) view.findViewById(R.id.tvKKotaValue)).setText(text(instansi.getK_kota()));
        ((TextView) view.findViewById(R.id.tvPropinsiValue)).setText(text(instansi.getPropinsi()));
        ((TextView) view.findViewById(R.id.tvVervalIdValue)).setText(text(verval.getInstansi_id()));
        ((TextView) view.findViewById(R.id.tvThnVervalValue)).setText(text(verval.getThn_verval()));
        ((TextView) view.findViewById(R.id.tvPeriodeVervalValue)).setText(text(verval.getPeriode_verval()));
        ((TextView) view.findViewById(R.id.tvIsVervalValue)).setText(
                verval.getIs_verval() == null ? "-" : "1".equals(verval.getIs_verval()) ? "Sudah diverifikasi" : "Belum diverifikasi");
        return view;
    }

    /**
     * Accepts any type through toString; for example null or "" gives "-", and 2015 gives "2015".
     */
    private static String text(Object value) {
        return value == null || value.toString().equals("") ? "-" : value.toString();
    }
}
