/*
 * Holds one shared FirebaseRemoteConfig setup and reads the number of interactions between
 * interstitials from it. The first getInstance call builds the manager, and its init applies the
 * fetch settings and the XML defaults. fetch then starts a fetch-and-activate on an IO coroutine,
 * guarded by a mutex. getInteractionsBetweenInterstitials reads the value that is active at the
 * time of the call.
 */
package com.garlano.mynewsfree.utils.managers.firebase

import android.app.Activity
import android.content.Context
import android.util.Log
import com.garlano.mynewsfree.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class FirebaseRemoteConfigManager {

    companion object {
        const val INTERACTIONS_BETWEEN_INTERSTITIALS_KEY = "interactions_between_interstitials"
        @Volatile
        private var sInstance: FirebaseRemoteConfigManager? = null

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfigManager = sInstance ?: synchronized(FirebaseRemoteConfigManager::class.java) {
            sInstance ?: FirebaseRemoteConfigManager().also { sInstance = it }
        }
    }

    private var mRemoteConfig : FirebaseRemoteConfig? = FirebaseRemoteConfig.getInstance()
    private val mutex = Mutex(locked = false)


    /**
     * With a one-hour minimum interval, fetches made within an hour of the last one return cached
     * values, and each fetch waits at most 15 seconds.
     */
    init {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600) // fetch every hour
            .setFetchTimeoutInSeconds(15)
            .build()

        mRemoteConfig?.setConfigSettingsAsync(configSettings)
        mRemoteConfig?.setDefaultsAsync(R.xml.remote_config_defaults)

        // Specify default parameter values using an XML (/res/xml/remote_config_defaults.xml)
    }

    /**
     * Asynchronously fetch and activate remote config parameters
     *
     */
    fun fetch(context: Context) {
        // create new coroutine on the IO dispatcher
        CoroutineScope(Job() + Dispatchers.IO).launch {
            // await code simply enables lock() without blocking the thread (suspend and then resume)
            mutex.lock ()
            try {
                // The context must be an Activity or the cast throws, and the listener is bound to
                // that Activity's lifecycle.
                mRemoteConfig?.fetchAndActivate()
                    ?.addOnCompleteListener(context as Activity) { task ->
                        if (task.isSuccessful) {
                            Log.i("Success", "Fetched and activated remote config keys/values")
                        }
                    }
            } catch (e: FirebaseRemoteConfigFetchThrottledException) {
                Log.e("Exception", "Remote config fetch throttling")
            } finally {
                // On 'finally' - always release the mutex
                mutex.unlock()
            }
        }
    }

    private fun getLong(key: String): Long? = mRemoteConfig?.getLong(key)

    /**
     * Falls back to 3 only when mRemoteConfig is null. Otherwise it returns the active remote
     * value or the XML default.
     */
    fun getInteractionsBetweenInterstitials(): Long = getLong(INTERACTIONS_BETWEEN_INTERSTITIALS_KEY)?: 3
}
