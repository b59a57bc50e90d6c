package com.garlano.mynewsfree.view.base

import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.utils.managers.player.contentcatalogs.PodcastEpisodesInPlayerCatalog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun BaseActivity.setDataInPlayerIn(
    scope: CoroutineScope,
    episodesIt: List<Any>,
    catalog: PodcastEpisodesInPlayerCatalog,
    episode: APIResponse.PodcastEpisode
) {
    // The launched job is stored on the activity so the running player load can still be reached
    // once this function returns.
    setDataInPlayerJob = scope.launch {
        setDataInPlayerCoroutine(episodesIt, catalog, episode)
    }
}
