/*
 * Shows schedules per school: a spinner picks the school and a ViewPager shows that school's
 * schedule. onCreateView starts SimpatikaJadwalTask with the year and period from the loaded
 * SelfModel, then builds the spinner and pager adapters. When the result arrives, parsingSekolah
 * fills two parallel lists from the result map, and the spinner selection drives onItemSelected
 * and isiViewPager, which passes the chosen school's schedule map to
 * JadwalPagerAdapter.reloadData. The result map, the two lists and both adapters are state shared
 * between these steps.
 */
package id.siap.ptk.fragment.simpatika;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.fensalin.android.oauth.OauthFlow;

import id.siap.ptk.R;
import id.siap.ptk.adapter.JadwalPagerAdapter;
import id.siap.ptk.callback.SimpatikaJadwalCallback;
import id.siap.ptk.model.SelfModel;
import id.siap.ptk.model.jadwal.JadwalSekolah;
import id.siap.ptk.model.jadwal.Pelajaran;
import id.siap.ptk.model.jadwal.Sekolah;
import id.siap.ptk.task.SimpatikaJadwalTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JadwalFragment extends Fragment implements SimpatikaJadwalCallback, AdapterView.OnItemSelectedListener
{
    /**
     * Class.toString adds a "class " prefix, so the tag reads "class
     * id.siap.ptk.fragment.simpatika.JadwalFragment".
     */
    private static final String TAG = JadwalFragment.class.toString();
    private View view;
    private Spinner spSekolah;
    private TextView tvPeriode;
    private ViewPager viewPager;
    private OauthFlow oauthFlow;

    /**
     * Backing list of dataAdapter; it is changed in place, so the adapter shows the new names
     * after notifyDataSetChanged.
     */
    List<String> listSpinner = new ArrayList<>();
    List<Sekolah> listSekolah = new ArrayList<Sekolah>();

    ArrayAdapter<String> dataAdapter;
    /**
     * Latest result, looked up by the ids that isiViewPager reads with getSekolah_id; null until
     * the first result arrives.
     */
    Map<String, JadwalSekolah> data;

    JadwalPagerAdapter jadwalPagerAdapter;
    ProgressDialog progressDialog;
    SimpatikaJadwalTask task;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        getActivity().setTitle("[SIMPATIKA] JADWAL");
        view = inflater.inflate(R.layout.fragment_simpatika_jadwal, container, false);

        tvPeriode = (TextView)view.findViewById(R.id.tvPeriode);
        viewPager = (ViewPager)view.findViewById(R.id.jadwalViewPager);

        oauthFlow = OauthFlow.newInstance(getActivity());
        SelfModel selfModel = oauthFlow.loadSelf();
        if (selfModel.getPtk() != null && selfModel.getPtk().getDetail() != null) {
            String thn = selfModel.getPtk().getDetail().getThn_verval();
            String periode = selfModel.getPtk().getDetail().getPeriode_verval();
            String periodeStr = "Tahun " + thn + " Semester " + periode;
            tvPeriode.setText(periodeStr);
            // The request starts before the spinner and pager adapters below exist, so the
            // callbacks rely on the result arriving after onCreateView returns.
            onJadwalStart(thn, periode);
        }

        spSekolah = (Spinner) view.findViewById(R.id.spSekolah);
        spSekolah.setOnItemSelectedListener(this);
        dataAdapter = new ArrayAdapter<>(this.getContext(), android.R.layout.simple_spinner_item, listSpinner);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSekolah.setAdapter(dataAdapter);

        // Starts with an empty map; each school selection replaces its contents through
        // reloadData.
        jadwalPagerAdapter = new JadwalPagerAdapter(getChildFragmentManager(), new HashMap<String, Map<Integer, Pelajaran>>());
        viewPager.setAdapter(jadwalPagerAdapter);

        return view;
    }

    public static JadwalFragment newInstance() {
        return new JadwalFragment();
    }

    @Override
    public void onJadwalStart(String thn, String periode) {

        // This local OauthFlow, not the field, is the one passed to the task.
        OauthFlow oauthFlow = OauthFlow.newInstance(getActivity());

        // A finished AsyncTask cannot run again, so a fresh task replaces it; a PENDING one is
        // reused.
        if(task==null || task.getStatus()== AsyncTask.Status.FINISHED) {
            task = new SimpatikaJadwalTask(thn, periode, this, oauthFlow);
        }
        // While a task is RUNNING, a repeat call opens no second dialog and sends no second
        // request.
        if(task.getStatus()!= AsyncTask.Status.RUNNING){
            progressDialog = ProgressDialog.show(getActivity(), "Loading", "Loading...");
            task.execute();
        }
    }

    @Override
    public void onJadwalComplete(Map<String, JadwalSekolah> result) {
        parsingSekolah(result);

        // Selecting the first school makes the spinner report it to onItemSelected, which loads
        // that school's schedule into the pager; with no schools nothing is selected and the pager
        // keeps its previous data.
        if (listSpinner.size() > 0) {
            spSekolah.setSelection(0);
        }
        if(progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onJadwalError(String message, Exception t) {
        if(progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Log.e(TAG, "error " + message, t);
    }

    /**
     * listSpinner and listSekolah are filled in the same order, so a spinner position is also an
     * index into listSekolah. Both lists are cleared first, so a second result replaces the first.
     */
    void parsingSekolah(Map<String, JadwalSekolah> result) {
        data = result;
        listSpinner.clear();
        listSekolah.clear();

        // Spinner order follows the key iteration order of whatever map the task returns.
        Iterator iterator = data.keySet().iterator();
        while (iterator.hasNext()) {
            String id = (String) iterator.next();
            JadwalSekolah js = data.get(id);
            Sekolah sekolah = js.getSekolah();
            listSpinner.add(sekolah.getNama());
            listSekolah.add(sekolah);
        }
        dataAdapter.notifyDataSetChanged();
    }

    private void isiViewPager(int index) {
       Log.d(TAG, "isiPager " + index);
       Sekolah sekolah = listSekolah.get(index);
       Log.d(TAG, "isiPager " + sekolah.getSekolah_id());
       // The lookup uses the school's own id, so this works only when the result map is keyed by
       // getSekolah_id. Example: position 1 takes listSekolah[1], reads its sekolah_id and fetches
       // that entry's jadwal map.
       JadwalSekolah jadwalSekolah = data.get(sekolah.getSekolah_id());
       Map<String, Map<Integer, Pelajaran>> jadwals = jadwalSekolah.getJadwal();
       jadwalPagerAdapter.reloadData(jadwals);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
       Log.d(TAG, "onItemSelected");
       // position indexes listSekolah directly, which parsingSekolah keeps in step with the
       // spinner items.
       isiViewPager(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // not implemented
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
