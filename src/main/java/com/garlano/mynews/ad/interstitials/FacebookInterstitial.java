/*
 * Loads and shows a Facebook Audience Network interstitial, with the placement id read from the
 * application's metadata bundle. The class is its own InterstitialAdListener. load() creates the
 * InterstitialAd once with the key and registers this object. The SDK then calls onAdLoaded,
 * onError and onInterstitialDismissed, which forward to onLoadSuccess, onLoadError and onDismiss
 * on the manager listener, while the display and click callbacks only log or do nothing.
 */
package com.garlano.mynews.ad.interstitials;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.garlano.mynews.R;
import com.garlano.mynews.myNewsApplication;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitial extends InterstitialBase implements InterstitialAdListener {

    /**
     * Fixed log tag, so log lines name this class rather than an anonymous listener.
     */
    private static final String TAG = FacebookInterstitial.class.getSimpleName();
    private InterstitialAd mInterstitialAdView;
    private String mFacebookInterstitialsKey;

    protected FacebookInterstitial(Activity activity) {
        super("facebook", activity);

        loadKeys();
    }

    @Override
    public void load() {
        // A null or empty placement id reports a load error at once; a null activity leaves
        // everything untouched and calls no listener.
        if (mFacebookInterstitialsKey != null && !mFacebookInterstitialsKey.isEmpty()) {
            if (mActivity != null) {
                if (mInterstitialAdView == null) {
                    // The placement id is bound when the ad object is built, so a changed key
                    // takes effect only after destroy().
                    mInterstitialAdView = new InterstitialAd(mActivity, mFacebookInterstitialsKey);
                    mInterstitialAdView.setAdListener(this);
                }

                mInterstitialAdView.loadAd();
            }
        } else {
            if (mManagerListener != null) {
                mManagerListener.onLoadError();
            }
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e(TAG, "Facebook ad interstitial dismissed");
        if (mManagerListener != null) {
            mManagerListener.onDismiss();
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Logs only; the showing state is tracked by the wrapper from show()'s result.
        Log.e(TAG, "Facebook ad interstitial showing");
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    /**
     * Impressions are not forwarded (audience-network-sdk 5.x listener).
     */
    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e(TAG, "Facebook ad interstitial loaded");
        if (mManagerListener != null) {
            mManagerListener.onLoadSuccess();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(TAG, "Facebook ad interstitial error: " + adError.getErrorMessage());
        if (mManagerListener != null) {
            mManagerListener.onLoadError();
        }
    }

    @Override
    public void destroy() {
        if (mInterstitialAdView != null) {
            // The SDK object is destroyed before the reference is dropped, and the next load()
            // builds a new one.
            mInterstitialAdView.destroy();
            mInterstitialAdView = null;
        }
    }

    @Override
    public boolean show() {
        // False when no ad object exists; otherwise the SDK's show() result decides.
        return mInterstitialAdView != null && mInterstitialAdView.show();
    }

    @Override
    public void loadKeys() {
        Bundle metadataBundle = myNewsApplication.getInstance().getMetadataBundle();
        if (metadataBundle != null) {
            mFacebookInterstitialsKey = metadataBundle.getString(
                    myNewsApplication.getInstance().getString(R.string.manifest_key_pub_facebook_interstitial));
        }
    }
}
