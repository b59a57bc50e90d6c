/*
 * Declares two read-write timestamps, a session counter to increment, reset and read, and a rater
 * flag to consume, query and reset.
 */
package com.garlano.mynewsfree.model.local.shared_preferences.interfaces

interface TrackerSettingsInterface {
    // Session management
    var sessionStartedTimestamp: Long
    var lastExitedAppTimestamp: Long
    fun incrementSessionCount()
    fun resetSessionsCount()
    fun getSessionsCount() : Int

    // Rater management
    fun consumeRater()
    fun isRaterConsumed(): Boolean
    fun resetConsumedRaterState()
}
