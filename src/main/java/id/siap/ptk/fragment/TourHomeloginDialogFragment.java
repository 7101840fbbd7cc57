/*
 * Shows a full-screen, frameless, translucent instruction dialog whose two text lines use a bold
 * asset font and which closes when its skip button is tapped. The fragment is retained across
 * configuration changes, so onDestroyView clears the dialog's dismiss message to keep the dialog
 * from being dismissed when only its view is torn down.
 */
package id.siap.ptk.fragment;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import id.siap.ptk.R;

public class TourHomeloginDialogFragment extends DialogFragment implements OnClickListener{

	private Button btSkip1;
	private TextView text1;
	private TextView text2;
	
	public static TourHomeloginDialogFragment newInstance() {
		return new TourHomeloginDialogFragment();
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		 // A retained instance means the same fragment object, with its fields, survives activity
		 // recreation.
		 setRetainInstance(true);
		 setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
	}
	
	@Override
	public void onDestroyView() {
	  // Without this, destroying the view of a retained dialog would dismiss it through the
	  // dismiss message.
	  if (getDialog() != null && getRetainInstance())
	    getDialog().setDismissMessage(null);
	  super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dialog_tour_homelogin, container, false);
		getDialog().setTitle("INSTRUKSI");
	
		btSkip1 = (Button)rootView.findViewById(R.id.btSkip);
		btSkip1.setOnClickListener(this);
		
		text1 = (TextView)rootView.findViewById(R.id.text1);
		text2 = (TextView)rootView.findViewById(R.id.text2);
		
		// The font file is loaded from the assets again on every view creation.
		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/segoe_print.ttf");
		
		text1.setTypeface(tf,Typeface.BOLD);
		text2.setTypeface(tf,Typeface.BOLD);
		
		return rootView;
	}

	@Override
	public void onClick(View v) {
		getDialog().dismiss();
	}

	/**
	 * Window.requestFeature only takes effect if called before the dialog's content is set.
	 */
	private void setDialog(){
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT)); 
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
	}
} // class
