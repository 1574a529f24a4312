/*
 * Shows and hides a side drawer inside the activity's root layout by toggling view visibility, and
 * keeps the open state in opened. While the drawer is open, a containerHider overlay covers the
 * content and holds a click listener; closing removes that listener before hiding both views. The
 * menu can be hidden apart from the drawer holder. The constructor looks up every view and leaves
 * the drawer open.
 */
package com.zenvinex.drawer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.appsbangla.abkobitaabriti.R;
import com.base.activity.MainActivity;

public class DrawerController {

	MainActivity activity;
	RelativeLayout root;
	LinearLayout drawerMenu, drawerHolder, containerHider;
	RelativeLayout fragmentHolder;
	FrameLayout containerBody;
	boolean enabled;

	boolean opened;
	/**
	 * One listener per controller, reused on every open.
	 */
	View.OnClickListener overlayClickListener = new OverlayClickListener(this);

	public DrawerController(MainActivity activity, RelativeLayout root) {

		this.activity = activity;
		this.root = root;

		// Views are looked up under root, so root must be the layout that contains these ids.
		drawerMenu = (LinearLayout) root.findViewById(R.id.drawerMenu);
		drawerHolder = (LinearLayout) root.findViewById(R.id.drawerHolder);
		fragmentHolder = (RelativeLayout) root.findViewById(R.id.fragmentHolder);

		containerHider = (LinearLayout) root.findViewById(R.id.containerHider);
		containerBody = (FrameLayout) root.findViewById(R.id.container_body);
		enabled = true;
		openDrawer();
		drawerMenu.setOnTouchListener(new DrawerTouchListener(this));
	}

	public void hideMenu() {
		drawerMenu.setVisibility(View.GONE);
	}

	public void showMenu() {
		drawerMenu.setVisibility(View.VISIBLE);
	}

	public void openDrawer() {

		drawerHolder.setVisibility(View.VISIBLE);
		containerHider.setVisibility(View.VISIBLE);
		containerHider.setOnClickListener(overlayClickListener);
		opened = true;
	}

	public void closeDrawer() {
		// The listener is removed as well as hidden, so the overlay takes no clicks while the
		// drawer is closed.
		containerHider.setOnClickListener(null);
		drawerHolder.setVisibility(View.GONE);
		containerHider.setVisibility(View.GONE);

		opened = false;

	}

	public boolean isOpen() {
		return opened;
	}
}
