/*
 * Tracks the user's selected country and the list of available countries for the view models built
 * on this class. The selected country is the repository's live value, passed through getDistinct
 * and mapped from entity to API model; it is set up in the constructor. loadCountryInfo works out
 * a country code, fetches the list and writes the chosen country back to the repository, which
 * then emits it through selectedCountry. The list loaders post to countryList, and each one pairs
 * a name given to executeAndOverrideCoroutine with the same name given to finishedJob.
 */
package com.garlano.mynewsfree.viewModel.base

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.garlano.mynewsfree.model.GenericViewResult
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.converters.EntityToPojoConverter
import com.garlano.mynewsfree.model.local.room.entities.Country
import com.garlano.mynewsfree.model.local.shared_preferences.interfaces.SharedPreferencesHelperViewObserverInterface
import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.utils.extensions.getDistinct
import com.garlano.mynewsfree.utils.managers.DeviceInfoManager
import com.garlano.mynewsfree.utils.managers.FavoritePodcastsManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class UpdateCountriesOnObserveViewModel(
    val application: Application,
    repository: Repository,
    sharedPreferencesObserver: SharedPreferencesHelperViewObserverInterface
) :
    BaseViewModel(repository, sharedPreferencesObserver) {

    /**
     * Assigned in the init block, so it is ready once the object is built; it emits null while the
     * repository holds no selected country.
     */
    lateinit var selectedCountry: LiveData<APIResponse.Country?>
    private lateinit var tmpSelectedCountry: LiveData<Country?>

    private fun retrieveDataRepository() {
        tmpSelectedCountry = repository.liveSelectedCountry.getDistinct()
        selectedCountry = Transformations.map(tmpSelectedCountry, ::convertCountryEntity)
    }

    private fun convertCountryEntity(countryEntity: Country?): APIResponse.Country? {
        return countryEntity?.let { EntityToPojoConverter.country(it) }
    }

    private val _countryList = MutableLiveData<List<APIResponse.Country>>()
    val countryList: LiveData<List<APIResponse.Country>>
        get() = _countryList

    /**
     * Runs after the fields above are initialised and assigns both lateinit properties before any
     * caller can read them.
     */
    init {
        retrieveDataRepository()
    }

    fun loadCountryInfo() {
        viewModelScope.launch(coroutineExceptionHandler) {
            // A saved selection comes first; the device's country code is used only when no
            // selection is stored.
            val countryIsoCode = loadInitialSelectedCountry()
            // A failed fetch gives an empty list, so updateSelectedCountry writes nothing and the
            // stored selection stays as it was.
            val countries = when (val result = loadCountries()) {
                is GenericViewResult.Ok -> result.value
                is GenericViewResult.Error -> ArrayList()
            }
            updateSelectedCountry(countryIsoCode, countries)
        }
    }

    private suspend fun loadInitialSelectedCountry(): String {
        return repository.getSelectedCountry()?.let { EntityToPojoConverter.country(it) }?.code
            ?: DeviceInfoManager.getCountryCode(application)
    }

    // Falls back to the first country when the given code is not in the list
    private fun updateSelectedCountry(countryIsoCode: String, countries: ArrayList<APIResponse.Country>) {
        // Example: code "fr" with the list [de, fr] selects fr's id, code "xx" selects de's id,
        // and an empty list skips the write.
        if (countries.isNotEmpty()) viewModelScope.launch(coroutineExceptionHandler) {
            countries.firstOrNull { it.code == countryIsoCode }?.let {
                repository.changeSelectedCountry(it.id)
            } ?: repository.changeSelectedCountry(countries.first().id)
        }
    }

    private suspend fun loadCountries(): GenericViewResult<ArrayList<APIResponse.Country>> {
        return repository.fetchCountries()
    }

    protected fun loadCountriesDirectlyToLiveData() {
        // The same key is passed to finishedJob when the coroutine ends, so the two strings must
        // stay identical.
        executeAndOverrideCoroutine("loadCountriesDirectlyToLiveData") {
            viewModelScope.launch(coroutineExceptionHandler) {
                val countries = when (val result = loadCountries()) {
                    is GenericViewResult.Ok -> result.value
                    is GenericViewResult.Error -> ArrayList()
                }
                _countryList.postValue(countries)
                finishedJob("loadCountriesDirectlyToLiveData")
            }
        }
    }


    private fun loadCountriesWithLoading(isSwipe: Boolean, name: String): Job =
        viewModelScope.launch(coroutineExceptionHandler) {
            startsLoading(isSwipe)

            // The time is taken before the fetch so that waitMinimumLoadingTime can measure how
            // long the request took.
            val currentTime = System.currentTimeMillis()
            val countries = when (val result = repository.fetchCountries()) {
                is GenericViewResult.Ok -> result.value
                is GenericViewResult.Error -> ArrayList()
            }
            waitMinimumLoadingTime(currentTime)

            _countryList.postValue(countries)
            finishedJob(name)
        }

    protected fun loadCountriesFirstTime() {
        executeAndOverrideCoroutine("loadCountriesFirstTime") {
            loadCountriesWithLoading(false, "loadCountriesFirstTime")
        }
    }

    protected fun refreshCountries(isSwipe: Boolean = false) {
        // This key differs from the first-time loader's key but matches the name passed on to
        // finishedJob.
        executeAndOverrideCoroutine("loadCountriesWithLoading") {
            loadCountriesWithLoading(isSwipe, "loadCountriesWithLoading")
        }
    }

    /**
     * Returns the Job so callers can wait for the offline podcast sync or cancel it.
     */
    fun syncOffline(): Job = viewModelScope.launch {
        FavoritePodcastsManager.getInstance(application).syncOfflinePodcasts()
    }
}
