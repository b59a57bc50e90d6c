package com.garlano.mynewsfree.utils.extensions

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import com.garlano.mynewsfree.R

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * The keyboard opens for the focused text field inside this view (the query field of a
 * SearchView), or for this view itself when nothing inside it has focus.
 */
fun View.showKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(findFocus() ?: this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Makes the view visible and fades it in with R.anim.fade_in.
 */
fun fadeInView(view: View) {
    view.visibility = View.VISIBLE
    view.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.fade_in))
}
