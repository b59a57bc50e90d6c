/*
 * Turns a lambda into a ViewModelProvider factory that returns whatever the lambda builds,
 * whatever class is requested.
 */
package com.garlano.mynewsfree.viewModel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BaseViewModelFactory<T>(val creator: () -> T) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return creator.invoke() as T
    }
}
