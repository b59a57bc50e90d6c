/*
 * Builds the media-style playback notification for the podcast player service, with previous, play
 * or pause, and next buttons. The four button actions are built once in the constructor, and each
 * sends its media-button intent to the service's media session. The service calls
 * getMediaNotification with the current metadata, playback state, session token and optional
 * artwork, and gets a ready Notification back. On Android O and later, each build first makes sure
 * the notification channel exists and creates it only the first time.
 */
package com.garlano.mynewsfree.utils.services.player.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.media.session.MediaButtonReceiver

import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.utils.services.player.PodcastPlayerMediaBrowserService
import com.garlano.mynewsfree.view.MainActivity

class MediaNotificationManager(private val mService: PodcastPlayerMediaBrowserService) {

    /**
     * Built once in init and reused for every notification; pressing one sends the matching
     * PlaybackStateCompat action to the session through MediaButtonReceiver.
     */
    private val mPlayAction: NotificationCompat.Action
    private val mPauseAction: NotificationCompat.Action
    private val mNextAction: NotificationCompat.Action
    private val mPrevAction: NotificationCompat.Action
    /**
     * Shared by the channel setup and the cancelAll call in init.
     */
    val notificationManager: NotificationManager =
        mService.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        this.mPlayAction = NotificationCompat.Action(
            R.drawable.ic_notification_play_arrow_black_24dp, mService.getString(R.string.notification_label_play),
            MediaButtonReceiver.buildMediaButtonPendingIntent(mService, PlaybackStateCompat.ACTION_PLAY)
        )
        this.mPauseAction = NotificationCompat.Action(
            R.drawable.ic_notification_pause_black_24dp, mService.getString(R.string.notification_label_pause),
            MediaButtonReceiver.buildMediaButtonPendingIntent(mService, PlaybackStateCompat.ACTION_PAUSE)
        )
        this.mNextAction = NotificationCompat.Action(
            R.drawable.ic_notification_skip_next_black_24dp, mService.getString(R.string.notification_label_next),
            MediaButtonReceiver.buildMediaButtonPendingIntent(mService, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
        )
        this.mPrevAction = NotificationCompat.Action(
            R.drawable.ic_notification_skip_previous_black_24dp, mService.getString(R.string.notification_label_previous),
            MediaButtonReceiver.buildMediaButtonPendingIntent(mService, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
        )
        // Clears any notifications this app left showing before this manager was created.
        notificationManager.cancelAll()
    }

    /**
     * Only logs; there are no resources here that need releasing.
     */
    fun onDestroy() {
        Log.d(TAG, "onDestroy: ")
    }

    fun getMediaNotification(
        metadata: MediaMetadataCompat,
        state: PlaybackStateCompat,
        token: MediaSessionCompat.Token,
        bitmap: Bitmap?
    ): Notification {
        // Only STATE_PLAYING counts as playing, so paused, buffering or stopped states all show
        // the play button.
        val isPlaying = state.state == PlaybackStateCompat.STATE_PLAYING
        return buildMediaNotification(state, token, isPlaying, metadata.description, bitmap).build()
    }

    private fun buildMediaNotification(
        state: PlaybackStateCompat,
        token: MediaSessionCompat.Token,
        isPlaying: Boolean,
        description: MediaDescriptionCompat,
        bitmap: Bitmap?
    ): NotificationCompat.Builder {
        /**
         * New Notification creation takes place through a [NotificationChannel]. This channel needs a name, description and unique ID
         * This is being done here
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every build, but createMediaPlayerChannel creates the channel only if it is
            // missing.
            createMediaPlayerChannel()
        }
        val builder = NotificationCompat.Builder(mService, MEDIA_CHANNEL_ID)
        // The order of addAction calls sets the indices: 0 is previous, 1 is play or pause, 2 is
        // next, which are the indices passed to setShowActionsInCompactView. Reordering the
        // actions changes which buttons appear in the compact view. The cancel button and
        // swipe-to-dismiss both send ACTION_CLOSE, which is ACTION_STOP, to the session. A null
        // bitmap falls back to the placeholder drawable.
        builder
            .addAction(mPrevAction)
            .addAction(if (isPlaying) mPauseAction else mPlayAction)
            .addAction(mNextAction)
            .setStyle(
                androidx.media.app.NotificationCompat.MediaStyle()
                    .setMediaSession(token)
                    .setShowActionsInCompactView(0, 1, 2)
                    .setShowCancelButton(true)
                    .setCancelButtonIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(mService, ACTION_CLOSE))
            )
            .setColor(ContextCompat.getColor(mService, R.color.active_dark_red_color))
            .setSmallIcon(R.drawable.ic_notification_volume_up_black_24dp)
            .setContentIntent(createContentIntent())
            .setContentTitle(description.title)
            .setContentText(description.subtitle)
            .setLargeIcon(bitmap ?: BitmapFactory.decodeResource(mService.resources, R.drawable.ic_podcasts_placeholder))
            .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(mService, ACTION_CLOSE))
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        // The builder is returned unbuilt; getMediaNotification calls build().
        return builder
    }

    /**
     * Creates a [NotificationChannel]
     * [RequiresApi] 26
     */
    @RequiresApi(26)
    private fun createMediaPlayerChannel() {
        // The channel settings below apply only when the channel is first created. Android keeps
        // an existing channel's settings, so edits here do not reach installs that already have
        // the channel.
        if (notificationManager.getNotificationChannel(MEDIA_CHANNEL_ID) == null) {

            // Low importance means the channel posts without sound.
            val importance = NotificationManager.IMPORTANCE_LOW
            val notificationChannel = NotificationChannel(
                MEDIA_CHANNEL_ID,
                mService.getString(R.string.channel_name_media_player), importance
            )

            notificationChannel.description = mService.getString(R.string.channel_description_media_player)
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.enableVibration(true)
            // Android reads the values as alternating wait and vibrate durations in milliseconds,
            // starting with a wait.
            notificationChannel.vibrationPattern = longArrayOf(
                100, 200, 300, 400,
                500, 400, 300, 200, 400
            )

            notificationManager.createNotificationChannel(notificationChannel)
            Log.d(TAG, "createChannel: New channel created")
        } else {
            Log.d(TAG, "createChannel: Existing channel reused")
        }

    }

    private fun createContentIntent(): PendingIntent {
        val openUI = Intent(mService, MainActivity::class.java)
        // If MainActivity is already on top of its task, it is reused instead of a second copy
        // being started.
        openUI.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with this request code and intent,
        // then creates a new one on each build.
        return PendingIntent.getActivity(mService, PENDING_INTENT_REQUEST_CODE, openUI, PendingIntent.FLAG_CANCEL_CURRENT)
    }

    companion object {
        private val TAG = MediaNotificationManager::class.simpleName

        const val PENDING_INTENT_REQUEST_CODE = 501

        private const val MEDIA_CHANNEL_ID =
            "com.garlano.mytuner_podcasts_android.media_browser_service_player_channel"

        /**
         * Stop is used as the close action, so dismissing the notification stops playback.
         */
        private const val ACTION_CLOSE = PlaybackStateCompat.ACTION_STOP
    }
}
