/*
 * Adapts the Tappx interstitial SDK to InterstitialBase. The constructor reads a Tappx key from
 * the application's metadata bundle. load() passes that key and a shared AdListener to
 * TAPPXAdInterstitial.Configure, which returns a PublisherInterstitialAd. The listener turns the
 * loaded, failed and closed events into onLoadSuccess, onLoadError and onDismiss on
 * mManagerListener. show() works only after load() has stored an ad object.
 */
package com.garlano.mynews.ad.interstitials;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.garlano.mynews.R;
import com.garlano.mynews.myNewsApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.tappx.TAPPXAdInterstitial;

@SuppressWarnings("ALL")
public class TappxInterstitial extends InterstitialBase {
    private String mTappxKey;

    private PublisherInterstitialAd mInterstitialAd;
    /**
     * One listener instance is handed to every Configure call, and each callback calls the
     * superclass before it forwards the event.
     */
    private AdListener mAdListener = new AdListener() {
        @Override
        public void onAdClosed() {
            super.onAdClosed();
            Log.e(getClass().getName(), "TAPPX ad interstitial dismissed");
            if(mManagerListener!=null)
                mManagerListener.onDismiss();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            Log.e(getClass().getName(), "TAPPX ad interstitial error: " + errorCode);
            if(mManagerListener!=null)
                mManagerListener.onLoadError();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            Log.e(getClass().getName(), "TAPPX ad interstitial loaded");
            if(mManagerListener!=null)
                mManagerListener.onLoadSuccess();
        }
    };

    protected TappxInterstitial(Activity activity) {
        super("tappx", activity);
        loadKeys();
    }

    @Override
    public void load() {
        // A null or empty key reports onLoadError at once, while a null activity returns with no
        // callback at all.
        if(mTappxKey!=null && !mTappxKey.isEmpty()){
            if(mActivity!=null){
                // Each load replaces any earlier ad object with a newly configured one that is
                // wired to mAdListener.
                mInterstitialAd = TAPPXAdInterstitial.Configure(mActivity,mTappxKey,mAdListener);
            }
        }else{
            if(mManagerListener!=null)
                mManagerListener.onLoadError();
        }
    }

    @Override
    public void destroy() {
        mInterstitialAd = null;
    }

    @Override
    public boolean show() {
        // Returns true whenever an ad object exists, even if onAdLoaded has not fired yet.
        if (mInterstitialAd!=null){
            mInterstitialAd.show();
            return true;
        }
        return false;
    }

    @Override
    public void loadKeys() {
        Bundle metadataBundle = myNewsApplication.getInstance().getMetadataBundle();
        if(metadataBundle!=null){
            // Bundle.getString returns null for an absent key, and load() treats null as
            // unconfigured.
            mTappxKey = metadataBundle.getString(myNewsApplication.getInstance().getString(R.string.manifest_key_pub_tappx));
        }


    }
}
