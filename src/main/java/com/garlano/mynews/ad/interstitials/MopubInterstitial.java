/*
 * Loads and shows a MoPub interstitial, picking the phone or tablet ad unit id read from the
 * application's metadata bundle. The constructor reads both keys. The first load() asks the
 * application whether the device is a tablet, creates the MoPubInterstitial with the matching key
 * and registers this object as listener. Every later load() asks the same SDK object for a new ad.
 * The loaded, failed and dismissed callbacks forward to onLoadSuccess, onLoadError and onDismiss
 * on the manager listener, and the shown and clicked callbacks do nothing.
 */
package com.garlano.mynews.ad.interstitials;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.garlano.mynews.R;
import com.garlano.mynews.myNewsApplication;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class MopubInterstitial extends InterstitialBase implements MoPubInterstitial.InterstitialAdListener {

    private MoPubInterstitial mInterstitialAdView;
    /**
     * Both keys are read, but only the one matching the device kind is used.
     */
    private String mMopubPhoneInterstitialKey;
    private String mMopubTabletInterstitialKey;


    protected MopubInterstitial(Activity activity) {
        super("mopub", activity);

        loadKeys();
    }

    @Override
    public void load() {
        // The key is checked only while no ad object exists yet; a null activity does nothing and
        // calls no listener.
        if (mActivity != null) {
            if (mInterstitialAdView == null) {
                // The device kind is checked only when the ad object is created, so the chosen key
                // stays fixed until destroy().
                if (myNewsApplication.getInstance().isTablet()) {
                    if (mMopubTabletInterstitialKey == null || mMopubTabletInterstitialKey.isEmpty()) {
                        if (mManagerListener != null) {
                            mManagerListener.onLoadError();
                        }
                        // Returns before any ad object is built with a missing key; the manager
                        // has already been told to move on.
                        return;
                    }
                    mInterstitialAdView = new MoPubInterstitial(mActivity, mMopubTabletInterstitialKey);
                } else {
                    if (mMopubPhoneInterstitialKey == null || mMopubPhoneInterstitialKey.isEmpty()) {
                        if (mManagerListener != null) {
                            mManagerListener.onLoadError();
                        }
                        return;
                    }
                    mInterstitialAdView = new MoPubInterstitial(mActivity, mMopubPhoneInterstitialKey);
                }

                mInterstitialAdView.setInterstitialAdListener(this);
            }

            // Runs for both a new and a reused ad object.
            mInterstitialAdView.load();
        }
    }

    @Override
    public void destroy() {
        if (mInterstitialAdView != null) {
            // The SDK object is destroyed before the reference is dropped, so the next load()
            // picks a key again and builds a fresh one.
            mInterstitialAdView.destroy();
            mInterstitialAdView = null;
        }
    }

    @Override
    public boolean show() {
        boolean displayed = false;
        if (mInterstitialAdView != null) {
            // The SDK's show() result, or false when no ad object exists.
            displayed = mInterstitialAdView.show();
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
            mMopubPhoneInterstitialKey = metadataBundle.getString(
                    myNewsApplication.getInstance().getString(R.string.manifest_key_pub_mopub_interstitial_phone));
            mMopubTabletInterstitialKey = metadataBundle.getString(
                    myNewsApplication.getInstance().getString(R.string.manifest_key_pub_mopub_interstitial_tablet));
        }
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        Log.e(getClass().getName(), "mopub ad interstitial loaded");
        if (mManagerListener != null) {
            mManagerListener.onLoadSuccess();
        }
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        // The error code is neither logged nor passed on; the manager only learns that loading
        // failed.
        Log.e(getClass().getName(), "mopub ad interstitial error");
        if (mManagerListener != null) {
            mManagerListener.onLoadError();
        }
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        Log.e(getClass().getName(), "mopub ad interstitial dismissed");
        if (mManagerListener != null) {
            mManagerListener.onDismiss();
        }
    }
}
