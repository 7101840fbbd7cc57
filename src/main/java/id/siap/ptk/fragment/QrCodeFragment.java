package id.siap.ptk.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import id.siap.ptk.GVBarcodeScannerActivity;
import id.siap.ptk.R;
import id.siap.ptk.SiapPtkApp;
import id.siap.ptk.callback.DetilDataCallback;

/**
 * Screen that records a "QR Code" screen view when started and opens a barcode scan once, when it
 * is created. The host activity must implement DetilDataCallback, or attaching fails.
 */
public class QrCodeFragment extends Fragment {
    public final static String TAG = "qr_reader";
    private FrameLayout mainFrame;
    private DetilDataCallback detilDataCallback;
    private View view;
    private Tracker mTracker;

    public static QrCodeFragment newInstance() {
        return new QrCodeFragment();
    }

    public QrCodeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only here, not on each resume: coming back from a scan must not start another one.
        if (savedInstanceState == null) startQRActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
         view = inflater.inflate(R.layout.fragment_qrcode, container, false);
        mainFrame = (FrameLayout) view.findViewById(R.id.mainframe);
        // Fetched here because onStart() uses mTracker, and onStart() runs only after
        // onCreateView().
        mTracker = ((SiapPtkApp) getActivity().getApplication()).getDefaultTracker();
        return view;
    }

    private void startQRActivity() {
        Intent scanIntent = new Intent(getActivity(), GVBarcodeScannerActivity.class);
        startActivityForResult(scanIntent, GVBarcodeScannerActivity.REQ_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
      // Request code 1 is the one startQRActivity() above passes to startActivityForResult().
      if (requestCode == GVBarcodeScannerActivity.REQ_CODE && resultCode == Activity.RESULT_OK) {
          final String url = intent.getStringExtra("url");
        Toast.makeText(getActivity(), url, Toast.LENGTH_LONG).show();
        int slashIndex = url.lastIndexOf("/");
        detilDataCallback.onDetilDataStart(slashIndex <= 0 ? url : url.substring(slashIndex + 1));
      }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            detilDataCallback = (DetilDataCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement PencarianPtkCallback, DetilDataCallback");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mTracker.setScreenName("QR Code");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
