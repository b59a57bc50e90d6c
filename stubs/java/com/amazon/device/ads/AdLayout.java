/*
 * Stand-in for the Amazon Mobile Ads SDK's com.amazon.device.ads.AdLayout (see Ad.java): a banner
 * view with only the members AmazonBanner calls. There is no Amazon ad server to ask, so, as for a
 * network with no ad to show, loadAd loads none and answers onAdFailedToLoad on the main thread;
 * the view stays empty.
 */
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public final class AdLayout extends FrameLayout implements Ad {
    private DefaultAdListener listener;

    public AdLayout(Context context) {
        super(context);
    }

    public void setListener(DefaultAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(AdLayout.this, new AdError("No ad to show"));
                }
            }
        });
    }

    public void destroy() {
    }
}
