/*
 * A popup search form anchored to a view, with a text field for the search term and an
 * auto-complete city field fed from the app's city list. The constructor inflates the layout and
 * wires the views. show measures the content, places the popup above or below the anchor and
 * points one of two arrow images at the anchor's center; preShow configures the PopupWindow first.
 * The search button dismisses the popup and passes the term and any picked city to
 * PencarianPtkCallback.onCariPtkStart. kota and k_kota carry the last picked suggestion from
 * onItemClick to onClick.
 */
package id.siap.ptk.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import id.siap.ptk.R;
import id.siap.ptk.SiapPtkApp;
import id.siap.ptk.adapter.KotaAdapter;
import id.siap.ptk.callback.PencarianPtkCallback;
import id.siap.ptk.model.Kota;

public class QaPencarianPtk implements View.OnClickListener, AdapterView.OnItemClickListener {

    private PencarianPtkCallback pencarianPtkCallback;

    protected Context mContext;
    protected PopupWindow mWindow;
    private View mView;
    protected Drawable mBackgroundDrawable = null;
    protected WindowManager mWindowManager;

    private Button btCari;
    private EditText etCari;
    private AutoCompleteTextView etKota;
    private ImageView mUpImageView;
    private ImageView mDownImageView;
    private KotaAdapter kotaAdapter;

    protected ShowListener showListener;

    /**
     * Set only by onItemClick, and cleared in onClick when the city field no longer shows this
     * name.
     */
    private String kota;
    private String k_kota;

    public interface ShowListener {
        void onShow();

        void onPreShow();

        void onDismiss();
    }

    public QaPencarianPtk(Context context, PencarianPtkCallback pencarianPtkCallback){
        // Uses the default layout, which must contain btCari, etCari, etKota, arrow_up and
        // arrow_down, since the other constructor looks each up without checks.
        this(context, "", R.layout.qa_pencarianptk, pencarianPtkCallback);
    }

    public QaPencarianPtk(Context context, String title, int layoutId, PencarianPtkCallback pencarianPtkCallback){
        mContext = context;
        mWindow = new PopupWindow(context);

        this.pencarianPtkCallback = pencarianPtkCallback;

        mWindowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Must run before the findViewById calls below, because it is what assigns mView.
        setContentView(inflater.inflate(layoutId, null));

        btCari = (Button) mView.findViewById(R.id.btCari);
        btCari.setOnClickListener(this);
        etCari = (EditText) mView.findViewById(R.id.etCari);
        etKota = (AutoCompleteTextView) mView.findViewById(R.id.etKota);
        mUpImageView = (ImageView) mView.findViewById(R.id.arrow_up);
        mDownImageView = (ImageView) mView.findViewById(R.id.arrow_down);

        // Requires the application object to be a SiapPtkApp; its getKota list supplies the
        // suggestions.
        SiapPtkApp app = (SiapPtkApp) context.getApplicationContext();
        kotaAdapter = new KotaAdapter(context, R.layout.item_autocomplete, app.getKota());
        etKota.setAdapter(kotaAdapter);
        etKota.setOnItemClickListener(this);
    }

    public void show(View view) {

        preShow();

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        Rect anchorRect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());

        // Measuring with UNSPECIFIED gives the content's natural size before the popup has any
        // size of its own.
        mView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int rootHeight = mView.getMeasuredHeight();
        int rootWidth = mView.getMeasuredWidth();

        int screenWidth = mWindowManager.getDefaultDisplay().getWidth();
        int screenHeight = mWindowManager.getDefaultDisplay().getHeight();

        int xPos = 0;
        // By default the popup sits above the anchor, with its bottom at the anchor's top and the
        // down arrow shown.
        int yPos = anchorRect.top - rootHeight;

        boolean onTop = true;
        // Anchors in the upper half flip the popup below. For example, on a 1920-pixel screen an
        // anchor with top 600 is under 960, so yPos becomes the anchor's bottom and the up arrow
        // is shown.
        if (anchorRect.top < screenHeight / 2) {
            yPos = anchorRect.bottom;
            onTop = false;
        }

