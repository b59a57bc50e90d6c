/*
 * Stores the app's settings as typed key/value pairs, with each key name read from string
 * resources when the helper is built. Public properties and functions go through private typed
 * get/set helpers, and those read and write one SharedPreferences instance. The country setting is
 * kept as a Gson JSON string. The player volume and speed can also be observed through live data
 * built on the same instance, key and default. The companion hands the constructor to
 * SingletonHolder with Context as its argument.
 */
package com.garlano.mynewsfree.model.local.shared_preferences

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.model.local.shared_preferences.interfaces.PreferencesHelperPodcastPlayerServiceInterface
import com.garlano.mynewsfree.model.local.shared_preferences.interfaces.SharedPreferencesHelperViewObserverInterface
import com.garlano.mynewsfree.model.local.shared_preferences.interfaces.TrackerSettingsInterface
import com.garlano.mynewsfree.model.local.shared_preferences.live_data.SharedPreferenceLiveData
import com.garlano.mynewsfree.model.local.shared_preferences.live_data.SharedPreferencesFloatLiveData
import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.utils.SingletonHolder
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * Reads and writes the application's settings in the default
 * shared preferences.
 */
class PreferencesHelper(context: Context) : PreferencesHelperPodcastPlayerServiceInterface, SharedPreferencesHelperViewObserverInterface, TrackerSettingsInterface {

    /**
     * The one SharedPreferences instance behind every accessor here, and the one passed to the
     * live data factories.
     */
    val preferences: SharedPreferences

    /* SETTINGS */
    private val PREF_KEY_DEVICE_TOKEN: String
    private val PREF_KEY_HOME_TABS_COUNTRY: String
    private val PREF_KEY_FAVORITE_TIMESTAMP: String
    private val PREF_KEY_PLAYER_FORWARD_TIME: String
    private val PREF_KEY_PLAYER_BACKWARD_TIME: String
    private val PREF_KEY_PLAYER_VOLUME: String
    private val PREF_KEY_PLAYER_SPEED: String
    val PREF_KEY_FIREBASE_TOKEN: String
    val PREF_KEY_FIREBASE_TOKEN_REGISTER_SUCCESS: String
    val PREF_KEY_OTHER_CONSENT_PERSONALIZED_ADS: String
    val PREF_KEY_ZAPPING_CLICK_COUNT: String
    val PREF_KEY_CONSUMED_RATER: String

    val PREF_KEY_SESSION_COUNT: String
    val PREF_KEY_SESSION_STARTED_TIME: String
    val PREF_KEY_SESSION_EXIT_TIME: String

    /**
     * Every key field is filled here, before any accessor can run. Keys come from resources, so
     * renaming a key in resources changes which stored entry is read, and values saved under the
     * old name are no longer seen.
     */
    init {
        preferences = PreferenceManager.getDefaultSharedPreferences(context)

        PREF_KEY_DEVICE_TOKEN = context.resources.getString(R.string.device_token)
        PREF_KEY_HOME_TABS_COUNTRY = context.resources.getString(R.string.podcasts_tabs_country_pref_key)
        PREF_KEY_FAVORITE_TIMESTAMP = context.resources.getString(R.string.favorite_timestamp)
        PREF_KEY_PLAYER_FORWARD_TIME = context.resources.getString(R.string.player_forward_speed_pref_key)
        PREF_KEY_PLAYER_BACKWARD_TIME = context.resources.getString(R.string.player_backward_speed_pref_key)
        PREF_KEY_PLAYER_VOLUME = context.resources.getString(R.string.player_volume_pref_key)
        PREF_KEY_PLAYER_SPEED = context.resources.getString(R.string.player_speed_pref_key)
        PREF_KEY_FIREBASE_TOKEN = context.resources.getString(R.string.firebase_token)
        PREF_KEY_FIREBASE_TOKEN_REGISTER_SUCCESS = context.getString(R.string.is_push_firebase_token_submited)
        PREF_KEY_OTHER_CONSENT_PERSONALIZED_ADS = context.getString(R.string.pref_key_other_consent_personalized_ads)
        PREF_KEY_ZAPPING_CLICK_COUNT = context.getString(R.string.pref_key_other_zapping_click_count)
        PREF_KEY_CONSUMED_RATER = context.getString(R.string.pref_key_consumed_rated)

        PREF_KEY_SESSION_COUNT = context.getString(R.string.pref_key_session_count)
        PREF_KEY_SESSION_STARTED_TIME = context.getString(R.string.pref_key_session_started_timestamp)
        PREF_KEY_SESSION_EXIT_TIME = context.getString(R.string.pref_key_session_exit_timestamp)
    }

