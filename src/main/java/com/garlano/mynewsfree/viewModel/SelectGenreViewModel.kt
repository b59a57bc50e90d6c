/*
 * Backs the genre picker. On creation, and on each refresh, it fetches genres from the repository
 * inside executeAndOverrideCoroutine. It then holds for the minimum loading time and posts the
 * result to genreList, which the view observes.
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
import kotlinx.coroutines.launch

class SelectGenreViewModel(application: Application, repository: Repository) :
    UpdateCountriesOnObserveViewModel(
        application, repository, repository.sharedPreferences
    ) {

    private val _genreList = MutableLiveData<ArrayList<APIResponse.Genre>>()
    val genreList: LiveData<ArrayList<APIResponse.Genre>>
        get() {
            return _genreList
        }

    init {
        loadGenreNetworkInfo()
    }

    /**
     * isSwipe defaults to false for the first load from init, while refreshOperation passes the
     * caller's flag on to startsLoading.
     */
    private fun loadGenreNetworkInfo(isSwipe: Boolean = false) {
        executeAndOverrideCoroutine(::loadGenreNetworkInfo.name) {
            viewModelScope.launch(coroutineExceptionHandler) {
                //load loading animation
                startsLoading(isSwipe)

                //get current time
                val startingTime = System.currentTimeMillis()

                //call the server
                val genreListResponse = repository.fetchGenres()

                //get result
                val genreList = when (genreListResponse) {
                    is GenericViewResult.Ok -> genreListResponse.value
                    is GenericViewResult.Error -> ArrayList()
                }
                //check minimum loading time
                waitMinimumLoadingTime(startingTime)
                //load the result to the feed
                _genreList.postValue(genreList)

                // This is reached only after the list has been posted, so the job key is released
                // once the result is out.
                finishedJob(::loadGenreNetworkInfo.name)
            }
        }
    }

    override fun refreshOperation(isSwipe: Boolean) {
        loadGenreNetworkInfo(isSwipe)
    }
}
