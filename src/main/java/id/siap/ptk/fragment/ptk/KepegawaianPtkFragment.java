/*
 * Shows the employment fields of one PTK as a page of the detail pager. onCreateView reads the Ptk
 * of the PadamuDetail set through newInstance and writes each field into its TextView. Plain
 * strings go through text, which turns null or empty into "-". The array fields go through label,
 * which prefers the second element, then the first. The detail must be set before the view is
 * created.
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
import id.siap.ptk.model.PadamuDetail;
import id.siap.ptk.model.Ptk;

/**
 * Kepegawaian PTK: the employment fields of the detail.
 */
public class KepegawaianPtkFragment extends Fragment {

    private PadamuDetail padamu;
    private ViewPagerNavigator viewNavigator;

    public void setPadamu(PadamuDetail padamu) {
        this.padamu = padamu;
    }

    public void setViewNavigator(ViewPagerNavigator viewNavigator) {
        this.viewNavigator = viewNavigator;
    }

    /**
     * Sets both fields through the setters right after construction, so the detail exists before
     * onCreateView reads it.
     */
    public static KepegawaianPtkFragment newInstance(PadamuDetail padamu, ViewPagerNavigator viewNavigator) {
        KepegawaianPtkFragment fragment = new KepegawaianPtkFragment();
        fragment.setPadamu(padamu);
        fragment.setViewNavigator(viewNavigator);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ptkdetil_kepegawaian, container, false);
        // padamu and its Ptk must be non-null here, since only the individual field values below
        // get fallbacks.
        Ptk ptk = padamu.getPtk();

        ((TextView) view.findViewById(R.id.tvNipValue)).setText(text(ptk.getNip()));
        ((TextView) view.findViewById(R.id.tvPegIdValue)).setText(text(ptk.getPeg_id()));
        ((TextView) view.findViewById(R.id.tvNuptkValue)).setText(text(ptk.getNuptk()));
        ((TextView) view.findViewById(R.id.tvStatusValue)).setText(label(ptk.getStatus()));
        ((TextView) view.findViewById(R.id.tvTugasValue)).setText(label(ptk.getTugas()));
        ((TextView) view.findViewById(R.id.tvFungsiValue)).setText(label(ptk.getFungsi()));
        ((TextView) view.findViewById(R.id.tvTglTerbitValue)).setText(label(ptk.getTgl_terbit()));
        ((TextView) view.findViewById(R.id.tvAktifValue)).setText(label(ptk.getAktif()));
        ((TextView) view.findViewById(R.id.tvProsesValue)).setText(label(ptk.getProses()));
        return view;
    }

    /**
     * Returns "-" only for null or the exact empty string; a string of spaces is shown unchanged.
     */
    private static String text(String value) {
        return value == null || value.equals("") ? "-" : value;
    }

    /**
     * The arrays are [code, label] pairs: the label when there is one, else the code, else "-".
     */
    private static String label(String[] arr) {
        // For example, {"a", "b"} gives "b", {"a"} and {"a", null} give "a", and null, {} or
        // {null} give "-".
        if (arr != null && arr.length > 1 && arr[1] != null)
            return arr[1];
        if (arr != null && arr.length > 0 && arr[0] != null)
            return arr[0];
        return "-";
    }
}
