/*
 * Keeps the podcast home tabs for the selected country and reloads them through the repository
 * when created and on each refresh. Each load runs inside executeAndOverrideCoroutine under the
 * key "loadHomeTabs", and finishedJob receives the same key at the end. A load calls
 * startsLoading, fetches the tabs, waits out the minimum loading time measured from its start, and
 * then publishes the tabs on success.
 */
package com.garlano.mynewsfree.viewModel.podcasts

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garlano.mynewsfree.model.GenericViewResult
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.PodcastsTab
import com.garlano.mynewsfree.viewModel.base.UpdateCountriesOnObserveViewModel
import kotlinx.coroutines.launch

class PodcastsViewModel(application: Application, repository: Repository) : UpdateCountriesOnObserveViewModel(application, repository, repository.sharedPreferences) {
    private val _podcastsTabs = MutableLiveData<List<PodcastsTab>?>()
    val podcastsTabs: LiveData<List<PodcastsTab>?>
        get() = _podcastsTabs

    /**
     * The first load starts as soon as the view model is built, flagged as not coming from a
     * swipe.
     */
    init {
        loadHomeTabs(false)
    }

    private fun loadHomeTabs(isSwipe: Boolean) {
        executeAndOverrideCoroutine("loadHomeTabs") {
            viewModelScope.launch {
                startsLoading(isSwipe)
                val tick = System.currentTimeMillis()

                // With no selected country, no request is made, but the elvis branch still waits
                // the minimum time before finishing.
                selectedCountry.value?.let { country ->
                    val response = repository.loadHomeTabs(country)

                    waitMinimumLoadingTime(tick)

                    when (response) {
                        is GenericViewResult.Ok -> {
                            _podcastsTabs.postValue(response.value)
                        }
                        is GenericViewResult.Error -> {
                            // An error only logs, so observers keep the previous tabs list.
                            Log.e("Podcasts", "Error found while retrieving podcasts")
                        }
                    }
                } ?: waitMinimumLoadingTime(tick)

                finishedJob("loadHomeTabs")
            }
        }
    }

    /**
     * A refresh reruns the same load, passing on whether a swipe triggered it.
     */
    override fun refreshOperation(isSwipe: Boolean) {
        loadHomeTabs(isSwipe)
    }

}
