/*
 * Runs podcast playback as a media browser service that other components reach through a
 * MediaSession. Commands from controllers arrive in MediaSessionCallback, which keeps a queue and
 * a prepared episode and passes playback work to a PlayerBaseAdapter built over
 * PodcastPlayerManager. The player reports back through PodcastPlayerServiceEventListener, which
 * publishes each playback state to the session and rebuilds the media notification. That
 * notification also decides whether the service is started and in the foreground. Episode metadata
 * and browsable items come from the app-wide playerPodcastEpisodesCatalog, and artwork is loaded
 * with Picasso into a bitmap the service keeps for the notification.
 */
package com.garlano.mynewsfree.utils.services.player

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat

import com.garlano.mynewsfree.MyNewsApp
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.local.shared_preferences.PreferencesHelper
import com.garlano.mynewsfree.model.local.shared_preferences.interfaces.PreferencesHelperPodcastPlayerServiceInterface
import com.garlano.mynewsfree.utils.managers.BroadcastSenderManager
import com.garlano.mynewsfree.utils.managers.player.PlayerBaseAdapter
import com.garlano.mynewsfree.utils.managers.player.PodcastPlayerManager
import com.garlano.mynewsfree.utils.services.player.notifications.MediaNotificationManager
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class PodcastPlayerMediaBrowserService : MediaBrowserServiceCompat() {

    companion object {

        private val TAG = PodcastPlayerMediaBrowserService::class.java.simpleName

        /**
         * Command name for onCommand; the reply carries the episode id and the position, buffered
         * position and duration read from the player.
         */
        const val CMD_APP_SEEK_BAR_LISTENER = "CMD_APP_SEEK_BAR_LISTENER"

        /**
         * Result code sent to the ResultReceiver when replying to CMD_APP_SEEK_BAR_LISTENER.
         */
        const val CMD_VIEW_MEDIA_SEEK_BAR_RESULT_CODE = 1

        const val CMD_SET_MEDIA_SERVICE_PLAYBACK_SPEED = "CMD_SET_MEDIA_SERVICE_PLAYBACK_SPEED"

        const val CMD_SET_MEDIA_SERVICE_VOLUME = "CMD_SET_MEDIA_SERVICE_VOLUME"

        const val CMD_DESTROY = "CMD_DESTROY"
    }

    private lateinit var repository: Repository

    private lateinit var prefHelper: PreferencesHelperPodcastPlayerServiceInterface

    /**
     * Set on the first notification update after startForegroundService is called, and never
     * cleared, so that call happens once per service instance.
     */
    private var serviceInStartedState: Boolean = false
    /**
     * Tracks whether startForeground is in effect, so updateNotification can switch between
     * starting and stopping foreground mode.
     */
    private var serviceInForeground: Boolean = false

    private lateinit var callback: MediaSessionCallback

    private lateinit var exoplayerAdapter: PlayerBaseAdapter

    private lateinit var podcastPlayerServiceEventListener: PodcastPlayerServiceEventListener

    private lateinit var session: MediaSessionCompat

    private lateinit var mediaNotificationManager: MediaNotificationManager

    /**
     * The service's own copy of the artwork, passed to every notification build; null while no
     * image is loaded or after a reset.
     */
    private var currentPodcastImage: Bitmap? = null
    /**
     * Uri string of the last requested artwork, or empty for a null uri; compared in
     * loadNotificationImage to avoid reloading the same image.
     */
    private var currentPodcastImageUri = ""


    /**
     * Picasso callback target; kept in a field so the same instance receives every load the
     * service starts.
     */
    private val currentImageTarget = object : Target {
        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            resetNotificationImage()
        }

        override fun onBitmapLoaded(bitmap: Bitmap?, arg1: Picasso.LoadedFrom) {
            // The previous copy is recycled before it is replaced, and the notification is rebuilt
            // only when a different bitmap arrives.
            if (bitmap != currentPodcastImage) {
                if (currentPodcastImage != null) {
                    currentPodcastImage?.recycle()
                }
                // Takes an immutable ARGB_8888 copy, so recycling it later never touches the
                // bitmap that Picasso handed over.
                currentPodcastImage = bitmap?.copy(Bitmap.Config.ARGB_8888, false)
                podcastPlayerServiceEventListener.updateNotificationImage()
            }
        }

        override fun onPrepareLoad(arg0: Drawable?) {
            // Called before the image loading is actually started
        }
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
        Log.d(TAG, "onTaskRemoved")
        // Calls onDestroy directly when the task is swiped away, so the player, notification and
        // session are released at once.
        onDestroy()
    }

    fun loadNotificationImage(uri: Uri?) {
        val uriString = uri?.toString() ?: ""

        // Loads again only when no image is held or the uri differs; for example, a second call
        // with the same uri after a successful load does nothing.
        if (currentPodcastImage == null || currentPodcastImageUri != uriString) {
            // otherwise load
            currentPodcastImageUri = uriString
            // Drops the old image before the new load, so a notification built while loading shows
            // no artwork rather than the previous episode's.
            resetNotificationImage()
            Picasso.get().load(uri).into(currentImageTarget)
        }
    }

    /*
    reset Notification Img
     */
    fun resetNotificationImage() {
        if (currentPodcastImage != null) {
            currentPodcastImage?.recycle()
            currentPodcastImage = null
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d(TAG, "onStartCommand")
        return super.onStartCommand(intent, flags, startId)
    }

    /*
    onCreate
     */
    override fun onCreate() {
        super.onCreate()

        // Create a new MediaSession.
        session = MediaSessionCompat(this, "com.garlano.mytuner_podcasts_android.media_browser_service.media_session")
        callback = MediaSessionCallback()
        session.setCallback(callback)
        // These flags let the session receive media button, transport control and queue commands,
        // which MediaSessionCallback handles.
        session.setFlags(
                MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                        or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
                        or MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS
        )
        // Publishing the token lets browser clients connect to this session.
        sessionToken = session.sessionToken

        mediaNotificationManager = MediaNotificationManager(this)

        repository = Repository.getInstance(application)
        prefHelper = PreferencesHelper.getInstance(application)

        podcastPlayerServiceEventListener = PodcastPlayerServiceEventListener()
        // The listener has to exist before the player manager, which is given it to report state
        // changes and episode ends.
        exoplayerAdapter = PodcastPlayerManager(this, podcastPlayerServiceEventListener, prefHelper, application)

    }

    /*
    onDestroy
     */
    override fun onDestroy() {

        Log.d(TAG, "onDestroy")

        //stop Player and foreground service
        stopForeground(true)
        // Stops foreground mode and asks the system to stop the service before releasing
        // resources; the teardown below still runs in this call.
        stopSelf()

        //stop player, release player
        mediaNotificationManager.onDestroy()
        exoplayerAdapter.stopAndRelease()

        // Release the MediaSession
        session.isActive = false
        session.release()
        Log.d(TAG, "onDestroy: ExoplayerAdapter stopped, and MediaSession released")
    }

    /*
        link MediaBrowserServices with MediaBrowserClient
         */
    override fun onLoadChildren(parentMediaId: String,
                                result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        Log.d(TAG, "onLoadChildren called")

        // parentMediaId is not used: every request gets the whole catalog as a flat list.
        result.sendResult(MyNewsApp.sInstance.playerPodcastEpisodesCatalog.getMediaItems())
    }

    /*
        @onGetRoot called when a client connects to the service
     */
    override fun onGetRoot(clientPackageName: String, clientUid: Int,
                           rootHints: Bundle?): BrowserRoot? {
        Log.d(TAG, "onGetRoot called")
        // Every client is accepted and gets the same "root" id, with no package check.
        return BrowserRoot("root", null)
    }


    /**
     * Holds queue state in its fields; mQueueIndex is -1 when nothing is selected, and
     * mPreparedMedia is null until onPrepare or onPlayFromMediaId fills it.
     */
    inner class MediaSessionCallback : MediaSessionCompat.Callback() {
        /**
         * Queue mirrored to the session by setQueue after each add or remove.
         */
        private val mPlaylist = ArrayList<MediaSessionCompat.QueueItem>()
        private var mQueueIndex = -1
        /**
         * Metadata of the episode ready to play; onPlay, onPause, onSeekTo, onFastForward and
         * onRewind do nothing while it is null.
         */
        private var mPreparedMedia: MediaMetadataCompat? = null
        /**
         * Start position handed to playFromMedia, taken from the catalog's current_position.
         */
        private var mPreparedMediaPosition: Long = 0

        /**
         * Only checks that the queue is non-empty; whether an episode is prepared is checked
         * separately.
         */
        private fun isReadyToPlay(): Boolean {
            return mPlaylist.isNotEmpty()
        }

        override fun onCommand(command: String?, extras: Bundle?, cb: ResultReceiver?) {
            super.onCommand(command, extras, cb)

            when (command) {
                CMD_APP_SEEK_BAR_LISTENER -> {
                    val bundle = Bundle()
                    // Reads each value from the player at the moment of the command and replies
                    // with code 1; no reply is sent when cb is null.
                    bundle.putString("com.example.mynews.utils.services.player.PodcastPlayerMediaBrowserService.EXTRA_EPISODE_ID_CMD_APP_SEEK_BAR_LISTENER", exoplayerAdapter.getEpisodeId())
                    bundle.putLong("com.example.mynews.utils.services.player.PodcastPlayerMediaBrowserService.EXTRA_CURRENT_POSITION_CMD_APP_SEEK_BAR_LISTENER", exoplayerAdapter.getPlaybackCurrentPosition())
                    bundle.putLong("com.example.mynews.utils.services.player.PodcastPlayerMediaBrowserService.EXTRA_BUFFERED_POSITION_CMD_APP_SEEK_BAR_LISTENER", exoplayerAdapter.getPlaybackBufferedPosition())
                    bundle.putLong("com.example.mynews.utils.services.player.PodcastPlayerMediaBrowserService.EXTRA_DURATION_CMD_APP_SEEK_BAR_LISTENER", exoplayerAdapter.getPlaybackDuration())

                    cb?.send(CMD_VIEW_MEDIA_SEEK_BAR_RESULT_CODE, bundle)
                }
            }
        }


        override fun onCustomAction(action: String?, extras: Bundle?) {
            // Null or blank actions skip the when block but still reach super.onCustomAction.
            if (action != null && !action.isBlank()) {
                when (action) {
                    CMD_SET_MEDIA_SERVICE_VOLUME -> {
                        //check value
                        val currentValue = extras?.getInt("com.example.mynews.view.components.seek_bar.EXTRA_PROGRESS_VOLUME_SEEKBAR")?.toFloat()
                        val maxValue = extras?.getInt("com.example.mynews.view.components.seek_bar.EXTRA_MAX_VOLUME_SEEKBAR")?.toFloat()
                        // set Volume
                        if (currentValue != null && maxValue != null)
                            if (maxValue != 0f) {
                                // Volume is the fraction of the seek bar; progress 50 with max 100
                                // gives 0.5. A max of 0 leaves the volume unchanged.
                                exoplayerAdapter.setVolume(currentValue / maxValue)
                            }
                    }

                    CMD_SET_MEDIA_SERVICE_PLAYBACK_SPEED -> {
                        //check value
                        val currentValue = extras?.getInt("com.example.mynews.view.components.seek_bar.EXTRA_PROGRESS_SPEED_SEEKBAR")?.toFloat()
                        val maxValue = extras?.getInt("com.example.mynews.view.components.seek_bar.EXTRA_OFFSET_DIVIDER_SEEKBAR")?.toFloat()
                        // setSpeed, offset by the minimum speed of 0.5
                        if (currentValue != null && maxValue != null)
                            if (maxValue != 0f) {
                                // Speed is progress divided by the divider plus 0.5; progress 30
                                // with divider 20 gives 1.5 + 0.5 = 2.0, and progress 0 gives 0.5.
                                val playbackSpeed = (currentValue / maxValue) + 0.5f
                                exoplayerAdapter.changePlaybackSpeed(playbackSpeed)
                            }
                    }

                    // onDestroy repeats both calls below, so the player and notification manager
                    // are asked to release twice on this path.
                    CMD_DESTROY -> {
                        //stop Player and foreground service
                        exoplayerAdapter.stopAndRelease()

                        //dismiss notification and services connected with MediaSessionCallBack
                        mediaNotificationManager.onDestroy()

                        //destroy service of MediaSessionCompat
                        onDestroy()
                    }
                    else -> {
                    }
                }
            }

            super.onCustomAction(action, extras)
        }

        override fun onAddQueueItem(description: MediaDescriptionCompat?) {
            // The queue item id is the description's hashCode; a null description throws here.
            mPlaylist.add(MediaSessionCompat.QueueItem(description!!, description.hashCode().toLong()))
            // The first item added selects index 0, and later adds keep the current index.
            mQueueIndex = if (mQueueIndex == -1) 0 else mQueueIndex
            session.setQueue(mPlaylist)
        }

        override fun onRemoveQueueItem(description: MediaDescriptionCompat?) {
            // Removes only the first item with the matching mediaId; an unknown id leaves the
            // queue unchanged.
            val removeIndex = mPlaylist.indexOfFirst { it.description.mediaId == description!!.mediaId }
            if (removeIndex >= 0) mPlaylist.removeAt(removeIndex)
            // The index is reset only when the queue empties; otherwise it may point past the end,
            // which onPrepare's bounds check handles.
            mQueueIndex = if (mPlaylist.isEmpty()) -1 else mQueueIndex
            session.setQueue(mPlaylist)
        }


        private fun resetPlaylist() {
            mPlaylist.clear()
            mQueueIndex = -1
        }

        override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {

            // Extras may be null. "new_play_list" set to true clears the queue before
            // this episode plays.
            if (extras?.getBoolean("new_play_list", false) == true) {
                resetPlaylist()
            }

            // A null id stops and releases the player, after any playlist reset above.
            if (mediaId == null) {
                exoplayerAdapter.stopAndRelease()
                return
            }

            // Plays straight from the catalog without going through onPrepare, so the notification
            // image is not reloaded here.
            val playerPodcastEpisodeResult = MyNewsApp.sInstance.playerPodcastEpisodesCatalog.getPlayerPodcastEpisodeData(mediaId)
            if (playerPodcastEpisodeResult != null) {
                mPreparedMedia = playerPodcastEpisodeResult.metadata
                mPreparedMediaPosition = playerPodcastEpisodeResult.current_position
                if (mPreparedMedia != null) {
                    session.setMetadata(mPreparedMedia)

                    if (!session.isActive) {
                        session.isActive = true
                    }
                    exoplayerAdapter.playFromMedia(mPreparedMedia!!, mPreparedMediaPosition)
                }
            }
            // The selected index becomes the catalog's index for the episode, or -1 when the
            // catalog has no entry.
            mQueueIndex = if (playerPodcastEpisodeResult != null) playerPodcastEpisodeResult.index else -1
        }

        override fun onPrepare() {
            // Nothing is prepared for an index outside the queue; mPreparedMedia keeps its current
            // value.
            if (mQueueIndex < 0 || mPlaylist.isEmpty() || mQueueIndex >= mPlaylist.size) {
                return
            }

            val episodeMetadata = mPlaylist[mQueueIndex]
            val mediaId = episodeMetadata.description.mediaId

            if (mediaId == null) {
                exoplayerAdapter.stopAndRelease()
                return
            }

            val playerPodcastEpisodeResult = MyNewsApp.sInstance.playerPodcastEpisodesCatalog.getPlayerPodcastEpisodeData(mediaId)
            mPreparedMedia = playerPodcastEpisodeResult?.metadata
            mPreparedMediaPosition = playerPodcastEpisodeResult?.current_position
                    ?: 0

            // Starts the artwork load for the notification; the image arrives later through
            // currentImageTarget.
            loadNotificationImage(mPreparedMedia?.description?.iconUri)

            // Metadata is set even when the catalog returned nothing, which passes null to the
            // session.
            session.setMetadata(mPreparedMedia)

            if (!session.isActive) {
                session.isActive = true
            }
        }

        override fun onPlay() {
            if (isReadyToPlay()) {
                // A missing episode is prepared from the queue and started at its saved position;
                // an already prepared one resumes in the player.
                if (mPreparedMedia == null) {
                    onPrepare() //prepare the current queue item first
                    if (mPreparedMedia != null) {
                        exoplayerAdapter.playFromMedia(mPreparedMedia!!, mPreparedMediaPosition)
                    }
                } else {
                    // After the episode has ended, playback restarts from 0 instead of resuming at
                    // the end.
                    if (exoplayerAdapter.getPlayBackEnded()) {
                        exoplayerAdapter.seekTo(0)
                        exoplayerAdapter.play()
                    } else {
                        exoplayerAdapter.play()
                    }
                }
            }
        }

        override fun onPause() {
            if (isReadyToPlay() && mPreparedMedia != null) {
                exoplayerAdapter.pause()
            }
        }

        override fun onStop() {
            exoplayerAdapter.stopAndRelease()
            // Clearing the prepared episode makes the next onPlay prepare the queue item again
            // from the catalog.
            mPreparedMedia = null
            mPreparedMediaPosition = 0
            session.isActive = false
        }

        override fun onSkipToNext() {
            if (isReadyToPlay()) {
                // Moves the index one step toward 0; from index 2 it becomes 1, and from 0 it
                // becomes -1, so onPrepare returns early and nothing plays.
                mQueueIndex = if (mQueueIndex > 0) mQueueIndex - 1 else -1
                mPreparedMedia = null
                mPreparedMediaPosition = 0
                onPrepare()

                if (mPreparedMedia != null) {
                    // The media id must parse as a Long, since it is converted here to build the
                    // broadcast; the broadcast goes out before playback starts.
                    val episodeId: Long = mPreparedMedia!!.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).toLong()
                    BroadcastSenderManager.getInstance().sendBroadcast(BroadcastSenderManager.getInstance().createNextEpisodeIntent(episodeId), applicationContext)
                    exoplayerAdapter.playFromMedia(mPreparedMedia!!, mPreparedMediaPosition)
                }
            }
        }

        override fun onSkipToPrevious() {
            if (isReadyToPlay()) {
                // Moves the index one step toward the end and stops at the last item; with 3
                // items, index 1 becomes 2 and index 2 stays 2, replaying it.
                mQueueIndex = if (mQueueIndex < mPlaylist.size - 1) mQueueIndex + 1 else mPlaylist.size - 1
                mPreparedMedia = null
                mPreparedMediaPosition = 0
                onPrepare()

                if (mPreparedMedia != null) {
                    val episodeId: Long = mPreparedMedia!!.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).toLong()
                    BroadcastSenderManager.getInstance().sendBroadcast(BroadcastSenderManager.getInstance().createNextEpisodeIntent(episodeId), applicationContext)
                    exoplayerAdapter.playFromMedia(mPreparedMedia!!, mPreparedMediaPosition)
                }
            }
        }

        override fun onSeekTo(pos: Long) {
            if (isReadyToPlay() && mPreparedMedia != null) {
                exoplayerAdapter.seekTo(pos)
            }
        }

        override fun onFastForward() {
            super.onFastForward()
            if (isReadyToPlay() && mPreparedMedia != null) {
                try {
                    // A null preference falls back to 30 seconds; a value that fails to parse
                    // throws NumberFormatException, which is ignored, so playback does not move.
                    exoplayerAdapter.forwardSec(prefHelper.fastForward?.toLong() ?: 30L)
                } catch (ex: NumberFormatException) {
                    //skip
                }
            }
        }

        override fun onRewind() {
            super.onRewind()
            if (isReadyToPlay() && mPreparedMedia != null) {
                try {
                    // Same rule as fast forward, with a 15 second default.
                    exoplayerAdapter.rewindSec(prefHelper.rewind?.toLong() ?: 15L)
                } catch (ex: NumberFormatException) {
                    //skip
                }
            }
        }
    }

    /**
     * Receives callbacks from the player manager and turns them into session state and
     * notification updates.
     */
    inner class PodcastPlayerServiceEventListener : PlaybackInfoListener() {
        private val mServiceManager: ServiceManager

        init {
            mServiceManager = ServiceManager()
        }

        /**
         * Rebuilds the notification with the session's last playback state, so the newly loaded
         * artwork appears without a state change.
         */
        override fun updateNotificationImage() {
            mServiceManager.updateNotification(session.controller.playbackState)
        }

        override fun onPlaybackStateChange(state: PlaybackStateCompat) {
            session.setPlaybackState(state)

            // A stopped state is stored in the session but does not update the notification.
            if (PlaybackStateCompat.STATE_STOPPED != state.state) { // start notification
                mServiceManager.updateNotification(state)
            }
        }

        override fun onPlaybackEpisodeFinish() {
            val controller: MediaControllerCompat? = session.controller
            // Goes through the session's transport controls, so an ended episode is handled by
            // MediaSessionCallback.onSkipToNext.
            controller?.transportControls?.skipToNext()
        }

        override fun saveEpisodeStatus(episode_id: Long, position_sec: Long, max_position_sec: Long) {
        }

        inner class ServiceManager {
            /**
             * Builds the notification from the player's current metadata and throws
             * NullPointerException when there is none.
             */
            internal fun updateNotification(state: PlaybackStateCompat?) {
                if (state == null) {
                    return
                }

                Log.d("notification-state", "enter foreground")
                val updatedState = state.state
                val notification = mediaNotificationManager.getMediaNotification(
                        exoplayerAdapter.currentEpisodeMetadata ?: throw NullPointerException(), state, session.sessionToken, currentPodcastImage)

                // Calls startForegroundService on itself once, so the service keeps running after
                // browser clients unbind.
                if (!serviceInStartedState) {
                    Log.e("SERVICE", "startForegroundService")
                    ContextCompat.startForegroundService(
                            this@PodcastPlayerMediaBrowserService
                            , Intent(this@PodcastPlayerMediaBrowserService
                            , PodcastPlayerMediaBrowserService::class.java))
                    serviceInStartedState = true
                }

                // The first update enters foreground with notification id 1; later updates leave
                // foreground when the state is not playing.
                if (!serviceInForeground) {
                    startForeground(1, notification)
                    serviceInForeground = true
                } else {
                    // The notification is posted again under the same id after leaving foreground,
                    // so a paused episode keeps its visible controls.
                    if (updatedState != PlaybackStateCompat.STATE_PLAYING) {
                        stopForeground(true)
                        serviceInForeground = false
                    }
                    // In case notification was hidden previously
                    mediaNotificationManager.notificationManager.notify(1, notification)
                }
            }
        }
    }
}
