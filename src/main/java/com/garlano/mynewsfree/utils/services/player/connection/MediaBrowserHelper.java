/*
 * onStart builds a MediaBrowserCompat and connects. When the connection succeeds, the connection
 * callback creates a MediaControllerCompat from the session token, registers the internal
 * controller callback, syncs state and subscribes to the root. MediaControllerCallback passes
 * every metadata and playback-state change on to the callbacks in mCallbackList, and subscription
 * results reach onChildrenLoaded. onStop unregisters, disconnects and clears both fields, so a
 * later onStart connects from scratch. onConnected, onChildrenLoaded and onDisconnected are hooks
 * for subclasses.
 */
package com.garlano.mynewsfree.utils.services.player.connection;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.MediaBrowserServiceCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Connects to the given MediaBrowserServiceCompat while started (onStart to onStop), and gives
 * its MediaControllerCompat, transport controls and media items to the subclass and to the
 * registered callbacks.
 */
public class MediaBrowserHelper {

    private static final String TAG = MediaBrowserHelper.class.getSimpleName();

    private final Context mContext;
    private final Class<? extends MediaBrowserServiceCompat> mMediaBrowserServiceClass;

    /**
     * Kept across onStop and onStart, so registered callbacks receive the changes of each later
     * connection.
     */
    private final List<MediaControllerCompat.Callback> mCallbackList = new ArrayList<>();

    /**
     * One instance of each inner callback is reused for every connection. This way
     * unregisterCallback in onStop removes the same object that onConnected registered.
     */
    private final MediaBrowserConnectionCallback mMediaBrowserConnectionCallback =
            new MediaBrowserConnectionCallback();
    private final MediaControllerCallback mMediaControllerCallback = new MediaControllerCallback();
    private final MediaBrowserSubscriptionCallback mMediaBrowserSubscriptionCallback =
            new MediaBrowserSubscriptionCallback();

    /**
     * Non-null from onStart until onStop. While it is set, onStart does not open a second
     * connection.
     */
    @Nullable
    private MediaBrowserCompat mMediaBrowser;

    /**
     * Set only after a successful connection. It is cleared on stop, suspension or session
     * destruction, and that is when getMediaController and getTransportControls return null.
     */
    @Nullable
    private MediaControllerCompat mMediaController;

    public MediaBrowserHelper(Context context,
                              Class<? extends MediaBrowserServiceCompat> serviceClass) {
        mContext = context;
        mMediaBrowserServiceClass = serviceClass;
    }

    public void onStart() {
        // Calling onStart again without onStop keeps the existing browser instead of connecting
        // twice.
        if (mMediaBrowser == null) {
            // The last argument is the root hints bundle, passed as null.
            mMediaBrowser = new MediaBrowserCompat(
                    mContext,
                    new ComponentName(mContext, mMediaBrowserServiceClass),
                    mMediaBrowserConnectionCallback,
                    null);
            // Connecting is asynchronous; the outcome arrives in MediaBrowserConnectionCallback.
            mMediaBrowser.connect();
        }
    }

    public void onStop() {
        // Unregistering before dropping the controller stops it from calling back into this
        // helper.
        if (mMediaController != null) {
            mMediaController.unregisterCallback(mMediaControllerCallback);
            mMediaController = null;
        }
        if (mMediaBrowser != null) {
            mMediaBrowser.disconnect();
            mMediaBrowser = null;
        }
        // The subclass hook runs even when no connection was ever made.
        onDisconnected();
    }

    /**
     * Called once connected to the service, with its session's controller.
     */
    protected void onConnected(@NonNull MediaControllerCompat mediaController) {
    }

    /**
     * Called with the media items of a subscribed parent id.
     */
    protected void onChildrenLoaded(@NonNull String parentId,
                                    @NonNull List<MediaBrowserCompat.MediaItem> children) {
    }

    /**
     * Called when the connection to the service ends.
     */
    protected void onDisconnected() {
    }

    /**
     * Null while not connected.
     */
    @Nullable
    public MediaControllerCompat getMediaController() {
        return mMediaController;
    }

    /**
     * Null while not connected.
     */
    @Nullable
    public MediaControllerCompat.TransportControls getTransportControls() {
        if (mMediaController == null) {
            Log.d(TAG, "getTransportControls: MediaController is null");
            return null;
        }
        return mMediaController.getTransportControls();
    }

    /**
     * The callback gets the controller's changes; when already connected it gets the current
     * metadata and playback state at once.
     */
    public void registerCallback(MediaControllerCompat.Callback callback) {
        if (callback != null) {
            mCallbackList.add(callback);

            // Before a connection exists, the callback instead gets the current state from the
            // sync in onConnected.
            if (mMediaController != null) {
                final MediaMetadataCompat metadata = mMediaController.getMetadata();
                // Null values are skipped here, whereas the sync in onConnected forwards them as
                // they are.
                if (metadata != null) {
                    callback.onMetadataChanged(metadata);
                }
                final PlaybackStateCompat playbackState = mMediaController.getPlaybackState();
                if (playbackState != null) {
                    callback.onPlaybackStateChanged(playbackState);
                }
            }
        }
    }

