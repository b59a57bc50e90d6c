/*
 * Hosts subclass content inside a sliding-up podcast player panel, with a collapsed mini player
 * and an expanded full player, and ties both to a media browser service. onCreate inflates the
 * shared layout, finds every player view, wires click and scroll listeners, and builds the browser
 * connection and command receiver. onStart connects that browser and onStop disconnects it.
 * Playback state and metadata go from MediaBrowserListener into the view model. Its LiveData,
 * observed through the observe* methods a subclass calls once viewModel is assigned, drives
 * syncPlayerControllersView and a 500 ms seek-bar polling loop. Each poll sends a command to the
 * service, and the reply comes back in onMediaBrowserServiceReceiveResult, which redraws the mini
 * seek bar and the matching episode card.
 */
package com.garlano.mynewsfree.view.base

import android.content.BroadcastReceiver
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.garlano.mynewsfree.MyNewsApp
import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.databinding.ActivityBaseBinding
import com.garlano.mynewsfree.databinding.InAppNotificationBannerBinding
import com.garlano.mynewsfree.library.discretescrollview.DSVOrientation
import com.garlano.mynewsfree.library.discretescrollview.DiscreteScrollView
import com.garlano.mynewsfree.library.discretescrollview.transform.Pivot
import com.garlano.mynewsfree.library.discretescrollview.transform.ScaleTransformer
import com.garlano.mynewsfree.model.local.shared_preferences.PreferencesHelper
import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.utils.Util
import com.garlano.mynewsfree.utils.managers.BroadcastSenderManager
import com.garlano.mynewsfree.utils.managers.ConnectionLiveData
import com.garlano.mynewsfree.utils.managers.firebase.FirebaseRemoteConfigManager
import com.garlano.mynewsfree.utils.managers.firebase.ads.AdManager
import com.garlano.mynewsfree.utils.services.player.PodcastPlayerMediaBrowserService
import com.garlano.mynewsfree.utils.services.player.connection.MediaBrowserHelper
import com.garlano.mynewsfree.view.adapters.podcasts.PodcastEpisodesInPlayerAdapter
import com.garlano.mynewsfree.view.adapters.podcasts.PodcastEpisodesInPlayerAdapter.EpisodeViewHolder
import com.garlano.mynewsfree.view.components.seek_bar.SpeedSeekBar
import com.garlano.mynewsfree.view.components.seek_bar.VolumeSeekBar
import com.garlano.mynewsfree.view.interfaces.EpisodeSelectionInterface
import com.garlano.mynewsfree.view.interfaces.PlayerEpisodeSelectionInterface
import com.garlano.mynewsfree.view.interfaces.SnackbarInterface
import com.garlano.mynewsfree.viewModel.base.UpdateCountriesOnObserveViewModel
import com.google.android.material.snackbar.Snackbar
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.squareup.picasso.Picasso
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * T is the subclass's view model, which must expose the playback, settings and country LiveData
 * used here. The activity implements its many interfaces itself, so it is the listener for the
 * volume and speed bars, service command results, episode picker changes and player button clicks.
 */
