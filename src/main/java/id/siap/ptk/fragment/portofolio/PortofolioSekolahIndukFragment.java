/*
 * Inflates the school-details layout, looks up its five TextViews and fills each from the matching
 * SekolahInduk getter, writing "-" in place of any null value.
 */
package id.siap.ptk.fragment.portofolio;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import id.siap.ptk.R;
import id.siap.ptk.model.portofolio.SekolahInduk;

/**
 * Shows the home school's details, those of the sekolahInduk given to newInstance.
 */
public class PortofolioSekolahIndukFragment extends Fragment {
    private TextView tvId, tvNama, tvAlamat, tvNotelp, tvEmail;
    private SekolahInduk sekolahInduk;
    private View view;

    public static PortofolioSekolahIndukFragment newInstance(SekolahInduk sekolahInduk){
        PortofolioSekolahIndukFragment frag=new  PortofolioSekolahIndukFragment();
        frag.sekolahInduk=sekolahInduk;
        return frag;
    }

    /**
     * Kept public and argument-less because the framework recreates fragments through this
     * constructor.
     */
    public PortofolioSekolahIndukFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the container only supplies layout parameters, and the fragment
        // manager adds the returned view itself.
        view=inflater.inflate(R.layout.fragment_portofolio_instansi,container,false);

        Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoThin.ttf");

        // All lookups happen before the null check below, so the fields are set even when no data
        // is shown.
        tvId= (TextView) view.findViewById(R.id.tvId);
        tvAlamat= (TextView) view.findViewById(R.id.tvAlamat);
        tvNama= (TextView) view.findViewById(R.id.tvNama);
        tvNotelp= (TextView) view.findViewById(R.id.tvNotelp);
        tvEmail= (TextView) view.findViewById(R.id.tvEmail);

        // Set only by newInstance: a fragment the system recreates has none, and shows nothing.
        if (sekolahInduk == null) return view;
        tvNama.setText(sekolahInduk.getNama()==null?"-":sekolahInduk.getNama());
        tvAlamat.setText(sekolahInduk.getAlamat()==null?"-": sekolahInduk.getAlamat());
        tvId.setText(sekolahInduk.getInstansi_id()==null?"-":sekolahInduk.getInstansi_id());
        tvNotelp.setText(sekolahInduk.getNo_telpon()==null?"-":sekolahInduk.getNo_telpon());
        // Same null-to-"-" rule as the lines above, with the condition written the other way
        // round.
        tvEmail.setText(sekolahInduk.getEmail()!=null?sekolahInduk.getEmail():"-");

        return view;
    }
}
