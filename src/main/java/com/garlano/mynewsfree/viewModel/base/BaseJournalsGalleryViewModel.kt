/*
 * Loads journals for the selected country into LiveData that a gallery view observes, with
 * subclasses supplying the actual fetch through fetchJournals. Construction runs refreshOperation
 * at once, which fetches the default page size between the parent's loading hooks. Infinite
 * scrolling calls fetchMoreJournals, which refetches a larger page and replaces the whole list
 * rather than appending to it. Both paths write _journalsList, and the caller uses the
 * isLoadingMore flag to tell whether a load-more is already in flight.
 */
package com.garlano.mynewsfree.viewModel.base

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.garlano.mynewsfree.model.GenericViewResult
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.converters.PojoToEntityConverter
import com.garlano.mynewsfree.model.local.room.entities.Country
import com.garlano.mynewsfree.model.remote.response.APIResponse

import java.util.ArrayList

import kotlinx.coroutines.launch

abstract class BaseJournalsGalleryViewModel(application: Application, repository: Repository) :
    UpdateCountriesOnObserveViewModel(
        application,
        repository,
        repository.sharedPreferences
    ) {

    //Fragment Observers
    internal val _journalsList: MutableLiveData<ArrayList<APIResponse.Journal>> =
        MutableLiveData<ArrayList<APIResponse.Journal>>()
    val journalList: LiveData<java.util.ArrayList<APIResponse.Journal>>
        get() = _journalsList
    /**
     * size is the total number of journals wanted, not a page offset; refreshOperation relies on
     * the default of 50.
     */
    abstract suspend fun fetchJournals(
        selectedCountry: Country,
        size: Int = 50
    ): GenericViewResult<ArrayList<APIResponse.Journal>>

    //Infinite scrolling
    private var isLoadingMore: Boolean = false

    init {
        // Runs during construction, so the first fetch starts as soon as a subclass instance
        // exists.
        refreshOperation(false)
    }
    /**
     * Callers set this to true before calling fetchMoreJournals; fetchMoreJournals sets it back to
     * false on its exits.
     */
    fun changeIsLoadingMoreState(value: Boolean) {
        this.isLoadingMore = value
    }

    fun getIsLoadingMoreState(): Boolean {
        return this.isLoadingMore
    }

    fun fetchMoreJournals(atualSize: Int) {
        viewModelScope.launch {
            val selectedCountry = this@BaseJournalsGalleryViewModel.selectedCountry.value
            // With no country selected nothing is fetched, but the flag is still cleared so
            // scrolling can retry later.
            if (selectedCountry == null) {
                isLoadingMore = false
                return@launch
            }

            // Asks for everything shown plus 50 more, e.g. atualSize 50 requests 100, and the
            // result replaces the list.
            val fetchedJournals = this@BaseJournalsGalleryViewModel.fetchJournals(PojoToEntityConverter.countryEntity(selectedCountry), atualSize + 50)
            val result = when (fetchedJournals) {
                is GenericViewResult.Ok -> {
                    fetchedJournals.value
                }

                is GenericViewResult.Error -> {
                    // A failed fetch keeps the journals already on screen.
                    _journalsList.value ?: ArrayList<APIResponse.Journal>()
                }
            }

            _journalsList.postValue(result)
            isLoadingMore = false
        }
    }

    final override fun refreshOperation(isSwipe: Boolean) {
        this.executeAndOverrideCoroutine(::refreshOperation.name) {
            viewModelScope.launch(coroutineExceptionHandler) {
                startsLoading(isSwipe)
                val startTime = System.currentTimeMillis()

                val selectedCountry = this@BaseJournalsGalleryViewModel.selectedCountry.value

                // Even without a country, it waits out the minimum loading time and reports the
                // job finished, so the loading state still ends; the list is left unchanged.
                if (selectedCountry == null) {
                    waitMinimumLoadingTime(startTime)
                    finishedJob(::refreshOperation.name)
                    return@launch
                }

                val fetchedJournals = this@BaseJournalsGalleryViewModel.fetchJournals(PojoToEntityConverter.countryEntity(selectedCountry))
                val result = when (fetchedJournals) {
                    is GenericViewResult.Ok -> {
                        fetchedJournals.value
                    }

                    is GenericViewResult.Error -> {
                        // Unlike load-more, a failed refresh clears the list.
                        ArrayList<APIResponse.Journal>()
                    }
                }

                // Waiting before posting keeps the loading indicator up for at least the minimum
                // time before the new list appears.
                waitMinimumLoadingTime(startTime)
                _journalsList.postValue(result)
                finishedJob(::refreshOperation.name)
            }
        }
    }
}
