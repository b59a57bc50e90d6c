/*
 * Loads and shows an AdMob interstitial whose ad unit id comes from the application's metadata
 * bundle, looked up under the name held in a string resource the caller picks. The constructor
 * stores that resource id and reads the key. load() builds the InterstitialAd once and requests an
 * ad on every call, and show() displays it. The anonymous AdListener turns load, failure and close
 * events into onLoadSuccess, onLoadError and onDismiss on the manager listener.
 */
package com.garlano.mynews.ad.interstitials;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.garlano.mynews.myNewsApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobInterstitial extends InterstitialBase {

    private InterstitialAd mInterstitialAdView;
    private String mAdMobInterstitialKey;
    /**
     * String resource id whose text is the metadata key name; the factory passes different ids for
     * "admob" and "admob_2", yet both instances report type "admob_2".
     */
    private final int mKeyStringId;

    protected AdMobInterstitial(Activity activity, int keyStringId) {
        super("admob_2", activity);

        // Must be assigned before loadKeys(), which reads it.
        mKeyStringId = keyStringId;

        loadKeys();
    }

    @Override
    public void load() {
        if (mAdMobInterstitialKey != null && !mAdMobInterstitialKey.isEmpty()) {
            if (mActivity != null) {
                // The ad object, listener and ad unit id are set up on the first load only; later
                // loads reuse them with a new default request.
                if (mInterstitialAdView == null) {
                    mInterstitialAdView = new InterstitialAd(mActivity);
                    mInterstitialAdView.setAdListener(mAdListener);
                    mInterstitialAdView.setAdUnitId(mAdMobInterstitialKey);
                }

                AdRequest.Builder requestBuilder = new AdRequest.Builder();

                mInterstitialAdView.loadAd(requestBuilder.build());
            }
        } else {
            if (mManagerListener != null) {
                mManagerListener.onLoadError();
            }
        }
    }

    @Override
    public void destroy() {
        // Only drops the reference, so the next load() builds a new InterstitialAd.
        mInterstitialAdView = null;
    }

    @Override
    public boolean show() {
        if (mInterstitialAdView != null) {
            mInterstitialAdView.show();
            // True whenever an ad object exists, whether or not a load has finished; the wrapper
            // calls this only after onLoadSuccess.
            return true;
        }
        return false;
    }

    @Override
    public void loadKeys() {
        Bundle metadataBundle = myNewsApplication.getInstance().getMetadataBundle();
        if (metadataBundle != null) {
            mAdMobInterstitialKey = metadataBundle.getString(
                    myNewsApplication.getInstance().getString(mKeyStringId));
        }
    }

    private AdListener mAdListener = new AdListener() {

        @Override
        public void onAdClosed() {
            super.onAdClosed();

            Log.e(getClass().getName(), "AdMob ad interstitial dismissed");
            if (mManagerListener != null) {
                mManagerListener.onDismiss();
            }
        }

        @Override
        public void onAdFailedToLoad(int error) {
            super.onAdFailedToLoad(error);

            Log.e(getClass().getName(), "AdMob ad interstitial error: " + error);
            if (mManagerListener != null) {
                mManagerListener.onLoadError();
            }
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();

            Log.e(getClass().getName(), "AdMob ad interstitial loaded");
            if (mManagerListener != null) {
                mManagerListener.onLoadSuccess();
            }
        }
    };

}
