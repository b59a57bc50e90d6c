package com.garlano.mynewsfree.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.res.ResourcesCompat
import com.garlano.mynewsfree.R
import com.squareup.picasso.Transformation

/**
 * Puts the image on a blank white background, so logos with transparent parts show on white
 * instead of the card behind them. Opaque images are returned as they are.
 *
 * key names the result in Picasso's memory cache, so it must be different for every image.
 */
class BlankFilterTransform(private val resources: Resources, private val key: String) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        if (!source.hasAlpha()) return source

        val result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(ResourcesCompat.getColor(resources, R.color.white, null))
        canvas.drawBitmap(source, 0f, 0f, null)
        // Picasso requires the source to be recycled when a new bitmap is returned.
        source.recycle()
        return result
    }

    override fun key(): String = key
}
