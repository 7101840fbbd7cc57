/*
 * Start screen with three buttons: one opens a search dialog, one a login dialog, and one starts a
 * barcode scanner activity for a result. onAttach requires the host activity to implement
 * DetilDataCallback. onActivityResult reduces a scan to an id and passes it to that callback's
 * onDetilDataStart. On each resume, a tour dialog is shown if the "TOUR1" preference flag is
 * unset, and the flag is then stored, so the tour appears only once while the preferences are
 * kept.
 */
package id.siap.ptk.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import id.siap.ptk.GVBarcodeScannerActivity;
import id.siap.ptk.R;
import id.siap.ptk.callback.DetilDataCallback;
import id.siap.ptk.fragment.ptk.DialogPencarianPtk;

public class HomeFragment extends Fragment implements View.OnClickListener{

    public final static String TAG = "HomeFragment";

    private View view;

    private Button btLogin;
    private Button btCari;
    private Button btQrcode;

    /**
     * Set in onAttach from the host activity and used only when a scan result arrives.
     */
    private DetilDataCallback detilDataCallback;

    public static HomeFragment newInstance(){
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        getActivity().setTitle("SIAP PTK");
        view = inflater.inflate(R.layout.fragment_home, container, false);
        btCari = (Button) view.findViewById(R.id.btCari);
        btCari.setOnClickListener(this);
        btLogin = (Button) view.findViewById(R.id.btLogin);
        btLogin.setOnClickListener(this);
        btQrcode = (Button) view.findViewById(R.id.btQrcode);
        btQrcode.setOnClickListener(this);
        return view;
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // Only an Activity host is cast; any other context leaves the callback null. The rethrown
        // exception names the activity that lacks the interface.
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            try {
                detilDataCallback = (DetilDataCallback) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement DetilDataCallback");
            }
        }
    }

    /**
     * Reads TOUR1 and sets it on the first call, so this returns true at most once until the
     * preferences are cleared. commit writes synchronously, so a quick second resume already sees
     * the flag.
     */
    private Boolean isFirstTime(){
        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(getActivity());
        boolean ranBefore= preferences.getBoolean("TOUR1", false);
        if(!ranBefore){
            SharedPreferences.Editor editor= preferences.edit();
            editor.putBoolean("TOUR1", true);
            editor.commit();
            return true;
        }
        return !ranBefore;
    }

    @Override
    public void onStart(){
        super.onStart();
    }


    @Override
    public void onResume(){
        super.onResume();

        // Checked on every resume, not only on first creation, but the stored flag keeps the tour
        // from showing again.
        if(isFirstTime()){
            TourHomeDialogFragment frag = TourHomeDialogFragment.newInstance();
            frag.show(getFragmentManager(), "tour1");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.btCari){
            // The search and login dialogs share the tag "dialog" in this fragment manager.
            DialogPencarianPtk dialog = DialogPencarianPtk.newInstance();
            dialog.show(getFragmentManager(), "dialog");
        }else if(id == R.id.btLogin){
            LoginDialogFragment frag = LoginDialogFragment.newInstance();
            frag.show(getFragmentManager(), "dialog");
        }else if(id == R.id.btQrcode){
            startQRActivity();
        }
    }

    private void startQRActivity() {
        Intent qrIntent = new Intent(getActivity(), GVBarcodeScannerActivity.class);
        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // with REQ_CODE.
        startActivityForResult(qrIntent, GVBarcodeScannerActivity.REQ_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case GVBarcodeScannerActivity.REQ_CODE:
                // A cancelled scan, or any result other than RESULT_OK, does nothing; the intent's
                // "url" extra is read only on success.
                if (resultCode == Activity.RESULT_OK) {
                    String url;
                    url = intent.getStringExtra("url");
                    // The scanned code may be a URL; the id is its last path segment
                    int slashIndex = url.lastIndexOf("/");
                    // With no slash (-1) or a slash only at the start (0), the whole text is
                    // passed on. For example, "XYZ" or "/XYZ" is sent as it is, while "a/b/XYZ"
                    // gives "XYZ", and "a/b/" gives an empty id.
                    if(slashIndex <= 0){
                        detilDataCallback.onDetilDataStart(url);
                    }else{
                        String code = url.substring(slashIndex+1);
                        detilDataCallback.onDetilDataStart(code);
                    }
                }
                break;
        }
    }
}
