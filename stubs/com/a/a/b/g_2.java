// Stand-in for the image-loader library's loader: hands on to Universal Image Loader.
package com.a.a.b;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class g_2 {

  private static final g_2 instance = new g_2();

  public static g_2 a() {
    return instance;
  }

  /** Sets the loader up; needed once before the first display. */
  public void a(Context context) {
    ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
  }

  /** Shows the image at url in view. */
  public void a(String url, ImageView view, d_2 options) {
    ImageLoader.getInstance().displayImage(url, view, options.options);
  }
}