abstract class BaseActivity<T : UpdateCountriesOnObserveViewModel> : AppCompatActivity(),
    SnackbarInterface, EpisodeSelectionInterface,
    VolumeSeekBar.SyncTextViewWithPlayerControllerVolumeBar,
    SpeedSeekBar.SyncTextViewWithPlayerControllerSpeedBar,
    MediaBrowserHelper.MediaBrowserServiceCommandReceiver.MediaBrowserServiceReceiver,
    PlayerEpisodeSelectionInterface, DiscreteScrollView.OnItemChangedListener<EpisodeViewHolder>,
    View.OnClickListener {

    companion object {
        @JvmField
        val TAG: String? = BaseActivity::class.simpleName
        /**
         * Slide-offset threshold where the panel swaps headers. An offset of 0.06 while collapsed
         * shows the expanded header, and 0.04 while expanded shows the collapsed one. An offset of
         * exactly 0.05 changes nothing.
         */
        const val CONST_COLLAPSED_TO_EXPANDED_PERCENTAGE = 0.05f
    }

    /**
     * Assigned in onCreate by DataBindingUtil.setContentView for activity_base. Every player view
     * below is looked up from the content that call installs.
     */
    protected lateinit var baseBinding: ActivityBaseBinding

    //*******************************************************************************************//
    //********************************** ATTRIBUTES  ********************************************//
    //*******************************************************************************************//
    //**********************************  VIEW  **************************************************//
    // Main Layout
    protected lateinit var baseWrapper: ConstraintLayout

    // Main Content Activity
    protected lateinit var activitySubContent: FrameLayout

    // Main container
    protected lateinit var frameLayout: FrameLayout
    /**
     * Records which sliding-panel header is showing. The slide listener then toggles visibility
     * once per threshold crossing rather than on every slide callback.
     */
    protected var playerViewExpanded = false

    // Min and Max Media Player Views
    protected lateinit var minPlayerView: View
    /**
     * Both player views are children of the same main_activity_include_media_player include and
     * are found in onCreate. minPlayerView is the same view as slidingPannelCollapsedHeader.
     */
    protected lateinit var maxPlayerView: View

    /**
     * Mini player controls. The play, forward and rewind buttons send their clicks to onClick,
     * which matches them by view id.
     */
    protected lateinit var minPlayerPlayBtn: ImageButton
    protected lateinit var minPlayerForwardBtn: ImageButton
    protected lateinit var minPlayerRewindBtn: ImageButton
    protected lateinit var minPlayerRewindTv: TextView
    protected lateinit var minPlayerPSeekBar: ProgressBar
    protected lateinit var minPlayerPSeekBarTimeTv: TextView
    protected lateinit var minPlayerPodcastIcon: ImageView
    protected lateinit var minPlayerPodcastTitleTv: TextView
    protected lateinit var minPlayerEpisodeTv: TextView
    protected lateinit var minPlayerForwardTv: TextView

    /**
     * The expanded player's forward and rewind are Buttons, not ImageButtons, but onClick handles
     * them by id together with the matching mini player buttons.
     */
    protected lateinit var maxPlayerPlayBtn: ImageButton
    protected lateinit var maxPlayerForwardBtn: Button
    protected lateinit var maxPlayerRewindBtn: Button

    protected lateinit var maxPlayerPodcastTitleTv: TextView
    protected lateinit var maxPlayerArtistTv: TextView
    /**
     * These bars receive the MediaControllerCompat in MediaBrowserConnection.onConnected. While
     * connected they call back into updatePlayerOtherVolumeViewText and
     * updatePlayerOtherSpeedView.
     */
    protected lateinit var maxPlayerVolumeSeekBar: VolumeSeekBar
    protected lateinit var maxPlayerSpeedSeekBar: SpeedSeekBar
    protected lateinit var maxPlayerVolumePercentageTv: TextView
    protected lateinit var maxPlayerSpeedSeekBarTv: TextView
    protected lateinit var maxPlayerVolumeView: View
    protected lateinit var maxPlayerSoundIcon: ImageView
    protected lateinit var maxPlayerSpeedIcon: ImageView
    /**
     * Horizontal picker of episodes. Code here uses an episode's index in MyNewsApp's
     * playerPodcastEpisodesCatalog directly as the picker's adapter position, both for scrolling
     * and for finding view holders.
     */
    protected lateinit var playerEpisodesPickerView: DiscreteScrollView

    // Sliding Panel Headers
    protected lateinit var slidingPannelCollapsedHeader: View
    /**
     * Tapping the expanded header collapses the panel. The collapsed header's click group expands
     * it. Both listeners are set in setUpSlidingPanel.
     */
    protected lateinit var slidingPannelExpandedHeader: View
    /**
     * The panel state is HIDDEN, COLLAPSED, EXPANDED and so on. Back press, updatePlayerUI and the
     * header taps all move it.
     */
    protected lateinit var slidingPanel: SlidingUpPanelLayout

    //************************************  Utils **************************************************//

    protected var playerSeekBarHandler = Handler()
    /**
     * One step of the seek-bar polling loop. syncMediaSeekBar reposts this runnable on
     * playerSeekBarHandler every 500 ms. It is removed before each repost, in syncMediaSeekBarOnce
     * and in onStop, so at most one run is pending. The no-argument Handler binds to the thread
     * that builds the activity.
     */
    protected val updateMediaSeekBarAction = Runnable {
        syncMediaSeekBar()
    }


    // Volume SeekBar Selection
    protected var soundIsSelected = false
    // Speed SeekBar Selection
    protected var speedIsSelected = false

    // ViewModel
    lateinit var viewModel: T
    /**
     * Not assigned in this class. observeConnection reads it, so a subclass must set it before
     * calling that method.
     */
    lateinit var connectionLiveData: ConnectionLiveData

    // Preference Helper
    protected lateinit var preferences: PreferencesHelper

    // MediaBrowser
    internal lateinit var mediaBrowserHelper: MediaBrowserConnection
    /**
     * Created in onCreate and passed as the result target of every CMD_APP_SEEK_BAR_LISTENER
     * command. Its results reach onMediaBrowserServiceReceiveResult through setMReceiver(this).
     */
    protected lateinit var mediaBrowserServiceReceiver: MediaBrowserHelper.MediaBrowserServiceCommandReceiver

    //***********************************  Adapters and Job Coroutines  **********************************************//

    // Coroutines
    internal var dataInPlayerJob: Job? = null
    /**
     * Holds the job from the most recent genericEpisodeSelected call. Each call replaces the
     * reference.
     */
    protected var episodeSelectionJob: Job? = null

    // List of Player Episodes
    internal lateinit var episodesInPlayerAdapter: PodcastEpisodesInPlayerAdapter

    protected var starting = true

    //**********************************  Custom Attributes  *****************************************//

    // Episode Currently Selected
    internal var episodeSelected: Long? = null

    internal var nextBatch = false

    internal var podcastInView: Long? = null

    /**
     * A new receiver is built and registered in each onStart and unregistered in onStop. The
     * lateinit is safe to read in onStop only because Android always runs onStart before onStop.
     */
    protected lateinit var broadcastReceiver: BroadcastReceiver

    //*******************************************************************************************//
    //********************************** Interfaces Methods *********************************************//
    //*******************************************************************************************//

    /**
     * Create a snackbar with the given text
     */
    override fun createSnackbar(text: String, view: View, duration: Int, color: Int): Snackbar {
        // The activity implements several interfaces with default bodies, so
        // super<SnackbarInterface> names which default to delegate to.
        return super<SnackbarInterface>.createSnackbar(text, view, duration, color)
    }

    override fun deleteEpisodeDownload(episodeId: Long) {
        // Delegates to the default body in EpisodeSelectionInterface. Subclasses can override to
        // add work around it.
        super<EpisodeSelectionInterface>.deleteEpisodeDownload(episodeId)
    }


    /**
     * Displays the options for the given episode
     * @param podcastId - The podcast Id of the selected episode.
     * @param episodeId - The selected episode ID.
     */
    override fun episodeExtraOptionsSelected(podcastId: Long, episodeId: Long) {
        // Same explicit delegation as deleteEpisodeDownload, here to the interface's default
        // options handling.
        super<EpisodeSelectionInterface>.episodeExtraOptionsSelected(podcastId, episodeId)
    }

    //***********************************  Functions and LifeCycle Methods **********************************************//


    /**
     * Need to be override by classes that extends BaseActivity to
     * loadImages in their respective fragments
     */
    protected open fun loadImages() {
    }

    /**
     * Called last in onCreate. It runs onCreate and then onStart on the shared AdManager for this
     * activity, and subclasses may override it to change or drop ads.
     */
    protected open fun startAds() {
        AdManager.getInstance(applicationContext).onCreate(this)
        AdManager.getInstance(applicationContext).onStart(this)
    }

    /**
     * Picker item changes are ignored here. Re-centering on the playing episode is done by
     * playerListeListener and setPlayerListCurrentEpisode instead.
     */
    override fun onCurrentItemChanged(viewHolder: EpisodeViewHolder?, adapterPosition: Int) {
    }

    /**
     * Shows the internet notification banner when there is no connection
     */
    protected fun showOrHideInternetNotificationBanner(
        binding: InAppNotificationBannerBinding,
        value: Boolean
    ) {
        // value is the connection flag. The banner is shown when offline (false maps to VISIBLE)
        // and removed from layout when online (true maps to GONE).
        binding.notificationBannerWrapper.visibility = if (!value) View.VISIBLE else View.GONE
    }

    /**
     * Observe state changes in [MediaControllerCompat.Callback.onPlaybackStateChanged]
     */
    protected open fun observePlayBackState() {
        // Null states are skipped. Each non-null state picks the play-button icons and decides
        // between the repeating seek-bar loop and a one-shot refresh.
        viewModel.playbackState.observe(this, Observer { playbackState ->
            playbackState?.let { syncPlayerControllersView(it) }
        })
    }

    protected open fun observeEpisodePlaying() {
        // Reacts only when viewModel.receivedEpisodeFromPlayerListener is true and metadata is
        // present. episodeSelected clears that flag, so user-picked episodes are not then
        // reselected from player metadata.
        viewModel.episodeMetadataPlaying.observe(this,
            Observer { mediaMetadataCompat ->
                if (viewModel.receivedEpisodeFromPlayerListener &&
                    mediaMetadataCompat != null
                ) {
                    // The episode id arrives as the MEDIA_ID string and is parsed with toLong, so
                    // a missing or non-numeric id throws here. The podcast id is carried in the
                    // DISC_NUMBER long field.
                    val episodeId: Long =
                        mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).toLong()
                    val podcastId: Long =
                        mediaMetadataCompat.getLong(MediaMetadataCompat.METADATA_KEY_DISC_NUMBER)

                    genericEpisodeSelected(podcastId, episodeId)
                }
            })
    }

    //*******************************************************************************************//
    //************************************* Player Controllers Methods  **************************************//
    //*******************************************************************************************//

    /*** VOLUME AND SPEED METHODS ***/

    private fun updateVolumeInfo(seekVolume: Int) {
        // Moves the volume bar, then refreshes the percentage text, which also picks the matching
        // speaker icon.
        maxPlayerVolumeSeekBar.setProgress(seekVolume)
        updatePlayerOtherVolumeViewText(seekVolume)
    }

    protected open fun observePlayerSettings() {
        // Volume is stored as a fraction and shown as bar progress ×100, so 0.35 becomes 35.
        // Updates are skipped while the user drags the bar, so a stored value arriving mid-drag
        // does not yank the thumb.
        viewModel.subscribePlayerVolumeSetting.observe(this, Observer { volumeOnDB ->
            volumeOnDB?.let {
                if (!maxPlayerVolumeSeekBar.isTracking) {
                    updateVolumeInfo((volumeOnDB * 100).toInt())
                    updateSoundIcon(maxPlayerVolumeSeekBar.progress)
                }
            }
        })

        // Speed updates are skipped while the speed bar is being dragged, for the same reason as
        // volume.
        viewModel.subscribePlayerSpeedSetting.observe(this, Observer { speedOnDB ->
            speedOnDB?.let {
                if (!maxPlayerSpeedSeekBar.isTracking) {
                    updateSpeedInfo(speedOnDB)
                    // Maps speed to bar progress as (speed − 0.5) × 10, so 0.5 → 0, 1.0 → 5 and
                    // 2.0 → 15. toInt truncates, so 1.25 gives 7.5 and ends as 7.
                    // updatePlayerOtherSpeedView applies the inverse.
                    maxPlayerSpeedSeekBar.setProgress(((speedOnDB - 0.5f) * 10).toInt())
                }
            }
        })
    }

    /**
     * Observes the player episodes updates sent by the player service
     */
    protected open fun observeUpdateFromPlayerService() {
        // Hands this activity to ObserveUpdateFromPlayerServiceObserver, which observes the view
        // model's player-episode updates with the activity's lifecycle.
        viewModel.getUpdateServicePlayerEpisodesFromPodcast()
            .observe(this, ObserveUpdateFromPlayerServiceObserver(this))
    }

    //*******************************************************************************************//
    //***************************************** NETWORK METHODS **********************************************//
    //*******************************************************************************************//

    /**
     * Check if the phone is connected to internet.
     */
    protected open fun observeConnection(binding: InAppNotificationBannerBinding) {
        // Runs on every connectivity emission, including the first. If no country is selected yet
        // it loads one regardless of connection. When connected it syncs offline work, refreshes
        // data, reloads images and fetches remote config, and then it sets the banner.
        connectionLiveData.observe(this,
            Observer { isConnected ->
                if (viewModel.selectedCountry.value == null) {
                    viewModel.loadCountryInfo()
                }
                if (isConnected) {
                    // Perform the pending actions
                    viewModel.syncOffline()
                    viewModel.refresh()
                    this.loadImages()
                    fetchRemoteConfig()
                }
                showOrHideInternetNotificationBanner(binding, isConnected)
            })
    }

    /**
     * Runs on every reconnection reported by observeConnection, not just once per activity.
     */
    private fun fetchRemoteConfig() {
        FirebaseRemoteConfigManager.getInstance().fetch(this)
    }

    protected open fun refreshOnSelectedCountry() {
        // Every non-null country selection triggers a full view model refresh, and null selections
        // are ignored.
        viewModel.selectedCountry.observe(this, Observer { country ->
            country?.let { viewModel.refresh() }
        })
    }

    //*******************************************************************************************//
    //***************************************   MEDIA PLAYER METHODS **********************************************//
    //*******************************************************************************************//

    // Media Browser Helper

    internal inner class MediaBrowserConnection(context: Context) :
        MediaBrowserHelper(context, PodcastPlayerMediaBrowserService::class.java) {
        /**
         * super runs first so the base helper finishes its own connection work. Then both bars get
         * the live controller, and the activity becomes their view listener so dragging updates
         * the text views.
         */
        override fun onConnected(mediaController: MediaControllerCompat) {
            super.onConnected(mediaController)
            maxPlayerVolumeSeekBar.setMediaController(mediaController)
            maxPlayerSpeedSeekBar.setMediaController(mediaController)
            maxPlayerVolumeSeekBar.setViewListener(this@BaseActivity)
            maxPlayerSpeedSeekBar.setViewListener(this@BaseActivity)
        }

        /**
         * Tears down in the reverse order of onConnected, detaching controller and listener from
         * both bars before super handles the disconnect.
         */
        override fun onDisconnected() {
            maxPlayerVolumeSeekBar.disconnectController()
            maxPlayerSpeedSeekBar.disconnectController()
            maxPlayerVolumeSeekBar.disconnectViewListener()
            maxPlayerSpeedSeekBar.disconnectViewListener()
            super.onDisconnected()
        }

        override fun onChildrenLoaded(
            parentId: String, children: List<MediaBrowserCompat.MediaItem>
        ) {
            super.onChildrenLoaded(parentId, children)
            Log.e("onChildrenLoaded", "")
            // The children are copied into a mutable list before being handed to
            // updatePlayerQueue. That call is launched in a new main-thread scope, and its
            // completion callback ignores both arguments.
            val newChildren = children.toMutableList()
            // super.onChildrenLoaded has already run above.
            CoroutineScope(Dispatchers.Main).launch { updatePlayerQueue(this@MediaBrowserConnection, parentId, newChildren) { _, _ -> } }
        }
    }

    /**
     * Registered on mediaBrowserHelper in onCreate. It only forwards state and metadata to the
     * view model, and the UI reacts through the LiveData observed in observePlayBackState and
     * observeEpisodePlaying.
     */
    protected inner class MediaBrowserListener : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(playbackState: PlaybackStateCompat?) {
            viewModel.changePlayBackState(playbackState)
        }


        override fun onMetadataChanged(mediaMetadata: MediaMetadataCompat?) {
            viewModel.setEpisodePlaying(mediaMetadata)
        }

    }

    // Player TimeSeekBar Methods

    /**
     * Asks the player service once for the seek bar information,
     * retrying while the media controller is not available.
     */
    private suspend fun syncMediaSeekBarOnceSub(tries: Int) {
        // Called with tries = 3. If no controller is available it waits 500 ms and recurses with
        // 2, then 1, and stops when tries − 1 reaches 0. That gives at most three attempts and
        // about 1.5 s of waiting. It runs on the IO dispatcher, and a successful attempt sends the
        // command only once.
        val mediaController = mediaBrowserHelper.getMediaController()
        mediaController?.let {
            // Start updating the seekBarProgress
            it.sendCommand(
                "CMD_APP_SEEK_BAR_LISTENER", null,
                mediaBrowserServiceReceiver
            )

            // Service not active
        } ?: run {

            delay(500)
            if (tries - 1 > 0) {
                syncMediaSeekBarOnceSub(tries - 1)
            }

        }
    }

    /**
     * Cancels any pending poll first, so a state that calls this (stopped, paused, buffering,
     * others) ends the 500 ms loop and requests a single update instead.
     */
    private fun syncMediaSeekBarOnce() {
        playerSeekBarHandler.removeCallbacks(updateMediaSeekBarAction)
        CoroutineScope(Dispatchers.IO).launch {
            syncMediaSeekBarOnceSub(3)
        }

    }

    /**
     * This method start the updateMediaSeekBarAction recursion for available
     * update.
     */
    protected fun syncMediaSeekBar() {
        // Removing the pending runnable before reposting keeps the loop single even when
        // syncMediaSeekBar is called from several places.
        playerSeekBarHandler.removeCallbacks(updateMediaSeekBarAction)
        val mediaController = mediaBrowserHelper.getMediaController()
        mediaController?.let {
            // Start updating the seekBarProgress
            it.sendCommand(
                "CMD_APP_SEEK_BAR_LISTENER", null,
                mediaBrowserServiceReceiver
            )

        }
        // The loop continues only while the cached state is PLAYING or PAUSED. Any other or null
        // state lets it lapse after this one request. If no controller is connected, no command is
        // sent, but the reschedule still happens.
        val currentState = viewModel.playbackState.value
        if (currentState != null && (currentState.state == PlaybackStateCompat.STATE_PLAYING || currentState.state == PlaybackStateCompat.STATE_PAUSED)) {

            playerSeekBarHandler.postDelayed(updateMediaSeekBarAction, 500)
        }
    }

    /**
     * Snaps the picker back to the selected episode 3 s after the user stops scrolling it.
     */
    protected var playerEpisodeListAutoScrollHandler: Handler = Handler()
    protected val updatePlayerEpisodeListAutoScroller = Runnable {
        setPlayerListCurrentEpisode()
    }

    /**
     * Added to the picker in onCreate. A new scroll cancels any pending snap-back, and each scroll
     * end schedules a fresh one. onScroll is intentionally empty.
     */
    val playerListeListener: DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder> =
        object : DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder> {
            override fun onScrollStart(currentItemHolder: RecyclerView.ViewHolder, adapterPosition: Int) {
                playerEpisodeListAutoScrollHandler.removeCallbacks(updatePlayerEpisodeListAutoScroller)
            }

            override fun onScrollEnd(currentItemHolder: RecyclerView.ViewHolder, adapterPosition: Int) {
                playerEpisodeListAutoScrollHandler.postDelayed(
                    updatePlayerEpisodeListAutoScroller,
                    3000
                )
            }

            override fun onScroll(
                scrollPosition: Float, currentPosition: Int, newPosition: Int,
                currentHolder: RecyclerView.ViewHolder?, newCurrent: RecyclerView.ViewHolder?
            ) {
            }
        }


    /*** Player REWIND FORWARD AND ELAPSED TIME METHODS  ***/


    internal fun setPlayerListCurrentEpisode() {
        // Cancels any pending snap-back so a direct call does not later run twice. Nothing happens
        // if no episode is selected or the catalog returns a negative index.
        this.playerEpisodeListAutoScrollHandler.removeCallbacks(updatePlayerEpisodeListAutoScroller)
        this.episodeSelected?.let { selected ->
            MyNewsApp.sInstance.playerPodcastEpisodesCatalog.getEpisodeIndex(
                selected.toString()
            ).let { index ->
                if (index >= 0) {
                    playerEpisodesPickerView.smoothScrollToPosition(index)
                }
            }
        }
    }

    /**
     * Changes text view in the player that represents the current played value of the SeekBar
     */
    override fun updatePlayerOtherVolumeViewText(seekVolume: Int) {
        // The resource string takes the integer progress, so a bar at 35 is formatted from 35. The
        // icon is refreshed because the volume level may have crossed a step.
        val textVolumePercentageFormat =
            resources.getString(R.string.main_activity_player_max_controller_volume_persentage)
        val textVolumePercentageFinal = String.format(textVolumePercentageFormat, seekVolume)
        maxPlayerVolumePercentageTv.text = textVolumePercentageFinal
        updateSoundIcon(seekVolume)
    }

    protected fun updateSoundIcon(seekVolume: Int) {
        // Splits the bar range into thirds. With max 100, step is 33: 0 is off, 1–33 is level 1,
        // 34–66 is level 2 and 67 and above is level 3. If max is below 3, step is 0, both ranges
        // are empty, and any nonzero volume shows level 3. soundIsSelected only picks the
        // highlighted icon set.
        val step: Int = maxPlayerVolumeSeekBar.max / 3
        maxPlayerSoundIcon.setImageResource(
            if (soundIsSelected) {
                when (seekVolume) {
                    0 -> {
                        // selected_volume_off
                        R.drawable.ic_player_volume_selected_off
                    }
                    in 1..step -> {
                        // selected_volume_on
                        R.drawable.ic_player_volume_selected_1
                    }
                    in step + 1..(step * 2) -> {
                        // selected_volume_2
                        R.drawable.ic_player_volume_selected_2
                    }
                    else -> {
                        // selected_volume_3
                        R.drawable.ic_player_volume_selected_3
                    }
                }
            } else {
                when (seekVolume) {
                    0 -> {
                        // volume_off
                        R.drawable.ic_player_volume_off
                    }
                    in 1..step -> {
                        // volume_on
                        R.drawable.ic_player_volume_1
                    }
                    in step + 1..(step * 2) -> {
                        // volume_2
                        R.drawable.ic_player_volume_2
                    }
                    else -> {
                        // volume_3
                        R.drawable.ic_player_volume_3
                    }
                }
            }
        )
    }

    protected fun updateSpeedInfo(speed: Float) {
        val textSpeedPercentageFormat =
            resources.getString(R.string.main_activity_player_max_controller_speed_float)
        // The speed value is formatted as a float by the resource pattern, for example 1.0 or 1.5.
        val textSpeedPercentageFinal = String.format(textSpeedPercentageFormat, speed)
        maxPlayerSpeedSeekBarTv.text = textSpeedPercentageFinal
    }

    /**
     * Changes text view in the player that represents the current played value of the SeekBar
     */
    override fun updatePlayerOtherSpeedView(seekSpeed: Int) {
        // Inverse of the mapping in observePlayerSettings, so progress 0 → 0.5, 5 → 1.0 and 15 →
        // 2.0.
        updateSpeedInfo((seekSpeed / 10f) + 0.5f)
    }

    /**
     * Receives the seek bar information sent by the player service
     * and updates the player UI
     */
    override fun onMediaBrowserServiceReceiveResult(resultCode: Int, resultData: Bundle) {
        // Moves to the main thread because it touches views. Only the seek-bar result code is
        // handled, and every other code is ignored.
        CoroutineScope(Dispatchers.Main).launch {
            if (resultCode == PodcastPlayerMediaBrowserService.CMD_VIEW_MEDIA_SEEK_BAR_RESULT_CODE) {
                resultData.let {
                    // Information from the media played
                    val episodeId = it.getString(
                        "com.example.mynews.utils.services.player.PodcastPlayerMediaBrowserService.EXTRA_EPISODE_ID_CMD_APP_SEEK_BAR_LISTENER"
                    )

                    // Positions arrive in milliseconds and are converted to whole seconds below
                    // for the progress bars.
                    val currentTime = it.getLong(
                        "com.example.mynews.utils.services.player.PodcastPlayerMediaBrowserService.EXTRA_CURRENT_POSITION_CMD_APP_SEEK_BAR_LISTENER"
                    )
                    val bufferedPosition = it.getLong(
                        "com.example.mynews.utils.services.player.PodcastPlayerMediaBrowserService.EXTRA_BUFFERED_POSITION_CMD_APP_SEEK_BAR_LISTENER"
                    )
                    val duration = it.getLong(
                        "com.example.mynews.utils.services.player.PodcastPlayerMediaBrowserService.EXTRA_DURATION_CMD_APP_SEEK_BAR_LISTENER"
                    )

                    val episodeProgressInSec: Int = Util.milliToSec(currentTime).toInt()
                    val bufferedProgressInSec: Int =
                        Util.milliToSec(bufferedPosition).toInt()
                    val durationInSec: Int = Util.milliToSec(duration).toInt()

                    // Update progress and buffered player bar in main
                    val itemIndex: Int =
                        episodeId?.let { ep ->
                            MyNewsApp.sInstance.playerPodcastEpisodesCatalog.getEpisodeIndex(ep)
                        } ?: -1
                    // The update is dropped if the reply has no episode id or the episode is not
                    // in the catalog (index −1).
                    if (itemIndex >= 0) {
                        // The holder is null when that card is not laid out, for example scrolled
                        // off screen. The safe cast also yields null for any other holder type.
                        val episodeViewHolder =
                            playerEpisodesPickerView.findViewHolderForAdapterPosition(itemIndex) as? EpisodeViewHolder
                        episodeViewHolder?.let { vh ->
                            if (vh.seekBar == null || vh.seekBar?.isTracking != true) {
                                episodesInPlayerAdapter.updateMaxPlayerEpisodeSeekBar(
                                    vh,
                                    episodeProgressInSec,
                                    bufferedProgressInSec,
                                    durationInSec
                                )

                                updateMinPlayerSeekBar(
                                    episodeProgressInSec,
                                    bufferedProgressInSec,
                                    durationInSec
                                )
                            }
                        } ?: run {
                            // With no visible holder the adapter is still called, with null, and
                            // the mini bar is still updated.
                            episodesInPlayerAdapter.updateMaxPlayerEpisodeSeekBar(
                                episodeViewHolder,
                                episodeProgressInSec,
                                bufferedProgressInSec,
                                durationInSec
                            )

                            updateMinPlayerSeekBar(
                                episodeProgressInSec,
                                bufferedProgressInSec,
                                durationInSec
                            )
                        }
                    }


                }
            }
        }

    }

    protected fun updateMinPlayerSeekBar(
        progressInSec: Int,
        bufferedProgressInSec: Int,
        maxInSec: Int
    ) {

        // max is set only when it differs, then buffered and current progress are applied. An
        // episode of 3600 s at 90 s played shows progress 90 of 3600.
        if (minPlayerPSeekBar.max != maxInSec) {
            minPlayerPSeekBar.max = maxInSec
        }
        minPlayerPSeekBar.secondaryProgress = bufferedProgressInSec
        minPlayerPSeekBar.progress = (progressInSec)


        // Shows elapsed and total time, each formatted by Util.convertSecToHourMinSec, through the
        // time_string resource.
        minPlayerPSeekBarTimeTv.text =
            getString(
                R.string.time_string_main_activity_player_min,
                Util.convertSecToHourMinSec(progressInSec),
                Util.convertSecToHourMinSec(maxInSec)
            )

    }

    //*******************************************************************************************//
    //************************************** PLAYER UI METHODS **************************************//
    //*******************************************************************************************//

    /**
     * Shows or Hides the Episodes Recycler View
     */
    override fun enablePlayerList(visibility: Boolean) {
        // INVISIBLE keeps the picker's layout space, unlike GONE. onCreate starts it hidden.
        playerEpisodesPickerView.visibility = if (visibility) View.VISIBLE else View.INVISIBLE
    }

    // Episodes selected methods


    /**
     * Update the information shown in a MediaItem from a Podcast Episode Selected
     */
    private fun genericEpisodeSelected(podcastId: Long, episodeId: Long) {
        // CoroutineScope(Job()) has no dispatcher, so selectGenericEpisode runs on
        // Dispatchers.Default. The scope is not tied to the activity lifecycle.
        episodeSelectionJob = CoroutineScope(Job()).launch(
            block = {
                selectGenericEpisode(podcastId, episodeId)
            }
        )
    }

    /**
     * Update the information shown in a MediaItem from a Podcast Episode Selected
     */
    override fun episodeSelected(podcastId: Long, episodeId: Long) {
        // Clearing the flag makes observeEpisodePlaying ignore player metadata while it is false,
        // so this user choice is not overridden.
        viewModel.receivedEpisodeFromPlayerListener = false
        genericEpisodeSelected(podcastId, episodeId)
    }

    override fun updatePlayerOtherProgressViewText(episodeId: Long, position: Int, max: Int) {
        // Used while an episode position is being changed by hand. position is passed as both
        // progress and buffered, so the mini bar shows no separate buffer then. The card holder
        // may be null, and the adapter is called with it anyway.
        updateMinPlayerSeekBar(position, position, max)
        MyNewsApp.sInstance.playerPodcastEpisodesCatalog.getEpisodeIndex(episodeId.toString())
            .let { index ->
                if (index >= 0) {
                    val episodeViewHolder =
                        playerEpisodesPickerView.findViewHolderForAdapterPosition(index) as EpisodeViewHolder?
                    episodesInPlayerAdapter.updateEpisodeSeekBarText(
                        episodeViewHolder, position, max
                    )
                }
            }
    }

    override fun playerEpisodeSeekTo(episodeId: Long, progress: Long) {
        // Seeks only for the selected episode, so dragging another episode's bar never moves
        // playback. Transport controls are null when not connected, and then nothing happens.
        if (episodeSelected!=null && episodeId == episodeSelected) {
            mediaBrowserHelper.getTransportControls()?.seekTo(progress)
        }
    }

    override fun onClick(v: View?) {
        // Play buttons toggle on the cached state: PLAYING pauses, STOPPED or PAUSED plays, and
        // buffering, error or a null state do nothing. Forward and rewind are no-ops while
        // disconnected.
        when (v?.id) {
            R.id.ib_play_icon_activity_main_player_max_media_player_controler, R.id.ib_play_icon_activity_main_player_min -> {
                viewModel.playbackState.value?.let { playBackState ->
                    when (playBackState.state) {
                        PlaybackStateCompat.STATE_PLAYING -> mediaBrowserHelper.getTransportControls()
                            ?.pause()
                        PlaybackStateCompat.STATE_STOPPED,
                        PlaybackStateCompat.STATE_PAUSED ->
                            mediaBrowserHelper.getTransportControls()?.play()
                    }
                }
            }
            R.id.ib_forward_icon_activity_main_player_min, R.id.ib_forward_icon_activity_main_player_max_media_player_controler -> {
                mediaBrowserHelper.getTransportControls()?.fastForward()
            }
            R.id.ib_rewind_icon_activity_main_player_min, R.id.ib_rewind_icon_activity_main_player_max_media_player_controler -> {
                mediaBrowserHelper.getTransportControls()?.rewind()
            }
            R.id.ib_speed_up_icon_activity_main_player_max_media_player_controler -> {
                // Each tap flips the flag and shows or hides the speed bar with its highlighted
                // styling.
                speedIsSelected = !speedIsSelected

                if (speedIsSelected) {
                    openSpeedButtonSeekBar()
                } else {
                    closeSpeedButtonSeekBar()
                }
            }
            R.id.ib_sound_incon_activity_main_player_max_media_player_controler -> {
                // The icon is refreshed after the toggle because updateSoundIcon picks between the
                // selected and plain icon sets based on soundIsSelected.
                soundIsSelected = !soundIsSelected
                if (soundIsSelected) {
                    openSoundButtonSeekBar()
                } else {
                    closeSoundButtonSeekBar()
                }
                updateSoundIcon(maxPlayerVolumeSeekBar.progress)

            }
        }
    }

    /**
     * Highlights the sound control with a shaped background and white-on-black text, then shows
     * the bar. closeSoundButtonSeekBar reverses each step.
     */
    protected fun openSoundButtonSeekBar() {
        maxPlayerSoundIcon.setBackgroundResource(R.drawable.shape_max_player_controls)
        maxPlayerVolumePercentageTv.setBackgroundResource(android.R.color.black)
        maxPlayerVolumePercentageTv.setTextColor(
            ContextCompat.getColor(
                this,
                android.R.color.white
            )
        )
        maxPlayerVolumeSeekBar.visibility = View.VISIBLE
    }

    protected fun closeSoundButtonSeekBar() {
        // Resource 0 removes the background entirely. The bar is made INVISIBLE so its space stays
        // reserved.
        maxPlayerSoundIcon.setBackgroundResource(0)
        maxPlayerVolumePercentageTv.setBackgroundResource(0)
        maxPlayerVolumePercentageTv.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.colorGrey
            )
        )
        maxPlayerVolumeSeekBar.visibility = View.INVISIBLE
    }

    protected fun openSpeedButtonSeekBar() {
        // Unlike the sound control, speed also swaps its icon image, to the selected variant here
        // and back in closeSpeedButtonSeekBar.
        maxPlayerSpeedIcon.setImageResource(R.drawable.ic_player_speed_selected)
        maxPlayerSpeedIcon.setBackgroundResource(R.drawable.shape_max_player_controls)
        maxPlayerSpeedSeekBarTv.setBackgroundResource(android.R.color.black)
        maxPlayerSpeedSeekBarTv.setTextColor(
            ContextCompat.getColor(
                this,
                android.R.color.white
            )
        )
        maxPlayerSpeedSeekBar.visibility = View.VISIBLE
    }

    protected fun closeSpeedButtonSeekBar() {
        maxPlayerSpeedIcon.setImageResource(R.drawable.ic_player_speed)
        maxPlayerSpeedIcon.setBackgroundResource(0)
        maxPlayerSpeedSeekBarTv.setBackgroundResource(0)
        maxPlayerSpeedSeekBarTv.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.colorGrey
            )
        )
        maxPlayerSpeedSeekBar.visibility = View.INVISIBLE
    }


    internal fun updatePlayerUI(
        episode: APIResponse.PodcastEpisode,
        podcast: APIResponse.PodcastDetail?
    ) {

        // Reveals the panel in its collapsed form when the first episode is set. An already
        // collapsed or expanded panel is left as it is.
        if (slidingPanel.panelState == SlidingUpPanelLayout.PanelState.HIDDEN) {
            slidingPanel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }

        val episodeId = episode.episodeId
        val episodeTitle = episode.title
        // With no podcast detail the icon, podcast name and artist keep their previous values. The
        // podcast name goes to minPlayerEpisodeTv and the episode title to
        // minPlayerPodcastTitleTv.
        podcast?.let {
            val episodeIcon = it.imageUrlLarge
            val podcastTitle = it.name
            val artistName = it.artistName

            Picasso.get().load(episodeIcon)
                .placeholder(R.drawable.ic_podcasts_placeholder)
                .error(R.drawable.ic_podcasts_placeholder)
                .fit().centerCrop().into(minPlayerPodcastIcon)

            minPlayerEpisodeTv.text = podcastTitle
            maxPlayerPodcastTitleTv.text = podcastTitle
            maxPlayerArtistTv.text = artistName
        }
        minPlayerPodcastTitleTv.text = episodeTitle

        // Sets the title's selected state off and then on so the TextView sees a change. Selection
        // is what lets a marquee-ellipsized TextView scroll.
        minPlayerView.findViewById<TextView>(R.id.tv_title_activity_main_player_min)!!.isSelected =
            false
        minPlayerView.findViewById<TextView>(R.id.tv_title_activity_main_player_min)!!.isSelected =
            true

        MyNewsApp.sInstance.playerPodcastEpisodesCatalog.getEpisodeIndex(episodeId.toString())
            .let {
                if (it >= 0) {
                    // Jumps without animation, unlike the smooth scroll used by the snap-back.
                    playerEpisodesPickerView.scrollToPosition(it)
                }
            }

        // Set last. This id is what playerEpisodeSeekTo checks and what
        // setPlayerListCurrentEpisode scrolls back to.
        episodeSelected = episodeId
    }

    override fun onBackPressed() {
        // Any panel state other than collapsed or hidden, such as expanded, anchored or dragging,
        // is collapsed first. Only a collapsed or hidden panel lets back reach the activity.
        if ((slidingPanel.panelState != SlidingUpPanelLayout.PanelState.COLLAPSED) &&
            (slidingPanel.panelState != SlidingUpPanelLayout.PanelState.HIDDEN)
        ) {
            slidingPanel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        } else {
            super.onBackPressed()
        }
    }

    // SET UP UI

    fun setActivitySubContentView(frameLayout: FrameLayout, layoutResID: Int) {
        // Inflates the subclass layout straight into the given frame (attach = true). Then the
        // activity content is replaced with baseWrapper, which must already be assigned.
        LayoutInflater.from(applicationContext)
            .inflate(layoutResID, frameLayout, true)

        super.setContentView(baseWrapper)
    }

    /**
     * Handles SeekBars and TextViews for PlaybackStateCompat states
     */
    protected fun syncPlayerControllersView(playbackState: PlaybackStateCompat) {
        // Clears the spin started in the buffering branch whenever the state changes to anything
        // else.
        if (playbackState.state != PlaybackStateCompat.STATE_BUFFERING) {
            minPlayerPlayBtn.clearAnimation()
            maxPlayerPlayBtn.clearAnimation()
        }
        // STOPPED and BUFFERING show the loop icon, PAUSED shows play and PLAYING shows pause.
        // Only PLAYING starts the repeating seek-bar loop, and every other state requests a single
        // update.
        when (playbackState.state) {
            PlaybackStateCompat.STATE_STOPPED -> {
                // Playback stopped
                setPlayerRefreshIcons()
                syncMediaSeekBarOnce()
            }
            PlaybackStateCompat.STATE_PAUSED -> {
                // Paused
                minPlayerPlayBtn.setImageResource(R.drawable.ic_player_play)
                maxPlayerPlayBtn.setImageResource(R.drawable.ic_player_play)
                syncMediaSeekBarOnce()
            }
            PlaybackStateCompat.STATE_PLAYING -> {
                // Media Playing
                minPlayerPlayBtn.setImageResource(R.drawable.ic_player_pause)
                maxPlayerPlayBtn.setImageResource(R.drawable.ic_player_pause)
                syncMediaSeekBar()
            }
            PlaybackStateCompat.STATE_BUFFERING -> {
                // Media is playing but is loading some information
                setPlayerRefreshIcons()

                // Player ImageButtons Animation Drawble rotate_loading_drawble
                val rotationAnimation = AnimationUtils.loadAnimation(this,
                    R.anim.rotate_loading_drawble)

                // Both buttons share one Animation instance, so they rotate in step.
                minPlayerPlayBtn.startAnimation(rotationAnimation)
                maxPlayerPlayBtn.startAnimation(rotationAnimation)
                syncMediaSeekBarOnce()
            }
            else -> syncMediaSeekBarOnce()
        }
    }

    private fun setPlayerRefreshIcons() {
        minPlayerPlayBtn.setImageResource(R.drawable.ic_loop_24dp)
        maxPlayerPlayBtn.setImageResource(R.drawable.ic_loop_24dp)
    }

    //*******************************************************************************************//
    //************************************** PLAYER METHODS **************************************//
    //*******************************************************************************************//

    /**
     * Sets the following episodes information in the player episodes catalog.
     */
    internal suspend fun setDataInPlayer(
        episodesIt: List<APIResponse.PodcastEpisode>,
        episode: APIResponse.PodcastEpisode
    ) {
        // The catalog reference is read on the calling thread, and setDataInPlayerIn then runs on
        // IO. Inside withContext, this is the coroutine scope. The caller stays suspended until
        // the catalog work finishes.
        val playerPodcastEpisodesCatalog =
            MyNewsApp.sInstance.playerPodcastEpisodesCatalog
        withContext(Dispatchers.IO) {
            setDataInPlayerIn(
                this,
                episodesIt,
                playerPodcastEpisodesCatalog,
                episode
            )
        }
    }

    protected fun setUpSlidingPanel() {
        slidingPanel.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelSlide(panel: View?, slideOffset: Float) {

                // The return keeps the second check from also running on the same callback.
                if (slideOffset > CONST_COLLAPSED_TO_EXPANDED_PERCENTAGE && !playerViewExpanded) {
                    slidingPannelCollapsedHeader.visibility = View.GONE
                    slidingPannelExpandedHeader.visibility = View.VISIBLE
                    playerViewExpanded = true
                    return
                }

                // The return inside run exits onPanelSlide itself, not just the run block.
                if (slideOffset < CONST_COLLAPSED_TO_EXPANDED_PERCENTAGE && playerViewExpanded)
                    run {
                        slidingPannelExpandedHeader.visibility = View.GONE
                        slidingPannelCollapsedHeader.visibility = View.VISIBLE
                        playerViewExpanded = false
                        return
                    }

            }

            override fun onPanelStateChanged(
                panel: View?,
                previousState: SlidingUpPanelLayout.PanelState?,
                newState: SlidingUpPanelLayout.PanelState?
            ) {
                // On reaching expanded while not playing, a one-shot position request fills the
                // expanded view, since the repeating loop may not be running.
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED && viewModel.playbackState.value?.state != PlaybackStateCompat.STATE_PLAYING) {
                    syncMediaSeekBarOnce()
                }

            }
        })

        // setOnClickListener marks the view clickable even with a null listener, so taps on the
        // player area are consumed instead of reaching content beneath.
        slidingPanel.findViewById<View>(R.id.main_activity_include_media_player)!!
            .setOnClickListener(null)
        slidingPannelExpandedHeader.setOnClickListener { closeSlidingPanel() }
        slidingPannelCollapsedHeader.findViewById<Group>(R.id.g_click_to_open_activity_main_player_min)!!
            .setOnClickListener {
                // Taps on the collapsed header expand the panel, except when it is already
                // expanded or hidden.
                if (slidingPanel.panelState != SlidingUpPanelLayout.PanelState.EXPANDED && slidingPanel.panelState != SlidingUpPanelLayout.PanelState.HIDDEN) {
                    slidingPanel.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
                }
            }
    }

    /**
     * Same rule as onBackPressed: only a panel that is neither collapsed nor hidden is collapsed.
     */
    protected fun closeSlidingPanel() {
        if ((slidingPanel.panelState != SlidingUpPanelLayout.PanelState.COLLAPSED) &&
            (slidingPanel.panelState != SlidingUpPanelLayout.PanelState.HIDDEN)
        ) {
            slidingPanel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }
    }

    //*******************************************************************************************//
    //********************************** Broadcast Receiver *****************************************//
    //*******************************************************************************************//

    private fun handleReceivedBroadcasts() {
        // The window content root anchors any snackbar the receiver shows. One receiver instance
        // handles both the favorite-changed and next-episode actions.
        val snackbarToListen = findViewById<View>(android.R.id.content)!!
        broadcastReceiver = HandleReceivedBroadcastsReceiver(this, snackbarToListen)
        BroadcastSenderManager.getInstance()
            .registerBroadcastReceiver(broadcastReceiver, "favorite-changed", this)
        BroadcastSenderManager.getInstance()
            .registerBroadcastReceiver(broadcastReceiver, "next-episode", this)
    }

    //**********************************  Life Cycle Methods  *****************************************//

    // Media Player Methods

    override fun onStart() {
        // Connects the media browser on each start. If the cached state is already PLAYING, the
        // polling loop that onStop cancelled is restarted.
        super.onStart()
        // MediaBrowser
        mediaBrowserHelper.onStart()
        if (viewModel.playbackState.value?.state == PlaybackStateCompat.STATE_PLAYING) {
            syncMediaSeekBar()
        }

        // BroadcastReceiver
        handleReceivedBroadcasts()
    }

    override fun onStop() {
        super.onStop()
        // Stops the polling loop before disconnecting, so no seek-bar command is queued against a
        // disconnected browser.
        playerSeekBarHandler.removeCallbacks(updateMediaSeekBarAction)
        // MediaBrowser
        mediaBrowserHelper.onStop()

        // BroadcastReceiver
        BroadcastSenderManager.getInstance()
            .unregisterBroadcastReceiver(broadcastReceiver, this.application.applicationContext)
    }


    // Activity Life Cycle Methods

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters. Views must be found before setUpSlidingPanel and the picker setup use
        // them, the browser helper is only built here and connected later in onStart, and ads
        // start last.
        super.onCreate(savedInstanceState)
        baseBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_base
        )

        // UI Main Layout
        frameLayout = baseBinding.mainContainerFrame

        // Min Player Layout
        minPlayerView = findViewById<View>(R.id.main_activity_include_media_player)!!
            .findViewById(R.id.main_activity_include_media_player_min)!!

        // Max Player Layout
        maxPlayerView = findViewById<View>(R.id.main_activity_include_media_player)!!
            .findViewById(R.id.main_activity_include_media_player_max)!!

        // Sliding Panel Layout
        slidingPanel =
            findViewById<SlidingUpPanelLayout>(R.id.sliding_layout_main_activity)!!

        // CollapsedHeader and Info UI of Player
        slidingPannelCollapsedHeader = (slidingPanel.findViewById<View>(R.id.main_activity_include_media_player)!!
            .findViewById(R.id.main_activity_include_media_player_min)!!)

        // The expanded header lives in the same player include as the mini player and is found by
        // its own id.
        slidingPannelExpandedHeader = (slidingPanel.findViewById<View>(R.id.main_activity_include_media_player)!!
            .findViewById(R.id.iv_player_include_media_player_max_header)!!)

        // The podcast title view sits in the expanded header, while the artist and control views
        // come from maxPlayerView.
        maxPlayerPodcastTitleTv =
            slidingPannelExpandedHeader.findViewById(R.id.tv_title_podcast_activity_main_player_max)!!

        maxPlayerArtistTv =
            maxPlayerView.findViewById(R.id.tv_artist_podcast_activity_main_player_max)!!

        maxPlayerVolumeSeekBar =
            maxPlayerView.findViewById(R.id.sb_volume_activity_main_player_max_media_player_controler)!!

        maxPlayerVolumePercentageTv =
            maxPlayerView.findViewById(R.id.tv_sound_volume_text_activity_main_player_max_media_player_controler)!!

        maxPlayerSpeedSeekBar =
            maxPlayerView.findViewById(R.id.sb_speed_up_activity_main_player_max_media_player_controler)!!

        maxPlayerSpeedSeekBarTv =
            maxPlayerView.findViewById(R.id.tv_speed_text_activity_main_player_max_media_player_controler)!!

        // Player Min seekBar Time and Text
        minPlayerPSeekBar =
            minPlayerView.findViewById(R.id.pb_episode_activity_main_player_min)!!

        minPlayerPSeekBarTimeTv =
            minPlayerView.findViewById(R.id.tv_min_max_time_seekbar_activity_main_player_min)!!

        // Min Player Layout
        minPlayerPlayBtn = minPlayerView.findViewById<ImageButton>(R.id.ib_play_icon_activity_main_player_min)!!
            .apply {
                setOnClickListener(this@BaseActivity)
            }
        minPlayerForwardBtn =
            minPlayerView.findViewById<ImageButton>(R.id.ib_forward_icon_activity_main_player_min)!!
                .apply {
                    setOnClickListener(this@BaseActivity)
                }
        minPlayerRewindBtn =
            minPlayerView.findViewById<ImageButton>(R.id.ib_rewind_icon_activity_main_player_min)!!
                .apply {
                    setOnClickListener(this@BaseActivity)
                }
        minPlayerRewindTv =
            minPlayerView.findViewById(R.id.text_fl_rewind_icon_activity_main_player_min)!!
        minPlayerForwardTv =
            minPlayerView.findViewById(R.id.text_fl_forward_icon_activity_main_player_min)!!

        minPlayerPodcastIcon =
            minPlayerView.findViewById(R.id.iv_album_image_activity_main_player_min)!!
        minPlayerPodcastTitleTv =
            minPlayerView.findViewById(R.id.tv_title_activity_main_player_min)!!
        minPlayerEpisodeTv =
            minPlayerView.findViewById(R.id.tv_episode_title_activity_main_player_min)!!


        // Max Player Layout
        maxPlayerPlayBtn =
            maxPlayerView.findViewById<ImageButton>(R.id.ib_play_icon_activity_main_player_max_media_player_controler)!!
                .apply {
                    setOnClickListener(this@BaseActivity)
                }
        maxPlayerForwardBtn =
            maxPlayerView.findViewById<Button>(R.id.ib_forward_icon_activity_main_player_max_media_player_controler)!!
                .apply {
                    setOnClickListener(this@BaseActivity)
                }
        maxPlayerRewindBtn =
            maxPlayerView.findViewById<Button>(R.id.ib_rewind_icon_activity_main_player_max_media_player_controler)!!
                .apply {
                    setOnClickListener(this@BaseActivity)
                }
        maxPlayerSoundIcon =
            maxPlayerView.findViewById<ImageView>(R.id.ib_sound_incon_activity_main_player_max_media_player_controler)!!
                .apply {
                    setOnClickListener(this@BaseActivity)
                }
        maxPlayerSpeedIcon =
            maxPlayerView.findViewById<ImageView>(R.id.ib_speed_up_icon_activity_main_player_max_media_player_controler)!!
                .apply {
                    setOnClickListener(this@BaseActivity)
                }

        setUpSlidingPanel()

        // Player Episodes List
        episodesInPlayerAdapter = PodcastEpisodesInPlayerAdapter(arrayListOf())
        episodesInPlayerAdapter.setOnItemClickListener(this)
        playerEpisodesPickerView =
            maxPlayerView.findViewById(R.id.dsv_episode_list_activity_main_player_max)!!

        // Recycler View with orientation:
        playerEpisodesPickerView.setOrientation(DSVOrientation.HORIZONTAL)
        playerEpisodesPickerView.addOnItemChangedListener(this)
        // Items move in 200 ms, and a fling slides to the next item. The transformer scales
        // off-center items down toward 70%, anchored at their top center.
        playerEpisodesPickerView.setItemTransitionTimeMillis(200)
        playerEpisodesPickerView.setSlideOnFling(true)
        playerEpisodesPickerView.setAdapter(episodesInPlayerAdapter)
        playerEpisodesPickerView.setItemTransformer(
            ScaleTransformer.Builder()
                .setMinScale(0.7f)
                .setPivotX(Pivot.X.CENTER)
                .setPivotY(Pivot.Y.TOP)
                .build()
        )
        playerEpisodesPickerView.addOnItemTouchListener(EpisodeTouchInterceptor(playerEpisodesPickerView))
        playerEpisodesPickerView.addScrollStateChangeListener(this.playerListeListener)

        // Hiding Recycler Of Episodes
        enablePlayerList(false)
        // The connection and its playback callback are set up here, so they are in place when
        // onStart connects.
        mediaBrowserHelper = MediaBrowserConnection(this)
        mediaBrowserHelper.registerCallback(MediaBrowserListener())

        // The receiver is built on the main thread's Handler, and setMReceiver registers this
        // activity as its MediaBrowserServiceReceiver, whose callback here is
        // onMediaBrowserServiceReceiveResult.
        mediaBrowserServiceReceiver =
            MediaBrowserHelper.MediaBrowserServiceCommandReceiver(Handler())
        mediaBrowserServiceReceiver.setMReceiver(this)

        // Ads start only after every player view and the browser connection have been set up.
        startAds()

    }
}
