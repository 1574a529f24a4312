package com.base.activity;

import android.content.DialogInterface;

/** The exit prompt's no: closes the prompt, the app stays. */
class ExitCancelListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	ExitCancelListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
