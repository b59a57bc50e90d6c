/*
 * Tints a ProgressBar's indeterminate drawable with the primary colour, choosing the colour-filter
 * API by Android version; setProgressBar stays abstract for each implementer to define.
 */
package com.garlano.mynewsfree.view.interfaces

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.garlano.mynewsfree.R

interface ProgressBarInterface {

    fun setProgressBar()

    fun setProgressBarIndeterminableDrawable(progressBar: ProgressBar, context: Context){
        setColorFilter(
            progressBar.indeterminateDrawable,
            ContextCompat.getColor(context, R.color.colorPrimary)
        )
    }

    fun setColorFilter(drawable: Drawable, color: Int){
        // BlendModeColorFilter exists only from API 29 (Q); older devices fall back to the
        // PorterDuff overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // SRC_ATOP keeps the drawable's own alpha shape and paints the colour over its opaque
            // pixels only.
            drawable.colorFilter =
                BlendModeColorFilter(color, BlendMode.SRC_ATOP)
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }
}
