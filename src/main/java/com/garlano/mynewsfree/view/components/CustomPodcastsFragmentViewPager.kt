/*
 * A ViewPager that tells a listener when the user drags past its first or last page, and leaves
 * normal paging to the base class. ACTION_DOWN records the start X, and each move compares the
 * current X against it. setOnSwipeOutListener must be called before any touch reaches a move,
 * because the listener is lateinit.
 */
package com.garlano.mynewsfree.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomPodcastsFragmentViewPager(context: Context, attrs: AttributeSet?) :
    ViewPager(context, attrs) {
    // X position where the current drag started.
    private var mStartDragX: Float = 0f
    private lateinit var mListener: OnSwipeOutListener

    interface OnSwipeOutListener {
        fun onSwipeOutAtStart()
        fun onSwipeOutAtEnd()
    }

    fun setOnSwipeOutListener(listener: OnSwipeOutListener) {
        mListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x
        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> mStartDragX = x
            MotionEvent.ACTION_MOVE -> {
                // A rightward drag on page 0 (for example, down at 100 and now at 140) fires
                // onSwipeOutAtStart again on every move event.
                if (mStartDragX < x && currentItem == 0) {
                    mListener.onSwipeOutAtStart()
                } else if (mStartDragX > x && currentItem == adapter!!.count - 1) {
                    mListener.onSwipeOutAtEnd()
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
