package com.base.util;

import android.util.Log;

public class Logger {

	/** Logs under the caller's class name. */
	public static void log(Object source, String message) {
		Log.d(source.getClass().getSimpleName(), message);
	}
}
