package com.zenvinex.drawer;

import android.view.View;

/** A tap on the overlay over the content closes the drawer. */
class OverlayClickListener implements View.OnClickListener {

	final DrawerController drawer;

	OverlayClickListener(DrawerController drawer) {
		this.drawer = drawer;
	}

	@Override
	public void onClick(View v) {
		drawer.closeDrawer();
	}
}
