package com.base.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.appsbangla.abkobitaabriti.R;
import com.base.activity.MainActivity;

public class ResumeHelper {

	/**
	 * Counts the resumes in MainActivity.counter and asks for a rating at the initial count, then
	 * every repeat count after it.
	 */
	public static void handleResume(final Activity activity) {
		SessionManager session = new SessionManager(activity);
		int initial = session.getInitialCount(), repeat = session.getRepeatCount();
		int count = ++MainActivity.counter;
		if (count == initial || (repeat > 0 && count > initial && (count - initial) % repeat == 0)) {
			new AlertDialog.Builder(activity)
					.setMessage(activity.getString(R.string.rate_app_message))
					.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							((MainActivity) activity).rateApp();
						}
					})
					.setNegativeButton(android.R.string.no, null).show();
		}
	}
}
