package com.fensalin.android.util;

import android.app.AlertDialog;
import android.content.Context;

public class DialogHelper {

	/**
	 * Shows a message with a title and an OK button that closes it.
	 */
	public static void buildAlert(Context context, String message, String title) {
		// A null listener still closes the dialog when OK is pressed.
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton("OK", null)
				.show();
	}
}
