/*
 * An image button that carries an on/off flag and exposes it as a custom drawable state, so
 * state-list drawables can style it by state_active or state_inactive. changeActiveState stores
 * the flag and asks the view to rebuild its drawable state. That rebuild calls
 * onCreateDrawableState, which merges in the attribute that matches the flag.
 */
package com.garlano.mynewsfree.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import com.garlano.mynewsfree.R

class CustomImageButton : ImageButton {

    private var state = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun changeActiveState(newState: Boolean) {
        state = newState
        refreshDrawableState()
    }

    fun getActiveState() = state

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Extra slots are reserved here so the merged attribute fits in the array this returns.
        val drawableState = super.onCreateDrawableState(extraSpace + 2)
        View.mergeDrawableStates(
            drawableState,
            if (state) STATE_ACTIVE.toIntArray() else STATE_INACTIVE.toIntArray()
        )
        return drawableState
    }

    companion object {
        val STATE_ACTIVE = arrayOf(R.attr.state_active)
        val STATE_INACTIVE = arrayListOf(R.attr.state_inactive)
    }
}