    /** Basic methods  */

    private fun getStringSetting(key: String): String? {
        // Passes null as the default, so an unset string setting reads as null.
        return getStringSetting(key, null)
    }

    private fun getStringSetting(key: String, def_value: String?): String? {
        return preferences.getString(key, def_value)
    }

    private fun getIntSetting(key: String, def_value: Int): Int {
        return preferences.getInt(key, def_value)
    }

    private fun getFloatSetting(key: String, def_value: Float): Float {
        return preferences.getFloat(key, def_value)
    }

    private fun getBooleanSetting(key: String, def_value: Boolean): Boolean {
        return preferences.getBoolean(key, def_value)
    }

    private fun getLongSetting(key: String, def_value: Long): Long {
        return preferences.getLong(key, def_value)
    }

    private fun setStringSetting(key: String, value: String?) {
        // A null value returns without writing, so assigning null to deviceToken or fireBaseToken
        // leaves the stored string unchanged.
        if (value == null)
            return

        val editor = preferences.edit()
        editor.putString(key, value)
        // apply() updates the in-memory values at once and writes to disk in the background. A
        // read right after a set already sees the new value.
        editor.apply()
    }

    private fun setIntSetting(key: String, value: Int) {
        val editor = preferences.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    private fun setFloatSetting(key: String, value: Float) {
        val editor = preferences.edit()
        editor.putFloat(key, value)
        editor.apply()
    }

    private fun setLongSetting(key: String, value: Long) {
        val editor = preferences.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    private fun setBooleanSetting(key: String, value: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    private fun setCountryObjectSetting(key: String, value: APIResponse.Country?) {
        val editor = preferences.edit()
        // A null country is stored as an empty string; the key is not removed.
        if (value != null) {
            val jsonString = Gson().toJson(value)
            editor.putString(key, jsonString)
        } else
            editor.putString(key, "")
        editor.apply()
    }

    private fun getCountryObjectSetting(key: String) : APIResponse.Country? {
        var result: APIResponse.Country? = null
        val gson = Gson()

        // A missing key gives null and skips parsing. An empty string, which is what the setter
        // writes for null, is parsed by Gson to null.
        val jsonString = preferences.getString(key, null)
        if (jsonString != null) {
            // Malformed JSON throws JsonSyntaxException, which is swallowed so the result stays
            // null. A corrupt stored country therefore reads the same as no country.
            try {
                result = gson.fromJson(jsonString, APIResponse.Country::class.java)
            } catch (ignore: JsonSyntaxException) { }
        }

        return result
    }

    /** API STUFF  */

    var deviceToken: String?
        get() = getStringSetting(PREF_KEY_DEVICE_TOKEN)
        set(token) = setStringSetting(PREF_KEY_DEVICE_TOKEN, token)

    /**---------------------
     * MAIN APP SECTIONS
     */

    var tabsCountry: APIResponse.Country?
        get() = getCountryObjectSetting(PREF_KEY_HOME_TABS_COUNTRY)
        set(country) = setCountryObjectSetting(PREF_KEY_HOME_TABS_COUNTRY, country)

    /**
     * -1 is returned when no favorite timestamp has been stored.
     */
    var favoriteTimeStamp: Long
        get() = preferences.getLong(PREF_KEY_FAVORITE_TIMESTAMP, -1L)
        set(timeStamp) = setLongSetting(PREF_KEY_FAVORITE_TIMESTAMP, timeStamp)

    /**---------------------
     * SETTINGS
     */

    override val fastForward: String?
        get() = getStringSetting(PREF_KEY_PLAYER_FORWARD_TIME)

    override val rewind: String?
        get() = getStringSetting(PREF_KEY_PLAYER_BACKWARD_TIME)

    /**
     * Defaults to 1f when unset. The live data below uses the same key and the same 1f default, so
     * both report the same value before the first write.
     */
    override var volume: Float
        get() = getFloatSetting(PREF_KEY_PLAYER_VOLUME, 1f)
        set(volume) = setFloatSetting(PREF_KEY_PLAYER_VOLUME, volume)

    override var trackSpeed: Float
        get() = getFloatSetting(PREF_KEY_PLAYER_SPEED, 1f)
        set(speed) = setFloatSetting(PREF_KEY_PLAYER_SPEED, speed)

    /**
     * Each call builds a new live data object bound to the volume key, so separate subscribers get
     * separate instances.
     */
    override fun subscribePlayerVolumeSettingLiveData(): SharedPreferenceLiveData<Float> {
        return SharedPreferencesFloatLiveData(preferences, PREF_KEY_PLAYER_VOLUME, 1f)
    }

    override fun subscribePlayerSpeedSettingLiveData(): SharedPreferenceLiveData<Float> {
        return SharedPreferencesFloatLiveData(preferences, PREF_KEY_PLAYER_SPEED, 1f)
    }

    var fireBaseToken: String?
        get() = getStringSetting(PREF_KEY_FIREBASE_TOKEN)
        set(token) = setStringSetting(PREF_KEY_FIREBASE_TOKEN, token)

    /**
     * Records whether the push token was registered; isFireBaseTokenSubmited reads it back and is
     * false until this is called.
     */
    fun fireBaseTokenSubmission(success: Boolean) {
        setBooleanSetting(PREF_KEY_FIREBASE_TOKEN_REGISTER_SUCCESS, success)
    }

    val isFireBaseTokenSubmited: Boolean
        get() = getBooleanSetting(PREF_KEY_FIREBASE_TOKEN_REGISTER_SUCCESS, false)

    /**
     * Defaults to true when nothing is stored under the consent key.
     */
    val consentPersonalizedAds: Boolean
        get() = getBooleanSetting(PREF_KEY_OTHER_CONSENT_PERSONALIZED_ADS, true)

    /**
     * Reads the count, with 0 when unset, increments it up to the cap, then stores and returns it.
     * With maxValue 3: 0 gives 1, 2 gives 3, 3 stays 3.
     */
    fun incrementAndGetAdClickCount(maxValue: Int): Int {
        val currentValue = getIntSetting(PREF_KEY_ZAPPING_CLICK_COUNT, 0)
        // A stored value above the cap is pulled down to the cap, so 5 with maxValue 3 returns 3.
        val newValue = if (currentValue < maxValue) currentValue + 1 else maxValue
        setIntSetting(PREF_KEY_ZAPPING_CLICK_COUNT, newValue)
        return newValue
    }

    fun resetAdClickCount() {
        setIntSetting(PREF_KEY_ZAPPING_CLICK_COUNT, 0)
    }

    /**
     * False until consumeRater sets it; resetConsumedRaterState sets it back to false.
     */
    override fun isRaterConsumed(): Boolean {
        return getBooleanSetting(PREF_KEY_CONSUMED_RATER, false)
    }

    override fun consumeRater() {
        setBooleanSetting(PREF_KEY_CONSUMED_RATER, true)
    }

    override fun resetConsumedRaterState() {
        setBooleanSetting(PREF_KEY_CONSUMED_RATER, false)
    }

    /**
     * Both session timestamps read 0 when never set.
     */
    override var sessionStartedTimestamp: Long
        get() = getLongSetting(PREF_KEY_SESSION_STARTED_TIME, 0)
        set(timestamp) = setLongSetting(PREF_KEY_SESSION_STARTED_TIME, timestamp)

    override var lastExitedAppTimestamp: Long
        get() = getLongSetting(PREF_KEY_SESSION_EXIT_TIME, 0)
        set(timestamp) = setLongSetting(PREF_KEY_SESSION_EXIT_TIME, timestamp)

    /**
     * Reads the current count and stores it plus one, so 4 becomes 5 and an unset count becomes 1.
     */
    override fun incrementSessionCount() {
        val previousValue = getSessionsCount()
        setIntSetting(PREF_KEY_SESSION_COUNT, previousValue + 1)
    }

    override fun getSessionsCount(): Int {
        return getIntSetting(PREF_KEY_SESSION_COUNT, 0)
    }

    override fun resetSessionsCount() {
        setIntSetting(PREF_KEY_SESSION_COUNT, 0)
    }

    /**
     * The companion passes the constructor reference to SingletonHolder, typed with
     * PreferencesHelper and Context.
     */
    companion object : SingletonHolder<PreferencesHelper, Context>(::PreferencesHelper)
}
