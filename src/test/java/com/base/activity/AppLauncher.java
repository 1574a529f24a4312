/*
 * Runs the whole app under Robolectric with native graphics and asserts nothing. It launches
 * MainActivity and drains the main looper. Robolectric only records started services, so each one
 * the app asked for is then built, created and started by hand. Afterwards it prints the drawer
 * titles, the page header and the video titles, and draws the decor view into a PNG.
 */
package com.base.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.appsbangla.abkobitaabriti.R;
import com.zenmevo.model.VideoItem;
import com.zenvinex.drawer.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, its host here (README: the start command): launches
 * MainActivity, lets its work finish, runs the services it started, prints the screen and saves
 * a picture of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	static void settle() throws InterruptedException {
		// Forty rounds of idling plus 50 ms sleeps give about two seconds of wall time, so
		// background threads can post their results to the main looper.
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		Intent service;
		// Keeps taking queued intents until none is left, so a service started while an earlier
		// one runs is also run.
		while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			Robolectric.buildService(Class.forName(service.getComponent().getClassName())
					.asSubclass(android.app.Service.class), service).create().startCommand(0, 1);
			settle();
		}
		ListView drawer = activity.findViewById(R.id.listView);
		for (int i = 0; i < drawer.getCount(); i++)
			System.out.println("drawer: " + ((MenuItem) drawer.getItemAtPosition(i)).getTitle());
		System.out.println("page: " + ((TextView) activity.findViewById(R.id.tv_header)).getText());
		ListView videos = activity.findViewById(R.id.lv_groups);
		for (int i = 0; i < videos.getCount(); i++)
			System.out.println("video: " + ((VideoItem) videos.getItemAtPosition(i)).getTitle());
		View screen = activity.getWindow().getDecorView();
		// The decor view must already have a size: a width or height of 0 makes createBitmap
		// throw.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The target directory must exist under the working directory, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
