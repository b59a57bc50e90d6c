/*
 * Launches loading of the given episode and its list into the player catalog on a coroutine in the
 * given scope, and keeps the returned Job in dataInPlayerJob, replacing whatever job it held
 * before.
 */
package com.garlano.mynewsfree.view.base

import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.utils.managers.player.contentcatalogs.PodcastEpisodesInPlayerCatalog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun BaseActivity<*>.setDataInPlayerIn(
    scope: CoroutineScope,
    episodesIt: List<APIResponse.PodcastEpisode>,
    catalog: PodcastEpisodesInPlayerCatalog,
    episode: APIResponse.PodcastEpisode
) {
    dataInPlayerJob = scope.launch {
        loadEpisodePodcast(catalog, episodesIt, episode)
    }
}
