/*
 * Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.MobileAds
 * (play-services-ads 19.0.1): the real SDK loads its ads and settings from Google's servers, which
 * no run here may contact, and under Robolectric it loads none (its dynamite modules are missing).
 * It has only the members AdManager calls. Ads are not rebuilt: AdView and InterstitialAd load no
 * ad and answer through the listeners the app sets, so that the app's banner and interstitial
 * code runs.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }

    public static void setAppVolume(float volume) {
    }
}
