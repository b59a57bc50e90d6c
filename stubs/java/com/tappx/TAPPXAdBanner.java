/*
 * Stand-in for the Tappx SDK's com.tappx.TAPPXAdBanner: no registry serves the Tappx SDK. It has
 * only the member TappxBanner calls. There is no Tappx ad server to ask, so, as for a network with
 * no ad to show, it places no view, answers onAdFailedToLoad with AdRequest's ERROR_CODE_NO_FILL
 * (3) on the main thread, and hands back the view it was given.
 */
package com.tappx;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public final class TAPPXAdBanner {
    private TAPPXAdBanner() {
    }

    public static PublisherAdView ConfigureAndShowInLinearLayout(Activity activity, int layoutId, PublisherAdView adView,
            String key, int option, boolean flag, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(3);
            }
        });
        return adView;
    }
}
