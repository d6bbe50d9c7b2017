/* Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): no ad is ever served. */
package com.facebook.ads;

public enum AdSize {
    BANNER_320_50
}
