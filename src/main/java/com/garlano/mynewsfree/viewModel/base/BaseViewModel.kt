package com.garlano.mynewsfree.viewModel.base

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlano.mynewsfree.model.GenericViewResult
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.local.shared_preferences.interfaces.SharedPreferencesHelperViewObserverInterface
import com.garlano.mynewsfree.model.pojos.LoadingState
import com.garlano.mynewsfree.model.pojos.LoadingStateFactory
import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.utils.Event
import com.garlano.mynewsfree.utils.Util
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Base of the app's view models: the loading state of the refresh jobs, and the player state
 * shared by every BaseActivity (playback state, episode playing, volume and speed settings and the
 * sub play list sent to the player service).
 */
abstract class BaseViewModel(
    protected val repository: Repository,
    sharedPreferencesObserver: SharedPreferencesHelperViewObserverInterface
) : ViewModel() {

    companion object {
        private val TAG = BaseViewModel::class.simpleName

        /** Shortest time, in milliseconds, a loading state is shown. */
        const val MINIMUM_LOADING_TIME = 500L

        /** Episodes taken on each side of the selected one for the player's sub play list. */
        const val SUB_PLAY_LIST_SIDE_SIZE = 10
    }

    //region Loading

    private val _loader = MutableLiveData<LoadingState>()
    val loader: LiveData<LoadingState>
        get() = _loader

    /** Whether the running load was started by a swipe; the finished state keeps its type. */
    private var loadingIsSwipe = false

    /** Running jobs by name; a new job under the same name cancels the previous one. */
    private val jobs = HashMap<String, Job>()

    /**
     * Logs a failed job and ends its loading state, so the loading view does not stay on screen.
     */
    protected val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e(TAG, "Job failed", throwable)
        _loader.postValue(LoadingStateFactory.create(loadingIsSwipe, false))
    }

    /**
     * The data load of each view model. isSwipe tells a pull to refresh from any other load.
     */
    abstract fun refreshOperation(isSwipe: Boolean = false)

    fun refresh() {
        refreshOperation(false)
    }

    fun swipeRefresh() {
        refreshOperation(true)
    }

    protected fun startsLoading(isSwipe: Boolean) {
        loadingIsSwipe = isSwipe
        _loader.postValue(LoadingStateFactory.create(isSwipe, true))
    }

    /**
     * Cancels the job running under name, if any, and keeps the one the block starts in its place.
     * The job must call finishedJob with the same name when it ends.
     */
    protected fun executeAndOverrideCoroutine(name: String, block: () -> Job) {
        jobs.remove(name)?.cancel()
        jobs[name] = block()
    }

    protected fun finishedJob(name: String) {
        jobs.remove(name)
        _loader.postValue(LoadingStateFactory.create(loadingIsSwipe, false))
    }

    /**
     * Suspends until MINIMUM_LOADING_TIME has passed since startTime (System.currentTimeMillis).
     */
    protected suspend fun waitMinimumLoadingTime(startTime: Long) {
        val remainingTime = Util.getRemainingMinimumTime(startTime, MINIMUM_LOADING_TIME)
        if (remainingTime > 0) {
            delay(remainingTime)
        }
    }

    //endregion

    //region Player

    private val _playbackState = MutableLiveData<PlaybackStateCompat?>()
    val playbackState: LiveData<PlaybackStateCompat?>
        get() = _playbackState

    private val _episodeMetadataPlaying = MutableLiveData<MediaMetadataCompat?>()
    val episodeMetadataPlaying: LiveData<MediaMetadataCompat?>
        get() = _episodeMetadataPlaying

    val subscribePlayerVolumeSetting: LiveData<Float> =
        sharedPreferencesObserver.subscribePlayerVolumeSettingLiveData()
    val subscribePlayerSpeedSetting: LiveData<Float> =
        sharedPreferencesObserver.subscribePlayerSpeedSettingLiveData()

    /**
     * True while the episode shown should follow the one the player reports. It starts true, so
     * an episode already playing when the screen opens is shown; a pick by the user clears it.
     */
    var receivedEpisodeFromPlayerListener = true

    /** The episodes of the selected podcast queued in the player, around the selected episode. */
    var subPlayList: List<APIResponse.PodcastEpisode> = emptyList()
        private set

    /** The episode last selected for the player. */
    var currentEpisode: APIResponse.PodcastEpisode? = null
        private set

    private val _updateServicePlayerEpisodesFromPodcast =
        MutableLiveData<Event<List<APIResponse.PodcastEpisode>>>()

    /** Each new sub play list, to be set in the player service once. */
    fun getUpdateServicePlayerEpisodesFromPodcast(): LiveData<Event<List<APIResponse.PodcastEpisode>>> =
        _updateServicePlayerEpisodesFromPodcast

    fun changePlayBackState(playbackState: PlaybackStateCompat?) {
        _playbackState.postValue(playbackState)
    }

    fun setEpisodePlaying(mediaMetadata: MediaMetadataCompat?) {
        _episodeMetadataPlaying.postValue(mediaMetadata)
    }

    fun isInSubPlaylist(episodeId: Long): Boolean =
        subPlayList.any { it.episodeId == episodeId }

    fun getEpisodeFromPlaylist(episodeId: Long): APIResponse.PodcastEpisode? =
        subPlayList.firstOrNull { it.episodeId == episodeId }

    /**
     * Requests the podcast's episodes and takes up to SUB_PLAY_LIST_SIDE_SIZE of them on each side
     * of the selected episode as the new sub play list. Nothing changes when the request fails or
     * the episode is not among them.
     */
    fun requestAndLoadPodcastEpisodesForPlayer(podcastId: Long, episodeId: Long) {
        viewModelScope.launch(coroutineExceptionHandler) {
            val result = repository.requestAndLoadPlayerPodcastEpisodes(podcastId)
            if (result is GenericViewResult.Ok) {
                val episodes = result.value.episodes
                val index = episodes.indexOfFirst { it.episodeId == episodeId }
                if (index >= 0) {
                    currentEpisode = episodes[index]
                    subPlayList = episodes.subList(
                        maxOf(0, index - SUB_PLAY_LIST_SIDE_SIZE),
                        minOf(episodes.size, index + SUB_PLAY_LIST_SIDE_SIZE + 1)
                    ).toList()
                    _updateServicePlayerEpisodesFromPodcast.postValue(Event(subPlayList))
                }
            }
        }
    }

    //endregion
}
