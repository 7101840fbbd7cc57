/*
 * Shows a PTK search result in a ViewPager and keeps a page counter "n/total" in step with the
 * page shown. newInstance stores the query and the first result, and onCreateView builds the
 * adapter from them. onStart reports a screen view with the tracker obtained in onCreateView, and
 * onResume shows the results tour only the first time it runs.
 */
package id.siap.ptk.fragment.ptk;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import id.siap.ptk.R;
import id.siap.ptk.SiapPtkApp;
import id.siap.ptk.adapter.CariPtkPageAdapter;
import id.siap.ptk.fragment.TourHasilCariDialogFragment;
import id.siap.ptk.model.CariPtkResult;

/**
 * Hosts the pages of a PTK search in a ViewPager: page 1 is the result already loaded, later pages
 * load themselves. Adds the search action to the action bar.
 */
public class HasilPencarianPtkPagerFragment extends Fragment {

    public static final String TAG = "HasilPencarianPtkPagerFragment";

    /**
     * These four are set only by newInstance; the fragment is retained, so they survive rotation
     * without a Bundle.
     */
    private String key;
    private String k_kota;
    private String kota;
    private CariPtkResult result;
    private ViewPager viewPager;
    private TextView tvJudul, tvPage;
    private CariPtkPageAdapter pagerAdapter;
    private Tracker mTracker;

    public static HasilPencarianPtkPagerFragment newInstance(String key, String k_kota, String kota, CariPtkResult result) {
        HasilPencarianPtkPagerFragment fragment = new HasilPencarianPtkPagerFragment();
        fragment.key = key;
        fragment.k_kota = k_kota;
        fragment.kota = kota;
        fragment.result = result;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hasilcari_pager, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.hasilCariViewPager);
        tvJudul = (TextView) rootView.findViewById(R.id.tvJudul);
        tvPage = (TextView) rootView.findViewById(R.id.tvPage);

        // Example: key "guru" with kota "Bandung" gives "Pencarian : guru, Bandung"; a null or
        // empty kota gives "Pencarian : guru".
        tvJudul.setText("Pencarian : " + key + (kota == null || kota.equals("") ? "" : ", " + kota));
        // The adapter gets the ViewPager as well as the query and the result already loaded.
        pagerAdapter = new CariPtkPageAdapter(getChildFragmentManager(), key, k_kota, kota, result, viewPager);
        viewPager.setAdapter(pagerAdapter);
        // Sets the counter for the starting page, because the listener added below reacts only to
        // later changes.
        setPage(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setPage(position);
            }
        });

        getActivity().getActionBar().setTitle("Hasil Pencarian");
        SiapPtkApp app = (SiapPtkApp) getActivity().getApplication();
        // The tracker has to be set here, because onStart, which runs after onCreateView, uses it.
        mTracker = app.getDefaultTracker();
        return rootView;
    }

    private void setPage(int position) {
        int count = pagerAdapter.getCount();
        // Example: position 0 of 5 pages shows "1/5"; an empty adapter shows "0/0" instead of
        // "1/0".
        tvPage.setText((count == 0 ? 0 : position + 1) + "/" + count);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuSearch) {
            // Passes the action bar's search item view, looked up in the activity, to the dialog.
            DialogQaPencarianPtk dialogPencarianPtk = DialogQaPencarianPtk.newInstance(getActivity().findViewById(R.id.menuSearch));
            dialogPencarianPtk.show(getFragmentManager(), "dialog");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        mTracker.setScreenName("Hasil Pencarian");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, but isFirstTime is true only once, so the tour shows a single
        // time.
        if (isFirstTime()) {
            TourHasilCariDialogFragment frag = TourHasilCariDialogFragment.newInstance();
            frag.show(getFragmentManager(), "tour2");
        }
    }

    /**
     * Returns true only on the first call ever, and sets "TOUR2" to true in the same call.
     */
    private Boolean isFirstTime() {
        // The flag lives in the default shared preferences under the key "TOUR2".
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        boolean ranBefore = preferences.getBoolean("TOUR2", false);
        if (!ranBefore) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("TOUR2", true);
            // commit writes at once, so a quick second resume already sees the flag as true.
            editor.commit();
        }
        return !ranBefore;
    }
}
