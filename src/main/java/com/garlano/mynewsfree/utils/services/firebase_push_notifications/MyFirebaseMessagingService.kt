/*
 * Turns incoming Firebase Cloud Messaging messages into local notifications and keeps the device's
 * push registration current. onMessageReceived takes a title and body from the data payload when
 * there is one, otherwise from the notification payload. It passes them to sendNotification, which
 * makes sure the high-importance channel exists on Oreo and later before posting a notification
 * that opens MainActivity. onNewToken saves the token in the repository's preferences and calls
 * fireBaseTokenSubmission(false). It then sends the token to the server on a background coroutine.
 */
package com.garlano.mynewsfree.utils.services.firebase_push_notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.utils.exceptions.RegisterError
import com.garlano.mynewsfree.utils.exceptions.RegisterFireBaseTokenError
import com.garlano.mynewsfree.utils.exceptions.SetPushNotificationStatusError
import com.garlano.mynewsfree.view.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MyFirebaseMessagingService : FirebaseMessagingService() {


    companion object {
        @JvmField val TAG = MyFirebaseMessagingService::class.java.simpleName

        const val DATA_PODCAST_NAME = "podcast_name"
        const val DATA_EPISODE_TITLE = "episode_title"

    }
    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.from)

        val title: String
        val messageBody : String

        val data = remoteMessage.data
        if (data.isNotEmpty()) {
            // Both keys must be present; a data payload missing either one still posts a
            // notification, just with an empty title and body.
            if ((data.containsKey(DATA_PODCAST_NAME) && data.containsKey(DATA_EPISODE_TITLE))) {
                // The podcast name fills the format argument of the title string resource.
                title = getString(R.string.push_notification_title, data[DATA_PODCAST_NAME])
                // A missing or blank episode title becomes "", so episode_title = "  " gives an
                // empty body rather than whitespace.
                messageBody = if (!data[DATA_EPISODE_TITLE].isNullOrBlank()) data[DATA_EPISODE_TITLE]!! else ""
            } else { // not valid data, we use an empty title and message body.
                title = ""
                messageBody = ""
            }

            sendNotification(title,messageBody)

        }else {
            // The notification payload is used only when the data map is empty; with neither
            // payload, nothing is shown.
            remoteMessage.notification?.let {
                val notificationTitle = it.title ?: ""
                val notificationBody = it.body ?: ""

                sendNotification(notificationTitle,notificationBody)
            }
        }
    }

    /**
     * Called when the FCM registration token is updated or initially generated.
     */
    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")

        sendRegistrationToServer(token)
    }

    /**
     * Stores the token and registers the device for push notifications.
     */
    private fun sendRegistrationToServer(token: String) {
        val app = application
        val repository = Repository.getInstance(app)
        val pref = repository.sharedPreferences

        // The token is stored before the network call, so it is kept even if registration fails.
        pref.fireBaseToken = token
        pref.fireBaseTokenSubmission(false)

        // Each token gets a new scope with its own Job, so the launch is not tied to the service's
        // lifetime. Only the three registration error types are caught and dropped; any other
        // exception is left uncaught.
        CoroutineScope(Job() + Dispatchers.IO).launch {
            try {
                repository.registerDevicePushNotification(token)
            } catch (e: RegisterError) {
            } catch (e: RegisterFireBaseTokenError) {
            } catch (e: SetPushNotificationStatusError) {
            }
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private fun sendNotification(messageTitle: String, messageBody: String) {
        val notificationManager : NotificationManager? = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(notificationManager)
        }

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The channel id must match the one in createNotificationChannel so the notification lands
        // on that channel.
        val notificationBuilder = NotificationCompat.Builder(this, "com.garlano.mynews.push_channel")
            .setSmallIcon(R.drawable.ic_placeholder)
            .setContentTitle(messageTitle)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(createContentIntent())

        // A fixed id of 0 means each new push replaces the notification already showing instead of
        // stacking.
        notificationManager?.notify(0, notificationBuilder.build())
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(notificationManager: NotificationManager?) {

        val channelName = getString(R.string.channel_name_push_notification)
        val channelDescription = getString(R.string.channel_description_push_notification)
        // Create channel to show notifications.
        val channelId = "com.garlano.mynews.push_channel"

        // The channel is created only the first time; after that the existing channel, with any
        // user changes, is kept.
        if (notificationManager?.getNotificationChannel(channelId) == null) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            notificationManager?.createNotificationChannel(NotificationChannel(channelId, channelName,
                importance).apply {
                description = channelDescription
            })
        }
    }

    private fun createContentIntent(): PendingIntent {
        val contentIntent = Intent(this, MainActivity::class.java)
        contentIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Request code 501 with FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent,
        // and SINGLE_TOP reuses MainActivity if it is already on top.
        return PendingIntent.getActivity(
            this, 501,
            contentIntent, PendingIntent.FLAG_CANCEL_CURRENT
        )
    }
}
