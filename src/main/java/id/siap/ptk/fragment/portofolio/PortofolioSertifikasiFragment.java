/*
 * Shows certification and training records in one ListView. newInstance stores the two lists on
 * the instance, and onCreateView hands both to a PortofolioSertifikasiAdapter, which builds the
 * rows.
 */
package id.siap.ptk.fragment.portofolio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import id.siap.ptk.R;
import id.siap.ptk.adapter.PortofolioSertifikasiAdapter;
import id.siap.ptk.model.portofolio.Diklat;
import id.siap.ptk.model.portofolio.Sertifikasi;

import java.util.List;

public class PortofolioSertifikasiFragment extends Fragment {
    private View view;
    private ListView lvSertifikasi;
    private List<Diklat> listDiklat;
    private List<Sertifikasi> listSertifikasi;
    private PortofolioSertifikasiAdapter adapter;

    /**
     * Public and argument-less so the framework can recreate the fragment.
     */
    public PortofolioSertifikasiFragment() {
        // Required empty public constructor
    }

    /**
     * The lists are kept by reference in fields, not in arguments, so a recreated fragment passes
     * nulls to the adapter.
     */
    public static PortofolioSertifikasiFragment newInstance(List<Diklat> listDiklat, List<Sertifikasi> listSertifikasi){
        PortofolioSertifikasiFragment frag = new PortofolioSertifikasiFragment();
        frag.listDiklat = listDiklat;
        frag.listSertifikasi = listSertifikasi;
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_portofolio_sertifikasi, container, false);

        lvSertifikasi = (ListView) view.findViewById(R.id.lvSertifikasi);
        // The constructor takes certifications first and training second, the reverse of
        // newInstance's parameter order.
        adapter = new PortofolioSertifikasiAdapter(listSertifikasi, listDiklat, getActivity());
        lvSertifikasi.setAdapter(adapter);

        return view;
    }


}
