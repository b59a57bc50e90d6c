/*
 * Loads podcast details for a batch of episodes into the player catalog and the player UI. It
 * prefers the repository's remote details and falls back to the locally stored podcast if that
 * request fails or throws. Either path fills the catalog and sets the adapter image. Unless the
 * episode came from the player listener, it also subscribes the media browser to the new playlist
 * and may start the selected episode. The finally block clears that flag on every exit, so each
 * call honours it once.
 */
package com.garlano.mynewsfree.view.base

import android.os.Bundle
import com.garlano.mynewsfree.model.GenericViewResult
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.utils.managers.player.contentcatalogs.PodcastEpisodesInPlayerCatalog

internal suspend fun BaseActivity<*>.loadEpisodePodcast(
    catalog: PodcastEpisodesInPlayerCatalog,
    episodesIt: List<APIResponse.PodcastEpisode>,
    episode: APIResponse.PodcastEpisode
) {
    try {
        // Details are requested for the first episode's podcast id, so an empty list throws and
        // goes straight to the fallback.
        Repository.getInstance(application)
            .requestPodcastDetails(episodesIt[0].podcastId)
            .run {
                if (this is GenericViewResult.Ok) {
                    catalog.setPlayerPodcastEpisodes(episodesIt, this.value.podcastDetail)
                    val podcastId = catalog.getPodcastId()
                    episodesInPlayerAdapter.setCurrentImageUrl(this.value.podcastDetail.imageUrlLarge)
                    if (!viewModel.receivedEpisodeFromPlayerListener) {
                        // Subscribe to the new playlist
                        mediaBrowserHelper.subscribeToNewPlaylist(
                            podcastInView.toString(),
                            podcastId.toString()
                        )
                    }

                    // Playback starts only when an episode was explicitly selected, and
                    // new_play_list is set in the extras passed with its media id.
                    if (episodeSelected != null && !viewModel.receivedEpisodeFromPlayerListener) {
                        mediaBrowserHelper.transportControls?.run {
                            val episodeSelectedString = episodeSelected.toString()
                            val bundle = Bundle().apply {
                                putBoolean("new_play_list", true)
                            }

                            playFromMediaId(episodeSelectedString, bundle)
                        }
                    }

                    // runOnUiThread posts the UI update to the main thread when this runs on
                    // another thread.
                    runOnUiThread {
                        updatePlayerUI(episode, this.value.podcastDetail)
                    }
                } else if (this is GenericViewResult.Error) {
                    // An Error result is rethrown so that the catch below takes the same fallback
                    // as a thrown exception.
                    throw Throwable(this.exception.message)
                }
            }
    } catch (exception: Throwable) {
        // Fall back to the locally stored podcast
        Repository.getInstance(application).getPodcastById(episode.podcastId)
            ?.let {
                val podcastDetail = APIResponse.PodcastDetail(
                    id = it.podcast_id,
                    name = it.name,
                    artistName = it.artist_name,
                    imageUrlSmall = it.image_url_small,
                    imageUrlLarge = it.image_url_large,
                    numSubscribers = it.n_subscribers,
                    numEpisodes = it.n_episodes,
                    detailDescription = it.description ?: ""
                )
                catalog.setPlayerPodcastEpisodes(episodesIt, podcastDetail)
                val podcastId = catalog.getPodcastId()
                try {
                    // On this path a failure while setting the large image falls back to the
                    // adapter's placeholder.
                    episodesInPlayerAdapter.setCurrentImageUrl(podcastDetail.imageUrlLarge)

                } catch (exception: Throwable) {
                    episodesInPlayerAdapter.setPlaceholderImage()
                }

                if (!viewModel.receivedEpisodeFromPlayerListener) {
                    // Subscribe to the new playlist
                    mediaBrowserHelper.subscribeToNewPlaylist(
                        podcastInView.toString(),
                        podcastId.toString()
                    )
                }

                if (episodeSelected != null && !viewModel.receivedEpisodeFromPlayerListener) {
                    mediaBrowserHelper.transportControls?.run {
                        val episodeSelectedString = episodeSelected.toString()
                        val bundle = Bundle().apply {
                            putBoolean("new_play_list", true)
                        }

                        playFromMediaId(episodeSelectedString, bundle)
                    }
                }

                runOnUiThread {
                    updatePlayerUI(episode, podcastDetail)
                }

            }

    } finally {
        // This also runs when the fallback throws or finds nothing.
        viewModel.receivedEpisodeFromPlayerListener = false
    }
}
