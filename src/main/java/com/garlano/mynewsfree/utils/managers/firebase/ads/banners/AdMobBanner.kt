/*
 * Implements one AdMob banner whose ad unit key comes from the app's manifest metadata. That key
 * is looked up at construction under the string resource id passed in. load builds a new AdView
 * every time and requests non-personalized ads when AdManager reports that personalized ads are
 * disabled. It also adds the provider's current keywords. AdView events are forwarded to the
 * CustomAdListener, and destroy releases the view on the main thread.
 */
package com.garlano.mynewsfree.utils.managers.firebase.ads.banners

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.garlano.mynewsfree.MyNewsApp
import com.garlano.mynewsfree.utils.managers.firebase.ads.AdManager
import com.garlano.mynewsfree.utils.managers.firebase.ads.CustomAdListener
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * mKeyStringId is a resource id whose string is the metadata key name, not the ad unit key itself.
 */
class AdMobBanner(
    type: String,
    activity: Activity,
    adKeywordsProvider: AdKeywordsProvider,
    width: Int,
    height: Int,
    manager: CustomAdListener,
    private val mKeyStringId: Int
) : BannerBase(type, activity, adKeywordsProvider, width, height, manager) {


    var mAdMobBannerKey: String? = null
    var adRequest: AdRequest.Builder? = null
    private var mBannerView: AdView? = null


    override val view: View?
        get() = mBannerView

    override fun load() {
        val adSize = AdSize.SMART_BANNER
        // A null or empty key reports onLoadError at once and creates no view.
        if (mAdMobBannerKey?.isNotEmpty() == true) {
            if (mBannerView != null) {
                // The previous view is destroyed before it is replaced, so view always returns the
                // newest AdView.
                mBannerView!!.destroy()
            }
            mBannerView = null
            mBannerView = AdView(mActivity)
            mBannerView?.apply {
                adListener = mAdListener
                adUnitId = mAdMobBannerKey
                setAdSize(adSize)
            }

            adRequest = AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")

            if (AdManager.getInstance(mActivity.applicationContext).personalizedAdsDisabled(mActivity)) {
                val extras = Bundle()
                // "npa" set to "1" is the AdMob extra that asks for non-personalized ads.
                extras.putString("npa", "1")
                adRequest
                    ?.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            }
            // Keywords are read at load time, so later updates apply only to the next load.
            mAdKeywordsProvider.adKeywords?.forEach { keyword ->
                adRequest?.addKeyword(keyword)
            }

            mBannerView?.loadAd(adRequest?.build())
        } else {
            mManagerListener?.onLoadError()
        }
    }

    override fun destroy() {
        // Posted to the main looper, so the view is destroyed on the UI thread even when destroy
        // is called from elsewhere.
        Handler(Looper.getMainLooper()).post {
            if (mBannerView != null) {
                mBannerView?.destroy()
                mBannerView = null
            }
        }
    }

    override fun loadKeys() {
        val metaData: Bundle? = MyNewsApp.sInstance.metadataBundle
        metaData?.let {
            mAdMobBannerKey = it.getString(MyNewsApp.sInstance.getString(mKeyStringId))
        }
    }

    /**
     * An opened ad is reported as a click. Load failures report only that an error happened, not
     * the error code.
     */
    private val mAdListener = object : AdListener() {
        override fun onAdLoaded() {
            mManagerListener?.onLoadSuccess()
        }

        override fun onAdFailedToLoad(errorCode: Int) {
            mManagerListener?.onLoadError()
        }

        override fun onAdOpened() {
            mManagerListener?.onAdClicked()
        }
    }

    /**
     * Runs after the property initializers above it, so the key is set before the first load.
     */
    init {
        loadKeys()
    }
}
