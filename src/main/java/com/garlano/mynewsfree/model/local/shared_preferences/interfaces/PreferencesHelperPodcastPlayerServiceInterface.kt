/*
 * Exposes two read-write float settings and two read-only nullable strings.
 */
package com.garlano.mynewsfree.model.local.shared_preferences.interfaces

interface PreferencesHelperPodcastPlayerServiceInterface {

    var trackSpeed: Float
    var volume: Float

    val rewind: String?
    val fastForward: String?
}
