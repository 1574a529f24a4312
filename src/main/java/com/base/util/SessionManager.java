package com.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the counts of resumes at which the rate prompt comes: first at the initial count, then
 * every repeat count.
 */
public class SessionManager {

	private final SharedPreferences preferences;
	private final SharedPreferences.Editor editor;

	public SessionManager(Context context) {
		preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	public void setInitialCount(int count) {
		editor.putInt("initial_count", count);
	}

	public void setRepeatCount(int count) {
		editor.putInt("repeat_count", count);
	}

	public int getInitialCount() {
		return preferences.getInt("initial_count", 0);
	}

	public int getRepeatCount() {
		return preferences.getInt("repeat_count", 0);
	}

	public void apply() {
		editor.apply();
	}
}
