/*
 * Robolectric tests of MainActivity: the groups loaded from the bundled video list, the navigation
 * drawer, and the reload flag. Each test starts through Launch.app. It resets the static counters
 * and flags that would otherwise carry over between tests in one process. The tests then read the
 * activity's listView, items, progressBar and drawer directly.
 */
package com.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.appsbangla.abkobitaabriti.R;
import com.base.common.AppSettings;
import com.zenmevo.model.VideoItem;
import com.zenmevo.retrofit.database.ItemRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static String header(MainActivity activity) {
		return ((TextView) activity.findViewById(R.id.tv_header)).getText().toString();
	}

	@Test
	public void opensWithTheGroupsAndTheFirstGroupsPage() {
		MainActivity activity = Launch.app();
		// Three drawer rows, one per group, and the first page shows group index 0 with four
		// videos.
		assertEquals(3, activity.listView.getCount());
		assertEquals("Rhymes for Children", activity.items.get(2).getTitle());
		assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
		assertEquals("Classic Poems", header(activity));
		ListView videos = activity.findViewById(R.id.lv_groups);
		assertEquals("Classic poem 1", ((VideoItem) videos.getItemAtPosition(0)).getTitle());
		assertEquals(4, videos.getCount());
		// a second start keeps the stored videos as they are
		Launch.app();
		assertEquals(4, new ItemRepository(activity).getVideos("0").size());
	}

	@Test
	public void drawerRowShowsItsGroupAndOverlayOrBackClosesTheDrawer() {
		MainActivity activity = Launch.app();
		activity.openDrawer();
		Launch.settle(() -> true);
		// a tap on the menu beside its rows leaves the drawer open
		View root = activity.findViewById(R.id.mView);
		for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
			root.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 5, 2, 0));
		Launch.settle(() -> true);
		assertTrue(activity.getDrawer().isOpen());
		// getView builds a fresh row for position 1. Its click shows page 1 and closes the drawer,
		// as ItemClickListener does.
		activity.listView.getAdapter().getView(1, null, activity.listView)
				.findViewById(R.id.ll_row_holder).performClick();
		Launch.settle(() -> true);
		assertFalse(activity.getDrawer().isOpen());
		assertEquals("Modern Poems", header(activity));
		ListView videos = activity.findViewById(R.id.lv_groups);
		assertEquals("Modern poem 1", ((VideoItem) videos.getItemAtPosition(0)).getTitle());

		activity.openDrawer();
		activity.findViewById(R.id.containerHider).performClick();
		assertFalse(activity.getDrawer().isOpen());
		activity.openDrawer();
		// Back with the drawer open only closes it, so isFinishing stays false.
		activity.onBackPressed();
		assertFalse(activity.getDrawer().isOpen());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void reloadRequestLoadsTheGroupsOnceMore() {
		MainActivity activity = Launch.app();
		// Sets the flag that DownloadService sets on success. The pause and resume let
		// MainActivity see it, clear it, and load the groups again, still three.
		AppSettings.getInstance().setReloadRequired(true);
		activity.onPause();
		activity.onResume();
		Launch.settle(() -> true);
		assertFalse(AppSettings.getInstance().isReloadRequired());
		assertEquals(3, activity.listView.getCount());
	}
}
