/*
 * Robolectric tests of the banner area, the more-apps link and the rate prompt, each starting the
 * app through Launch.app. Store links are checked twice. First the default shadow records any
 * started activity, so the market: URI is seen. After Launch.onlyWebViewer only the web address
 * resolves, so the code's web fallback runs instead.
 */
package com.base.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;

import com.appsbangla.abkobitaabriti.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsAndRateTest {

	@Test
	public void bannerPlaceholderShowsOnlineOnly() {
		LinearLayout ads = Launch.app().findViewById(R.id.llAdView);
		assertEquals(1, ads.getChildCount());
		assertEquals(View.VISIBLE, ads.getChildAt(0).getVisibility());
		// Clearing the active network makes the next launch see no connection, and llAdView then
		// gets no child at all.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ads = Launch.app().findViewById(R.id.llAdView);
		assertEquals(0, ads.getChildCount());
	}

	@Test
	public void moreAppsSearchesTheDevelopersAppsInTheStoreOrOnTheWeb() {
		MainActivity activity = Launch.app();
		activity.findViewById(R.id.llMore).performClick();
		assertEquals("market://search?q=pub:Sample Poetry Studio", Launch.nextStarted().getDataString());
		Launch.onlyWebViewer("http://play.google.com/store/search?q=pub:Sample Poetry Studio");
		activity.findViewById(R.id.llMore).performClick();
		assertEquals("http://play.google.com/store/search?q=pub:Sample Poetry Studio",
				Launch.nextStarted().getDataString());
	}

	@Test
	public void ratePromptComesAtTheSetCountsAndOpensTheStore() {
		MainActivity activity = Launch.app();
		// The asserted counts fit ResumeHelper's rule with an initial count of 1 and a repeat of
		// 5: resumes 2 to 5 add nothing, and resume 6 gives (6 - 1) % 5 == 0.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		for (int resume = 2; resume <= 6; resume++) {
			activity.onPause();
			activity.onResume();
			Launch.settle(() -> true);
			assertEquals(resume < 6 ? 1 : 2, ShadowDialog.getShownDialogs().size());
		}
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Launch.settle(() -> true);
		assertEquals("market://details?id=com.appsbangla.abkobitaabriti", Launch.nextStarted().getDataString());
		Launch.onlyWebViewer("http://play.google.com/store/apps/details?id=com.appsbangla.abkobitaabriti");
		// rateApp is called directly to reach the web fallback without waiting for another prompt.
		activity.rateApp();
		assertEquals("http://play.google.com/store/apps/details?id=com.appsbangla.abkobitaabriti",
				Launch.nextStarted().getDataString());
	}
}
