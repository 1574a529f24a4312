package com.zenmevo.groups;

/** What GroupFragment asks of its activity. */
public interface ActivityCallbacks {

	/** Loads the groups afresh, as after a new promo feed. */
	void reload();
}
