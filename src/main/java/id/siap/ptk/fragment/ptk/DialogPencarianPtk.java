/*
 * Modal search form with a free-text key and an optional city, chosen from an autocomplete list
 * the application supplies. Picking a suggestion records its code and name in k_kota and kota.
 * Pressing Cari hides the keyboard, drops that choice if the field text no longer matches it,
 * hands the criteria to the host activity's PencarianPtkCallback and closes the dialog. onAttach
 * requires the activity to implement that callback.
 */
package id.siap.ptk.fragment.ptk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import id.siap.ptk.R;
import id.siap.ptk.SiapPtkApp;
import id.siap.ptk.adapter.KotaAdapter;
import id.siap.ptk.callback.PencarianPtkCallback;
import id.siap.ptk.model.Kota;

/**
 * Dialog Input Kriteria Pencarian
 *
 */
public class DialogPencarianPtk extends DialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * The hosting activity, set in onAttach; onClick sends the search criteria here.
     */
    private PencarianPtkCallback pencarianPtkCallback;

    private View view;

    private EditText etCari;
    private Button btCari;
    private AutoCompleteTextView etKota;
    private KotaAdapter kotaAdapter;

    /**
     * Code and name of the last picked city, always set or cleared as a pair; both empty means no
     * city filter.
     */
    private String k_kota = "";
    private String kota = "";

    private Tracker mTracker;

    public static DialogPencarianPtk newInstance() {
        return new DialogPencarianPtk();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try{
            // A host that does not implement the callback fails here with a ClassCastException
            // naming the activity, rather than later on the first click.
            pencarianPtkCallback = (PencarianPtkCallback)activity;
        }catch (ClassCastException e){
            throw new ClassCastException(activity.toString()+" must implement pencarianPtkCallback");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_pencarian_ptk, container, false);
        // The title feature has to be requested before the dialog's content is shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        etCari = (EditText)view.findViewById(R.id.etCari);
        btCari = (Button)view.findViewById(R.id.btCari);
        btCari.setOnClickListener(this);
        etKota = (AutoCompleteTextView)view.findViewById(R.id.etKota);

        // The application context is cast to SiapPtkApp to get the shared city list for the
        // suggestions.
        SiapPtkApp app = (SiapPtkApp)getActivity().getApplicationContext();
        kotaAdapter = new KotaAdapter(getActivity(), R.layout.item_autocomplete, app.getKota());
        etKota.setAdapter(kotaAdapter);
        etKota.setOnItemClickListener(this);

        // The tracker is fetched here and used in onStart, which runs after view creation.
        mTracker = ((SiapPtkApp)getActivity().getApplication()).getDefaultTracker();
        return view;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btCari){
            InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(etCari.getWindowToken(), 0);
            // Page "1" starts every new search at the first page. The picked city is sent only
            // while the field still shows it.
            if (!etKota.getText().toString().equals(kota)) {
                k_kota = "";
                kota = "";
            }
            // For example, after picking a city and then typing one more letter, both city values
            // are reset and only the text key is sent.
            pencarianPtkCallback.onCariPtkStart(etCari.getEditableText().toString(), k_kota, kota, "1");
            getDialog().dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Takes the suggestion at the clicked position from the adapter; the local kota shadows
        // the field, so the field is assigned through this.
        Kota kota = kotaAdapter.getItem(position);
        this.k_kota = kota.getK_kota();
        this.kota = kota.getKota();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the dialog starts, it is counted as a view of the "Pencarian" screen.
        mTracker.setScreenName("Pencarian");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
