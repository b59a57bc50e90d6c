/*
 * Holds one process-wide ad controller that sets up the Mobile Ads SDK when it is first created,
 * and sends InMobi a GDPR consent flag taken from personalizedAdsDisabled. Activities drive it
 * through counted lifecycle calls. onCreate builds or reuses the interstitial and banner wrappers
 * and sets them up, and onStart starts them. onStop and onDestroy only stop or tear down the
 * wrappers once the last activity has left. State moves NotInitialized, Initialized, Running and
 * back, and interstitials are only forced while Running. The manager also acts as the keyword
 * source that banners read.
 */
package com.garlano.mynewsfree.utils.managers.firebase.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.garlano.mynewsfree.MyNewsApp
import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.utils.managers.firebase.FirebaseRemoteConfigManager
import com.garlano.mynewsfree.utils.managers.firebase.ads.banners.AdKeywordsProvider
import com.garlano.mynewsfree.utils.managers.firebase.ads.banners.BannerWrapper
import com.garlano.mynewsfree.utils.managers.firebase.ads.interstitials.InterstitialWrapper
import com.garlano.mynewsfree.view.MainActivity
import com.google.ads.consent.ConsentInformation
import com.google.ads.mediation.inmobi.InMobiConsent
import com.google.android.gms.ads.MobileAds
import java.util.Random
import org.json.JSONObject

class AdManager private constructor() : AdKeywordsProvider {

    companion object {
        /**
         * Volatile, so the first unlocked read in getInstance sees an instance another thread has
         * published.
         */
        @Volatile
        private var sInstance: AdManager? = null

        private val TAG = AdManager::class.java.toString()

        const val NETWORK_ADMOB = "admob_default"
        const val NETWORK_ADMOB_PREMIUM = "admob_premium"

        /**
         * Both lists name the premium network first and the default network second, and are passed
         * as they are to the wrappers.
         */
        private val INTERSTITIAL_PRIORITIES = arrayOf(NETWORK_ADMOB_PREMIUM, NETWORK_ADMOB)
        private val BANNER_PRIORITIES = arrayOf(NETWORK_ADMOB_PREMIUM, NETWORK_ADMOB)

        enum class State {
            NotInitialized,
            Initialized,
            Running
        }

        /**
         * The lock is double-checked, so initializeMobileAds runs only on the call that creates
         * the instance. The context argument is ignored on every later call.
         */
        @JvmStatic
        fun getInstance(context: Context) = sInstance ?: synchronized(AdManager::class.java) {
            sInstance ?: AdManager().also {
                sInstance = it
                it.initializeMobileAds(context)
            }
        }
    }

    /**
     * Mutes ad audio with volume 0. The consent check reads MyNewsApp.sInstance, not the context
     * argument.
     */
    fun initializeMobileAds(context: Context) {
        MobileAds.initialize(context, adMobID)
        MobileAds.setAppVolume(0f)
        val consent = JSONObject()
        // Sends "gdpr" "1" only when the user is in the EEA or location is unknown and has not
        // agreed to personalized ads. Otherwise it sends "0".
        if (personalizedAdsDisabled(MyNewsApp.sInstance)) {
            // Personalized ads disabled: report GDPR as applying
            consent.put("gdpr", "1")
            consent.put("gdpr_consent_available", false)
        } else {
            // Personalized ads allowed
            consent.put("gdpr", "0")
            consent.put("gdpr_consent_available", false)
        }
        InMobiConsent.updateGDPRConsent(consent)
    }

    private val mAppBanners: ArrayList<APIResponse.AppBanner> = ArrayList()
    private var state = State.NotInitialized

    private var adMobAppID: String? = null
    /**
     * Count the activities between onCreate/onDestroy and between onStart/onStop. Teardown and
     * stop wait for the matching count to reach zero.
     */
    private var createdCount = 0
    private var startedCount = 0

    private var interstitialWrapper: InterstitialWrapper? = null
    private var bannerWrapper: BannerWrapper? = null

    /**
     * Stays null until updateAdKeywords is called. Banners then add no keywords.
     */
    private var latestAdKeywords: List<String>? = null

    //region Lifecycle methods
    @Synchronized
    fun onCreate(activity: Activity, bannerContainerId: Int? = null) {
        // A second activity raises the count from 1 to 2 and reuses the existing wrappers. Each
        // call still forwards onCreate and reruns setup for the new activity.
        createdCount++

        if(interstitialWrapper == null) {
            interstitialWrapper = InterstitialWrapper()
        }
        this.interstitialWrapper?.onCreate()

        if(bannerWrapper == null) {
            bannerWrapper = BannerWrapper(this)
        }
        this.bannerWrapper?.onCreate()

        // Sets Initialized whatever the prior state was, so a Running manager drops out of Running
        // until the next onStart.
        adMobInitFinished(activity, bannerContainerId)
    }

