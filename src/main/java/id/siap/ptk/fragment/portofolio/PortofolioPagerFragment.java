/*
 * Hosts a ViewPager of portfolio pages that PortofolioPagerAdapter builds from one Portofolio,
 * opening at the page index given to newInstance. A TourDetailPtkDialogFragment is shown the first
 * time page index 4 is reached, whether by swiping to it or by starting on it. A boolean
 * preference written by isFirstTime limits this to one showing across both paths.
 */
package id.siap.ptk.fragment.portofolio;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import id.siap.ptk.R;
import id.siap.ptk.adapter.PortofolioPagerAdapter;
import id.siap.ptk.fragment.TourDetailPtkDialogFragment;
import id.siap.ptk.model.portofolio.Portofolio;

public class PortofolioPagerFragment extends Fragment {
    private View view;
    private ViewPager viewPager;
    private Portofolio portofolio;
    /**
     * Index the pager opens on; it is 0 unless newInstance supplies another.
     */
    private Integer pageNo=0;

    public Portofolio getPortofolio() {
        return portofolio;
    }

    public void setPortofolio(Portofolio portofolio) {
        this.portofolio = portofolio;
    }

    public PortofolioPagerFragment() {
    }

    public static PortofolioPagerFragment newInstance(Portofolio portofolio, Integer pageNo){
        PortofolioPagerFragment frag=new PortofolioPagerFragment();
        frag.setPortofolio(portofolio);
        frag.pageNo=pageNo;
        return  frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //inflate layout for this fragment
        view = inflater.inflate(R.layout.fragment_portofolio_pager, null);

        //set view variable
        viewPager = (ViewPager) view.findViewById(R.id.portofolioViewPager);

        //set view pager adapter
        PortofolioPagerAdapter adapter = new PortofolioPagerAdapter(getChildFragmentManager(), portofolio,viewPager);
        viewPager.setAdapter(adapter);
        // This runs before the listener is attached, so the initial selection fires no
        // onPageSelected; onStart covers the case of starting on page 4.
        viewPager.setCurrentItem(pageNo);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // isFirstTime runs only after position==4 holds, so swiping through other pages
                // never uses up the flag.
                if (position==4 && isFirstTime())
                    TourDetailPtkDialogFragment.newInstance().show(getFragmentManager(),"tour3");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;
    }

    /**
     * Returns true once. Reading TOUR3 as false writes true and commits it synchronously, so every
     * later call from either path falls through to the final return, which then yields false.
     */
    private Boolean isFirstTime(){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        Boolean ranBefore=pref.getBoolean("TOUR3", false);
        if (!ranBefore) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("TOUR3", true);
            editor.commit();
            return true;
        }
        return  !ranBefore;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, but the flag limits the dialog to one showing; opening at page 4
        // the first time shows it, and reopening there does not.
        if (pageNo==4 && isFirstTime()){
            TourDetailPtkDialogFragment.newInstance().show(getFragmentManager(),"tour3");
        }
    }
}
