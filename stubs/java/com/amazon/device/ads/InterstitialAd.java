/*
 * Stand-in for the Amazon Mobile Ads SDK's com.amazon.device.ads.InterstitialAd (see Ad.java),
 * with only the members AmazonInterstitial calls. There is no Amazon ad server to ask, so, as for
 * a network with no ad to show, loadAd loads none and answers onAdFailedToLoad on the main thread,
 * and showAd has nothing to show.
 */
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd implements Ad {
    private DefaultAdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setListener(DefaultAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdTargetingOptions options) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(InterstitialAd.this, new AdError("No ad to show"));
                }
            }
        });
    }

    public boolean showAd() {
        return false;
    }
}
