// Stand-in for the image-loader library's options builder: hands on to Universal Image Loader.
package com.a.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class f_2 {

  private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

  /** Keeps loaded images in memory. */
  public f_2 b(boolean cache) {
    builder.cacheInMemory(cache);
    return this;
  }

  /** Keeps loaded images on disk. */
  public f_2 c(boolean cache) {
    builder.cacheOnDisk(cache);
    return this;
  }

  /** Clears the view before each load. */
  public f_2 a(boolean reset) {
    builder.resetViewBeforeLoading(reset);
    return this;
  }

  /** The image shown while loading. */
  public f_2 b(int imageRes) {
    builder.showImageOnLoading(imageRes);
    return this;
  }

  /** The image shown for an empty address. */
  public f_2 c(int imageRes) {
    builder.showImageForEmptyUri(imageRes);
    return this;
  }

  /** The image shown when the load fails. */
  public f_2 a(int imageRes) {
    builder.showImageOnFail(imageRes);
    return this;
  }

  public d_2 a() {
    return new d_2(builder.build());
  }
}
