/*
 * Stand-in for the Google Mobile Ads SDK's
 * com.google.android.gms.ads.doubleclick.PublisherInterstitialAd (see ../MobileAds.java): the
 * interstitial the Tappx library configures, with only the member TappxInterstitial calls. It
 * loads no ad, so show has nothing to show.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

public final class PublisherInterstitialAd {
    public PublisherInterstitialAd(Context context) {
    }

    public void show() {
    }
}
