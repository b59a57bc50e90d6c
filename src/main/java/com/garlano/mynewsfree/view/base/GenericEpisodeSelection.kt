package com.garlano.mynewsfree.view.base

import android.os.Bundle

/**
 * Plays the selected episode from the current playlist, or loads the podcast's episodes
 * for the player when another podcast or the next batch is needed.
 */
internal fun BaseActivity<*>.selectGenericEpisode(podcastIdVal: Long, episodeIdVal: Long) {


    // Same podcast but the episode lies outside the current sub-playlist, so the next batch must
    // be loaded.
    if (podcastInView != null && podcastInView == podcastIdVal
        && !viewModel.isInSubPlaylist(episodeIdVal)
    ) {
        nextBatch = true
    }

    // Plays directly only when this podcast's queue is loaded and no new batch is needed.
    if (podcastInView != null && podcastInView == podcastIdVal && !nextBatch) {
        episodeSelected = episodeIdVal
        viewModel.getEpisodeFromPlaylist(episodeIdVal)
            ?.let { episode ->
                runOnUiThread {
                    updatePlayerUI(episode, null)
                }
            }
        mediaBrowserHelper.transportControls?.playFromMediaId(
            episodeIdVal.toString(),
            Bundle().apply { putBoolean("new_play_list", false) }
        )
    } else {
        // Load the podcast's episodes for the player
        episodeSelected = episodeIdVal
        viewModel.requestAndLoadPodcastEpisodesForPlayer(podcastIdVal, episodeIdVal)
        // Reset so the next selection is not forced to reload.
        if (nextBatch) {
            nextBatch = false
        }
    }
}
