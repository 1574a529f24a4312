package com.base.activity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.base.common.AppSettings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helper: starts the app as a fresh process would and waits for its work. */
public class Launch {

	public static MainActivity app() {
		MainActivity.counter = 0;
		DownloadService.isFinished = false;
		AppSettings.getInstance().setInitialized(false);
		AppSettings.getInstance().setReloadRequired(false);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle(() -> true);
		return activity;
	}

	/** Runs the UI thread's tasks until done() holds, for 5 s at most. */
	public static void settle(BooleanSupplier done) {
		for (int i = 0; i < 250; i++) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
			if (done.getAsBoolean())
				return;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** From now on only a viewer of webUrl is installed: other started activities are not found. */
	public static void onlyWebViewer(String webUrl) {
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)), browser);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
	}

	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
