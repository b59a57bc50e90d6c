/*
 * Defines what each network interstitial provides: load, show, key loading and cleanup. It also
 * holds a settable listener for load results and the origin recorded for a show.
 */
package com.garlano.mynewsfree.utils.managers.firebase.ads.interstitials

import android.app.Activity

import com.garlano.mynewsfree.utils.managers.firebase.ads.CustomAdListener

abstract class InterstitialBase protected constructor(protected val mType: String, protected val mActivity: Activity) {
    var origin = Origin.None

    enum class Origin {
        None,
        Zapping
    }

    protected var mManagerListener: CustomAdListener? = null

    abstract fun load()
    abstract fun show(): Boolean
    abstract fun loadKeys()
    abstract fun destroy()

    fun setManagerListener(managerListener: CustomAdListener?) {
        mManagerListener = managerListener
    }
}
