/*
 * A ViewPager that ignores all touch input. Both of its touch handlers return false, so a swipe
 * never changes pages, and this class never calls the stored OnSwipeListener.
 */
package com.garlano.mynewsfree.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private var mOnSwipeListener: OnSwipeListener? = null

    fun setOnSwipeListener(swipeListener: OnSwipeListener) {
        mOnSwipeListener = swipeListener
    }

    interface OnSwipeListener {
        fun onSwipeRight()

        fun onSwipeLeft()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
