/*
 * Lists the posts of a Wacana in a ListView and shows an animated progress image until data
 * arrives. Data comes either through newInstance(Wacana) before the view exists, or later through
 * setData. setData touches progress and adapter, so it must not run before onCreateView. A tapped
 * row's Posts is handed to the host activity through DetilWacanaCallback, which onAttach requires.
 * On start, a one-time "TOUR4" tour dialog is shown.
 */
package id.siap.ptk.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import id.siap.ptk.R;
import id.siap.ptk.adapter.WacanaAdapter;
import id.siap.ptk.callback.DetilWacanaCallback;
import id.siap.ptk.model.wacana.Posts;
import id.siap.ptk.model.wacana.Wacana;

import java.util.ArrayList;

public class HomeLoginFragment extends Fragment implements AdapterView.OnItemClickListener{

    private final static String TAG = "HomeLoginFragment";

    private View view;
    private ListView listView;
    private WacanaAdapter adapter;
    private DetilWacanaCallback callback;
    private ImageView progress;

    /**
     * Held only in this instance and not in the fragment arguments, so it is not restored when the
     * system recreates the fragment from its arguments.
     */
    private Wacana wacana;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        Log.d(TAG, "onCreateView");
        getActivity().setTitle("SIAP PTK");
        view = inflater.inflate(R.layout.fragment_homelogin, container, false);
        progress = (ImageView) view.findViewById(R.id.imgProgress);
        // The image's drawable must be an AnimationDrawable in the layout, or this cast throws.
        // setVisible(true, true) restarts the frames from the first one.
        AnimationDrawable frameAnimation = (AnimationDrawable) progress.getDrawable();
        frameAnimation.setCallback(progress);
        frameAnimation.setVisible(true, true);

        listView = (ListView) view.findViewById(R.id.lvHome);
        // With data already present, the progress image is hidden and the rows appear at once.
        // Otherwise the adapter starts on an empty list, which setData later fills in place
        // through setList.
        if(wacana != null){
            progress.setVisibility(View.GONE);
            adapter = new WacanaAdapter(wacana.getPosts(), getActivity());
        }else{
            ArrayList<Posts> p = new ArrayList<Posts>();
            adapter = new WacanaAdapter(p, getActivity());
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        getActivity().setTitle("SIAP PTK");
        return view;
    }

    public static HomeLoginFragment newInstance(){
        return new HomeLoginFragment();
    }

    public static HomeLoginFragment newInstance(Wacana wacana){
        HomeLoginFragment f = new HomeLoginFragment();
        f.wacana = wacana;
        return f;
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        try {
            // A host without DetilWacanaCallback fails here at attach time instead of at the first
            // row tap.
            callback = (DetilWacanaCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement PencarianPtkCallback, DetilDataCallback");
        }
    }

    public void setData(Wacana wacana){
        // A null argument still hides the progress image but keeps the current rows and the stored
        // wacana.
        progress.setVisibility(View.GONE);
        if(wacana != null){
            this.wacana = wacana;
            adapter.setList(wacana.getPosts());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's current list, so the Posts matches the row the user
        // tapped.
        Posts p = (Posts) adapter.getItem(position);
        callback.onDetilWacanaComplete(p);
    }

    /**
     * Reads TOUR4 and sets it on the first call, so this returns true at most once until the
     * preferences are cleared.
     */
    private Boolean isFirstTime(){
        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(getActivity());
        boolean ranBefore= preferences.getBoolean("TOUR4", false);
        if(!ranBefore){
            SharedPreferences.Editor editor= preferences.edit();
            editor.putBoolean("TOUR4", true);
            editor.commit();
            return true;
        }
        return !ranBefore;
    }

    @Override
    public void onStart(){
        super.onStart();
        // Checked on every start, but the stored flag limits the tour to a single showing.
        if(isFirstTime()){
            TourHomeloginDialogFragment frag = TourHomeloginDialogFragment.newInstance();
            frag.show(getFragmentManager(), "tour4");
        }
    }
}
