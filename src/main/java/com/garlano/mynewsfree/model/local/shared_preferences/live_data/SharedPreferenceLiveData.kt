/*
 * Subclasses only say how to read the typed value in getValueFromPreferences. onActive reads it
 * and starts listening, and onInactive stops listening. A change made while nobody observes is
 * therefore picked up by the fresh read on the next onActive.
 */
package com.garlano.mynewsfree.model.local.shared_preferences.live_data

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

/**
 * Holds the value stored under key and follows its changes while it has active observers.
 */
abstract class SharedPreferenceLiveData<T>(val sharedPrefs: SharedPreferences,
                                           private val key: String,
                                           private val defValue: T?) : LiveData<T>() {

    /**
     * Kept in a field so that unregistering removes the same instance that was registered.
     * SharedPreferences also holds its listeners only weakly, so an inline lambda could be
     * collected.
     */
    private val preferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
        if (changedKey == key) {
            value = getValueFromPreferences(key, defValue)
        }
    }

    abstract fun getValueFromPreferences(key: String, defValue: T?): T?

    override fun onActive() {
        super.onActive()
        // The value is read before registering, so observers start from the current value even if
        // it changed while they were inactive.
        value = getValueFromPreferences(key, defValue)
        sharedPrefs.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    override fun onInactive() {
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        super.onInactive()
    }
}