    fun showInterstitialForZapping() {
        if (isRunning) {
            interstitialWrapper?.forceShowInterstitial()
        }
    }

    private fun adMobInitFinished(activity: Activity, bannerContainerId: Int?) {
        this.state = State.Initialized
        setupWrappers(activity, bannerContainerId)
    }

    /**
     * Outside the EEA this is always false. Inside the EEA, or when location is unknown, it is
     * true unless the repository records consent.
     */
    fun personalizedAdsDisabled(context: Context): Boolean {
        val repository = Repository.getInstance(context.applicationContext as Application)
        val personalized = repository.getConsentPersonalizedAds()
        val consentInfo = ConsentInformation.getInstance(context)

        return consentInfo.isRequestLocationInEeaOrUnknown && !personalized
    }

    @Synchronized
    private fun setupWrappers(activity: Activity, bannerContainerId: Int? = null) {
        interstitialWrapper?.setup(activity, INTERSTITIAL_PRIORITIES)

        if(bannerContainerId != null) {
            // If the id is missing or the view is not a ViewGroup, the cast gives null and banner
            // setup is skipped.
            val bannerContainer = activity.findViewById<View?>(bannerContainerId) as? ViewGroup

            if (bannerContainer != null) {
                bannerWrapper?.setup(activity, bannerContainer, BANNER_PRIORITIES)
            }
        }
    }

    @Synchronized
    fun onStart(activity: Activity, bannerContainerId: Int? = null) {
        startedCount++

        this.state = State.Running

        interstitialWrapper?.onStart(activity, INTERSTITIAL_PRIORITIES)

        if(bannerContainerId != null) {
            // Only a MainActivity yields a container, so for other activities the banner is not
            // started.
            val bannerContainer = (activity as? MainActivity)?.findViewById<View?>(bannerContainerId) as? ViewGroup

            if (!isRunning) {
                bannerContainer?.visibility = View.GONE
            } else {
                if (bannerWrapper != null && bannerContainer != null) {
                    bannerContainer.visibility = View.VISIBLE
                    bannerWrapper?.onStart(activity, bannerContainer, BANNER_PRIORITIES)
                }
            }
        }
    }

    @Synchronized
    fun onDestroy() {
        createdCount--

        if(createdCount > 0) {
            return
        }

        this.state = State.NotInitialized

        if(interstitialWrapper != null) {
            interstitialWrapper?.onDestroy()
            // Cleared so the next onCreate builds fresh wrappers.
            interstitialWrapper = null
        }
        if(bannerWrapper != null) {
            bannerWrapper?.onDestroy()
            bannerWrapper = null
        }
    }

    @Synchronized
    fun onStop() {
        startedCount--

        if(startedCount > 0) {
            return
        }

        this.state = State.Initialized

        interstitialWrapper?.onStop()
        bannerWrapper?.onStop()
    }
    //endregion

    val adMobID: String?
        get() {
            // The first non-null lookup is cached. A missing metadata bundle or key returns null,
            // and the lookup is tried again next time.
            if(adMobAppID != null) {
                return adMobAppID
            }

            var appID: String? = null

            if(MyNewsApp.sInstance.metadataBundle != null) {
                appID = MyNewsApp.sInstance.metadataBundle?.getString(MyNewsApp.sInstance.getString(R.string.manifest_key_pub_admob_ad_id))
                adMobAppID = appID
            }

            return appID
        }

    val clicksNeededForZappingIntersitial: Int
        get() {
            val config = FirebaseRemoteConfigManager.getInstance()
            // The remote config value is narrowed with toInt.
            return config.getInteractionsBetweenInterstitials().toInt()
        }

    private val isRunning: Boolean
        get() = state === State.Running



    val randomAppBanner: APIResponse.AppBanner?
        get() {
            // Locks the list so the size check and the indexed read see the same contents. For
            // example, with 3 banners the index is drawn from 0 to 2.
            synchronized(mAppBanners) {
                if (mAppBanners.isEmpty()) return null

                val randomIndex = Random().nextInt(mAppBanners.size)
                return mAppBanners[randomIndex]
            }
        }

    override val adKeywords: List<String>?
        get() = latestAdKeywords

    /**
     * Replaces the whole list. Later banner loads read the new keywords through adKeywords.
     */
    fun updateAdKeywords(adKeywords: List<String>) {
        this.latestAdKeywords = adKeywords
    }
}
