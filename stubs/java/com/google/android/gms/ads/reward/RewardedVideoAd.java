/* Stand-in for Google AdMob (an ad service, not rebuilt here): nothing loads, so no ad is ever shown. */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAd {
}
