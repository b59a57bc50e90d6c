/*
 * Loads the podcasts for one tab key through the repository and exposes them as LiveData. Each
 * call starts a coroutine in viewModelScope, which is cancelled when the view model is cleared.
 * The result goes into a private mutable holder, and observers read it through a read-only view.
 */
package com.garlano.mynewsfree.viewModel.podcasts

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garlano.mynewsfree.model.GenericViewResult
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.pojos.podcasts.MinifiedPodcast
import kotlinx.coroutines.launch

class DefaultGridPodcastViewModel(application: Application, private val repository: Repository) : AndroidViewModel(application) {

    private val _countryPodcastsTabs = MutableLiveData<List<MinifiedPodcast>?>()

    val countryPodcastsTabs: LiveData<List<MinifiedPodcast>?>
        get() = _countryPodcastsTabs

    fun loadTabPodcasts(tab_key: String) {
        viewModelScope.launch {
            // On Error the value becomes null, so observers must read null as a failed load, not
            // as an empty list.
            when (val result = repository.loadPodcastsTabPodcasts(tab_key)) {
                is GenericViewResult.Ok -> _countryPodcastsTabs.postValue(result.value)
                is GenericViewResult.Error -> _countryPodcastsTabs.postValue(null)
            }
        }
    }
}
