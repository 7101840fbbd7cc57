/*
 * Shows a full-screen, translucent instruction overlay in two pages, with four texts in a bold
 * font from the app's assets. Next on the first page swaps it for the second page, and either Skip
 * button dismisses the dialog. The fragment is retained across configuration changes, and
 * onDestroyView keeps the dialog from being reported as dismissed when its view is rebuilt.
 */
package id.siap.ptk.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import id.siap.ptk.R;

public class TourHomeDialogFragment extends DialogFragment implements View.OnClickListener {
	private LinearLayout tour1, tour2;
	private Button btNext1, btSkip1, btSkip2;
    private TextView text1, text2, text3, text4;
	
	public TourHomeDialogFragment() {
	}
	
	public static TourHomeDialogFragment newInstance() {
		return new TourHomeDialogFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retained across configuration changes; the style makes the window frameless, untitled,
		// full-screen and translucent.
		setRetainInstance(true);
		setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
	}

	@Override
	public void onDestroyView() {
	  // Clearing the dismiss message keeps the dismissal that DialogFragment performs while
	  // destroying its view from removing the retained dialog on rotation.
	  if (getDialog() != null && getRetainInstance()) {
		getDialog().setDismissMessage(null);
	  }
	  super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Must come before the dialog's content is set, which DialogFragment does after this
		// method returns.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.dialog_tour_home, container, false);
		getDialog().setTitle("INSTRUKSI");
		
		tour1 = (LinearLayout) view.findViewById(R.id.lTour1);
		tour2 = (LinearLayout) view.findViewById(R.id.lTour2);
		
		btNext1 = (Button) view.findViewById(R.id.btNext1);
		btNext1.setOnClickListener(this);
		btSkip1 = (Button) view.findViewById(R.id.btSkip1);
		btSkip1.setOnClickListener(this);
		btSkip2 = (Button) view.findViewById(R.id.btSkip2);
		btSkip2.setOnClickListener(this);
        text1 = (TextView) view.findViewById(R.id.text1);
        text2 = (TextView) view.findViewById(R.id.text2);
        text3 = (TextView) view.findViewById(R.id.text3);
        text4 = (TextView) view.findViewById(R.id.text4);

        // The typeface is created on each view creation and applied in bold to all four texts.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/segoe_print.ttf");
        text1.setTypeface(tf, Typeface.BOLD);
        text2.setTypeface(tf, Typeface.BOLD);
        text3.setTypeface(tf, Typeface.BOLD);
        text4.setTypeface(tf, Typeface.BOLD);
		return view;
	}

	@Override
	public void onClick(View v) {
		// Skip on either page falls through to the dismiss; Next returns early after switching
		// pages, leaving the dialog open.
		switch (v.getId()) {
			case R.id.btSkip1:
				break;
			case R.id.btSkip2:
				break;
			case R.id.btNext1:
				tour1.setVisibility(View.GONE);
				tour2.setVisibility(View.VISIBLE);
				return;
		}
		getDialog().dismiss();
	}
	
	  private void setDialog() {
	    DisplayMetrics metrics = getResources().getDisplayMetrics();
	  }
}
