/*
 * Loads a journal gallery whose source depends on the current search state. Assigning a new
 * searchStateInfo triggers refresh(), and fetchJournals overrides the base gallery's fetch by
 * dispatching on the state's tag to one repository query. The state starts as the non-set one, and
 * the constructor calls refreshOperation at once.
 */
package com.garlano.mynewsfree.viewModel

import android.app.Application

import com.garlano.mynewsfree.model.GenericViewResult
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.local.room.entities.Country
import com.garlano.mynewsfree.model.pojos.SearchInfoState
import com.garlano.mynewsfree.model.pojos.SearchInfoStateFactory
import com.garlano.mynewsfree.model.pojos.SearchInfoTag
import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.viewModel.base.BaseJournalsGalleryViewModel

import java.util.ArrayList

class SearchViewModel(
    application: Application,
    repository: Repository
) : BaseJournalsGalleryViewModel(application, repository) {

    var searchStateInfo: SearchInfoState = SearchInfoStateFactory.nonSetSearchState()
        set(newState) {
            // An equal state is ignored, so reassigning the same search does not reload.
            if (newState != field) {
                field = newState
                // A NONE tag is stored without reloading.
                if (newState.tag != SearchInfoTag.NONE) {
                    refresh()
                }
            }
        }

    init {
        refreshOperation()
    }

    override suspend fun fetchJournals(
        selectedCountry: Country, size: Int
    ): GenericViewResult<ArrayList<APIResponse.Journal>> {
        // optionalArg is cast to the type each tag expects (City, Genre or String), so a
        // mismatched argument throws ClassCastException. Any other tag, including NONE, falls back
        // to tech blogs.
        return when (searchStateInfo.tag) {
            SearchInfoTag.BY_MOST_POPULAR -> repository.fetchXMostPopularJournals(selectedCountry.id, size)
            SearchInfoTag.BY_CITY -> repository.fetchCityJournals((searchStateInfo.optionalArg as APIResponse.City).id, selectedCountry.id)
            SearchInfoTag.BY_GENRE -> repository.fetchJournalsByGenre((searchStateInfo.optionalArg as APIResponse.Genre).id, selectedCountry.id)
            // World news and custom text ignore selectedCountry, and only the most-popular query
            // uses size.
            SearchInfoTag.BY_WORLD_NEWS -> repository.fetchWorldNews()
            SearchInfoTag.CUSTOM_TEXT -> repository.searchForJournals(searchStateInfo.optionalArg as String)
            else -> repository.fetchTechBlogs()
        }
    }
}
