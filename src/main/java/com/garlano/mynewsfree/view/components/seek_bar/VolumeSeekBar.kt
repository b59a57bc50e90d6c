package com.garlano.mynewsfree.view.components.seek_bar

import android.content.Context
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * A SeekBar for volume. While the user drags, each progress value and the current max are sent to
 * the media session as a custom action.
 */
class VolumeSeekBar: AppCompatSeekBar {
/*
 ************************************************************************************************************
 * STATIC VALUES
 ************************************************************************************************************
 */
    companion object {
        /**
         * Extras keys read by the receiver of the volume custom action. Changing them breaks that
         * receiver.
         */
        const val BUNDLE_PROGRESS_VOLUME_SEEKBAR = "com.example.mynews.view.components.seek_bar.EXTRA_PROGRESS_VOLUME_SEEKBAR"
        const val BUNDLE_MAX_VOLUME_SEEKBAR = "com.example.mynews.view.components.seek_bar.EXTRA_MAX_VOLUME_SEEKBAR"
    }

/*
 ************************************************************************************************************
 * BUSINESS LOGIC
 ************************************************************************************************************
 */

    private var mViewListener: SyncTextViewWithPlayerControllerVolumeBar? = null
    /**
     * While null, drags send no volume command, but the view listener is still told.
     */
    private var mMediaController: MediaControllerCompat? = null
    private var mIsTracking: Boolean = false
    val isTracking: Boolean
        get() = mIsTracking

    /**
     * Acts only while a touch drag is in progress, so progress set from code is not sent back to
     * the player.
     */
    val mSoundSeekBarListener: OnSeekBarChangeListener = object: OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Only changes made by the user's drag are sent to the player
            if (isTracking) {
                mMediaController?.let { controller ->
                    controller.transportControls?.let { transportControls ->
                        val extras = Bundle()
                        extras.apply {
                            putInt(BUNDLE_PROGRESS_VOLUME_SEEKBAR, progress)
                            // Max is read when each message is built, e.g. progress 30 with max
                            // 100 sends 30 and 100. A changed max shows up in the next message.
                            putInt(BUNDLE_MAX_VOLUME_SEEKBAR, max)
                        }.let { bundle ->
                            transportControls.sendCustomAction("CMD_SET_MEDIA_SERVICE_VOLUME", bundle)
                        }
                    }
                }

                // Receives the raw progress, not a scaled value.
                mViewListener?.updatePlayerOtherVolumeViewText(seekVolume = progress)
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
        // The public setter always throws. The constructors attach the volume listener through
        // super.
        throw UnsupportedOperationException("Cannot add listeners to a MediaSeekBar")
    }

    /**
     * Takes a non-null listener. Use disconnectViewListener to clear it.
     */
    fun setViewListener(viewListener: SyncTextViewWithPlayerControllerVolumeBar) {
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
        // Through super because the override throws. Property initializers have already run.
        super.setOnSeekBarChangeListener(mSoundSeekBarListener)
    }


    /**
     * The attributes of the XML tag that is inflating the view.
     * This constructor uses the default style of 0, so the only attribute values
     * applied are those in the Context's Theme and the given AttributeSet.
     *
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        super.setOnSeekBarChangeListener(mSoundSeekBarListener)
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
        super.setOnSeekBarChangeListener(mSoundSeekBarListener)
    }

    /**
     * Told the raw progress on every change the user drags.
     */
    interface SyncTextViewWithPlayerControllerVolumeBar {
        fun updatePlayerOtherVolumeViewText(seekVolume: Int)
    }
}
