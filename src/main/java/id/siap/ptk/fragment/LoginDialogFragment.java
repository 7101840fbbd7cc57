package id.siap.ptk.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.fensalin.android.oauth.OauthFlow;

import id.siap.ptk.R;
import id.siap.ptk.callback.LoginCallback;

/**
 * Shows the OAuth login page in a WebView. When the server sends the browser to the redirect uri,
 * the dialog closes and hands the whole url, code included, to the host's LoginCallback.
 */
public class LoginDialogFragment extends DialogFragment {
	private LoginCallback loginCallback;
	private OauthFlow oauthFlow;
	private ProgressBar progressBar;

	public static LoginDialogFragment newInstance() {
		return new LoginDialogFragment();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Only an Activity context is cast; a ClassCastException is rethrown naming the host.
		if (context instanceof Activity) {
			try {
				loginCallback = (LoginCallback) context;
			} catch (ClassCastException e) {
				throw new ClassCastException(context.toString() + " must implement LoginCallback");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_login, container, false);
		getDialog().setTitle("Login");
		// Built before the page loads, so onUrl can always compare against its redirect uri.
		oauthFlow = OauthFlow.newInstance(getActivity());
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		WebView webView = (WebView) view.findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true keeps the WebView from loading the redirect uri itself.
				return onUrl(url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Hidden after the first page finishes and not shown again for later pages.
				progressBar.setVisibility(View.GONE);
			}
		});
		webView.loadUrl(oauthFlow.buildAuthUrl());
		return view;
	}

	/**
	 * Called for every url the login page goes to. The redirect uri ends the login: the dialog
	 * closes and the url goes to the host. Returns whether the url was taken.
	 */
	public boolean onUrl(String url) {
		// A prefix match, so the redirect with its query string, code included, still matches.
		if (url == null || !url.startsWith(oauthFlow.getRedirect_uri())) {
			return false;
		}
		// After the dialog has been detached, the url is still taken but the host is not told.
		if (isAdded()) {
			// The dialog is dismissed before the host gets the url.
			dismiss();
			loginCallback.onLoginStart(url);
		}
		return true;
	}
}
