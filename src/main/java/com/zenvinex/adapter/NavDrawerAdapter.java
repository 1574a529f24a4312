/*
 * Adapts the drawer's MenuItem list to nav_drawer_row rows, each showing the item title and the
 * same icon. The list given to the constructor is both stored in items and passed to ArrayAdapter,
 * so later changes MainActivity makes to it show up here. Each row's holder gets an
 * ItemClickListener tied to that row's position.
 */
package com.zenvinex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsbangla.abkobitaabriti.R;
import com.zenvinex.drawer.DrawerController;
import com.zenvinex.drawer.MenuItem;
import com.base.activity.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NavDrawerAdapter extends ArrayAdapter<MenuItem> {

	MainActivity activity;
	List<MenuItem> items = Collections.emptyList();
	DrawerController drawer;

	public NavDrawerAdapter(MainActivity context, int resourceId,
			ArrayList<MenuItem> items, DrawerController drawer) {
		super(context, resourceId, items);
		this.items = items;
		this.activity = context;
		this.drawer = drawer;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A recycled row is reused as it is; only a new row is inflated, and it has no parent.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.nav_drawer_row, null);
		}

		MenuItem item = items.get(position);

		LinearLayout holder = (LinearLayout) convertView
				.findViewById(R.id.ll_row_holder);
		TextView title = (TextView) convertView.findViewById(R.id.title);
		ImageView icon = (ImageView) convertView.findViewById(R.id.iv_item);

		title.setText(item.getTitle());
		icon.setBackgroundResource(R.drawable.ic_item);

		// A new listener is set on every bind, so a recycled row reports its current position, not
		// the one it first showed.
		holder.setOnClickListener(new ItemClickListener(this, position));

		return convertView;
	}
}
