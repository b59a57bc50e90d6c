/*
 * Stand-in for the Smaato SDK's com.smaato.soma.BannerView (see AdDimension.java): a banner view
 * with only the members SmaatoBanner calls. There is no Smaato ad server to ask, so, as for a
 * network with no ad to show, asyncLoadNewBanner loads none and answers the listeners on the main
 * thread with a banner whose status is ERROR; the view stays empty.
 */
package com.smaato.soma;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import com.smaato.soma.bannerutilities.constant.BannerStatus;
import com.smaato.soma.exception.AdReceiveFailed;

import java.util.ArrayList;
import java.util.List;

public final class BannerView extends FrameLayout implements AdDownloaderInterface {
    private final List<AdListenerInterface> listeners = new ArrayList<>();
    private final AdSettings adSettings = new AdSettings();

    public BannerView(Context context) {
        super(context);
    }

    public void addAdListener(AdListenerInterface listener) {
        listeners.add(listener);
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public void asyncLoadNewBanner() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ReceivedBannerInterface noAd = new ReceivedBannerInterface() {
                    @Override
                    public BannerStatus getStatus() {
                        return BannerStatus.ERROR;
                    }
                };
                for (AdListenerInterface listener : listeners) {
                    try {
                        listener.onReceiveAd(BannerView.this, noAd);
                    } catch (AdReceiveFailed e) {
                        Log.e("SOMA", "onReceiveAd", e);
                    }
                }
            }
        });
    }
}
