package com.zenvinex.drawer;

/** A drawer row: one group's title. */
public class MenuItem {

	private final String title;

	public MenuItem(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
