/*
 * Supplies the float read that the base SharedPreferenceLiveData uses to fetch its value from
 * preferences.
 */
package com.garlano.mynewsfree.model.local.shared_preferences.live_data

import android.content.SharedPreferences

class SharedPreferencesFloatLiveData(sharedPrefs: SharedPreferences,
                                     key: String, defValue: Float?) :
        SharedPreferenceLiveData<Float>(sharedPrefs, key, defValue) {

    override fun getValueFromPreferences(key: String, defValue: Float?): Float? {
        // A null default falls back to 1.0f, and getFloat returns a primitive, so this result is
        // never null.
        return sharedPrefs.getFloat(key, defValue ?: 1.0f)
    }
}
