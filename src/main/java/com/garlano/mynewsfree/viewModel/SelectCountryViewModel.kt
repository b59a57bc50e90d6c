/*
 * Backs the country picker. It loads the country list once when created, and a tap at a list
 * position stores that country's id through the repository before running the caller's callback.
 * Work is wrapped in executeAndOverrideCoroutine and finishedJob, keyed by the method name.
 */
package com.garlano.mynewsfree.viewModel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.viewModel.base.UpdateCountriesOnObserveViewModel
import kotlinx.coroutines.launch

class SelectCountryViewModel(application: Application, repository: Repository) :
    UpdateCountriesOnObserveViewModel(
        application, repository, repository.sharedPreferences
    ) {

    init {
        loadCountriesFirstTime()
    }

    fun countryClicked(position: Int, callback: () -> Unit) {
        executeAndOverrideCoroutine(::countryClicked.name) {
            viewModelScope.launch(coroutineExceptionHandler) {
                // If the list has not loaded yet, nothing is changed and the callback is skipped,
                // but the job below is still marked finished.
                countryList.value?.get(position)?.let {
                    repository.changeSelectedCountry(it.id)
                    callback()
                }
                finishedJob(::countryClicked.name)
            }
        }
    }

    override fun refreshOperation(isSwipe: Boolean) {
        refreshCountries(isSwipe)
    }

}
