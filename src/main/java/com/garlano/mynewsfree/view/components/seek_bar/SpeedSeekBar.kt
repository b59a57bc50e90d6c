package com.garlano.mynewsfree.view.components.seek_bar

import android.content.Context
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * A SeekBar for playback speed. While the user drags, each progress value is sent to the media
 * session as a custom action, and the view listener is updated.
 */
class SpeedSeekBar: AppCompatSeekBar {
/*
 ************************************************************************************************************
 * STATIC VALUES
 ************************************************************************************************************
 */
    companion object {
        /**
         * Extras keys read by the receiver of the speed custom action. The progress and the
         * divider travel together in one bundle.
         */
        const val BUNDLE_PROGRESS_SPEED_SEEKBAR = "com.example.mynews.view.components.seek_bar.EXTRA_PROGRESS_SPEED_SEEKBAR"
        const val BUNDLE_DIVIDER_SPEED_SEEKBAR = "com.example.mynews.view.components.seek_bar.EXTRA_OFFSET_DIVIDER_SEEKBAR"
    }

/*
 ************************************************************************************************************
 * BUSINESS LOGIC
 ************************************************************************************************************
 */

    private var mViewListener: SyncTextViewWithPlayerControllerSpeedBar? = null
    /**
     * While null, drags send no speed command, but the view listener is still updated.
     */
    private var mMediaController: MediaControllerCompat? = null
    private var mIsTracking: Boolean = false
    val isTracking: Boolean
        get() = mIsTracking

    val mPlayBackSpeedSeekBarListener: OnSeekBarChangeListener = object: OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Only changes made by the user's drag are sent to the player
            if (isTracking) {
                // If the controller or its transport controls are null, sending is skipped and
                // nothing is queued.
                mMediaController?.let { controller ->
                    controller.transportControls?.let { transportControls ->
                        val extras = Bundle()
                        extras.apply {
                            putInt(BUNDLE_PROGRESS_SPEED_SEEKBAR, progress)
                            // The divider is always 10 and is sent with every progress value, so
                            // the receiver gets both numbers rather than a computed speed.
                            putInt(BUNDLE_DIVIDER_SPEED_SEEKBAR, 10)
                        }.let { bundle ->
                            transportControls.sendCustomAction("CMD_SET_MEDIA_SERVICE_PLAYBACK_SPEED", bundle)
                        }
                    }
                }

                // Receives the raw progress, not the value divided by the divider.
                mViewListener?.updatePlayerOtherSpeedView(seekVolume = progress)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            mIsTracking = true
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            mIsTracking = false
        }
    }

/*
 ************************************************************************************************************
 * METHODS
 ************************************************************************************************************
 */

    override fun setOnSeekBarChangeListener(l: OnSeekBarChangeListener) {
        // The public setter always throws. The constructors attach the speed listener through
        // super.
        throw UnsupportedOperationException("Cannot add listeners to a MediaSeekBar")
    }

    /**
     * Takes a non-null listener. Use disconnectViewListener to clear it.
     */
    fun setViewListener(viewListener: SyncTextViewWithPlayerControllerSpeedBar) {
        mViewListener = viewListener
    }

    fun setMediaController(mediaController: MediaControllerCompat?) {
        mMediaController = mediaController
    }

    /**
     * Drops the controller so later drags send no commands.
     */
    fun disconnectController() {
        mMediaController = null
    }

    fun disconnectViewListener() {
        mViewListener = null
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
        // Through super because the override throws. The listener property is already initialized
        // here.
        super.setOnSeekBarChangeListener(mPlayBackSpeedSeekBarListener)
    }


    /**
     * The attributes of the XML tag that is inflating the view.
     * This constructor uses the default style of 0, so the only attribute values
     * applied are those in the Context's Theme and the given AttributeSet.
     *
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        super.setOnSeekBarChangeListener(mPlayBackSpeedSeekBarListener)
    }

    /**
     * The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a
     * reference to a style resource that supplies default values for
     * the view. Can be 0 to not look for defaults.
     *
     * @param attrs The attributes of the XML tag that is inflating the view.
     *
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        super.setOnSeekBarChangeListener(mPlayBackSpeedSeekBarListener)
    }

    /**
     * Told the raw progress on every change the user drags.
     */
    interface SyncTextViewWithPlayerControllerSpeedBar {
        fun updatePlayerOtherSpeedView(seekVolume: Int)
    }
}
