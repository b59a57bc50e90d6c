/*
 * Forwards each batch of episodes from the player service to the activity's setDataInPlayer,
 * paired with the view model's current episode.
 */
package com.garlano.mynewsfree.view.base

import androidx.lifecycle.Observer
import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.utils.Event
import com.garlano.mynewsfree.viewModel.base.UpdateCountriesOnObserveViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ObserveUpdateFromPlayerServiceObserver<T : UpdateCountriesOnObserveViewModel>(private val activity: BaseActivity<T>) :
    Observer<Event<List<APIResponse.PodcastEpisode>>> {
    override fun onChanged(episodesIt: Event<List<APIResponse.PodcastEpisode>>) {
        // Null content skips the event, and with no current episode the batch is dropped.
        episodesIt.contentIfNotHandled?.let {
            // A scope built only from a Job launches on the default dispatcher, off the observer's
            // thread.
            CoroutineScope(Job()).launch {
                activity.viewModel.currentEpisode?.let { currentEpisode ->
                    activity.setDataInPlayer(
                        it,
                        currentEpisode
                    )
                }
            }
        }
    }
}
