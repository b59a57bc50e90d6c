/*
 * Supplies the journal gallery base class with a country's most popular journals by delegating the
 * fetch to the repository.
 */
package com.garlano.mynewsfree.viewModel

import android.app.Application

import com.garlano.mynewsfree.model.GenericViewResult
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.local.room.entities.Country
import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.viewModel.base.BaseJournalsGalleryViewModel

import java.util.ArrayList

class JournalsViewModel(application: Application, repository: Repository) :
    BaseJournalsGalleryViewModel(
        application,
        repository
    ) {

    /**
     * Only the country's id is passed on, and size caps how many popular journals are requested.
     */
    override suspend fun fetchJournals(selectedCountry: Country, size: Int): GenericViewResult<ArrayList<APIResponse.Journal>> {
        // The result wrapper is returned unchanged, so success and failure handling stays with the
        // caller in the base class.
        return repository.fetchXMostPopularJournals(selectedCountry.id, size)
    }
}
