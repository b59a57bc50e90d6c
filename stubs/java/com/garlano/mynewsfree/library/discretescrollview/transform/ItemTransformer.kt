/*
 * Stand-in for the vendored DiscreteScrollView library (absent from the project and served by no
 * registry): what DiscreteScrollView.setItemTransformer takes.
 */
package com.garlano.mynewsfree.library.discretescrollview.transform

import android.view.View

interface ItemTransformer {

    /**
     * Called for every laid out item after each scroll and layout. position is the item's distance
     * from the picker's centre in item widths: 0 at the centre, -1 one item to the left, 1 one item
     * to the right.
     */
    fun transformItem(item: View, position: Float)
}
