package com.zenvinex.adapter;

import android.view.View;

/** A tap on a drawer row shows that group's page and closes the drawer. */
class ItemClickListener implements View.OnClickListener {

	final NavDrawerAdapter adapter;
	final int position;

	ItemClickListener(NavDrawerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.showPage(position);
		adapter.drawer.closeDrawer();
	}
}
