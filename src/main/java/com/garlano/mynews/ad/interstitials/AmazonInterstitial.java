/*
 * Loads and shows an Amazon interstitial using an app key read from the application's metadata
 * bundle. The constructor reads the key. Each load() registers that key with AdRegistration,
 * creates the InterstitialAd and attaches mAdListener on first use, and then requests an ad with
 * default targeting options. show() reports whether the SDK displayed the ad. The listener turns
 * load, failure and dismissal into onLoadSuccess, onLoadError and onDismiss on the manager
 * listener.
 */
package com.garlano.mynews.ad.interstitials;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;
import com.garlano.mynews.R;
import com.garlano.mynews.myNewsApplication;

public class AmazonInterstitial extends InterstitialBase {

    private InterstitialAd mInterstitialAdView;
    private String mAmazonAppKey;

    protected AmazonInterstitial(Activity activity) {
        super("amazon", activity);

        loadKeys();
    }

    @Override
    public void load() {
        // A null or empty key fails at once through onLoadError; a null activity does nothing and
        // notifies no one.
        if (mAmazonAppKey != null && !mAmazonAppKey.isEmpty()) {
            if (mActivity != null) {

                // Set on every load, before any ad object is created or asked for an ad.
                AdRegistration.setAppKey(mAmazonAppKey);

                if (mInterstitialAdView == null) {
                    mInterstitialAdView = new InterstitialAd(mActivity);
                    mInterstitialAdView.setListener(mAdListener);
                }

                AdTargetingOptions options = new AdTargetingOptions();
                mInterstitialAdView.loadAd(options);
            }
        } else {
            if (mManagerListener != null) {
                mManagerListener.onLoadError();
            }
        }
    }

    @Override
    public void destroy() {
        // Only drops the reference, so the next load() creates a fresh ad object.
        mInterstitialAdView = null;
    }

    @Override
    public boolean show() {
        boolean displayed = false;
        if (mInterstitialAdView != null) {
            // displayed stays false when no ad object exists. Otherwise it is whatever showAd()
            // returns, and the wrapper uses it to decide whether to try the next network.
            displayed = mInterstitialAdView.showAd();
        } else {
            if (mManagerListener != null) {
            }
        }
        return displayed;
    }

    @Override
    public void loadKeys() {
        Bundle metadataBundle = myNewsApplication.getInstance().getMetadataBundle();
        if (metadataBundle != null) {
            mAmazonAppKey = metadataBundle.getString(
                    myNewsApplication.getInstance().getString(R.string.manifest_key_pub_amazon));
        }
    }

    private DefaultAdListener mAdListener = new DefaultAdListener() {
        @Override
        public void onAdFailedToLoad(Ad ad, AdError adError) {
            // Only the error's message is logged; the manager just learns that loading failed.
            Log.e(getClass().getName(), "Amazon ad interstitial error: " + adError.getMessage());
            if (mManagerListener != null) {
                mManagerListener.onLoadError();
            }
        }

        @Override
        public void onAdLoaded(Ad ad, AdProperties adProperties) {
            Log.e(getClass().getName(), "Amazon ad interstitial loaded");
            if (mManagerListener != null) {
                mManagerListener.onLoadSuccess();
            }
        }

        @Override
        public void onAdDismissed(Ad ad) {
            Log.e(getClass().getName(), "Amazon ad interstitial dismissed");
            if (mManagerListener != null) {
                mManagerListener.onDismiss();
            }
        }
    };
}
