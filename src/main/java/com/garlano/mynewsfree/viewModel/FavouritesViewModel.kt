/*
 * Exposes the favourite and recent journals as live lists of API journal objects, and passes
 * removal and reset requests to the repository. Both lists are built once in the init block by
 * mapping the repository's live entity lists through the converters below. Write operations run on
 * the view model's coroutine scope and return nothing, so callers see their effects only through
 * the live lists.
 */
package com.garlano.mynewsfree.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.converters.EntityToPojoConverter
import com.garlano.mynewsfree.model.local.room.entities.FavouriteAndRecentJournal
import com.garlano.mynewsfree.model.local.room.entities.Journal
import com.garlano.mynewsfree.model.remote.response.APIResponse

import kotlinx.coroutines.launch

class FavouritesViewModel(private val repository: Repository) : ViewModel() {

    /**
     * Assigned in the init block, so both are set before the constructor returns and reading them
     * never throws.
     */
    lateinit var favouriteJournalsList: LiveData<List<APIResponse.Journal>>
    lateinit var recentJournalsList: LiveData<List<APIResponse.Journal>>

    init {
        loadRecentJournals()
        loadFavouriteJournals()
    }

    private fun loadRecentJournals() {
        // Transformations.map converts only while the result has an active observer, and it
        // converts again on each new source value.
        recentJournalsList = Transformations.map(
            repository.getLiveRecentJournals(),
            ::convertRecentJournalToPOJO
        )
    }

    private fun loadFavouriteJournals() {
        favouriteJournalsList = Transformations.map(
            repository.getLiveFavouriteJournals(),
            ::convertFavouriteJournalToPOJO
        )
    }

    private fun convertFavouriteJournalToPOJO(journals: List<Journal>): List<APIResponse.Journal> =
        journals.map { EntityToPojoConverter.favouriteJournal(it) }

    /**
     * Recents arrive as FavouriteAndRecentJournal entities and favourites as Journal entities,
     * which is why there are two converters.
     */
    private fun convertRecentJournalToPOJO(journals: List<FavouriteAndRecentJournal>): List<APIResponse.Journal> =
        journals.map { EntityToPojoConverter.recentJournal(it) }

    fun removeJournalFromFavourites(id: Long) {
        // viewModelScope cancels this work if the view model is cleared before the repository call
        // finishes.
        viewModelScope.launch {
            repository.removeJournalFromFavourites(id)
        }
    }

    fun resetRecentJournals() {
        viewModelScope.launch {
            repository.resetRecentJournals()
        }
    }

    fun resetFavouriteJournals() {
        viewModelScope.launch {
            repository.resetFavouriteJournals()
        }
    }
}
