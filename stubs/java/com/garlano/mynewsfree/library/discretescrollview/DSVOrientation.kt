/*
 * Stand-in for the vendored DiscreteScrollView library (absent from the project and served by no
 * registry): the direction the picker scrolls in. Only the orientation the app uses is here.
 */
package com.garlano.mynewsfree.library.discretescrollview

import androidx.recyclerview.widget.RecyclerView

enum class DSVOrientation(internal val recyclerViewOrientation: Int) {
    HORIZONTAL(RecyclerView.HORIZONTAL)
}
