/*
 * Stand-in for the Smaato SDK's com.smaato.soma.interstitial.Interstitial (see
 * com/smaato/soma/AdDimension.java), with only the members SmaatoInterstitial calls. There is no
 * Smaato ad server to ask, so, as for a network with no ad to show, asyncLoadNewBanner loads none
 * and answers onFailedToLoadAd on the main thread, and show has nothing to show.
 */
package com.smaato.soma.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.smaato.soma.AdSettings;

public final class Interstitial {
    private final AdSettings adSettings = new AdSettings();
    private InterstitialAdListener listener;

    public Interstitial(Context context) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public void asyncLoadNewBanner() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailedToLoadAd();
                }
            }
        });
    }

    public void show() {
    }
}
