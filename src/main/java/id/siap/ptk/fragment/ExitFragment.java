/*
 * Shows the logout question and routes its two buttons through one click listener. Ya calls into
 * the host activity, and any other click pops the back stack.
 */
package id.siap.ptk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import id.siap.ptk.R;
import id.siap.ptk.callback.LogoutCallback;

/**
 * Asks whether to log out: Ya starts the logout in the host, Tidak goes back.
 */
public class ExitFragment extends Fragment implements View.OnClickListener {

	public static ExitFragment newInstance() {
		return new ExitFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_exit, container, false);
		view.findViewById(R.id.btYa).setOnClickListener(this);
		view.findViewById(R.id.btTidak).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// The host activity must implement LogoutCallback, or this cast throws ClassCastException.
		if (v.getId() == R.id.btYa) {
			((LogoutCallback) getActivity()).onLogoutStart();
		} else {
			// Any other click, here only Tidak, returns to the previous back-stack entry.
			getFragmentManager().popBackStack();
		}
	}
}
