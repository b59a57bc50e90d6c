/*
 * Maps a priority type string to an AdMob interstitial and picks which string resource names its
 * key. Any other string throws IllegalArgumentException, which the wrapper's load() catches and
 * treats as a load error.
 */
package com.garlano.mynewsfree.utils.managers.firebase.ads.interstitials

import android.app.Activity

import com.garlano.mynewsfree.R

object InterstitialFactory {
    fun createInstance(type: String, activity: Activity): InterstitialBase {
        return when(type) {
            "admob_premium" -> AdMobInterstitial(activity, type, R.string.manifest_key_pub_admob_interstitial_premium)
            "admob_default" -> AdMobInterstitial(activity, type, R.string.manifest_key_pub_admob_interstitial)
            else -> throw IllegalArgumentException(String.format("Unknown network '%s'", type))
        }
    }
}
