package com.zenmevo.retrofit.model;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/** A promo app, as the promo feed gives it. */
public class AppItem {

  private String name;
  private String size;
  private String message;
  private String icon;
  private String packageName;
  private boolean priority;

  public AppItem(String name, String size, String message, String icon, String packageName,
                 boolean priority) {
    this.name = name;
    this.size = size;
    this.message = message;
    this.icon = icon;
    this.packageName = packageName;
    this.priority = priority;
  }

  public String getName() {
    return name;
  }

  /** May be null: the feed gives no size for some apps. */
  public String getSize() {
    return size;
  }

  public String getMessage() {
    return message;
  }

  public String getIconPath() {
    return icon;
  }

  public String getPackageName() {
    return packageName;
  }

  public boolean isPriority() {
    return priority;
  }

  /** Opens the app's store page, or its web page when no app handles market: links. */
  public void open(Activity activity) {
    try {
      activity.startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("market://details?id=" + packageName)));
    } catch (ActivityNotFoundException e) {
      activity.startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
    }
  }
}
