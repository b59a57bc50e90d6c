package com.garlano.mynewsfree.utils.managers

import android.content.Context
import android.graphics.Point
import android.os.Build
import com.garlano.mynewsfree.model.remote.response.APIResponse
import java.util.Locale

/**
 * What the device tells of itself: locale, country, language, screen and app version.
 */
object DeviceInfoManager {

    fun getLocale(context: Context): Locale {
        val configuration = context.resources.configuration
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            configuration.locale
        }
    }

    fun getCountryCode(context: Context): String {
        return getLocale(context).country
    }

    /**
     * The device language; its id is 0 because it comes from no stored list.
     */
    fun getLanguage(context: Context): APIResponse.Language {
        val locale = getLocale(context)
        return APIResponse.Language(0, locale.language, locale.displayLanguage)
    }

    fun getDisplaySize(context: Context): Point {
        val metrics = context.resources.displayMetrics
        return Point(metrics.widthPixels, metrics.heightPixels)
    }

    fun getVersionName(context: Context): String {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
