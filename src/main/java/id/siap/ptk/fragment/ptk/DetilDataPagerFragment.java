/*
 * Hosts a ViewPager of detail pages for one PadamuDetail, titles the action bar, adds a search
 * menu item that opens the quick-search popup, and reports a screen view on each start.
 * newInstance must supply the detail before onCreateView, which passes it with the pager to
 * DetilDataPagerAdapter. The tracker is fetched in onCreateView, so onStart relies on the view
 * having been created first.
 */
package id.siap.ptk.fragment.ptk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import id.siap.ptk.R;
import id.siap.ptk.SiapPtkApp;
import id.siap.ptk.adapter.DetilDataPagerAdapter;
import id.siap.ptk.model.PadamuDetail;

public class DetilDataPagerFragment extends Fragment {

    public static final String TAG = "DetilDataPagerFragment";

    private PadamuDetail padamu;
    private View rootView;
    private ViewPager viewPager;
    DetilDataPagerAdapter pagerAdapter;
    private Tracker mTracker;

    public PadamuDetail getPadamu() {
        return padamu;
    }

    public void setPadamu(PadamuDetail padamu) {
        this.padamu = padamu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ptkdetil_pager, null);
        viewPager = (ViewPager)rootView.findViewById(R.id.infoDetilViewPager);
        // The child fragment manager makes the pages nested fragments owned by this fragment, so
        // they follow its lifecycle.
        pagerAdapter = new DetilDataPagerAdapter(getChildFragmentManager(), padamu, viewPager);
        viewPager.setAdapter(pagerAdapter);
        getActivity().getActionBar().setTitle("Detil PTK");
        SiapPtkApp app = (SiapPtkApp)getActivity().getApplication();
        mTracker = app.getDefaultTracker();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps padamu across configuration changes, because padamu is held
        // only in a field and never written to a Bundle.
        setRetainInstance(true);
        // Without this flag onCreateOptionsMenu is never called and the search item does not
        // appear.
        setHasOptionsMenu(true);
    }

    public static DetilDataPagerFragment newInstance(PadamuDetail padamu) {
        DetilDataPagerFragment fragment = new DetilDataPagerFragment();
        fragment.setPadamu(padamu);
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menuSearch) {
            // The popup is anchored to the search action view in the activity window.
            // DialogQaPencarianPtk positions itself against that view and keeps the default
            // placement if the lookup returns null.
            DialogQaPencarianPtk dialogPencarianPtk = DialogQaPencarianPtk.newInstance(getActivity().findViewById(R.id.menuSearch));
            dialogPencarianPtk.show(getFragmentManager(), "dialog");
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen name is set before each send, so this hit is recorded under "Detail Biodata".
        mTracker.setScreenName("Detail Biodata");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
