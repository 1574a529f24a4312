/*
 * Tests the video group list page by swapping VideoInfoFetcher's static Retrofit client for a
 * lambda that answers or fails each request. They then check the first row's title and thumbnail,
 * what ItemRepository stores, which intent a tap starts, and what the toolbar buttons do. The
 * client field is static state shared by every test, so it is captured beforehand and put back
 * after each one.
 */
package com.zenmevo.retrofit.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.appsbangla.abkobitaabriti.R;
import com.base.activity.Launch;
import com.base.activity.MainActivity;
import com.zenmevo.model.VideoItem;
import com.zenmevo.retrofit.database.ItemRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Collections;

import retrofit.client.Client;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/** The group pages; the oEmbed server is played by a Retrofit client of the test's own. */
@RunWith(RobolectricTestRunner.class)
public class VideoPageTest {

	/**
	 * Read when the test instance is built, before any test body replaces the client.
	 */
	final Client real = VideoInfoFetcher.client;

	@After
	public void restoreClient() {
		VideoInfoFetcher.client = real;
	}

	static View firstRow(MainActivity activity) {
		ListView videos = activity.findViewById(R.id.lv_groups);
		// A null convertView makes the adapter build a fresh row for position 0 on each call.
		return videos.getAdapter().getView(0, null, videos);
	}

	static VideoItem storedFirst(MainActivity activity) {
		// Reads the stored videos under the key "0" and returns the first.
		return new ItemRepository(activity).getVideos("0").get(0);
	}

	@Test
	public void rowShowsAndStoresTheFetchedTitle() {
		StringBuilder asked = new StringBuilder();
		// Each requested URL is appended on its own line, so the assertion message below lists
		// every request made.
		VideoInfoFetcher.client = request -> {
			asked.append(request.getUrl()).append('\n');
			return new Response(request.getUrl(), 200, "OK", Collections.emptyList(),
					new TypedByteArray("application/json", "{\"title\": \"Fetched\"}".getBytes()));
		};
		MainActivity activity = Launch.app();
		TextView title = firstRow(activity).findViewById(R.id.tv_item);
		// The title is only checked after Launch.settle is given the condition it must reach.
		Launch.settle(() -> title.getText().toString().equals("Fetched"));
		assertEquals("Fetched", title.getText().toString());
		assertTrue(asked.toString(), asked.toString().contains(
				"https://www.youtube.com/oembed?url=http://www.youtube.com/watch?v=kA7qP3xRz1c&format=json\n"));
		assertEquals("Fetched", storedFirst(activity).getTitle());
		// The status becomes 1 once the fetched title is stored; the failed-fetch test expects it
		// to stay 0.
		assertEquals(1, storedFirst(activity).getStatus());
	}

	@Test
	public void failedFetchLeavesTheRow() {
		VideoInfoFetcher.client = request -> {
			throw new IOException("offline");
		};
		MainActivity activity = Launch.app();
		View row = firstRow(activity);
		// No condition can end this wait early, so the failing fetch has its full chance to change
		// the row.
		Launch.settle(() -> false);
		assertEquals("Classic poem 1", ((TextView) row.findViewById(R.id.tv_item)).getText().toString());
		assertEquals(0, storedFirst(activity).getStatus());
		assertNotNull(((ImageView) row.findViewById(R.id.ivThumb)).getDrawable());
	}

	@Test
	public void rowRecycledBeforeTheFetchEndsKeepsItsNewTitle() {
		VideoInfoFetcher.client = request -> {
			throw new IOException("offline");
		};
		MainActivity activity = Launch.app();
		// Every fetch made during launch fails, and only after that can a request for the first
		// video succeed.
		VideoInfoFetcher.client = request -> {
			if (!request.getUrl().contains("kA7qP3xRz1c"))
				throw new IOException("offline");
			return new Response(request.getUrl(), 200, "OK", Collections.emptyList(),
					new TypedByteArray("application/json", "{\"title\": \"Fetched\"}".getBytes()));
		};
		ListView videos = activity.findViewById(R.id.lv_groups);
		// Reusing the first row's view for position 1 hands it to the second item while the first
		// item's fetch may still be pending.
		View row = videos.getAdapter().getView(1, firstRow(activity), videos);
		Launch.settle(() -> storedFirst(activity).getStatus() == 1);
		assertEquals(1, storedFirst(activity).getStatus());
		assertEquals("Classic poem 2", ((TextView) row.findViewById(R.id.tv_item)).getText().toString());
	}

	@Test
	public void tapOpensTheVideoInTheAppOrOnTheWeb() {
		MainActivity activity = Launch.app();
		firstRow(activity).performClick();
		assertEquals("vnd.youtube:kA7qP3xRz1c", Launch.nextStarted().getDataString());
		// After this call, the same tap must fall back to the web watch URL.
		Launch.onlyWebViewer("http://www.youtube.com/watch?v=kA7qP3xRz1c");
		firstRow(activity).performClick();
		assertEquals("http://www.youtube.com/watch?v=kA7qP3xRz1c", Launch.nextStarted().getDataString());
	}

	@Test
	public void toolbarClosesTheDrawerOrLeaves() {
		MainActivity activity = Launch.app();
		activity.openDrawer();
		// With the drawer open, this button closes it; the back button then finishes the activity.
		activity.findViewById(R.id.star5).performClick();
		assertFalse(activity.getDrawer().isOpen());
		activity.findViewById(R.id.menuBack).performClick();
		assertTrue(activity.isFinishing());
	}
}
