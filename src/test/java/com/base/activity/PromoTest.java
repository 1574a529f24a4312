/*
 * Robolectric tests of the promo feed and its uses. DownloadService is run against a local HTTP
 * server. The tests also cover the promo card on a group page and the exit prompt on back.
 * storeApps writes four apps straight through saveApps in the order P0, O0, P1, O1, two of them
 * with priority. O0 has a null size. Tests that need apps therefore skip the network. The tests
 * without storeApps expect an empty apps table: a hidden card and a plain yes/no prompt.
 */
package com.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimationHandler;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.appsbangla.abkobitaabriti.R;
import com.base.common.AppSettings;
import com.sun.net.httpserver.HttpServer;
import com.zenmevo.exitdialog.ExitDialog;
import com.zenmevo.promo.PromoCard;
import com.zenmevo.retrofit.database.ItemRepository;
import com.zenmevo.retrofit.model.AppItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PromoTest {

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	static void storeApps() {
		new ItemRepository(app()).saveApps(Arrays.asList(
				new AppItem("P0", "1 MB", "first", "/p0.png", "com.example.p0", true),
				new AppItem("O0", null, "other", "/o0.png", "com.example.o0", false),
				new AppItem("P1", "2 MB", "second", "/p1.png", "com.example.p1", true),
				new AppItem("O1", "3 MB", "other", "/o1.png", "com.example.o1", false)));
	}

	static void download(BooleanSupplier done) {
		// Robolectric does not run a started service itself, so the test creates it and calls
		// startCommand. settle then waits until done holds or five seconds pass.
		Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
		Launch.settle(done);
	}

	@Test
	public void downloadServiceStoresTheFeedAndOfflineNothing() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8642), 0);
		server.createContext("/", exchange -> {
			// The request path is mapped onto stubs/promo, so the service's GET /apps.json reads
			// stubs/promo/apps.json under the working directory.
			byte[] body = Files.readAllBytes(Paths.get("stubs/promo" + exchange.getRequestURI().getPath()));
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		ConnectivityManager network = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is kept so it can be put back after the offline run.
		NetworkInfo online = network.getActiveNetworkInfo();
		DownloadService.isFinished = false;
		try {
			shadowOf(network).setActiveNetworkInfo(null);
			// Offline, the service stops before any request, so no condition is needed. isFinished
			// still false and zero rows show that nothing was stored.
			download(() -> true);
			assertFalse(DownloadService.isFinished);
			assertEquals(0, new ItemRepository(app()).getItems().size());

			shadowOf(network).setActiveNetworkInfo(online);
			// Online, settle waits for isFinished, because the request completes on another thread
			// and its callback reaches the main looper later.
			download(() -> DownloadService.isFinished);
		} finally {
			// Stopping in finally frees port 8642 even when an assertion above fails.
			server.stop(0);
		}
		assertTrue(DownloadService.isFinished);
		assertTrue(AppSettings.getInstance().isReloadRequired());
		// Five rows from the stub feed, two with priority; getPriorityApps orders by _id, so
		// get(0) is the first priority app in the feed.
		assertEquals(5, new ItemRepository(app()).getItems().size());
		assertEquals("Star Notes", new ItemRepository(app()).getPriorityApps().get(0).getName());
		assertEquals(2, new ItemRepository(app()).getPriorityApps().size());
	}

	@Test
	public void cardShowsPriorityAppsThenRandomOnesAndOpensTheStore() throws Exception {
		storeApps();
		MainActivity activity = Launch.app();
		View page = (View) activity.findViewById(R.id.lv_groups).getParent();
		// The card is the third child of the page that holds the video list.
		LinearLayout card = (LinearLayout) ((ViewGroup) page).getChildAt(2);
		assertEquals(View.VISIBLE, card.getVisibility());
		// rotationIndex is static, as setInt(null, ...) shows, so it is reset to 0; otherwise an
		// earlier bind in the same process would shift where the rotation starts.
		java.lang.reflect.Field rotation = PromoCard.class.getDeclaredField("rotationIndex");
		rotation.setAccessible(true);
		rotation.setInt(null, 0);
		StringBuilder shown = new StringBuilder();
		int running = 0;
		for (int i = 0; i < 6; i++) {
			new PromoCard(activity, card, new ItemRepository(activity)).show();
			if (i == 0)
				running = AnimationHandler.getAnimationCount();
			shown.append(((TextView) card.findViewById(R.id.tvGpAppName)).getText()).append(' ');
		}
		// Asserted order: both priority apps in stored order, then three non-priority picks, then
		// P0 again.
		assertTrue(shown.toString(), shown.toString().matches("P0 P1 (O[01] ){3}P0 "));
		// a rebound card keeps one name animator, for the app it shows now
		assertEquals(running, AnimationHandler.getAnimationCount());
		card.performClick();
		// The sixth bind shows P0, so the click opens P0's market: URI through AppItem.open.
		assertEquals("market://details?id=com.example.p0", Launch.nextStarted().getDataString());
	}

	@Test
	public void cardIsHiddenWithoutApps() {
		MainActivity activity = Launch.app();
		View page = (View) activity.findViewById(R.id.lv_groups).getParent();
		assertEquals(View.GONE, ((ViewGroup) page).getChildAt(2).getVisibility());
	}

	@Test
	public void backListsPriorityAppsFirstThenCancelOrExit() {
		storeApps();
		MainActivity activity = Launch.app();
		activity.onBackPressed();
		ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
		ListView list = dialog.findViewById(R.id.lv_groups);
		// Priority apps come first in stored order. The other two may come in either order, so
		// they are compared as a set.
		assertEquals(4, list.getCount());
		assertEquals("P0", ((AppItem) list.getItemAtPosition(0)).getName());
		assertEquals("P1", ((AppItem) list.getItemAtPosition(1)).getName());
		assertEquals(new HashSet<>(Arrays.asList("O0", "O1")), new HashSet<>(Arrays.asList(
				((AppItem) list.getItemAtPosition(2)).getName(), ((AppItem) list.getItemAtPosition(3)).getName())));
		dialog.findViewById(R.id.btnCancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnExit).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backWithoutAppsAsksYesOrNo() {
		MainActivity activity = Launch.app();
		activity.onBackPressed();
		// With no apps stored, back shows a plain AlertDialog. Its negative button only closes it,
		// and its positive button finishes the activity, as the two exit listeners do.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.tv_exit_app_message),
				shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Launch.settle(() -> true);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Launch.settle(() -> true);
		assertTrue(activity.isFinishing());
	}
}
