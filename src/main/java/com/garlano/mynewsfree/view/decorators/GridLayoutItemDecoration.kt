package com.garlano.mynewsfree.view.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a grid: each item gets half of spaceInPx on every side, so two neighbouring
 * items are spaceInPx apart and the outer items half of it from the edges.
 */
class GridLayoutItemDecoration(private val spaceInPx: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val halfSpace = spaceInPx / 2
        outRect.set(halfSpace, halfSpace, halfSpace, halfSpace)
    }
}
