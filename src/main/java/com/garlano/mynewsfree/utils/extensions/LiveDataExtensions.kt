package com.garlano.mynewsfree.utils.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * Follows this LiveData but passes a value on only when it differs (equals) from the last one
 * passed on. The first value, null included, is always passed on.
 */
fun <T> LiveData<out T>.getDistinct(): LiveData<T> {
    val distinctLiveData = MediatorLiveData<T>()
    distinctLiveData.addSource(this, object : Observer<T> {
        private var hasValue = false
        private var lastValue: T? = null

        override fun onChanged(newValue: T) {
            if (!hasValue || newValue != lastValue) {
                hasValue = true
                lastValue = newValue
                distinctLiveData.value = newValue
            }
        }
    })
    return distinctLiveData
}
