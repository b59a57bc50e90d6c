/*
 * Base for banners created by BannerFactory. It holds the host activity, keyword source, size and
 * listener, while subclasses supply the view, loading, teardown and key lookup.
 */
package com.garlano.mynewsfree.utils.managers.firebase.ads.banners

import android.app.Activity
import android.view.View
import com.garlano.mynewsfree.utils.managers.firebase.ads.CustomAdListener

abstract class BannerBase protected constructor(
    val type: String,
    protected val mActivity: Activity,
    protected val mAdKeywordsProvider: AdKeywordsProvider,
    protected val mWidth: Int, protected val mHeight: Int,
    protected val mManagerListener: CustomAdListener?
) {
    /**
     * May be null before a load or after destroy.
     */
    abstract val view: View?
    abstract fun load()
    abstract fun destroy()
    abstract fun loadKeys()
}
