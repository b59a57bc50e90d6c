/*
 * Common base for the interstitial networks, holding the network type string, the activity and the
 * manager listener that subclasses report load, failure and dismissal to. Factory maps a type
 * string to a concrete subclass. The caller then sets the listener, calls load() and, after
 * onLoadSuccess, calls show().
 */
package com.garlano.mynews.ad.interstitials;

import android.app.Activity;

import com.garlano.mynews.R;
import com.garlano.mynews.ad.IManagerListener;

public abstract class InterstitialBase {

    protected Activity mActivity;
    protected String mType;
    /**
     * Null until setManagerListener() runs after construction, so constructors and loadKeys()
     * cannot report through it; subclasses null-check it before each call.
     */
    protected IManagerListener mManagerListener;

    protected InterstitialBase(String type, Activity activity) {
        mType = type;
        mActivity = activity;
    }

    public void setManagerListener(IManagerListener managerListener) {
        mManagerListener = managerListener;
    }

    public String getType() {
        return mType;
    }

    public abstract void destroy();

    public abstract void load();

    public abstract boolean show();

    public abstract void loadKeys();

    public static class Factory {
        public static InterstitialBase createInstance(String type, Activity activity)
                throws IllegalArgumentException {
            InterstitialBase adUnit;
            // A null type throws NullPointerException from equals; an unmatched name throws
            // IllegalArgumentException, which the wrapper catches to try the next network.
            if (type.equals("facebook")) {
                adUnit = new FacebookInterstitial(activity);
            } else if (type.equals("smaato")) {
                adUnit = new SmaatoInterstitial(activity);
            } else if (type.equals("mopub")) {
                adUnit = new MopubInterstitial(activity);
            } else if (type.equals("amazon")) {
                adUnit = new AmazonInterstitial(activity);
            } else if (type.equals("admob_2")) {
                // Both AdMob entries build the same class and differ only in the string resource
                // naming their metadata key.
                adUnit = new AdMobInterstitial(activity, R.string.manifest_key_pub_admob_interstitial);
            } else if (type.equals("admob")) {
                adUnit = new AdMobInterstitial(activity, R.string.manifest_key_pub_admob_premium_interstitial);
            } else if (type.equals("tappx")) {
                adUnit = new TappxInterstitial(activity);
            } else {
                throw new IllegalArgumentException(String.format("Unknown network '%s'", type));
            }
            return adUnit;
        }
    }
}
