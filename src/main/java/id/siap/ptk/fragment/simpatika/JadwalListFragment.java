/*
 * Shows one list of Pelajaran entries under a heading label in a RecyclerView. newInstance stores
 * the heading text and the list straight into fields, and onCreateView binds them to the label and
 * a SimpatikaJadwalAdapter; reloadData swaps the list and refreshes the adapter once the view
 * exists.
 */
package id.siap.ptk.fragment.simpatika;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import id.siap.ptk.R;
import id.siap.ptk.adapter.SimpatikaJadwalAdapter;
import id.siap.ptk.model.jadwal.Pelajaran;

import java.util.ArrayList;
import java.util.List;

public class JadwalListFragment extends Fragment
{
    private static final String TAG = JadwalListFragment.class.toString();
    private View view;
    private ListView lvJadwal;
    private RecyclerView rvJadwal;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private TextView tvHari;
    private String hari;
    /**
     * Starts empty, so onCreateView has a list even when newInstance does not set one.
     */
    List<Pelajaran> data = new ArrayList<Pelajaran>();

    public static JadwalListFragment newInstance(String hari, List<Pelajaran> data) {
        JadwalListFragment fragment = new JadwalListFragment();
        fragment.hari = hari;
        fragment.data = data;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_simpatika_jadwal_list, container, false);
        rvJadwal = (RecyclerView) view.findViewById(R.id.rvJadwal);
        tvHari = (TextView) view.findViewById(R.id.tvHari);
        tvHari.setText(hari);

        // Tells the RecyclerView that content changes do not alter its own size, so it can skip
        // re-measuring itself.
        rvJadwal.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getContext());
        rvJadwal.setLayoutManager(mLayoutManager);
        mAdapter=new SimpatikaJadwalAdapter(data);
        rvJadwal.setAdapter(mAdapter);

        return view;
    }

    public void reloadData(List<Pelajaran> jadwal) {
        Log.d(TAG, "reload data " + hari);
        data = jadwal;
        // Logs each entry's name, so the list passed in must not be null.
        for (Pelajaran pelajaran : data) {
            Log.d(TAG, pelajaran.getPelajaran());
        }
        // mAdapter is null until onCreateView runs; a reload before that only stores the list,
        // which onCreateView then hands to the new adapter.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
