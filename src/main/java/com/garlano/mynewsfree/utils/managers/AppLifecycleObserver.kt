/*
 * Counts app sessions from foreground and background transitions, sharing state only through the
 * timestamps stored in trackerModule. Going to the background records the exit time. Coming back
 * starts a new session only if more than 1800 units of Util.unixTimeStamp have passed since that
 * exit.
 */
package com.garlano.mynewsfree.utils.managers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.garlano.mynewsfree.model.local.shared_preferences.interfaces.TrackerSettingsInterface
import com.garlano.mynewsfree.utils.Util

class AppLifecycleObserver(
    private val trackerModule: TrackerSettingsInterface
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        val lastExited = trackerModule.lastExitedAppTimestamp

        val now = Util.unixTimeStamp
        // For example, an exit at 1000 and a return at 2900 gives 1900, which starts a new
        // session. A return at 2500 gives 1500, which changes nothing and keeps the stored exit
        // time.
        if (now - lastExited > 1800) { // 30min session
            trackerModule.incrementSessionCount()

            trackerModule.sessionStartedTimestamp = now

            trackerModule.lastExitedAppTimestamp = 0L
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onEnterBackground() {
        trackerModule.lastExitedAppTimestamp = Util.unixTimeStamp
    }
}
