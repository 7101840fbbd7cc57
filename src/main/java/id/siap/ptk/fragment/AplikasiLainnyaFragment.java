/*
 * Shows four tappable rows, each tied to one fixed package name. onCreateView routes all four rows
 * to this fragment's onClick, which maps the row id to its package and calls startNewActivity.
 * That method opens the installed app in a new task; when the package manager gives no launch
 * intent, it opens the store details page for the package instead.
 */
package id.siap.ptk.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import id.siap.ptk.R;

/**
 * Acts as the single click listener for every row, so a new row needs both a setOnClickListener
 * call in onCreateView and a case in onClick.
 */
public class AplikasiLainnyaFragment extends Fragment implements View.OnClickListener{

    public final static String TAG = "AplikasiLainnyaFragment";

    private LinearLayout llPpdb;
    private LinearLayout llUn;
    private LinearLayout llReader;
    private LinearLayout llOrtu;

    private View view;

    public static AplikasiLainnyaFragment newInstance(){
        return new AplikasiLainnyaFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        view = inflater.inflate(R.layout.fragment_aplikasilain, container, false);
        // Each lookup relies on the id existing in fragment_aplikasilain; a missing id gives null
        // and the following setOnClickListener call throws.
        llPpdb = (LinearLayout) view.findViewById(R.id.llPpdb);
        llPpdb.setOnClickListener(this);
        llUn = (LinearLayout) view.findViewById(R.id.llUn);
        llUn.setOnClickListener(this);
        llReader = (LinearLayout) view.findViewById(R.id.llReader);
        llReader.setOnClickListener(this);
        llOrtu = (LinearLayout) view.findViewById(R.id.llOrtu);
        llOrtu.setOnClickListener(this);

        getActivity().getActionBar().setTitle("Aplikasi Lainnya");
        return view;
    }

    public void startNewActivity(Context context, String packageName) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, and that null is what selects the store fallback below.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null)
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        else
        {
            // Not installed: open the store page for the package
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The package name becomes the id parameter. The referrer value is percent-encoded so
            // its inner = and & stay inside one referrer parameter instead of splitting the outer
            // query.
            intent.setData(Uri.parse("market://details?id="+packageName+"&referrer=utm_source%3Dandroid%26utm_medium%3Dlink%26utm_campaign%3Dsiapmobile"));
            try {
                startActivity(intent);
            }
            catch (ActivityNotFoundException ex)
            {
                // With no app able to handle the store URI, the failure is only logged, and the
                // tap has no visible effect.
                Log.d("APLIKASI LAIN", ex.getMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Ids that match none of the four rows fall through to default and are ignored.
        switch (v.getId()){
            case R.id.llOrtu:
                startNewActivity(getActivity(), "id.siap.ortu");
                break;
            case R.id.llPpdb:
                startNewActivity(getActivity(), "id.siap.ppdb");
                break;
            case R.id.llReader:
                startNewActivity(getActivity(), "id.siap.newsreader");
                break;
            case R.id.llUn:
                startNewActivity(getActivity(), "id.siap.un");
                break;
            default:
                break;
        }
    }
}