    /**
     * Leaves the playlist of oldParentId and subscribes to the one of newParentId, whose items
     * come back through onChildrenLoaded.
     */
    public void subscribeToNewPlaylist(String oldParentId, String newParentId) {
        // Without a live connection this call does nothing.
        if (mMediaBrowser != null && mMediaBrowser.isConnected()) {
            // Unsubscribing first stops the old playlist from delivering more items to
            // onChildrenLoaded.
            mMediaBrowser.unsubscribe(oldParentId);
            mMediaBrowser.subscribe(newParentId, mMediaBrowserSubscriptionCallback);
        }
    }

    private void performOnAllCallbacks(@NonNull CallbackCommand command) {
        // Iterates the list directly, so a callback must not register another callback during a
        // dispatch. Doing so would throw ConcurrentModificationException.
        for (MediaControllerCompat.Callback callback : mCallbackList) {
            if (callback != null) {
                command.perform(callback);
            }
        }
    }

    /**
     * Lets performOnAllCallbacks apply one action, written as a lambda, to each registered
     * callback.
     */
    private interface CallbackCommand {
        void perform(@NonNull MediaControllerCompat.Callback callback);
    }

    private class MediaBrowserConnectionCallback extends MediaBrowserCompat.ConnectionCallback {

        @Override
        public void onConnected() {
            // Covers a connection result that arrives after onStop has already cleared the
            // browser.
            if (mMediaBrowser == null) {
                return;
            }
            try {
                // Building the controller can throw RemoteException. That ends the handling early,
                // without calling the subclass hook or subscribing.
                mMediaController = new MediaControllerCompat(mContext, mMediaBrowser.getSessionToken());
                mMediaController.registerCallback(mMediaControllerCallback);

                // Sync the registered callbacks with the current state of the session.
                mMediaControllerCallback.onMetadataChanged(mMediaController.getMetadata());
                mMediaControllerCallback.onPlaybackStateChanged(mMediaController.getPlaybackState());

                // The call is qualified to reach the outer hook. It runs only after the registered
                // callbacks have been synced.
                MediaBrowserHelper.this.onConnected(mMediaController);
            } catch (RemoteException e) {
                Log.d(TAG, "onConnected: problem connecting to the media controller", e);
                return;
            }

            // The root's items are the playlist already in the player.
            mMediaBrowser.subscribe(mMediaBrowser.getRoot(), mMediaBrowserSubscriptionCallback);
        }

        @Override
        public void onConnectionSuspended() {
            // Only the controller is cleared. mMediaBrowser stays set, so a later onStart does not
            // build a new one.
            mMediaController = null;
            onDisconnected();
        }
    }

    private class MediaBrowserSubscriptionCallback extends MediaBrowserCompat.SubscriptionCallback {

        @Override
        public void onChildrenLoaded(@NonNull String parentId,
                                     @NonNull List<MediaBrowserCompat.MediaItem> children) {
            // The parent id is passed on, so a subclass can tell root items from those of a
            // playlist subscribed through subscribeToNewPlaylist.
            MediaBrowserHelper.this.onChildrenLoaded(parentId, children);
        }
    }

    private class MediaControllerCallback extends MediaControllerCompat.Callback {

        @Override
        public void onMetadataChanged(final MediaMetadataCompat metadata) {
            // metadata may be null here when onConnected syncs a session that has none.
            performOnAllCallbacks(callback -> callback.onMetadataChanged(metadata));
        }

        @Override
        public void onPlaybackStateChanged(@Nullable final PlaybackStateCompat state) {
            performOnAllCallbacks(callback -> callback.onPlaybackStateChanged(state));
        }

        @Override
        public void onSessionDestroyed() {
            // Each registered callback is told the playback state is gone (null) before the
            // controller is cleared and the subclass hook runs.
            onPlaybackStateChanged(null);
            mMediaController = null;
            onDisconnected();
        }
    }

    /**
     * Receives the results of the commands sent to the service and passes them to its receiver.
     */
    public static class MediaBrowserServiceCommandReceiver extends ResultReceiver {

        /**
         * Set or replaced through setMReceiver. Results that arrive while it is null are dropped.
         */
        @Nullable
        private MediaBrowserServiceReceiver mReceiver;

        /**
         * The handler decides which thread onReceiveResult runs on.
         */
        public MediaBrowserServiceCommandReceiver(Handler handler) {
            super(handler);
        }

        public void setMReceiver(@Nullable MediaBrowserServiceReceiver receiver) {
            mReceiver = receiver;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            if (mReceiver != null) {
                mReceiver.onMediaBrowserServiceReceiveResult(resultCode, resultData);
            }
        }

        /**
         * resultCode and resultData reach the implementer exactly as the service sent them.
         */
        public interface MediaBrowserServiceReceiver {
            void onMediaBrowserServiceReceiveResult(int resultCode, @NonNull Bundle resultData);
        }
    }
}
