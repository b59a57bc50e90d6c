/*
 * Rotates banner ads inside a container by trying ad types from a priority list, one index at a
 * time. onStart stores the activity, container and priorities, then load() copies the list, asks
 * loadNextBanner to build a banner for the current index and schedules a full reload every
 * RESET_TIME. The banner reports back through the CustomAdListener callbacks: onLoadSuccess
 * attaches its view via showBanner, while onLoadError moves to the next index and tries again. At
 * index 0 an in-house image ad from AdManager can also be shown while the network banner loads.
 * onStop and onDestroy cancel all pending handler work and destroy the current banner.
 */
package com.garlano.mynewsfree.utils.managers.firebase.ads.banners

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.utils.managers.firebase.ads.AdManager
import com.garlano.mynewsfree.utils.managers.firebase.ads.CustomAdListener
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.util.Locale

class BannerWrapper(private val mAdKeywordsProvider: AdKeywordsProvider) : CustomAdListener {
    private var mActivity: Activity? = null
    internal var mContainer: ViewGroup? = null
    private var mPriorities: Array<String>? = null
    private val mCurrentPrioritiesList = ArrayList<String>()
    /**
     * Index into mCurrentPrioritiesList of the ad type being tried; 0 also enables the in-house
     * banner and, after a wrap-around, the refresh delay.
     */
    private var mCurrentType = 0

    /**
     * mHandler runs the delayed banner loads and mResetHandler the periodic reload; stopAdRotation
     * clears both.
     */
    private val mHandler = Handler()
    private val mResetHandler = Handler()

    private var mBanner: BannerBase? = null

    private var mIsRunning: Boolean = false

    /**
     * Pending loads and resets are cancelled first so earlier work cannot fire against a banner
     * that is about to be destroyed; before onStart, mIsRunning is false and nothing loads.
     */
    private fun load() {
        stopAdRotation()

        if (mActivity == null || mContainer == null || !mIsRunning)
            return

        destroyBanner()

        // Refilling from mPriorities means every reload restarts from the first priority.
        mCurrentPrioritiesList.clear()
        if (mPriorities != null) {
            mCurrentPrioritiesList.addAll(mPriorities!!)
        }

        loadNextBanner(false)
        scheduleReset()
    }

    /**
     * Any earlier reset is dropped, so the full reload runs RESET_TIME (2 min) after the latest
     * load.
     */
    private fun scheduleReset() {
        mResetHandler.removeCallbacksAndMessages(null)
        mResetHandler.postDelayed(object : Runnable {
            override fun run() {
                Log.e(TAG, "BannerWrapper reset!")
                load()
                mResetHandler.postDelayed(this, RESET_TIME.toLong())
            }
        }, RESET_TIME.toLong())
    }

    private fun stopAdRotation() {
        mHandler.removeCallbacksAndMessages(null)
        mResetHandler.removeCallbacksAndMessages(null)
        // Index goes back to 0 so the next rotation starts at the highest priority.
        mCurrentType = 0
    }

    private fun destroyBanner() {
        if (mBanner != null) {
            mBanner!!.destroy()
            mBanner = null
        }
    }

    /**
     * Only stores references; loading starts in onStart.
     */
    @Synchronized
    fun setup(activity: Activity, container: ViewGroup, priorities: Array<String>) {
        mActivity = activity
        mContainer = container
        mPriorities = priorities
    }

    @Synchronized
    fun onCreate() {
        mIsRunning = false
    }

    @Synchronized
    fun onStart(activity: Activity, container: ViewGroup, priorities: Array<String>) {
        setup(
            activity,
            container,
            priorities
        )

        // Must be set before load(), which returns early while not running.
        mIsRunning = true
        load()
    }

    @Synchronized
    fun onStop() {
        mIsRunning = false
        stopAdRotation()
        destroyBanner()
    }

    @Synchronized
    fun onDestroy() {
        mIsRunning = false
        stopAdRotation()
        destroyBanner()
    }

