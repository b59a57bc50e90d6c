/*
 * Drives interstitial loading and showing across a prioritized list of network types, tied to an
 * activity's lifecycle. onStart copies the priorities and loads the first type. Each load failure
 * moves to the next type, and after a full pass the wrapper retries on a timer until the retry
 * budget runs out. A show requested while loading is kept in mNextToShowOrigin and served from
 * onLoadSuccess, and dismissing an ad triggers a fresh fetch. The lifecycle methods and
 * forceShowInterstitial are synchronized, but the listener callbacks are not.
 */
package com.garlano.mynewsfree.utils.managers.firebase.ads.interstitials

import android.app.Activity
import android.os.Handler
import android.util.Log

import com.garlano.mynewsfree.MyNewsApp
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.utils.managers.firebase.ads.CustomAdListener
import com.crashlytics.android.Crashlytics

class InterstitialWrapper : CustomAdListener {

    companion object {
        private val TAG = InterstitialWrapper::class.java.simpleName

        private const val MAX_RETRIES = 3
        private const val RETRY_TIME = 10000L

        private fun incrementAndGetClickCount(maxValue: Int): Int{
            return with(MyNewsApp.sInstance) {
                Repository.getInstance(this).sharedPreferences.incrementAndGetAdClickCount(maxValue)
            }
        }

        private fun resetClickCount() {
            return with(MyNewsApp.sInstance) {
                Repository.getInstance(this).sharedPreferences.resetAdClickCount()
            }
        }
    }

    private enum class LoadingState {
        NotLoaded, Loading, Loaded
    }

    private lateinit var mPriorities: Array<String>

    private var mActivity: Activity? = null
    private var mInterstitial: InterstitialBase? = null
    private var mCurrentTypeIndex: Int = 0
    /**
     * Handler() binds to the looper of the thread that builds the wrapper, so retry runnables run
     * there. Removing all its callbacks cancels any pending retry.
     */
    private val mRetryHandler: Handler = Handler()
    private var mRetryCount: Long = 0
    private var mIsRunning: Boolean = false
    private var mLoadingState: LoadingState = LoadingState.NotLoaded
    /**
     * Origin of a show requested during loading; None means no show is pending.
     */
    private var mNextToShowOrigin: InterstitialBase.Origin = InterstitialBase.Origin.None

    /**
     * Working copy of mPriorities, refilled on each fetch; mCurrentTypeIndex points into it.
     */
    private val mCurrentPrioritiesList = ArrayList<String>()

    /**
     * mPriorities is lateinit, so setup or onStart must run before any fetch copies it.
     */
    fun setup(activity: Activity, priorities: Array<String>) {
        mActivity = activity
        mPriorities = priorities
    }

    @Synchronized
    fun onCreate() {
        mIsRunning = false
    }

    @Synchronized
    fun onStart(activity: Activity, priorities: Array<String>) {
        setup(activity, priorities)
        mIsRunning = true
        fetchInterstitial(false)
    }

    @Synchronized
    fun onStop() {
        // Passing false keeps an already loaded ad, so the next onStart can reuse it instead of
        // fetching again.
        resetState(false)
        mRetryHandler.removeCallbacksAndMessages(null)
        mIsRunning = false
    }

    @Synchronized
    fun onDestroy() {
        destroyInterstitial()
        resetState(true)
        mRetryHandler.removeCallbacksAndMessages(null)
        mIsRunning = false
    }

    // Starts fetching a new interstitial, unless one is already loaded and destroyLoaded is false
    private fun fetchInterstitial(destroyLoaded: Boolean) {
        // onStart passes false here, while onDismiss and a failed show pass true to force a new
        // ad.
        if (mLoadingState == LoadingState.Loaded && mInterstitial != null && !destroyLoaded) {
            return
        }

        destroyInterstitial()
        resetState(destroyLoaded)

        mCurrentPrioritiesList.clear()
        mCurrentPrioritiesList.addAll(mPriorities)

        load()
    }

    private fun startRetryTimer() {
        mRetryHandler.removeCallbacksAndMessages(null)
        // Retries at counts 0 and 1 are posted with no delay. From count 2 on, the retry waits
        // RETRY_TIME and any pending show is cancelled.
        val showAfter = if (mRetryCount < MAX_RETRIES - 1) 0L else RETRY_TIME
        if (showAfter > 0) {
            mNextToShowOrigin = InterstitialBase.Origin.None
        }
        mRetryHandler.postDelayed({
            // timeout loading ad, retry
            if (mIsRunning && mLoadingState != LoadingState.Loaded) {
                load()
                Log.e(TAG, "Interstitial took to long to load. Retrying...")
            }
        }, showAfter)
    }

