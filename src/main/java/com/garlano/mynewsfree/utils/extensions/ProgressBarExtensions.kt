package com.garlano.mynewsfree.utils.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.garlano.mynewsfree.R

/**
 * Tints the spinning (indeterminate) drawable with the app's primary colour, as
 * ProgressBarInterface.setProgressBarIndeterminableDrawable does.
 */
fun ProgressBar.setProgressBarIndeterminableDrawable(context: Context) {
    indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary))
}
