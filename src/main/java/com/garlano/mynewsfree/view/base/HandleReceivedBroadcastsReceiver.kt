/*
 * Handles two broadcast actions for an activity. A next-episode request either flags a new batch
 * or moves to an episode within the current sub-playlist, then asks the activity to select it. A
 * favorite change passes the podcast id to the activity's subscription handler on a background
 * coroutine.
 */
package com.garlano.mynewsfree.view.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HandleReceivedBroadcastsReceiver(
    private val activity: BaseActivity<*>,
    private val view: View
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            "next-episode" -> {
                // Bundle.getLong returns 0 for a missing key, so this is null only when the intent
                // carries no extras.
                val episodeId = intent.extras?.getLong("episodeId")
                episodeId?.let {
                    if (activity.viewModel.subPlayList.isNullOrEmpty().not()) {
                        val first = activity.viewModel.subPlayList.first()
                        val last = activity.viewModel.subPlayList.last()
                        // An id equal to the first or last sub-playlist entry sets nextBatch
                        // instead of making that episode current within the list.
                        if (episodeId == first.episodeId || episodeId == last.episodeId) {
                            activity.nextBatch = true
                        } else {
                            activity.episodeSelected = it
                            activity.setPlayerListCurrentEpisode()
                        }
                        // Both branches finish by selecting with the current episode's podcast id,
                        // so nothing is selected when there is no current episode.
                        activity.viewModel.currentEpisode?.podcastId?.let { podcastId ->
                            activity.episodeSelected(podcastId, it)
                        }
                    } else {
                        activity.nextBatch = true
                        activity.viewModel.currentEpisode?.podcastId?.let { podcastId ->
                            activity.episodeSelected(podcastId, it)
                        }
                    }

                }
            }
            "favorite-changed" -> {
                val podcastId: Long? = intent.extras?.getLong("podcastId")
                podcastId?.let {
                    // The lookups run on the IO dispatcher, off the main thread; the snackbar shows
                    // on the main thread.
                    CoroutineScope(Dispatchers.IO).launch {
                        activity.handlePodcastSubscriptionChange(it, view)
                    }
                }
            }
        }
    }

}
