/*
 * Builds a white-on-gradient Snackbar and returns it without showing it, so callers can add
 * actions before calling show().
 */
package com.garlano.mynewsfree.view.interfaces

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.garlano.mynewsfree.R
import com.google.android.material.snackbar.Snackbar

interface SnackbarInterface {

    fun createSnackbar(text: String, view: View,
                       duration: Int = Snackbar.LENGTH_SHORT,
                       maxLines: Int = 1): Snackbar {
        val snackbar = Snackbar.make(view, text, duration)
        snackbar.setActionTextColor(Color.WHITE)
        val snackbarView = snackbar.view
        // snackbar_text is the material library's message view; the !! throws if the layout lacks
        // it.
        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)!!
        snackbarView.setBackgroundResource(R.drawable.ic_primary_gradient)
        textView.setTextColor(Color.WHITE)
        // With the default of 1, longer messages are cut to a single line unless the caller passes
        // more.
        textView.maxLines = maxLines
        return snackbar
    }
}
