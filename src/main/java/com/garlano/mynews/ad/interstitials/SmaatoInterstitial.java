/*
 * Adapts the Smaato interstitial SDK to InterstitialBase and reports its outcome to
 * mManagerListener. The constructor reads a publisher id and an adspace id from the application's
 * metadata bundle. load() then builds one Interstitial with those ids, registers this object as
 * its listener and requests an ad. The SDK callbacks onReadyToShow, onFailedToLoadAd and
 * onWillClose become onLoadSuccess, onLoadError and onDismiss. show() needs an earlier load() to
 * have created the ad object, and destroy() drops that object so the next load() builds a new one.
 */
package com.garlano.mynews.ad.interstitials;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.garlano.mynews.R;
import com.garlano.mynews.myNewsApplication;
import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.interstitial.InterstitialAdListener;

@SuppressWarnings("ALL")
public class SmaatoInterstitial extends InterstitialBase implements InterstitialAdListener {
    /**
     * Both ids stay 0 until loadKeys finds them, and load() reads 0 as "not configured".
     */
    private int mSmaatoPublisherId;
    private int mSmaatoInterstitialKey;

    Interstitial mInterstitialAd;

    protected SmaatoInterstitial(Activity activity) {
        super("smaato", activity);
        loadKeys();
    }

    @Override
    public void load() {
        // A zero id reports onLoadError at once without contacting the SDK, while a null activity
        // returns with no callback at all.
        if(mSmaatoPublisherId!= 0 && mSmaatoInterstitialKey != 0){
            if(mActivity==null)
                return;
            // The Interstitial is created once and reused by later loads until destroy() clears
            // it.
            if (mInterstitialAd==null){
                mInterstitialAd = new Interstitial(mActivity);
                mInterstitialAd.setInterstitialAdListener(this);
                mInterstitialAd.getAdSettings().setPublisherId(mSmaatoPublisherId);
                mInterstitialAd.getAdSettings().setAdspaceId(mSmaatoInterstitialKey);
            }
            // The request is asynchronous, and its result comes back through onReadyToShow or
            // onFailedToLoadAd.
            mInterstitialAd.asyncLoadNewBanner();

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
    public void onFailedToLoadAd() {
        Log.e("wow","smaato interstitial failed to load");
        if (mManagerListener!=null)
            mManagerListener.onLoadError();
    }

    @Override
    public void onReadyToShow() {
        Log.e("wow","smaato interstitial ready to show");
        if (mManagerListener!=null)
            mManagerListener.onLoadSuccess();
    }

    @Override
    public void onWillClose() {
        if (mManagerListener!=null)
            mManagerListener.onDismiss();
    }

    @Override
    public void onWillOpenLandingPage() {
        Log.e("wow","smaato interstitial will landing page");
    }

    @Override
    public void onWillShow() {
        Log.e("wow","smaato interstitial will show");
    }

    @Override
    public boolean show() {
        // Returns true whenever load() has created the ad object, whether or not onReadyToShow has
        // fired yet.
        if(mInterstitialAd!=null){
            mInterstitialAd.show();
            return true;
        }
        return false;
    }

    @Override
    public void loadKeys() {
        Bundle metadataBundle = myNewsApplication.getInstance().getMetadataBundle();
        if(metadataBundle!=null) {
            // Bundle.getInt yields 0 for an absent key, so a missing manifest entry leaves the
            // network disabled in load().
            mSmaatoPublisherId = metadataBundle.getInt(myNewsApplication.getInstance().getString(R.string.manifest_key_pub_smaato_interstitial_publisher_id));
            mSmaatoInterstitialKey = metadataBundle.getInt(myNewsApplication.getInstance().getString(R.string.manifest_key_pub_smaato_interstitial));
        }
    }
}
