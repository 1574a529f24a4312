// Stand-in for the ad service (no ads are fetched or shown): what its host activity implements.
package base.ads.core;

public interface AdListener {

  void loadAds();

  void showInterstitial();
}
