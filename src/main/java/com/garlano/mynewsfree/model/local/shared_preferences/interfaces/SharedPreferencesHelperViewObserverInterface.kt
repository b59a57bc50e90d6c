/*
 * Declares two methods that each return a SharedPreferenceLiveData of Float, letting views observe
 * the player speed and volume settings.
 */
package com.garlano.mynewsfree.model.local.shared_preferences.interfaces

import com.garlano.mynewsfree.model.local.shared_preferences.live_data.SharedPreferenceLiveData

interface SharedPreferencesHelperViewObserverInterface {

    fun subscribePlayerSpeedSettingLiveData() : SharedPreferenceLiveData<Float>
    fun subscribePlayerVolumeSettingLiveData() : SharedPreferenceLiveData<Float>
}
