/*
 * Shows one page of PTK search results in a list and opens a record's detail when a row is tapped.
 * It is created either with a ready CariPtkResult for page 1, or with only the criteria and a page
 * number. In the second case onStart shows an empty list and runs a PencarianPtkTask that reports
 * to this fragment's onCariPtkComplete, which puts the rows into the existing adapter. The host
 * activity must implement DetilDataCallback.
 */
package id.siap.ptk.fragment.ptk;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import id.siap.ptk.R;
import id.siap.ptk.adapter.CariPtkAdapter;
import id.siap.ptk.callback.DetilDataCallback;
import id.siap.ptk.callback.PencarianPtkCallback;
import id.siap.ptk.model.CariPtkResult;
import id.siap.ptk.model.Padamu;
import id.siap.ptk.task.PencarianPtkTask;

import java.util.ArrayList;

/**
 * Hasil pencarian PTK
 *
 */
public class HasilPencarianPtkFragment extends Fragment implements AdapterView.OnItemClickListener, PencarianPtkCallback {

    /**
     * Stays null until a result is passed in or a fetch succeeds; onStart decides from this
     * whether to fetch.
     */
    private CariPtkResult result;
    private CariPtkAdapter adapter;

    private View view;
    private ListView lvCariPadamu;

    private PencarianPtkTask pencarianPtkTask;
    private DetilDataCallback detilDataCallback;

    private String key;
    private String k_kota;
    private String kota;
    private ViewPager viewPager;

    /**
     * The page to load. The first newInstance sets 1 and the second takes the caller's value;
     * onStart calls toString on it while result is null, so it must not be null then.
     */
    private Integer pageNo;

    public CariPtkResult getResult() {
        return result;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setResult(CariPtkResult result) {
        this.result = result;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public static HasilPencarianPtkFragment newInstance(CariPtkResult result, String key, String k_kota,
                                                       String kota, ViewPager viewPager) {
        HasilPencarianPtkFragment fragment = new HasilPencarianPtkFragment();
        fragment.setResult(result);
        fragment.setKey(key);
        fragment.k_kota = k_kota;
        fragment.kota = kota;
        fragment.viewPager = viewPager;
        fragment.pageNo = 1;
        return fragment;
    }

    public static HasilPencarianPtkFragment newInstance(String key, String k_kota,
                                                       String kota, Integer pageNo, ViewPager viewPager) {
        HasilPencarianPtkFragment fragment = new HasilPencarianPtkFragment();
        fragment.setPageNo(pageNo);
        fragment.setKey(key);
        fragment.k_kota = k_kota;
        fragment.kota = kota;
        fragment.viewPager = viewPager;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_hasilcari_ptk, container, false);
        lvCariPadamu = (ListView)view.findViewById(R.id.lvCariPadamu);
        lvCariPadamu.setOnItemClickListener(this);

        // The adapter set here is replaced in onStart in both branches, so this is only the first
        // display.
        if(result != null) {
            adapter = new CariPtkAdapter(result.getResult(), getActivity());
            lvCariPadamu.setAdapter(adapter);
        }
        return view;
    }

    @Override
    public void onStart() {
        // onStart runs on every start, so while result is still null, because a fetch has not
        // returned or came back null, each return to this screen starts another fetch.
        if(result == null){
            Log.d("HCARI", "result is null");
            adapter = new CariPtkAdapter(new ArrayList<Padamu>(), getActivity());
            lvCariPadamu.setAdapter(adapter);
            onCariPtkStart(key, k_kota, kota, pageNo.toString());
        }else{
            Log.d("HCARI", "result is not null");
            adapter = new CariPtkAdapter(result.getResult(), getActivity());
            lvCariPadamu.setAdapter(adapter);
        }

        super.onStart();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try{
            detilDataCallback = (DetilDataCallback)activity;
        }catch (ClassCastException e){
            throw new ClassCastException(activity.toString()+ " must implement PencarianPtkCallback, DetilDataCallback");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Padamu padamu = (Padamu) adapter.getItem(position);
        // Only the PTK id of the tapped row is handed to the host, which loads the detail itself.
        detilDataCallback.onDetilDataStart(padamu.getPtk().getPtk_id());
    }

    @Override
    public void onCariPtkStart(String key, String k_kota, String kota, String page) {
        // An AsyncTask can execute only once, so a new task is built when there is none or the
        // previous one has finished.
        if(pencarianPtkTask == null || pencarianPtkTask.getStatus() == AsyncTask.Status.FINISHED){
            pencarianPtkTask = new PencarianPtkTask(this);
        }

        // If a search is already running, the new request is dropped rather than queued.
        if(pencarianPtkTask.getStatus() != AsyncTask.Status.RUNNING){
            pencarianPtkTask.execute(key, k_kota, kota, page, "10");
        }
    }

    @Override
    public void onCariPtkComplete(CariPtkResult result, String key, String k_kota, String kota, String page) {
        // Clearing the reference lets the next onCariPtkStart build a fresh task.
        this.pencarianPtkTask = null;

        // A null result keeps the current list and leaves this.result null, so the next onStart
        // fetches again.
        if(result == null){
            Log.d("HCARI", "result is null");
        }else{
            Log.d("HCARI", "result is "+result.getResult().size());
            this.result = result;
            // The existing adapter gets the new list, so the ListView keeps the same adapter
            // object.
            adapter.setList(result.getResult());
        }
    }

    @Override
    public void onCariPtkError(String key, Exception e) {

    }
}
