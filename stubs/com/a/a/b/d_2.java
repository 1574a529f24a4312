// Stand-in for the image-loader library's display options: hands on to Universal Image Loader.
package com.a.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {

  final DisplayImageOptions options;

  d_2(DisplayImageOptions options) {
    this.options = options;
  }
}
