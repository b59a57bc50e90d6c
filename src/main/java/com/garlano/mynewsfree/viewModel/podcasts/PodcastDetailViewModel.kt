/*
 * Loads one podcast's details and its episode list from the Repository and exposes them as
 * read-only LiveData. Both requests start when the ViewModel is built and again on each refresh.
 * Each request runs in its own viewModelScope coroutine, so they are independent and may finish in
 * either order. A null podcastId means nothing is requested.
 */
package com.garlano.mynewsfree.viewModel.podcasts

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garlano.mynewsfree.model.GenericViewResult
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.viewModel.base.UpdateCountriesOnObserveViewModel
import kotlinx.coroutines.launch

class PodcastDetailViewModel(
    application: Application,
    repository: Repository,
    val podcastId: Long?
) :
    UpdateCountriesOnObserveViewModel(application, repository, repository.sharedPreferences) {

    private val _podcastDetails = MutableLiveData<APIResponse.PodcastDetail>()
    val podcastDetails: LiveData<APIResponse.PodcastDetail> = _podcastDetails

    private val _episodesList = MutableLiveData<List<APIResponse.PodcastEpisode>>()
    val episodesList: LiveData<List<APIResponse.PodcastEpisode>> = _episodesList

    /**
     * This block must stay below the two MutableLiveData fields: Kotlin runs initializers in
     * declaration order, so the backing fields must already exist when the coroutines post to
     * them.
     */
    init {
        loadInitialInformation()
    }

    /**
     * Any exception or non-Ok result is dropped, so podcastDetails keeps its previous value, or
     * stays unset on the first load.
     */
    private fun requestPodcastDetails(id_podcast: Long) {
        viewModelScope.launch {
            val response = try {
                repository.requestPodcastDetails(id_podcast)
            } catch (e: Throwable) {
                return@launch
            }

            try {
                if (response is GenericViewResult.Ok) {
                    _podcastDetails.postValue(response.value.podcastDetail)
                }
            } catch (e: Throwable) {
            }
        }

    }

    /**
     * Unlike the details request, every failure path posts an empty list, so observers always
     * receive a value. For example, a GenericViewResult.Error yields an empty list.
     */
    private fun requestPodcastEpisodes(id_podcast: Long) {
        viewModelScope.launch {
            val response = try {
                repository.requestPodcastEpisodes(id_podcast)
            } catch (e: Throwable) {
                _episodesList.postValue(arrayListOf())
                return@launch
            }

            try {
                if (response is GenericViewResult.Ok) {
                    _episodesList.postValue(response.value.episodes)
                } else if (response is GenericViewResult.Error) {
                    _episodesList.postValue(arrayListOf())
                }
            } catch (e: Throwable) {
                _episodesList.postValue(arrayListOf())
            }
        }
    }

    private fun loadInitialInformation() {
        fetchOperations()
    }

    private fun fetchOperations() {
        podcastId?.let {
            requestPodcastDetails(it)
            requestPodcastEpisodes(it)
        }
    }

    /**
     * isSwipe is ignored, so a swipe and any other refresh both rerun the same two requests.
     */
    override fun refreshOperation(isSwipe: Boolean) {
        fetchOperations()
    }
}
