/*
 * Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdListener (see
 * MobileAds.java): the callbacks the app's listeners override.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }
}
