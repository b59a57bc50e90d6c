/*
 * Stand-in for the vendored OpenUDID library (absent from the project and served by no registry):
 * gives the device one random identifier, kept in the app's shared preferences so that it stays
 * the same across runs.
 */
package com.garlano.mynewsfree.library.openudid

import android.content.Context
import java.util.UUID

class OpenUDIDFuture(private val context: Context) {

    fun get(): String {
        val preferences = context.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE)
        return preferences.getString("openudid", null) ?: UUID.randomUUID().toString().also {
            preferences.edit().putString("openudid", it).apply()
        }
    }
}
