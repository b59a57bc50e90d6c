/*
 * Loads and shows an AdMob interstitial. Its ad unit id is read from the app's metadata bundle,
 * under the key named by a string resource. The constructor reads that id. load() builds a request
 * on the calling thread, then creates and loads the InterstitialAd on the main thread. SDK
 * callbacks go to whichever CustomAdListener the base class currently holds. show() reports
 * success whenever an ad object has been created.
 */
package com.garlano.mynewsfree.utils.managers.firebase.ads.interstitials

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.garlano.mynewsfree.MyNewsApp
import com.garlano.mynewsfree.utils.managers.firebase.ads.AdManager
import com.garlano.mynewsfree.utils.managers.firebase.ads.CustomAdListener
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

private const val AD_TEST_DEVICE = "B3EEABB8EE11C2BE770B684D95219ECB"

class AdMobInterstitial(activity: Activity, type: String, private val mKeyStringId: Int) : InterstitialBase(type, activity) {
    private var mAdMobInterstitialKey: String? = null
    private var mInterstitialAdView: InterstitialAd? = null
    var adRequest: AdRequest.Builder? = null

    /**
     * Each SDK event is passed on to the current manager listener, and the load error code is not
     * forwarded. Once that listener is set to null, late events are dropped.
     */
    private val mAdListener = object : AdListener() {
        override fun onAdClosed() {
            super.onAdClosed()
            mManagerListener?.onDismiss()
        }

        override fun onAdFailedToLoad(errorCode: Int) {
            super.onAdFailedToLoad(errorCode)
            mManagerListener?.onLoadError()
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            mManagerListener?.onLoadSuccess()
        }

        override fun onAdClicked() {
            mManagerListener?.onAdClicked()
        }
    }

    init {
        loadKeys()
    }

    override fun load() {
        // A missing or empty key fails synchronously, so the listener's onLoadError runs before
        // load() returns.
        if (mAdMobInterstitialKey.isNullOrEmpty()) {
            mManagerListener?.onLoadError()
            return
        }

        // The "npa" extra set to "1" asks AdMob for non-personalized ads when personalization is
        // disabled. Both branches register the same test device.
        adRequest = if (AdManager.getInstance(mActivity).personalizedAdsDisabled(mActivity)) {
            val extras = Bundle()
            extras.putString("npa", "1")
            AdRequest.Builder().addTestDevice(AD_TEST_DEVICE).addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        } else {
            AdRequest.Builder().addTestDevice(AD_TEST_DEVICE)
        }

        // The ad object is created once and then reused, so its listener and unit id are set only
        // on the first load. Creation and loadAd both run on the main looper.
        Handler(Looper.getMainLooper()).post {
            if (null == mInterstitialAdView) {
                mInterstitialAdView = InterstitialAd(mActivity)
                mInterstitialAdView?.adListener = mAdListener
                mInterstitialAdView?.adUnitId = mAdMobInterstitialKey
            }

            mInterstitialAdView?.loadAd(adRequest?.build())
        }
    }

    override fun show(): Boolean {
        if (mInterstitialAdView != null) {
            mInterstitialAdView?.show()
            return true
        } else {
            return false
        }
    }

    override fun loadKeys() {
        // If the metadata bundle is null, the key stays null and every later load() reports an
        // error.
        val bundle = MyNewsApp.sInstance.metadataBundle
        if (bundle != null) {
            mAdMobInterstitialKey = bundle.getString(MyNewsApp.sInstance.getString(mKeyStringId))
        }
    }

    override fun destroy() {

    }
}
