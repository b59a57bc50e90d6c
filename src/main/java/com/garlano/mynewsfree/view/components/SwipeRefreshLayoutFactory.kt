/*
 * Sets the primary colour and a refresh listener that runs func on the given SwipeRefreshLayout,
 * then returns that same instance.
 */
package com.garlano.mynewsfree.view.components

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garlano.mynewsfree.R

object SwipeRefreshLayoutFactory {
    fun create(uiComponent: SwipeRefreshLayout, func: () -> Unit): SwipeRefreshLayout {
        uiComponent.apply {
            setColorSchemeResources(R.color.colorPrimary)
            setOnRefreshListener { func() }
        }
        return uiComponent
    }
}
