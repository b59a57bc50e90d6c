/*
 * Switches the scroll view's layout-manager scrolling on or off for each touch the recycler sees,
 * depending on whether the touch lies vertically outside the episode seek bar.
 */
package com.garlano.mynewsfree.view.base

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.library.discretescrollview.DiscreteScrollView
import com.garlano.mynewsfree.view.components.seek_bar.MediaSeekBar

class EpisodeTouchInterceptor(private val discreteScrollView: DiscreteScrollView) : RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Layout scrolling is only allowed when the touch is outside the seek bar
        discreteScrollView.enableLayoutManagerScroll(
            e.y < discreteScrollView.findViewById<MediaSeekBar>((R.id.sb_episode_activity_main_player_max_dsv_episode_item))!!.y
                    || e.y > discreteScrollView.findViewById<MediaSeekBar>(R.id.sb_episode_activity_main_player_max_dsv_episode_item)!!.y + discreteScrollView.findViewById<MediaSeekBar>(
                R.id.sb_episode_activity_main_player_max_dsv_episode_item
            )!!.height
        )
        // Returning false never claims the gesture, so onTouchEvent stays idle.
        return false
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }
}