    @Synchronized
    private fun showBanner() {
        // Same guard as loadNextBanner: without an activity, container, priorities or running
        // state, rotation stops.
        if (mActivity == null || mCurrentPrioritiesList.isEmpty() || mContainer == null || !mIsRunning) {
            stopAdRotation()
            return
        }

        val bannerView = mBanner?.view
        val bannerType = mBanner?.type

        if (bannerView != null) {
            Log.e(TAG, "showing $bannerType banner")
            // A view can have only one parent, so it is detached first; addView would otherwise
            // throw IllegalStateException.
            bannerView.let { if(it.parent is ViewGroup) (it.parent as ViewGroup).removeView(it)  }
            // Container changes run on the main looper; resetting the index means the next failure
            // cycle starts again at the first priority.
            Handler(Looper.getMainLooper()).post {
                mContainer?.removeAllViews()
                mContainer?.addView(bannerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                mContainer?.visibility = View.VISIBLE
                mCurrentType = 0
            }
        } else
            onLoadError()
    }

    override fun onLoadError() {
        Log.e(
            TAG, String.format(
                Locale.US,
                "Error when showing %s banner.",
                if (mCurrentType < mCurrentPrioritiesList.size) mCurrentPrioritiesList[mCurrentType] else "INVALID"
            )
        )

        // Worked example with three priorities: index 0 goes to 1 and 1 goes to 2, each loaded at
        // once; index 2 wraps to 0, so loadNextBanner(true) waits DEFAULT_REFRESH_TIME (20 s) and
        // hides the container first.
        mCurrentType =
            if (mCurrentType < mCurrentPrioritiesList.size - 1) mCurrentType + 1 else 0

        loadNextBanner(true)
    }

    override fun onLoadSuccess() {
        showBanner()
    }

    override fun onDismiss() {}

    override fun onAdClicked() {}

    @Synchronized
    private fun loadNextBanner(shouldDelay: Boolean) {
        if (mActivity == null || mCurrentPrioritiesList.isEmpty() || mContainer == null || !mIsRunning) {
            stopAdRotation()
            return
        }

        if (mBanner != null) {
            mBanner!!.destroy()
            mBanner = null
        }

        // At index 0 a random in-house ad is shown if AdManager has one; the network banner is
        // still created below and replaces it on success.
        if (mCurrentType == 0) {
            val ad = mActivity?.applicationContext?.let { AdManager.getInstance(it).randomAppBanner }
            if (mActivity != null && ad != null) {
                val inHouseBannerView = ImageView(mActivity)
                inHouseBannerView.scaleType = ImageView.ScaleType.FIT_CENTER
                inHouseBannerView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                inHouseBannerView.setOnClickListener {
                    try {
                        val viewIntent = Intent("android.intent.action.VIEW", Uri.parse(ad.link))
                        mActivity?.startActivity(viewIntent)
                    } catch (exp: Exception) {
                        Log.e(TAG, "error when clicking inhouse banner", exp)
                    }
                }
                Handler(Looper.getMainLooper()).post {
                    mContainer?.removeAllViews()
                    mContainer?.addView(inHouseBannerView)
                    mContainer?.visibility = View.VISIBLE
                    val target = object : Target {
                        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                            inHouseBannerView.setImageBitmap(bitmap)
                        }

                        override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                        }

                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                        }
                    }
                    // Picasso holds targets only weakly, so the view's tag keeps this Target alive
                    // until the bitmap arrives.
                    inHouseBannerView.tag = target
                    Picasso.get().load(ad.imageUrl).into(target)
                }
            }
        }

        try {
            if (mActivity != null && mContainer != null) {
                // The factory gets the container's current size; an IllegalArgumentException from
                // this block is caught below and handled as a load error.
                mBanner = BannerFactory.createInstance(
                    mCurrentPrioritiesList[mCurrentType],
                    mActivity!!,
                    mAdKeywordsProvider,
                    mContainer!!.width,
                    mContainer!!.height,
                    this
                )
            }

            // Only one banner load is pending at a time; an exception thrown by load() counts as
            // an error and advances the index.
            mHandler.removeCallbacksAndMessages(null)
            mHandler.postDelayed({
                try {
                    mBanner?.load()
                } catch (e: Exception) {
                    Log.e(TAG, "Banner load exception", e)
                    onLoadError()
                }
            }, if (mCurrentType == 0 && shouldDelay) DEFAULT_REFRESH_TIME.toLong() else 0)

            // After a full failed cycle the container stays hidden during the 20 s wait.
            if (mCurrentType == 0 && shouldDelay) {
                mContainer?.visibility = View.GONE
            }

        } catch (exp: IllegalArgumentException) {
            onLoadError()
        }
    }

    companion object {
        private val TAG = BannerWrapper::class.java.simpleName
        /**
         * Wait before retrying after every priority has failed once.
         */
        private const val DEFAULT_REFRESH_TIME = 20 * 1000 // 20 sec
        /**
         * Period of the full reload started by scheduleReset.
         */
        private const val RESET_TIME = 2 * 60 * 1000 // 2 min
    }
}
