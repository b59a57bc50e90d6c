/*
 * Keeps an in-memory list of MinifiedEpisode objects, most recent first, shared through one lazily
 * created instance.
 */
package com.garlano.mynewsfree.utils.managers

import android.app.Application

import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.pojos.podcasts.MinifiedEpisode

class RecentsManager private constructor(val app: Application, val repository: Repository) {

    /**
     * This is a public var with no locking, so callers can replace or change the list directly.
     */
    var recents: MutableList<MinifiedEpisode> = arrayListOf()

    // Moves the episode to the front, adding it if not present yet
    fun addRecent(episode: MinifiedEpisode) {
        // contains and remove use MinifiedEpisode equality, while getRecentEpisode matches on
        // id_episode only.
        if (!recents.contains(episode)) {
            recents.add(0, episode)
        } else {
            recents.remove(episode)
            recents.add(0, episode)
        }
    }

    fun getRecentEpisode(episodeId: Long): MinifiedEpisode? {
        // Returns the first match, which is the most recent one. Returns null when the episode is
        // absent or the list is empty.
        for (episode in recents) {
            if (episode.id_episode == episodeId) {
                return episode
            }
        }
        return null
    }

    companion object {

        @Volatile private var sInstance: RecentsManager? = null

        /**
         * The arguments matter only on the first call. Later calls return the existing instance
         * and ignore what is passed.
         */
        @JvmStatic fun getInstance(app: Application, repository: Repository): RecentsManager {
            return sInstance ?: synchronized(RecentsManager::class.java) {
                return sInstance ?: RecentsManager(app, repository).apply {
                    sInstance = this
                }
            }
        }
    }
}
