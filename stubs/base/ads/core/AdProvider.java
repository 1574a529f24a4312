// Stand-in for the ad service (no ads are fetched or shown): makes the ad controller.
package base.ads.core;

import android.app.Activity;
import android.content.Context;

public class AdProvider {

  private final Context context;

  private AdProvider(Context context) {
    this.context = context;
  }

  public static AdProvider getInstance(Context context) {
    return new AdProvider(context);
  }

  public AdController create(AdListener listener, String bannerId, String interstitialId,
                             int interstitialSeconds) {
    return new AdController(context);
  }

  /** Asks the activity, when it is the ad listener, for its interstitial. */
  public static void showAd(Activity activity) {
    if (activity instanceof AdListener) {
      ((AdListener) activity).showInterstitial();
    }
  }
}
