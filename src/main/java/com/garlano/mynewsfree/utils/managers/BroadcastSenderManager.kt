/*
 * Wraps LocalBroadcastManager for in-process events. Callers build an Intent with one of the
 * factory methods, whose action is a companion constant, and send it with sendBroadcast. Receivers
 * get it by registering for the same action string. Each call looks up LocalBroadcastManager for
 * the given context, so this class holds no state besides its shared instance. Receivers must read
 * the extras with the exact keys used here: "podcastId", "text" and "episodeId".
 */
package com.garlano.mynewsfree.utils.managers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

class BroadcastSenderManager private constructor() {

    /**
     * The receiver gets only intents whose action equals event. Stop delivery with
     * unregisterBroadcastReceiver and the same receiver object.
     */
    fun registerBroadcastReceiver(
        receiver: BroadcastReceiver,
        event: String,
        context: Context
    ) {
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(receiver, IntentFilter(event))
    }

    /**
     * LocalBroadcastManager removes every filter this receiver was registered with, not just one
     * event.
     */
    fun unregisterBroadcastReceiver(receiver: BroadcastReceiver, context: Context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    /**
     * Only receivers registered through the local manager see this intent. Delivery happens later
     * on the main thread, not inside this call.
     */
    fun sendBroadcast(intent: Intent, context: Context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * Receivers read the id back as a Long under the key "podcastId".
     */
    fun createFavoriteChangedIntent(podcastId: Long): Intent {
        val intent = Intent(FAVORITE_CHANGED)
        intent.putExtra("podcastId", podcastId)
        return intent
    }

    fun createFavoriteSyncedIntent(): Intent {
        return Intent(FAVORITE_SYNCED)
    }

    fun createClosedJournalIntent(): Intent {
        return Intent(CLOSED_JOURNAL)
    }

    fun createShowEmptyViewIntent(text: String): Intent {
        val intent = Intent(SHOW_EMPTY)
        intent.putExtra("text", text)
        return intent
    }

    fun createNextEpisodeIntent(episodeId: Long): Intent {
        val intent = Intent(NEXT_EPISODE)
        intent.putExtra("episodeId", episodeId)
        return intent
    }

    fun createNewRecentIntent(): Intent {
        return Intent(RECENT_ADDED)
    }

    fun createRatioChangedIntent(): Intent {
        return Intent(RATIO_CHANGED)
    }

    companion object {

        const val FAVORITE_CHANGED = "favorite-changed"
        const val FAVORITE_SYNCED = "favorite-synced"
        const val CLOSED_JOURNAL = "closed-journal"
        const val SHOW_EMPTY = "show-empty"
        const val NEXT_EPISODE = "next-episode"
        const val RECENT_ADDED = "recent-added"
        const val RATIO_CHANGED = "ratio-changed"
        const val IN_APP_SUCCESS = "in-app"

        @Volatile private var sInstance: BroadcastSenderManager? = null

        /**
         * The first check skips the lock once the instance exists. The second check inside the
         * lock makes two threads racing the first call share one instance. The inner return exits
         * getInstance directly.
         */
        @JvmStatic fun getInstance(): BroadcastSenderManager {
            return sInstance ?: synchronized(BroadcastSenderManager::class.java) {
                return sInstance ?: BroadcastSenderManager().apply {
                    sInstance = this
                }
            }
        }
    }
}
