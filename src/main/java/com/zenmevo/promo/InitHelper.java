package com.zenmevo.promo;

import android.app.Activity;

import com.base.common.AppSettings;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** The one-time setup that promo cards need before they show. */
public class InitHelper {

  public void init(Activity activity) {
    ImageLoader.getInstance().init(
        ImageLoaderConfiguration.createDefault(activity.getApplicationContext()));
    AppSettings.getInstance().setInitialized(true);
  }
}
