/*
 * Stand-in for the vendored DiscreteScrollView library (absent from the project and served by no
 * registry): the points a transformed item is scaled around. Only the pivots the app uses are here.
 */
package com.garlano.mynewsfree.library.discretescrollview.transform

import android.view.View

object Pivot {

    /** fraction: where the pivot lies across the item's width, from its left edge. */
    enum class X(private val fraction: Float) {
        CENTER(0.5f);

        internal fun applyTo(view: View) {
            view.pivotX = view.width * fraction
        }
    }

    /** fraction: where the pivot lies down the item's height, from its top edge. */
    enum class Y(private val fraction: Float) {
        TOP(0f);

        internal fun applyTo(view: View) {
            view.pivotY = view.height * fraction
        }
    }
}