    @Synchronized
    fun forceShowInterstitial() {
        if (mActivity == null || !mIsRunning) return
        // The list stays empty until the first fetchInterstitial copies the priorities.
        if (mCurrentPrioritiesList.isEmpty()) return

        val origin = InterstitialBase.Origin.Zapping

        when (mLoadingState) {
            LoadingState.Loading -> {
                // Remember the request, so onLoadSuccess shows the ad when it arrives.
                mNextToShowOrigin = origin
            }
            LoadingState.NotLoaded -> {
                // The load started here carries no show request, so this call itself shows
                // nothing.
                mNextToShowOrigin = InterstitialBase.Origin.None
                load()
            }
            else -> {
                // The ad is already loaded, so it is shown now with the Zapping origin.
                mNextToShowOrigin = InterstitialBase.Origin.None
                mInterstitial?.let {
                    it.origin = origin
                    showInterstitial(it)
                }
            }
        }
    }

    private fun showInterstitial(interstitial: InterstitialBase) {
        if (!mIsRunning) {
            return
        }

        val shown = interstitial.show()
        // A show attempt resets the retry budget. A failed show discards the ad and fetches again
        // from the first priority.
        mRetryCount = 0
        if (!shown) {
            Crashlytics.logException(Exception("Failed to show interstitial"))
            fetchInterstitial(true)
        }
    }

    private fun destroyInterstitial() {
        mInterstitial?.apply {
            // remove old listener to prevent thrown events
            setManagerListener(null)
            destroy()
            mInterstitial = null
        }
    }

    // resets current values
    private fun resetState(destroyLoaded: Boolean) {
        // With false, the loaded ad and loading state survive; only the index and the pending show
        // are cleared.
        if (destroyLoaded) {
            destroyInterstitial()
            mLoadingState = LoadingState.NotLoaded
        }

        mCurrentTypeIndex = 0
        mNextToShowOrigin = InterstitialBase.Origin.None
    }

    private fun load() {
        if (mActivity == null) return
        // Loaded blocks another load until the ad is dismissed, a show fails, or the state is
        // reset.
        if (mCurrentPrioritiesList.isEmpty() || mLoadingState == LoadingState.Loaded) {
            return
        }

        destroyInterstitial()
        mLoadingState = LoadingState.Loading

        // The index stays in range because onLoadError wraps it to 0 and resetState sets it to 0.
        val type = mCurrentPrioritiesList[mCurrentTypeIndex]
        try {
            // try to load an interstitial from the networks list in "order of priority"
            mActivity?.apply {
                mInterstitial = InterstitialFactory.createInstance(type, this)
            }
            mInterstitial?.setManagerListener(this)
            // A child may report failure synchronously from load(), as AdMob does for a missing
            // key. onLoadError then schedules the next attempt.
            mInterstitial?.load()
        } catch (e: Exception) {
            // An unknown type from the factory lands here and counts as a failed load of that
            // type.
            Log.e(TAG, "Error when loading interstitial for ", e)
            onLoadError()
        }
    }

    override fun onLoadError() {
        if (mActivity == null || mCurrentPrioritiesList.isEmpty()) {
            return
        }

        if (mLoadingState != LoadingState.Loading) {
            // ignore errors when no load is in progress
            return
        }

        // Example with two types: failure 1 gives count 1 and index 1, retried at once. Failure 2
        // gives count 2, wraps to index 0 and waits RETRY_TIME. Failures 3 and 4 also wait.
        // Failure 5 finds count 4 above MAX_RETRIES and stops.
        if (mRetryCount > MAX_RETRIES) {
            // we are exhausted of options and retries, stop all the things
            mRetryCount = 0
            mRetryHandler.removeCallbacksAndMessages(null)
            mLoadingState = LoadingState.NotLoaded

            // remove any pending show
            mNextToShowOrigin = InterstitialBase.Origin.None
            return
        }

        mRetryCount++

        // increase the priority index to use the next network
        mCurrentTypeIndex = if (mCurrentTypeIndex < mCurrentPrioritiesList.size - 1) mCurrentTypeIndex + 1 else 0
        // A full pass has failed. NotLoaded lets forceShowInterstitial start a load before the
        // timer fires.
        if (mCurrentTypeIndex == 0) {
            // when going again, wait...
            mLoadingState = LoadingState.NotLoaded
            startRetryTimer()
            return
        }

        // Still within the pass, so the timer retries the next type, at once while the count is
        // below 2.
        startRetryTimer()
    }

    override fun onLoadSuccess() {
        if (mActivity == null || mCurrentPrioritiesList.isEmpty() || mInterstitial == null) {
            return
        }

        // Success clears the retry budget, so a later failure starts a fresh set of retries.
        mRetryCount = 0
        mLoadingState = LoadingState.Loaded

        // if a show was requested while the ad was being loaded,
        // start showing the loaded interstitial
        if (mNextToShowOrigin != InterstitialBase.Origin.None && mIsRunning) {
            mInterstitial?.apply {
                this.origin = mNextToShowOrigin
                showInterstitial(this)
            }

            mNextToShowOrigin = InterstitialBase.Origin.None
        }
    }

    override fun onDismiss() {
        // Dismissal discards the shown ad and preloads the next one from the first priority.
        fetchInterstitial(true)
    }

    // not needed
    override fun onAdClicked() {}
}
