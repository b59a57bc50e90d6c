/*
 * Shows a Tappx banner inside the container held by BannerBase, using a publisher key read from
 * the application's metadata bundle. The constructor reads the key once. load() passes the
 * activity, the container id and any earlier banner view to the Tappx helper and keeps the view it
 * returns. show() places that view in the container, and destroy() releases it, while mAdListener
 * reports load results to the manager listener.
 */
package com.garlano.mynews.ad.banners;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.garlano.mynews.R;
import com.garlano.mynews.ad.IManagerListener;
import com.garlano.mynews.myNewsApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.tappx.TAPPXAdBanner;

public class TappxBanner extends BannerBase {

    private String mTappxKey;
    private PublisherAdView mBannerView;

    protected TappxBanner(Activity activity, ViewGroup container, IManagerListener managerListener) {
        super("tappx", activity, container, managerListener);

        // Field initializers have already run, so mAdListener exists here; load() only checks the
        // field, so the key must be read now.
        loadKeys();
    }

    @Override
    public void load() {
        // A null or empty key reports a load error at once so the manager can move on; a null
        // activity or container does nothing and notifies no one.
        if (mTappxKey != null && !mTappxKey.isEmpty()) {

            if (mActivity != null && mContainer != null) {
                // The previous view goes in and the returned one replaces it, so after destroy()
                // the helper receives null.
                mBannerView = TAPPXAdBanner.ConfigureAndShowInLinearLayout(
                        mActivity, mContainer.getId(), mBannerView,
                        mTappxKey, 0, false, mAdListener);
            }
        } else {
            if (mManagerListener != null) {
                mManagerListener.onLoadError();
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();

        if (mBannerView != null) {
            mBannerView.destroy();
            mBannerView = null;
        }
    }

    @Override
    public void show() {
        // Does nothing until load() has produced a view.
        if (mContainer != null && mBannerView != null) {
            clearContainer();
            mContainer.addView(mBannerView);
        }
    }

    @Override
    public void loadKeys() {
        Bundle metadataBundle = myNewsApplication.getInstance().getMetadataBundle();
        if (metadataBundle != null) {
            mTappxKey = metadataBundle.getString(
                    myNewsApplication.getInstance().getString(R.string.manifest_key_pub_tappx));
        }
    }

    private AdListener mAdListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            // Inside the anonymous listener, getClass() names the listener's own class, not
            // TappxBanner.
            Log.e(getClass().getName(), "TAPPX banner loaded");
            if (mManagerListener != null) {
                mManagerListener.onLoadSuccess();
            }
        }

        @Override
        public void onAdFailedToLoad(int error) {
            Log.e(getClass().getName(), "TAPPX ad banner error: " + error);
            if (mManagerListener != null) {
                mManagerListener.onLoadError();
            }
        }
    };
}
