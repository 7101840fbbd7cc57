/*
 * Shows one PTK record's biodata in a fixed layout, using the PadamuDetail stored by newInstance
 * together with a ViewPagerNavigator. onCreateView inflates the layout, finds five text views and
 * fills them from the detail and its getPtk() record. It reads padamu with no null check, so the
 * detail must be set before the view is created.
 */
package id.siap.ptk.fragment.ptk;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import id.siap.ptk.R;
import id.siap.ptk.callback.ViewPagerNavigator;
import id.siap.ptk.model.PadamuDetail;

/**
 * Biodata PTK
 *
 */
public class BiodataPtkFragment extends Fragment {

    /**
     * Source of every value shown; it is set through newInstance or setPadamu before onCreateView
     * reads it.
     */
    private PadamuDetail padamu;
    private ViewPagerNavigator viewNavigator;

    private View view;

    private TextView tvNamaValue;
    private TextView tvNama2Value;
    private TextView tvKelaminValue;
    private TextView tvNIKValue;
    private TextView tvPendidikanValue;

    public PadamuDetail getPadamu() {
        return padamu;
    }

    public void setPadamu(PadamuDetail padamu) {
        this.padamu = padamu;
    }

    public ViewPagerNavigator getViewNavigator() {
        return viewNavigator;
    }

    public void setViewNavigator(ViewPagerNavigator viewNavigator) {
        this.viewNavigator = viewNavigator;
    }

    public static BiodataPtkFragment newInstance(PadamuDetail padamu, ViewPagerNavigator viewNavigator) {
        BiodataPtkFragment fragment = new BiodataPtkFragment();
        fragment.setPadamu(padamu);
        fragment.setViewNavigator(viewNavigator);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ptkdetil_biodata, container, false);
        Typeface robotoThin = Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoThin.ttf");

        tvNamaValue= (TextView)view.findViewById(R.id.tvNamaValue);
        tvNama2Value = (TextView)view.findViewById(R.id.tvNama2Value);
        tvKelaminValue=(TextView)view.findViewById(R.id.tvKelaminValue);
        tvNIKValue = (TextView)view.findViewById(R.id.tvNIKValue);
        tvPendidikanValue=(TextView)view.findViewById(R.id.tvPendidikanValue);

        // The first name field comes straight from the PTK record, with no "-" fallback like the
        // other fields.
        tvNamaValue.setText(padamu.getPtk().getNama());
        // Only the code "l" or "L" maps to Laki-laki; every other value, such as "P", keeps this
        // Perempuan default.
        String jk = "Perempuan";
        if(padamu.getPtk().getKelamin().equalsIgnoreCase("l")){
           jk = "Laki-laki";
        }

        tvKelaminValue.setText(jk);
        // A null NIK shows as "-".
        tvNIKValue.setText(padamu.getPtk().getNik() == null? "-" : padamu.getPtk().getNik());
        // Shows the second element of the kualifikasi array, so that array needs at least two
        // entries.
        tvPendidikanValue.setText(padamu.getPtk().getKualifikasi()[1]);

        // The origin name falls back to "-" both when data_asal is absent and when its name is
        // null.
        if(padamu.getData_asal() != null){
            tvNama2Value.setText(padamu.getData_asal().getNama() != null? padamu.getData_asal().getNama() : "-");
        }else{
            tvNama2Value.setText("-");
        }

        return view;
    }
}
