/*
 * Shows one school from a supplied list, with its read-only details, and lets the user switch
 * schools or edit the address, kecamatan and kelurahan. Picking another school in the top spinner
 * asks the host, through SekolahDetilCallback, to load that school, and displayData is how a
 * school is put on screen. Pressing edit opens the form and fetches the city's kecamatan list
 * through ListKecamatanTask. The completion callback fills the kecamatan spinner, and its
 * selection in turn fills the kelurahan spinner. Both lists end with a "Lain-lain" entry that has
 * no code; choosing it switches to free-text fields whose names are saved instead of a code.
 * Saving writes into the current school model and hands it to SekolahSaveCallback.
 */
package id.siap.ptk.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import id.siap.ptk.MainActivity;
import id.siap.ptk.R;
import id.siap.ptk.SiapPtkApp;
import id.siap.ptk.adapter.KecamatanAdapter;
import id.siap.ptk.adapter.KelurahanAdapter;
import id.siap.ptk.callback.KecamatanListCallback;
import id.siap.ptk.callback.SekolahDetilCallback;
import id.siap.ptk.callback.SekolahSaveCallback;
import id.siap.ptk.model.Kecamatan;
import id.siap.ptk.model.Kelurahan;
import id.siap.ptk.model.SekolahModel;
import id.siap.ptk.task.ListKecamatanTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SekolahListFragment extends Fragment implements
        AdapterView.OnItemSelectedListener, View.OnClickListener,
        KecamatanListCallback {

    private static final String TAG = "SekolahListFragment";
    private View view;
    private SekolahDetilCallback callback;
    private SekolahSaveCallback saveCallback;
    private Spinner spSekolah, spKecamatan, spKelurahan;
    /**
     * Schools offered in the top spinner; entries with a null name are left out of the spinner, so
     * spinner positions count only named schools.
     */
    private List<SekolahModel> list;
    /**
     * School currently shown and edited; the save button writes the form values into this same
     * object before handing it on.
     */
    private SekolahModel sekolah;
    /**
     * Kecamatan of the school's city plus a trailing "Lain-lain" entry; null until first loaded
     * and set back to null whenever another school is picked.
     */
    private List<Kecamatan> listKecamatan;
    /**
     * Kelurahan of the selected kecamatan, ending in a "Lain-lain" entry with no code; its last
     * position is read as "other" by onItemSelected and by the save handler.
     */
    private List<Kelurahan> listKelurahan;
    private KecamatanAdapter kcAdapter;
    private KelurahanAdapter klAdapter;
    private TextView tvJenjang, tvJenis, tvPropinsi, tvKota,
            tvKecamatan, tvKelurahan, tvAlamat, tvBujur, tvLintang, tvKetinggian;
    private EditText etAlamat, etKelurahan, etKecamatan;
    private Button btEdit, btSave, btCancel, btLokasi;
    private TextView tvPropinsi2, tvKota2;
    /**
     * Shown while the kecamatan request runs; dismissed on completion, on error or in onDestroy.
     */
    private ProgressDialog progressDialog;
    /**
     * Kept so that a request already under way is not started a second time.
     */
    private ListKecamatanTask listKecamatanTask;
    private LinearLayout llData, llForm;
    private Tracker mTracker;

    /**
     * Fills fields directly instead of arguments; when a list is given, sekolah must be non-null,
     * because its name is compared and its data displayed in onCreateView.
     */
    public static SekolahListFragment newInstance(List<SekolahModel> listSekolah, SekolahModel sekolah) {
        SekolahListFragment f = new SekolahListFragment();
        f.list = listSekolah;
        f.sekolah = sekolah;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sekolah_list, container, false);
        spSekolah = (Spinner) view.findViewById(R.id.spSekolah);
        spKecamatan = (Spinner) view.findViewById(R.id.spKecamatan);
        spKelurahan = (Spinner) view.findViewById(R.id.spKelurahan);
        tvJenjang = (TextView) view.findViewById(R.id.tvJenjang);
        tvJenis = (TextView) view.findViewById(R.id.tvJenis);
        tvPropinsi = (TextView) view.findViewById(R.id.tvPropinsi);
        tvKota = (TextView) view.findViewById(R.id.tvKota);
        tvKecamatan = (TextView) view.findViewById(R.id.tvKecamatan);
        tvKelurahan = (TextView) view.findViewById(R.id.tvKelurahan);
        tvAlamat = (TextView) view.findViewById(R.id.tvAlamat);
        tvBujur = (TextView) view.findViewById(R.id.tvBujur);
        tvLintang = (TextView) view.findViewById(R.id.tvLintang);
        tvKetinggian = (TextView) view.findViewById(R.id.tvKetinggian);
        btEdit = (Button) view.findViewById(R.id.btEdit);
        btSave = (Button) view.findViewById(R.id.btSave);
        btCancel = (Button) view.findViewById(R.id.btCancel);
        btLokasi = (Button) view.findViewById(R.id.btLokasi);
        tvPropinsi2 = (TextView) view.findViewById(R.id.tvPropinsi2);
        tvKota2 = (TextView) view.findViewById(R.id.tvKota2);
        etAlamat = (EditText) view.findViewById(R.id.etAlamat);
        etKecamatan = (EditText) view.findViewById(R.id.etKecamatan);
        etKelurahan = (EditText) view.findViewById(R.id.etKelurahan);
        llData = (LinearLayout) view.findViewById(R.id.llData);
        llForm = (LinearLayout) view.findViewById(R.id.llForm);
        btEdit.setOnClickListener(this);
        btSave.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        btLokasi.setOnClickListener(this);
        // Fetched here so that it is ready before onStart sends the screen view.
        mTracker = ((SiapPtkApp) getActivity().getApplication()).getDefaultTracker();
        // Recreated by the system, the fragment has neither list nor school (newInstance sets
        // them), and shows nothing.
        if (list == null) return view;

        // Builds labels from named schools only and remembers the current school's position; i
        // counts only added names. Example: names [A, null, B] with current school B give labels
        // [A, B] and index 1.
        List<String> listNama = new ArrayList();
        int i = 0;
        int index = 0;
        for (SekolahModel sekolah : list) {
            String nama = sekolah.getNama();
            if (nama != null) {
                listNama.add(nama);
                if (nama.equals(this.sekolah.getNama())) {
                    index = i;
                }
                i++;
            }
        }
        ArrayAdapter<String> sekolahAdapter = new ArrayAdapter<String>(
                getActivity(), android.R.layout.simple_spinner_item, listNama);
        sekolahAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spSekolah.setAdapter(sekolahAdapter);
        spSekolah.setSelection(index, true);
        spSekolah.setOnItemSelectedListener(this);

        // On first creation both adapters are still null; they are created once the kecamatan list
        // loads and are reused if the view is rebuilt.
        spKelurahan.setAdapter(klAdapter);
        spKecamatan.setAdapter(kcAdapter);

        spKecamatan.setOnItemSelectedListener(this);
        spKelurahan.setOnItemSelectedListener(this);

        displayData(sekolah);
        return view;
    }

    /**
     * Returns to the read-only layout and copies the school into both the labels and the edit
     * fields, so a later edit starts from these values; the given school also becomes the one that
     * save writes into.
     */
    public void displayData(SekolahModel sekolah) {
        dataMode();
        this.sekolah = sekolah;
        tvAlamat.setText(sekolah.getAlamat());
        tvPropinsi.setText(sekolah.getPropinsi());
        tvKota.setText(sekolah.getKota());
        tvKecamatan.setText(sekolah.getKecamatan());
        tvKelurahan.setText(sekolah.getKelurahan());
        tvJenjang.setText(sekolah.getJenjang());
        tvJenis.setText(sekolah.getJenis());
        tvBujur.setText(sekolah.getBujur());
        tvLintang.setText(sekolah.getLintang());
        tvKetinggian.setText(sekolah.getKetinggian());

        etAlamat.setText(sekolah.getAlamat());
        etKecamatan.setText(sekolah.getKecamatan());
        etKelurahan.setText(sekolah.getKelurahan());

        tvPropinsi2.setText(sekolah.getPropinsi());
        tvKota2.setText(sekolah.getKota());
    }

    /**
     * Both callbacks come from the same host, so it must implement SekolahDetilCallback and
     * SekolahSaveCallback; otherwise attaching fails with a ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            callback = (SekolahDetilCallback) activity;
            saveCallback = (SekolahSaveCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement detilMessageCallback");
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos,
                               long id) {
        switch (parent.getId()) {
            case R.id.spSekolah:
                // Dropping the kecamatan list makes the next edit fetch the list for the newly
                // chosen school.
                listKecamatan = null;
                // pos counts only the named schools, as listNama in onCreateView does.
                for (SekolahModel s : list) {
                    // Only the pos-th named school matches; after the match pos goes negative, so
                    // no later school matches. Example: schools [A, null, B] with pos 1 call back
                    // with B's id.
                    if (s.getNama() != null && pos-- == 0) {
                        callback.onDetilSekolahStart(s.getSekolah_id());
                    }
                }
                break;
            case R.id.spKecamatan:
                // The chosen kecamatan's own kelurahan list is used; "Lain-lain" is appended only
                // when the last entry has a code, so selecting the same kecamatan again does not
                // add a second one.
                Kecamatan selectedKc = (Kecamatan) spKecamatan.getAdapter()
                        .getItem(pos);
                listKelurahan = selectedKc.getKelurahan();
                if (listKelurahan.get(listKelurahan.size() - 1)
                        .getK_kelurahan() != null) {
                    Kelurahan l = new Kelurahan();
                    l.setKeterangan("Lain-lain");
                    listKelurahan.add(l);
                }
                Log.d(TAG, "SPKECAMATAN " + selectedKc.getKeterangan());
                Log.d(TAG, "SPKECAMATAN " + listKelurahan.size());
                // The adapter is made once, then only given the new list on later kecamatan
                // changes.
                if (klAdapter == null) {
                    klAdapter = new KelurahanAdapter(listKelurahan, getActivity());
                    spKelurahan.setAdapter(klAdapter);
                } else {
                    klAdapter.setList(listKelurahan);
                }

                // Reselects the school's kelurahan in the new list, or the "Lain-lain" entry when
                // the school has no kelurahan code.
                setSpKelurahan();
                // The last kecamatan is the "Lain-lain" entry added on load; choosing it hides the
                // kelurahan spinner and asks for both names as free text.
                if (spKecamatan.getSelectedItemPosition() == listKecamatan.size() - 1) {
                    spKelurahan.setVisibility(View.GONE);
                    etKecamatan.setVisibility(View.VISIBLE);
                    etKelurahan.setVisibility(View.VISIBLE);
                } else {
                    spKelurahan.setVisibility(View.VISIBLE);
                    etKecamatan.setVisibility(View.GONE);
                    etKelurahan.setVisibility(View.GONE);
                }
                break;
            case R.id.spKelurahan:
                // Only the last kelurahan, the "Lain-lain" entry, needs a typed name.
                if (spKelurahan.getSelectedItemPosition() == listKelurahan.size() - 1) {
                    etKelurahan.setVisibility(View.VISIBLE);
                } else {
                    etKelurahan.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btCancel:
                dataMode();
                break;
            case R.id.btEdit:
                editMode();
                break;
            case R.id.btSave:
                // The address always comes from the form; for kecamatan and kelurahan either a
                // typed name or a code is stored, with the other set to null, depending on whether
                // the last "other" entry is selected.
                sekolah.setAlamat(etAlamat.getText().toString());
                if (spKecamatan.getSelectedItemPosition() == spKecamatan.getAdapter().getCount() - 1) {
                    sekolah.setKecamatan(etKecamatan.getText().toString());
                    sekolah.setK_kecamatan(null);
                } else {
                    sekolah.setKecamatan(null);
                    Kecamatan kecamatan = (Kecamatan) spKecamatan.getSelectedItem();
                    sekolah.setK_kecamatan(kecamatan.getK_kecamatan());
                }
                if (spKelurahan.getSelectedItemPosition() == listKelurahan.size() - 1) {
                    sekolah.setKelurahan(etKelurahan.getText().toString());
                    sekolah.setK_kelurahan(null);
                } else {
                    sekolah.setKelurahan(null);
                    Kelurahan kelurahan = listKelurahan.get(spKelurahan.getSelectedItemPosition());
                    sekolah.setK_kelurahan(kelurahan.getK_kelurahan());
                }

                // The school is changed in place before the host saves it; the read-only labels
                // keep their old text until displayData runs again.
                saveCallback.onSekolahSaveStart(sekolah);
                break;
            case R.id.btLokasi:
                // The map is added above this fragment and put on the back stack, so Back returns
                // to this screen.
                SekolahMapFragment f = SekolahMapFragment.newInstance(sekolah);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.frame_container, f).addToBackStack(null).commit();
                break;
        }
    }

    private void editMode() {
        llForm.setVisibility(View.VISIBLE);
        llData.setVisibility(View.GONE);

        // The kecamatan list is requested for the school's city code.
        onKecamatanListStart(sekolah.getK_kota());
    }

    private void dataMode() {
        llForm.setVisibility(View.GONE);
        llData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        mTracker.setScreenName("Detil Sekolah");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onKecamatanListStart(String idKota) {
        // The list is fetched once per school (it is dropped when another school is chosen).
        // After it is non-empty, editing again just reapplies the school's current selections.
        if (listKecamatan == null || listKecamatan.size() <= 0) {
            MainActivity act = (MainActivity) getActivity();
            // An AsyncTask can be executed only once, so a new task is made when none exists or
            // the last one has finished; a pending or running task is reused.
            if (listKecamatanTask == null
                    || listKecamatanTask.getStatus() == AsyncTask.Status.FINISHED) {
                listKecamatanTask = new ListKecamatanTask(
                        this, act.oauthFlow);
            }

            // A running request already has its dialog open, so only a task that has not yet
            // started is executed, with a new dialog.
            if (listKecamatanTask.getStatus() != AsyncTask.Status.RUNNING) {
                progressDialog = ProgressDialog.show(getActivity(), "Loading ",
                        "loading...");
                listKecamatanTask.execute(idKota);
            }
        } else {
            // With the list already loaded, only the school's kecamatan and kelurahan are selected
            // again.
            setSpKecamatan();
            setSpKelurahan();
        }
    }

    @Override
    public void onKecamatanListComplete(List<Kecamatan> listKecamatan) {
        if (progressDialog.isShowing())
            progressDialog.dismiss();

        // Appends a "Lain-lain" kecamatan with no code and a single "Lain-lain" kelurahan, so the
        // last position of each spinner means a typed name; the list passed in is changed and kept
        // as the field.
        Kecamatan k = new Kecamatan();
        k.setKeterangan("Lain-lain");
        k.setKelurahan(new ArrayList<Kelurahan>());
        Kelurahan l = new Kelurahan();
        l.setKeterangan("Lain-lain");
        k.getKelurahan().add(l);

        listKecamatan.add(k);
        this.listKecamatan = listKecamatan;
        kcAdapter = new KecamatanAdapter(
                listKecamatan, getActivity());
        spKecamatan.setAdapter(kcAdapter);

        // Selecting the school's kecamatan raises onItemSelected, which loads and selects the
        // matching kelurahan list.
        setSpKecamatan();
    }

    /**
     * Finds the school's kecamatan by code; with no code it picks the last entry, "Lain-lain", and
     * with a code not in the list it falls back to the first. Example: codes [X, Y, none] give 1
     * for Y, 2 for no code and 0 for Z.
     */
    private void setSpKecamatan() {
        boolean selected = false;
        int j = 0;
        if (sekolah.getK_kecamatan() != null) {
            for (Kecamatan kecamatan : listKecamatan) {
                if (sekolah.getK_kecamatan().equals(kecamatan.getK_kecamatan())) {
                    selected = true;
                    break;
                }
                j++;
            }
        } else {
            j = listKecamatan.size() - 1;
            selected = true;
        }

        spKecamatan.setSelection(selected ? j : 0, true);
    }

    /**
     * Same rule as setSpKecamatan, applied to listKelurahan, which must already hold the selected
     * kecamatan's list.
     */
    private void setSpKelurahan() {
        boolean selected = false;
        int j = 0;
        if (sekolah.getK_kelurahan() != null) {
            for (Kelurahan kelurahan : listKelurahan) {
                if (sekolah.getK_kelurahan().equals(kelurahan.getK_kelurahan())) {
                    selected = true;
                    break;
                }
                j++;
            }
        } else {
            j = listKelurahan.size() - 1;
            selected = true;
        }

        spKelurahan.setSelection(selected ? j : 0, true);
    }

    @Override
    public void onKecamatanListError(String failureMessage, Exception exception) {
        // The list stays null, so the next edit tries the fetch again. The form is closed, as it
        // has no lists to save from.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        dataMode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The request may still be running; its callback then finds the dialog already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
