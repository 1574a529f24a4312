/*
 * Ends the activity when the exit prompt's positive button is clicked; the dialog and button index
 * are ignored.
 */
package com.base.activity;

import android.content.DialogInterface;

/** The exit prompt's yes: leaves the app. */
class ExitConfirmListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	ExitConfirmListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
