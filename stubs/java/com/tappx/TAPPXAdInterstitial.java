/*
 * Stand-in for the Tappx SDK's com.tappx.TAPPXAdInterstitial (see TAPPXAdBanner.java), with only
 * the member TappxInterstitial calls. There is no Tappx ad server to ask, so, as for a network with
 * no ad to show, the interstitial it hands back loads none, and onAdFailedToLoad is answered with
 * AdRequest's ERROR_CODE_NO_FILL (3) on the main thread.
 */
package com.tappx;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public final class TAPPXAdInterstitial {
    private TAPPXAdInterstitial() {
    }

    public static PublisherInterstitialAd Configure(Activity activity, String key, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(3);
            }
        });
        return new PublisherInterstitialAd(activity);
    }
}
