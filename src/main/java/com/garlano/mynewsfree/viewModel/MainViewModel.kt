/*
 * Holds state for the main screen: live favourite ids, the current search mode, and a flag pair
 * that tracks removal of a journal from favourites. Countries are loaded by the base class during
 * construction. Swipe refresh does nothing here. Search state starts as most popular, and callers
 * can replace it or reset it to a not-set state.
 */
package com.garlano.mynewsfree.viewModel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.pojos.SearchInfoState
import com.garlano.mynewsfree.model.pojos.SearchInfoStateFactory
import com.garlano.mynewsfree.model.pojos.SearchInfoTag
import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.viewModel.base.UpdateCountriesOnObserveViewModel

import kotlinx.coroutines.launch

class MainViewModel(application: Application, repository: Repository) :
    UpdateCountriesOnObserveViewModel(
        application,
        repository,
        repository.sharedPreferences
    ) {

    var favouriteListIds: LiveData<List<Long>> = repository.getLiveFavouritesIdentifiers()
    /**
     * The pair is (finished, journal title). It starts as (false, "") because nothing has been
     * removed yet.
     */
    private val _removedJournalFromFavourites = MutableLiveData(Pair(false, ""))
    val removedJournalFromFavourites: LiveData<Pair<Boolean, String>>
        get() = _removedJournalFromFavourites

    private val _searchInfoState =
        MutableLiveData(SearchInfoState(tag = SearchInfoTag.BY_MOST_POPULAR))
    val searchInfoState: LiveData<SearchInfoState>
        get() = _searchInfoState

    init {
        loadCountriesDirectlyToLiveData()
    }

    fun changeSearchInfoState(newState: SearchInfoState) {
        _searchInfoState.value = newState
    }

    fun resetSearchInfoState() {
        val currentState = _searchInfoState.value
        // A null value or one already tagged NONE is left alone, so observers get no redundant
        // emission.
        if (currentState != null && currentState.tag != SearchInfoTag.NONE) {
            _searchInfoState.value = SearchInfoStateFactory.nonSetSearchState()
        }
    }

    override fun refreshOperation(isSwipe: Boolean) {

    }

    fun removeJournalFromFavourites(journal: APIResponse.Journal) {
        viewModelScope.launch {
            // Setting false first and true after the suspend call gives observers a start and an
            // end for the same title. If the removal throws, the pair stays (false, title).
            _removedJournalFromFavourites.value = Pair(false, journal.title)
            val journalId = journal.id
            repository.removeJournalFromFavourites(journalId)
            _removedJournalFromFavourites.value = Pair(true, journal.title)
        }
    }
}
