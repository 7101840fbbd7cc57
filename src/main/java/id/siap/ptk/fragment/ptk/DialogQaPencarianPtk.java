/*
 * The same search form, shown as a popup anchored to a source view, with an up or down arrow
 * pointing at it. newInstance stores the anchor. Each onStart calls setDialogPosition, which
 * measures the inflated content and moves the dialog window above or below the anchor, clamped to
 * the screen width. City picking, submission and the host-callback requirement work as in the
 * plain search dialog.
 */
package id.siap.ptk.fragment.ptk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import id.siap.ptk.R;
import id.siap.ptk.SiapPtkApp;
import id.siap.ptk.adapter.KotaAdapter;
import id.siap.ptk.callback.PencarianPtkCallback;
import id.siap.ptk.model.Kota;

/**
 * QA Pencarian PTK
 *
 */
public class DialogQaPencarianPtk extends DialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private PencarianPtkCallback pencarianPtkCallback;

    private View view;

    private EditText etCari;
    private Button btCari;
    private AutoCompleteTextView etKota;
    private KotaAdapter kotaAdapter;

    private String k_kota = "";
    private String kota = "";

    /**
     * The anchor view is held only in this field and is not saved, so after recreation it is null
     * and setDialogPosition leaves the default placement.
     */
    private View source;

    /**
     * Only one arrow is visible at a time; setDialogPosition shows the one facing the anchor and
     * hides the other.
     */
    private ImageView mUpImageView;
    private ImageView mDownImageView;
    private Tracker mTracker;

    public static DialogQaPencarianPtk newInstance(View source) {
        DialogQaPencarianPtk fragment = new DialogQaPencarianPtk();
        fragment.source = source;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature is requested before inflating, as the window must not have content
        // yet.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = inflater.inflate(R.layout.qa_pencarianptk, container, false);
        etCari = (EditText)view.findViewById(R.id.etCari);
        btCari = (Button)view.findViewById(R.id.btCari);
        mUpImageView = (ImageView) view.findViewById(R.id.arrow_up);
        mDownImageView = (ImageView) view.findViewById(R.id.arrow_down);
        etKota = (AutoCompleteTextView) view.findViewById(R.id.etKota);
        btCari.setOnClickListener(this);

        SiapPtkApp app = (SiapPtkApp)getActivity().getApplicationContext();
        kotaAdapter = new KotaAdapter(getActivity(), R.layout.item_autocomplete, app.getKota());
        etKota.setAdapter(kotaAdapter);
        etKota.setOnItemClickListener(this);

        mTracker = ((SiapPtkApp)getActivity().getApplication()).getDefaultTracker();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try{
            pencarianPtkCallback = (PencarianPtkCallback)activity;
        }catch (ClassCastException e){
            throw new ClassCastException(activity.toString()+" must implement pencarianPtkCallback");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Positioning runs here because view was inflated in onCreateView and the dialog window
        // exists by onStart.
        setDialogPosition();
        mTracker.setScreenName("QA Pencarian");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void setDialogPosition(){
        if(source == null) return;

        int[] location = new int[2];
        source.getLocationOnScreen(location);
        // The anchor's bounds in screen pixels; every placement below is derived from this
        // rectangle.
        Rect sourceRect = new Rect(location[0], location[1], location[0] + source.getWidth(), location[1] + source.getHeight());

        Log.d("CARI", "source "+location[0]+" , "+location[1]+" , "+source.getWidth()+" , "+source.getHeight());

        // Measured with no limit to get the popup's own size before it is placed.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The measured popup size, with no parent limits, is what the placement math uses.
        int height = this.view.getMeasuredHeight();
        int width = this.view.getMeasuredWidth();
        // The full display size in pixels, used both for the upper-half test and for horizontal
        // clamping.
        int displayWidth = ((WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        int displayHeight = ((WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        // By default the popup's bottom edge sits on the anchor's top: an anchor top of 1500 with
        // a height of 400 gives yPos 1100.
        int yPos = sourceRect.top - height;
        Log.d("CARI", yPos+"="+sourceRect.top+" - "+height+" "+displayHeight);
        boolean onTop = true;

        // show the dialog below the source when the source is in the upper half of the screen
        if(sourceRect.top < displayHeight/2){
            // Example: with a display height of 1920, an anchor spanning 50 to 150 is above 960,
            // so yPos becomes 150.
            yPos = sourceRect.bottom;
            onTop = false;
            Log.d("CARI", "yPos= "+yPos);
        }

        // A popup above the anchor uses the down arrow and one below uses the up arrow, so the
        // arrow always points at the anchor.
        int arrowId = (onTop) ? R.id.arrow_down : R.id.arrow_up;
        int xPos = sourceRect.centerX() ;
        View arrowView = arrowId == R.id.arrow_up ? mUpImageView : mDownImageView;
        View hideView = arrowId == R.id.arrow_up ? mDownImageView : mUpImageView;
        // The arrow was measured along with view, so its width is known before layout.
        int arrowWidth = arrowView.getMeasuredWidth();
        arrowView.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams)arrowView.getLayoutParams();
        hideView.setVisibility(View.INVISIBLE);

        // Example with displayWidth 1080 and width 600: left 900 overflows, so xPos is 480; left
        // 100 gives 100-300<0, so xPos is 100; left 400 gives a centred xPos of centerX-300. The
        // first test uses left plus width, not the centred right edge.
        if (sourceRect.left + width > displayWidth) {
            xPos = displayWidth - width;
        } else if (sourceRect.left - (width / 2)< 0) {
            xPos = sourceRect.left;
        } else {
            xPos = sourceRect.centerX() - (width / 2);
        }

        // The arrow is placed at the anchor centre's offset inside the popup, less half the arrow,
        // plus a fixed 60: centerX 950, xPos 480 and arrowWidth 40 give 470-20+60=510.
        param.leftMargin = (sourceRect.centerX() - xPos) - (arrowWidth / 2)+60;

        Window window = getDialog().getWindow();
        // TOP|LEFT gravity makes wlp.x and wlp.y offsets from the top-left corner instead of from
        // the centre.
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.dimAmount=0.0f; // set to 0 if don't want to dim at all
        wlp.x = xPos;
        // The same fixed 70 is taken off in both the above and below cases.
        wlp.y = yPos-70;
        // A transparent window background leaves only the layout's own drawing and arrow visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(wlp);
    }

    /**
     * Converts dp to pixels with the display density and truncates: 10dp at density 2.0 gives 20.
     */
    public int dpToPx(float dp) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getActivity().getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btCari){
            InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(etCari.getWindowToken(), 0);
            // A new search always starts at page "1". The picked city is sent only while the field
            // still shows it.
            if (!etKota.getText().toString().equals(kota)) {
                k_kota = "";
                kota = "";
            }
            // For example, typing a key with the city field empty sends the key with both city
            // values empty, starting at page "1".
            pencarianPtkCallback.onCariPtkStart(etCari.getEditableText().toString(), k_kota, kota, "1");
            getDialog().dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The local kota shadows the field, so the city code and name are stored through this.
        Kota kota = kotaAdapter.getItem(position);
        this.k_kota = kota.getK_kota();
        this.kota = kota.getKota();
    }
}
