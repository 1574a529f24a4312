// Stand-in for the ad service (no ads are fetched or shown): a plain placeholder takes the banner's
// place, and interstitials are never shown.
package base.ads.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdController {

  private final Context context;
  private TextView banner;

  AdController(Context context) {
    this.context = context;
  }

  /** Puts the banner placeholder into container, once. */
  public void loadBanner(LinearLayout container) {
    if (banner == null) {
      banner = new TextView(context);
      banner.setText("Ad");
      banner.setGravity(Gravity.CENTER);
      banner.setTextColor(Color.BLACK);
      banner.setBackgroundColor(Color.LTGRAY);
      banner.setHeight((int) (50 * context.getResources().getDisplayMetrics().density));
      container.addView(banner, LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.WRAP_CONTENT);
    }
  }

  public void setBannerVisibility(int visibility) {
    if (banner != null) {
      banner.setVisibility(visibility);
    }
  }

  public void requestInterstitial() {
  }

  public void showInterstitial() {
  }

  public void pause() {
  }

  public void resume() {
  }

  public void destroy() {
  }
}
