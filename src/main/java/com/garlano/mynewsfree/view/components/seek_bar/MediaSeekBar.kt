package com.garlano.mynewsfree.view.components.seek_bar

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import com.garlano.mynewsfree.view.interfaces.PlayerEpisodeSelectionInterface

/**
 * A SeekBar that shows the playback progress of an episode.
 *
 * While the user drags the thumb, the secondary progress follows it and the view listener is told about it;
 * when the drag ends, the listener is asked to seek the episode to the chosen position.
 * Other listeners can't be added to it. Its state is set through:
 * - [setEpisodeId]
 * - [setProgress]
 * - [setMax]
 * - [setSecondaryProgress]
 */
class MediaSeekBar: AppCompatSeekBar {
/*
 ************************************************************************************************************
 * STATIC VALUES
 ************************************************************************************************************
 */
    companion object {
        /**
         * Bundle keys for the episode id, current position, buffered position and duration. A key
         * must be the same string on the side that fills the extras and the side that reads them.
         */
        const val EXTRA_EPISODE_ID_CMD_APP_SEEK_BAR_LISTENER = "com.example.mynews.utils.services.player.PodcastPlayerMediaBrowserService.EXTRA_EPISODE_ID_CMD_APP_SEEK_BAR_LISTENER"
        const val EXTRA_CURRENT_POSITION_CMD_APP_SEEK_BAR_LISTENER = "com.example.mynews.utils.services.player.PodcastPlayerMediaBrowserService.EXTRA_CURRENT_POSITION_CMD_APP_SEEK_BAR_LISTENER"
        const val EXTRA_BUFFERED_POSITION_CMD_APP_SEEK_BAR_LISTENER = "com.example.mynews.utils.services.player.PodcastPlayerMediaBrowserService.EXTRA_BUFFERED_POSITION_CMD_APP_SEEK_BAR_LISTENER"
        const val EXTRA_DURATION_CMD_APP_SEEK_BAR_LISTENER = "com.example.mynews.utils.services.player.PodcastPlayerMediaBrowserService.EXTRA_DURATION_CMD_APP_SEEK_BAR_LISTENER"
    }

/*
 ************************************************************************************************************
 * BUSINESS LOGIC
 ************************************************************************************************************
 */

    private var mViewListener: PlayerEpisodeSelectionInterface? = null
    /**
     * True only between the start and the end of a touch drag. Progress set from code outside a
     * drag is ignored by the listener.
     */
    private var mIsTracking: Boolean = false
    val isTracking: Boolean
        get() = mIsTracking
    /**
     * Stays -1L until a caller sets it, and is passed to the view listener unchanged.
     */
    var episodeId: Long = -1L
    /**
     * Overwritten with the current progress at the start of each drag.
     */
    var trackingProgress: Int = 0

    /**
     * Private and attached in every constructor, so no other listener can replace it.
     */
    private val mOnSeekBarChangeListener = object: OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // While the user drags, the secondary progress follows the thumb
            if (isTracking) {
                // The thumb position is mirrored into the secondary progress, e.g. with max 600 a
                // drag to 150 sets secondary progress to 150 and reports (episodeId, 150, 600).
                this@MediaSeekBar.secondaryProgress = progress
                mViewListener?.updatePlayerOtherProgressViewText(episodeId, progress, max)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            mIsTracking = true
            // The flag is set before progress changes arrive for this drag, so those changes are
            // treated as the user's.
            trackingProgress = this@MediaSeekBar.progress
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // Cleared before the seek call, so progress set in response to the seek is not handled
            // as part of the drag.
            mIsTracking = false

            // Only NumberFormatException is swallowed; the thumb then stays where it was released.
            // Any other exception from the listener propagates.
            try {
                mViewListener?.playerEpisodeSeekTo(
                    episode_id = episodeId,
                    progress = this@MediaSeekBar.progress.toLong()
                )
            } catch (e: NumberFormatException) {}
        }
    }

/*
 ************************************************************************************************************
 * METHODS
 ************************************************************************************************************
 */

    override fun setOnSeekBarChangeListener(l: OnSeekBarChangeListener) {
        // The public setter always throws. The constructors use the super version to attach the
        // internal listener.
        throw UnsupportedOperationException("Cannot add listeners to a MediaSeekBar")
    }

    /**
     * Passing null detaches the listener. After that, drags still move the bar but report nothing.
     */
    fun setAdapterListener(viewListener: PlayerEpisodeSelectionInterface?) {
        mViewListener = viewListener
    }


    /*
     ************************************************************************************************************
     * INIT
     ************************************************************************************************************
     */

    /**
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     */
    constructor(context: Context) : super(context) {
        // Called through super because this class's override throws. Property initializers run
        // before this body, so the listener is already built.
        super.setOnSeekBarChangeListener(mOnSeekBarChangeListener)
    }


    /**
     * The attributes of the XML tag that is inflating the view.
     * This constructor uses the default style of 0, so the only attribute values
     * applied are those in the Context's Theme and the given AttributeSet.
     *
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        super.setOnSeekBarChangeListener(mOnSeekBarChangeListener)
    }

    /**
     * The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a
     * reference to a style resource that supplies default values for
     * the view. Can be 0 to not look for defaults.
     *
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        super.setOnSeekBarChangeListener(mOnSeekBarChangeListener)
    }
}
