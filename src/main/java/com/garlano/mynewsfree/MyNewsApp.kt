/*
 * Serves as the process-wide application object that wires up the ad SDK check, preference reset,
 * lifecycle observer and the media-player plumbing. onCreate must run its full path before
 * sInstance and playerUserAgent are usable. The HTTP factory feeds the player data-source factory.
 * The lazily built download cache and storage directory are reused for the life of the process.
 */
package com.garlano.mynewsfree

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.utils.managers.AppLifecycleObserver
import com.garlano.mynewsfree.utils.managers.InternetConnectionManager
import com.garlano.mynewsfree.utils.managers.player.contentcatalogs.PodcastEpisodesInPlayerCatalog
import com.facebook.ads.AudienceNetworkAds
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.FileDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import java.io.File

/**
 * Main application instance.
 * Use to get and store application resources.
 */
class MyNewsApp : Application() {
    /**
     * Created once by getDownloadCache and never released here.
     */
    private var downloadCache: Cache? = null

    fun isInternetAvailable(): Boolean {
        return InternetConnectionManager.getInstance(applicationContext).isInternetAvailable()
    }

    /**
     * Filled on first use by getDownloadDirectory, then reused.
     */
    private var downloadDirectory: File? = null
    override fun onCreate() {
        super.onCreate()

        // Do not initialize the application functions if the
        // AudienceNetworkContentProvider is in process.
        if (AudienceNetworkAds.isInAdsProcess(this)) {
            // Leaving here means sInstance stays uninitialized and playerUserAgent stays null in
            // the ads process.
            return
        }
        sInstance = this
        // The user agent must be set before buildHttpDataSourceFactory is called, or requests go
        // out with a null agent.
        playerUserAgent = Util.getUserAgent(this, "mytuner_podcasts_androidplayer")
        val sharedPreferences = Repository.getInstance(this).sharedPreferences
        sharedPreferences.resetAdClickCount()
        ProcessLifecycleOwner.get().lifecycle.addObserver(
                AppLifecycleObserver(
                        sharedPreferences
                )
        )
    }

    /**
     * Wraps the HTTP factory so that plain http(s) URIs go to the network, while local file, asset
     * and content URIs are still handled; no bandwidth meter is attached.
     */
    fun buildPlayerDataSourceFactory(): DataSource.Factory {
        val upstreamFactory: DataSource.Factory = DefaultDataSourceFactory(this, null,
                buildHttpDataSourceFactory())
        return upstreamFactory
    }

    fun buildHttpDataSourceFactory(): HttpDataSource.Factory {
        // The final true lets redirects switch between http and https.
        return DefaultHttpDataSourceFactory(playerUserAgent, null,
                DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true)
    }

    fun buildReadOnlyCacheDataSource(upstreamFactory: DefaultDataSourceFactory,
                                     cache: Cache): CacheDataSourceFactory {
        // A null write-sink factory means upstream data is read but never written into the cache.
        return CacheDataSourceFactory(cache, upstreamFactory, FileDataSourceFactory(), null,
                2, null)
    }

    val playerPodcastEpisodesCatalog = PodcastEpisodesInPlayerCatalog()

    /**
     * Synchronized so two threads cannot each build a SimpleCache; ExoPlayer rejects a second
     * SimpleCache on the same folder.
     */
    @Synchronized
    fun getDownloadCache(): Cache {
        if (downloadCache == null) {
            val downloadContentDirectory = File(getDownloadDirectory(),
                    "com.garlano.mytuner_podcasts_android.exoplayer_offline_downloads")
            // NoOpCacheEvictor never removes content, so the folder grows until files are deleted
            // elsewhere.
            downloadCache = SimpleCache(downloadContentDirectory, NoOpCacheEvictor())
        }
        return downloadCache!!
    }

    private fun getDownloadDirectory(): File {
        if (downloadDirectory == null) {
            // getExternalFilesDir returns null when shared storage is unavailable; internal
            // filesDir is then used instead.
            downloadDirectory = getExternalFilesDir(null)
            if (downloadDirectory == null) {
                downloadDirectory = filesDir
            }
        }
        return downloadDirectory!!
    }

    var playerUserAgent: String? = null
        private set

    /**
     * Queried again on every read; yields null if the package lookup fails or the manifest
     * declares no meta-data.
     */
    val metadataBundle: Bundle?
        get() {
            var ai: ApplicationInfo? = null
            try {
                ai = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return ai?.metaData
        }

    companion object {
        /**
         * Application context.
         */
        lateinit var sInstance : MyNewsApp
            /**
             * Reading this before onCreate finishes, or in the ads process, throws
             * UninitializedPropertyAccessException.
             */
            private set
    }
}
