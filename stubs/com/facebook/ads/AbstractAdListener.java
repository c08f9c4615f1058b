// Stand-in for the Facebook Audience Network SDK (an ad service is not rebuilt here).
package com.facebook.ads;

/**
 * Stand-in: the listener whose callbacks the screens override.
 */
public abstract class AbstractAdListener {
    public void onInterstitialDismissed(Ad ad) {
    }

    public void onError(Ad ad, AdError error) {
    }
}
