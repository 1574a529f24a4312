/*
 * Click handler that opens the store search for apps by the developer name held in a string
 * resource.
 */
package com.base.activity;

import android.view.View;

import com.appsbangla.abkobitaabriti.R;

class DeveloperClickListener implements View.OnClickListener {

	final MainActivity activity;

	DeveloperClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openDeveloperApps(activity.getString(R.string.app_developer_name));
	}
}
