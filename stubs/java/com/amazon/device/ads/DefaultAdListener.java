/*
 * Stand-in for the Amazon Mobile Ads SDK's com.amazon.device.ads.DefaultAdListener (see Ad.java):
 * the callbacks the Amazon ad classes override, each doing nothing unless overridden.
 */
package com.amazon.device.ads;

public class DefaultAdListener {
    public void onAdLoaded(Ad ad, AdProperties adProperties) {
    }

    public void onAdFailedToLoad(Ad ad, AdError error) {
    }

    public void onAdDismissed(Ad ad) {
    }
}
