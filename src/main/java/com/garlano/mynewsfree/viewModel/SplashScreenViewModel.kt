/*
 * Registers the device while the splash screen shows and reports the outcome through three
 * observable flags. loadingState is true while the request runs, registerState is true on success,
 * and snackbar is true on failure. Registration starts from init, so it runs as soon as the view
 * model is created.
 */
package com.garlano.mynewsfree.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garlano.mynewsfree.model.GenericViewResult
import com.garlano.mynewsfree.model.Repository
import kotlinx.coroutines.launch

class SplashScreenViewModel(application: Application) : AndroidViewModel(application) {

    val repository: Repository = Repository.getInstance(application)

    //region LiveData variables

    private val _snackbar = MutableLiveData<Boolean>(false)
    val snackbar: LiveData<Boolean>
        get() {
            return _snackbar
        }

    private val _registerState = MutableLiveData<Boolean>(false)
    val registerState: LiveData<Boolean>
        get() {
            return _registerState
        }

    private val _loadingState = MutableLiveData<Boolean>(false)
    val loadingState: LiveData<Boolean>
        get() {
            return _loadingState
        }

    //endregion

    //region Constructor

    init {
        registerDevice()
    }

    //endregion

    //region Methods

    fun registerDevice() {
        viewModelScope.launch {

            _loadingState.postValue(true)

            val response = repository.registerDevice()

            // The two flags are always set as a pair of opposites, so after one run either the
            // success flag or the snackbar flag is true, never both.
            when (response) {
                is GenericViewResult.Ok -> {
                    _snackbar.postValue(false)
                    _registerState.postValue(true)
                }
                is GenericViewResult.Error -> {
                    _snackbar.postValue(true)
                    _registerState.postValue(false)
                }
            }

            // Loading is cleared only after the result flags are posted, so an observer that sees
            // loading end already has the outcome.
            _loadingState.postValue(false)

        }
    }

    //endregion


}
