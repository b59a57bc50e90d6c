/*
 * Forwards rater actions to the repository's shared preferences, launching each in viewModelScope
 * so it ends with this view model.
 */
package com.garlano.mynewsfree.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garlano.mynewsfree.model.Repository

import kotlinx.coroutines.launch

class RaterViewModel(private val repository: Repository) : ViewModel() {

    fun consumeRaterEvent() {
        viewModelScope.launch {
            repository.sharedPreferences.consumeRater()
        }
    }

    /**
     * Resets the sessions count, then the consumed state, in one coroutine.
     */
    fun resetRaterSettings() {
        viewModelScope.launch {
            repository.sharedPreferences.resetSessionsCount()
            repository.sharedPreferences.resetConsumedRaterState()
        }
    }

}
