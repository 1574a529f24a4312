package com.zenmevo.promo;

import android.app.Activity;

import com.a.a.b.g_2;
import com.base.common.AppSettings;

/** The one-time setup that promo cards need before they show. */
public class InitHelper {

  public void init(Activity activity) {
    g_2.a().a(activity.getApplicationContext());
    AppSettings.getInstance().setInitialized(true);
  }
}
