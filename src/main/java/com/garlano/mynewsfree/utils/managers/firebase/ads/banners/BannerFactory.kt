/*
 * Maps a network type string to a banner. Both AdManager network constants build an AdMobBanner
 * and differ only in the manifest key resource that selects the ad unit. Any other type throws
 * IllegalArgumentException without a message.
 */
package com.garlano.mynewsfree.utils.managers.firebase.ads.banners

import android.app.Activity
import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.utils.managers.firebase.ads.AdManager.Companion.NETWORK_ADMOB
import com.garlano.mynewsfree.utils.managers.firebase.ads.AdManager.Companion.NETWORK_ADMOB_PREMIUM
import com.garlano.mynewsfree.utils.managers.firebase.ads.CustomAdListener

object BannerFactory {
    @Throws(IllegalArgumentException::class)
    fun createInstance(
        type: String, activity: Activity,
        adKeywordsProvider: AdKeywordsProvider, width: Int, height: Int, managerListener: CustomAdListener
    ): BannerBase =
        when(type) {
            // The type is stored on the banner unchanged, so callers can tell premium banners from
            // default ones.
            NETWORK_ADMOB_PREMIUM -> AdMobBanner(type, activity, adKeywordsProvider,
                width, height, managerListener, R.string.manifest_key_pub_admob_banner_premium)
            NETWORK_ADMOB -> AdMobBanner(type, activity, adKeywordsProvider,
                width, height, managerListener,R.string.manifest_key_pub_admob_banner)
            else -> throw IllegalArgumentException()
        }
}
