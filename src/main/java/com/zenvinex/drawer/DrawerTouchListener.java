package com.zenvinex.drawer;

import android.view.MotionEvent;
import android.view.View;

/**
 * While the drawer is enabled, touches on the menu that its rows leave are kept there, so they do
 * not reach the overlay under it and close the drawer.
 */
class DrawerTouchListener implements View.OnTouchListener {

	final DrawerController drawer;

	DrawerTouchListener(DrawerController drawer) {
		this.drawer = drawer;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return drawer.enabled;
	}
}
