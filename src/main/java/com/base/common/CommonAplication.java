package com.base.common;

import android.app.Application;

public class CommonAplication extends Application {

	/** True between MainActivity's onResume and onPause. */
	public static boolean isActivityVisible = false;
}
