/*
 * Stand-in for the vendored DiscreteScrollView library (absent from the project and served by no
 * registry): shrinks items as they move away from the picker's centre.
 */
package com.garlano.mynewsfree.library.discretescrollview.transform

import android.view.View
import kotlin.math.abs
import kotlin.math.min

/**
 * The centred item has its full size; an item one item width or more away from the centre is
 * scaled to minScale, and the ones in between in proportion. A pivot left unset keeps the view's
 * own pivot (its centre unless changed).
 */
class ScaleTransformer private constructor(
    private val minScale: Float,
    private val pivotX: Pivot.X?,
    private val pivotY: Pivot.Y?
) : ItemTransformer {

    override fun transformItem(item: View, position: Float) {
        pivotX?.applyTo(item)
        pivotY?.applyTo(item)
        val scale = 1f - (1f - minScale) * min(1f, abs(position))
        item.scaleX = scale
        item.scaleY = scale
    }

    class Builder {
        private var minScale = 1f
        private var pivotX: Pivot.X? = null
        private var pivotY: Pivot.Y? = null

        fun setMinScale(scale: Float) = apply { minScale = scale }

        fun setPivotX(pivot: Pivot.X) = apply { pivotX = pivot }

        fun setPivotY(pivot: Pivot.Y) = apply { pivotY = pivot }

        fun build() = ScaleTransformer(minScale, pivotX, pivotY)
    }
}
