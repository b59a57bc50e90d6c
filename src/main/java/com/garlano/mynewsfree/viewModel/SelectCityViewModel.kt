/*
 * Loads the cities of the selected country into cityList, once on construction and again on each
 * refresh. Each load runs inside executeAndOverrideCoroutine under the key "loadCityNetworkInfo",
 * starts the loading state, waits out the minimum loading time and then calls finishedJob with the
 * same key.
 */
package com.garlano.mynewsfree.viewModel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.garlano.mynewsfree.model.GenericViewResult
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.viewModel.base.UpdateCountriesOnObserveViewModel

import java.util.ArrayList

import kotlinx.coroutines.launch

class SelectCityViewModel(
    application: Application,
    repository: Repository
) : UpdateCountriesOnObserveViewModel(
    application, repository,
    repository.sharedPreferences
) {

    /**
     * Only this class writes the list, and observers get the read-only cityList.
     */
    private val _cityList: MutableLiveData<ArrayList<APIResponse.City>> = MutableLiveData()
    val cityList: LiveData<ArrayList<APIResponse.City>>
        get() = _cityList

    init {
        loadCityNetworkInfo()
    }

    private fun loadCityNetworkInfo(isSwipe: Boolean = false) {
        executeAndOverrideCoroutine("loadCityNetworkInfo") {
            viewModelScope.launch(coroutineExceptionHandler) {
                startsLoading(isSwipe)

                // Start time taken before the fetch, so the minimum wait counts the network time.
                val operationCountdown = System.currentTimeMillis()

                // With no selected country, cities is null and nothing is posted. A failed fetch
                // yields an empty list, which is still posted.
                val cities = selectedCountry.value?.let {
                    when (val networkCities = repository.fetchCitiesByCountry(it.id)) {
                        is GenericViewResult.Ok -> networkCities.value
                        is GenericViewResult.Error -> arrayListOf()
                    }
                }

                // Both branches wait and call finishedJob, so the null-country case also ends the
                // job under the same key.
                cities?.let {
                    waitMinimumLoadingTime(operationCountdown)
                    _cityList.postValue(it)
                    finishedJob("loadCityNetworkInfo")
                } ?: waitMinimumLoadingTime(operationCountdown).apply {
                    finishedJob("loadCityNetworkInfo")
                }
            }
        }
    }

    /**
     * Refresh reloads the cities, passing on whether a swipe started it.
     */
    override fun refreshOperation(isSwipe: Boolean) {
        loadCityNetworkInfo(isSwipe)
    }

}
