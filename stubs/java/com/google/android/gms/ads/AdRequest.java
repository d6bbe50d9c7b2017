/* Stand-in for Google AdMob (an ad service, not rebuilt here): nothing loads, so no ad is ever shown. */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
