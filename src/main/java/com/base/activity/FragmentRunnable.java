/*
 * Replaces the content area with a GroupFragment for one drawer position, using that menu item's
 * title as its header. MainActivity.showFragment posts it to the UI thread, so the fragment
 * transaction runs there.
 */
package com.base.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.appsbangla.abkobitaabriti.R;
import com.zenmevo.groups.GroupFragment;

class FragmentRunnable implements Runnable {

	final MainActivity activity;
	final int position;

	FragmentRunnable(MainActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		Bundle args = new Bundle();
		GroupFragment fragment = new GroupFragment();
		fragment.setGroupNumber(position);
		// Reads activity.items directly, so position must be a valid index into the list that
		// loadGroups fills.
		StringBuilder message = new StringBuilder(activity.items.get(position)
				.getTitle());
		fragment.setHeaderMessage(message);
		fragment.setArguments(args);
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// Replace removes whatever fragment container_body held, and every group page uses the
		// same class-name tag.
		fragmentTransaction.replace(R.id.container_body, fragment,
				fragment.getClass().getName());
		fragmentTransaction.commit();

	}

}
