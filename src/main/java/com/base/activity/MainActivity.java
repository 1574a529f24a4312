/*
 * Hosts the main screen: a drawer of menu groups read from group.xml, a content area showing one
 * group fragment at a time, and banner plus interstitial ads. onCreate builds the ad controller,
 * drawer and empty item list, then starts DownloadService. onResume fills the drawer once, calling
 * loadGroups directly or starting LoadGroupsTask when AppSettings reports the data is not yet
 * loaded. loadGroups hands the items to NavDrawerAdapter and shows the first group, and reload
 * clears the list and repeats it. Back presses close the drawer first and only then offer to exit.
 */
package com.base.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.appsbangla.abkobitaabriti.R;
import com.zenvinex.adapter.NavDrawerAdapter;
import com.zenvinex.drawer.DrawerController;
import com.zenvinex.drawer.MenuItem;
import com.base.util.ConnectivityChecker;
import com.base.util.Logger;
import com.base.util.SessionManager;
import base.ads.core.AdController;
import base.ads.core.AdListener;
import base.ads.core.AdProvider;
import com.base.common.AppSettings;
import com.base.common.CommonAplication;
import com.xml.XmlDocument;
import com.xml.XmlElement;
import com.xml.XmlLoader;
import com.zenmevo.exitdialog.ExitDialog;
import com.zenmevo.groups.ActivityCallbacks;
import com.zenmevo.promo.InitHelper;
import com.zenmevo.promo.PromoCard;
import com.zenmevo.retrofit.database.ItemRepository;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity implements AdListener,
		ActivityCallbacks {

	public static Typeface font;
	public static int counter = 0;
	private AdController adController;
	ProgressBar progressBar;
	DrawerController drawer;
	ArrayList<MenuItem> menuItems;
	ArrayList<MenuItem> items;
	ListView listView;

	/**
	 * Walks every running service ActivityManager reports and matches on the fully qualified class
	 * name, returning false when none match.
	 */
	private boolean isServiceRunning(Class<?> serviceClass) {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The fragment swap is posted rather than run inline, so it may happen after this method
	 * returns.
	 */
	private void showFragment(final int position) {

		this.runOnUiThread(new FragmentRunnable(this, position));
	}

	/**
	 * Needs listView, progressBar, drawer and items from onCreate. Groups are appended to items
	 * rather than replacing it, so a second call without clearing would list every group twice.
	 */
	final void loadGroups() {

		menuItems = new ArrayList<>();
		XmlDocument database = XmlLoader.load("group.xml", this);
		for (int i = 0; i < database.getElements().size(); i++) {

			XmlElement element = database.getElements().get(i);
			MenuItem item = new MenuItem(element.getText());
			menuItems.add(item);
		}

		for (int i = 0; i < menuItems.size(); i++)
			items.add(menuItems.get(i));

		listView.setAdapter(new NavDrawerAdapter(this, 1, items, drawer));
		progressBar.setVisibility(View.INVISIBLE);
		drawer.openDrawer();
		drawer.showMenu();

		// Position 0 needs group.xml to yield at least one element, or items.get in
		// FragmentRunnable throws IndexOutOfBoundsException.
		final int FIRST_MENU = 0;
		showFragment(FIRST_MENU);

		new InitHelper().init(this);
	}

	private void showExitDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle(getString(R.string.tv_exit_title));
		alertDialogBuilder
				.setMessage(getString(R.string.tv_exit_app_message))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.tv_exit_app_yes),
						new ExitConfirmListener(this))
				.setNegativeButton(getString(R.string.tv_exit_app_no),
						new ExitCancelListener(this));
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	private void startDownloadService() {
		Intent intentService = new Intent(MainActivity.this,
				DownloadService.class);
		startService(intentService);
	}

	@Override
	public void loadAds() {
		showAdBanner();
	}

	@Override
	public void reload() {
		// Clearing first stops loadGroups from appending a second copy of each group.
		items.clear();
		loadGroups();
	}

	public void showPage(int index) {
		showFragment(index);
	}

	public void openDeveloperApps(String developerName) {
		Uri uri = Uri.parse("market://search?q=pub:" + developerName);
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			// As in rateApp, the store web page opens when no app handles market: links.
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/search?q=pub:" + developerName)));
		}
	}

	public DrawerController getDrawer() {
		return drawer;
	}

	public void setAdVisibility(int visibility) {
		adController.setBannerVisibility(visibility);
	}

	public void openDrawer() {

		drawer.openDrawer();
	}

	@Override
	public void showInterstitial() {
		Logger.log(this, "Show In add");
		// While offline the interstitial is skipped, not queued for later.
		if (ConnectivityChecker.isConnected(this))
			adController.showInterstitial();

	}

	public void showAdBanner() {
		// Online, the banner loads into llAdView and is shown; offline, GONE hides the area so it
		// takes no layout space.
		if (ConnectivityChecker.isConnected(this)) {
			LinearLayout llAdView = (LinearLayout) findViewById(R.id.llAdView);
			adController.loadBanner(llAdView);
			setAdVisibility(View.VISIBLE);
		} else
			setAdVisibility(View.GONE);

	}

	public void rateApp() {
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		// Opens the store in a new task of its own and keeps it out of the history stack.
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
				| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
				| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ getPackageName())));
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A fresh interstitial is requested whenever control returns from another activity.
		if (adController != null)
			adController.requestInterstitial();

		if (ConnectivityChecker.isConnected(this)) {

			// DownloadService restarts only when online, not already running and not yet finished;
			// a finished run is only logged.
			if (!isServiceRunning(DownloadService.class)) {

				if (!DownloadService.isFinished)
					startDownloadService();
				else {
					Logger.log(this, "service finished its work");
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		if (drawer.isOpen()) {
			drawer.closeDrawer();
		} else {
			if (PromoCard.promoEnabled) {

				// The custom ExitDialog is used only when promos are enabled and the repository
				// holds at least one item; every other case gets the plain confirm dialog.
				if (new ItemRepository(this).getItems().size() > 0) {
					new ExitDialog(this).show();
				} else {
					showExitDialog();
				}
			} else {
				showExitDialog();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		// Clears the shared loaded flag on each creation, so the first onResume takes the
		// LoadGroupsTask path unless the flag is set in between.
		AppSettings.getInstance().setDataLoaded(false);
		font = Typeface.createFromAsset(getAssets(), "fonts/MYRIADPRO-REGULAR.OTF");
		listView = (ListView) findViewById(R.id.listView);
		adController = AdProvider
				.getInstance(this)
				.create(this, getString(R.string.ad_banner_unit_id),
						getString(R.string.ad_inter_unit_id), 30);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		items = new ArrayList<MenuItem>();
		// The DrawerController constructor already opens the drawer, before any items exist.
		drawer = new DrawerController(MainActivity.this,
				(RelativeLayout) findViewById(R.id.mView));
		findViewById(R.id.llMore)
				.setOnClickListener(new DeveloperClickListener(this));

		// DownloadService starts here without the connectivity and isFinished checks that
		// onActivityResult applies.
		adController.requestInterstitial();
		startDownloadService();
		showAdBanner();

	}

	@Override
	public void onDestroy() {
		// Ad resources are released before the superclass teardown.
		adController.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Shared static flag marks this screen as not in the foreground; onResume sets it back to
		// true.
		CommonAplication.isActivityVisible = false;
		adController.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		CommonAplication.isActivityVisible = true;
		// The menu groups are loaded only once, on the first resume
		if (items.size() == 0) {
			if (!AppSettings.getInstance().isDataLoaded()) {
				drawer.closeDrawer();
				drawer.hideMenu();
				// The drawer is closed and its menu hidden while the task runs; loadGroups reopens
				// the drawer and shows the menu again.
				new LoadGroupsTask(this).execute("");
			} else {

				loadGroups();
			}
		}

		// Session counts are re-applied on every resume: initial count 1, repeat count 5.
		SessionManager sessionManager = new SessionManager(this);
		sessionManager.setInitialCount(1);
		sessionManager.setRepeatCount(5);
		sessionManager.apply();

		adController.resume();
	}

	@Override
	protected void onStop() {

		super.onStop();
	}

}
