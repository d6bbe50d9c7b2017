/* Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): no ad is ever served. */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        if (adListener != null) {
            adListener.onError(this, new AdError("No ad to show: the ad service is not available here"));
        }
    }

    public boolean show() {
        return false;
    }
}
