/*
 * Starts one asynchronous Retrofit request for /apps.json at the endpoint in the promo_feed_url
 * string resource. The answer arrives at the anonymous callback, and the service stops itself in
 * every branch. When offline it stops at once. On failure it only logs. On success, ItemRepository
 * replaces the apps table, and then two flags are set: the static isFinished and AppSettings'
 * reloadRequired. MainActivity can then load the groups again.
 */
package com.base.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.appsbangla.abkobitaabriti.R;
import com.base.common.AppSettings;
import com.base.util.ConnectivityChecker;
import com.base.util.Logger;
import com.zenmevo.retrofit.database.ItemRepository;
import com.zenmevo.retrofit.model.AppItem;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.GET;

/**
 * Downloads the promo feed from the promo_feed_url setting and stores its apps. Offline or on an
 * error nothing is stored and isFinished stays false, so MainActivity starts it again.
 */
public class DownloadService extends Service {

	/**
	 * Static, so it outlives each service instance for the whole process; this class only ever
	 * sets it to true.
	 */
	public static boolean isFinished = false;

	interface PromoFeed {
		@GET("/apps.json")
		void getApps(Callback<List<AppItem>> callback);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Offline, no request is built; START_NOT_STICKY keeps the system from restarting the
		// stopped service.
		if (!ConnectivityChecker.isConnected(this)) {
			stopSelf();
			return START_NOT_STICKY;
		}
		new RestAdapter.Builder().setEndpoint(getString(R.string.promo_feed_url)).build()
				.create(PromoFeed.class).getApps(new Callback<List<AppItem>>() {
					@Override
					public void success(List<AppItem> apps, Response response) {
						// The apps are saved before either flag is set, so whoever sees isFinished
						// or reloadRequired true already finds the new rows.
						new ItemRepository(DownloadService.this).saveApps(apps);
						isFinished = true;
						AppSettings.getInstance().setReloadRequired(true);
						stopSelf();
					}

					@Override
					public void failure(RetrofitError error) {
						Logger.log(DownloadService.this, "Promo feed failed: " + error);
						stopSelf();
					}
				});
		return START_NOT_STICKY;
	}
}