        int arrowId = onTop ? R.id.arrow_down : R.id.arrow_up;
        int requestedX = anchorRect.centerX();

        final View arrowView;
        final View hideArrow;
        if (arrowId == R.id.arrow_up) {
            arrowView = mUpImageView;
            hideArrow = mDownImageView;
        } else {
            arrowView = mDownImageView;
            hideArrow = mUpImageView;
        }

        final int arrowWidth = arrowView.getMeasuredWidth();

        arrowView.setVisibility(View.VISIBLE);

        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams)arrowView.getLayoutParams();

        hideArrow.setVisibility(View.INVISIBLE);

        // If the popup does not fit when it starts at the anchor's left edge, it is aligned to the
        // right screen edge. If centering it would pass the left screen edge, it starts at the
        // anchor's left. Otherwise it is centered on the anchor. For example, with screen 1080,
        // popup 600 and anchor left 100, 100+600 fits, but 100-300 is negative, so xPos is 100.
        if (anchorRect.left + rootWidth > screenWidth) {
            xPos = screenWidth - rootWidth;
        } else {
            if (anchorRect.left - rootWidth/2 <0) {
                xPos = anchorRect.left;
            } else {
                xPos = anchorRect.centerX()-rootWidth/2;
            }
        }
        // Sets the arrow's left margin so the arrow's center lies under the anchor's center.
        // Continuing the example, with anchor center 200 and arrow width 40, the margin is
        // (200-100)-20 = 80.
        param.leftMargin = (requestedX-xPos) - arrowWidth/2;
        mWindow.showAtLocation(view, Gravity.NO_GRAVITY, xPos, yPos);

    }

    protected void preShow() {
        if(mView==null) throw new IllegalStateException("view undefined");

        // Both listener calls happen here, before the window is actually shown.
        if(showListener!=null) {
            showListener.onPreShow();
            showListener.onShow();
        }

        if(mBackgroundDrawable==null) {
            // A background is always set, even if none was supplied, because older Android
            // versions rely on a PopupWindow background for dismissal by outside touch and the
            // back key.
            mWindow.setBackgroundDrawable(new BitmapDrawable());
        } else {
            mWindow.setBackgroundDrawable(mBackgroundDrawable);
        }

        mWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        mWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mWindow.setTouchable(true);
        // Focusable so the text fields can take keyboard input; together with outside-touchable, a
        // touch outside the popup closes it.
        mWindow.setFocusable(true);
        mWindow.setOutsideTouchable(true);

        mWindow.setContentView(mView);
    }

    public void setBackgroundDrawable(Drawable background) {
        mBackgroundDrawable = background;
    }

    public void setContentView(View root) {
        mView = root;

        mWindow.setContentView(mView);
    }

    public void setContentView(int layoutResID) {
        LayoutInflater inflator =
            (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        setContentView(inflator.inflate(layoutResID, null));
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mWindow.setOnDismissListener(listener);
    }

    public void dismiss() {
        // Only a dismissal through this method calls showListener.onDismiss. An outside touch
        // closes the PopupWindow directly and reaches only a listener set through
        // setOnDismissListener.
        mWindow.dismiss();

        if(showListener!=null) showListener.onDismiss();
    }

    public void setShowListener(ShowListener listener) {
        showListener = listener;
    }

    @Override
    public void onClick(View view) {
        dismiss();
        // The city fields stay null until a suggestion is picked; text typed without picking one
        // is not sent, nor a picked city the field no longer shows. The last argument is the fixed
        // value "1".
        if (!etKota.getText().toString().equals(kota)) {
            k_kota = null;
            kota = null;
        }
        // The search text is passed exactly as typed, including an empty string.
        pencarianPtkCallback.onCariPtkStart(etCari.getText().toString(), this.k_kota, this.kota, "1");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stores the code and the name of the chosen suggestion for the next search tap.
        Kota k = kotaAdapter.getItem(position);
        k_kota = k.getK_kota();
        kota = k.getKota();
    }
}
