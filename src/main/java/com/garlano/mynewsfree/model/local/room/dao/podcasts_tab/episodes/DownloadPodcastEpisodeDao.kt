/*
 * Tracks episodes queued for or finished downloading in DownloadPodcastEpisode and joins them to
 * PodcastEpisode and Podcast to build display and playback objects. A row is found by
 * episode_id_download_podcast_episode. The finish flag changes through updateDownloadFlag. Each
 * joined query uses inner joins, so a download row whose episode or podcast row is absent never
 * appears in its results. Room maps the column aliases onto the fields of the returned classes by
 * name, so renaming an alias breaks that mapping.
 */
package com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.episodes

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.garlano.mynewsfree.model.local.room.dao.base.BaseDao
import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.episodes.DownloadPodcastEpisode
import com.garlano.mynewsfree.model.pojos.podcasts.BasicVerticalEpisode
import com.garlano.mynewsfree.model.pojos.podcasts.MinifiedDownloadedEpisode
import com.garlano.mynewsfree.model.remote.response.APIResponse

@Dao
abstract class DownloadPodcastEpisodeDao : BaseDao<DownloadPodcastEpisode>() {

    /**
     * Returns one id per download row, in no guaranteed order.
     */
    @Query("SELECT episode_id_download_podcast_episode FROM DownloadPodcastEpisode")
    abstract fun getDownloadEpisodeIds(): List<Long?>

    /**
     * Returns the whole matching row, or null when the episode has no download row.
     */
    @Query("SELECT * FROM DownloadPodcastEpisode\n" +
            "                    WHERE episode_id_download_podcast_episode = :episode_id\n" +
            "                        LIMIT 1")
    abstract fun getDownloadEpisodeId(episode_id: Long): DownloadPodcastEpisode?

    @Query("SELECT episode_id_download_podcast_episode AS episodeId,timestamp_added_podcast_episode_download as timestamp FROM DownloadPodcastEpisode"
    )
    /**
     * The aliases episodeId and timestamp must match the names in MinifiedDownloadedEpisode. Room
     * runs this read inside a transaction.
     */
    @Transaction
    abstract fun getMinifiedDownloadEpisodes(): List<MinifiedDownloadedEpisode?>

    /**
     * Room stores the Boolean as the integer 0 or 1. The update is a no-op when no row has that
     * episode id.
     */
    @Query("UPDATE DownloadPodcastEpisode\n" +
            "                    SET finish_podcast_episode_download = :flag\n" +
            "                        WHERE episode_id_download_podcast_episode = :episode_id"
    )
    @Transaction
    abstract fun updateDownloadFlag(episode_id: Long, flag: Boolean)

    /**
     * Returns null when there is no download row, or when the inner joins find no matching episode
     * or podcast row. Unlike the list query below, it also selects media_url as url.
     */
    @Query("SELECT id_podcast_podcast_episode as id_podcast,\n" +
            "                         name_podcast as name_podcast,\n" +
            "                         image_url_small_podcast as image_url_small_podcast,\n" +
            "\n" +
            "                         id_episode_podcast_episode as id_episode,\n" +
            "                         title_podcast_episode as title_episode,\n" +
            "                         finish_podcast_episode_download as download_flag,\n" +
            "                         media_url_podcast_episode as url\n" +
            "                    FROM DownloadPodcastEpisode\n" +
            "                        INNER JOIN PodcastEpisode\n" +
            "                            ON DownloadPodcastEpisode.episode_id_download_podcast_episode = PodcastEpisode.id_episode_podcast_episode\n" +
            "                        INNER JOIN Podcast\n" +
            "                            ON PodcastEpisode.id_podcast_podcast_episode = Podcast.id_podcast WHERE episode_id_download_podcast_episode = :episode_id LIMIT 1\n" +
            "                    "
    )
    /**
     * LIMIT 1 makes the result a single object rather than a list.
     */
    @Transaction
    abstract fun getDownloadedEpisode(episode_id: Long): BasicVerticalEpisode?

    @Query("SELECT id_podcast_podcast_episode as id_podcast,\n" +
            "                         name_podcast as name_podcast,\n" +
            "                         image_url_small_podcast as image_url_small_podcast,\n" +
            "\n" +
            "                         id_episode_podcast_episode as id_episode,\n" +
            "                         title_podcast_episode as title_episode,\n" +
            "                         finish_podcast_episode_download as download_flag\n" +
            "                    FROM DownloadPodcastEpisode\n" +
            "                        INNER JOIN PodcastEpisode\n" +
            "                            ON DownloadPodcastEpisode.episode_id_download_podcast_episode = PodcastEpisode.id_episode_podcast_episode\n" +
            "                        INNER JOIN Podcast\n" +
            "                            ON PodcastEpisode.id_podcast_podcast_episode = Podcast.id_podcast\n" +
            "                    ORDER BY timestamp_added_podcast_episode_download DESC"
    )
    /**
     * Downloads come newest first by the time they were added. A row added at a later timestamp
     * precedes one added earlier. No url column is selected here.
     */
    @Transaction
    abstract fun getVerticalDownloadEpisodeList(): List<BasicVerticalEpisode?>

    /**
     * Counts every download row, finished or not. The LiveData emits a new count whenever the
     * table changes.
     */
    @Query("SELECT COUNT(*) FROM DownloadPodcastEpisode")
    @Transaction
    abstract fun getDownloadEpisodeNumber(): LiveData<Int>


    /**
     * Every selected column comes from PodcastEpisode. The Podcast join only makes the episode's
     * podcast row required, so an episode without one yields null. The aliases must match the
     * fields of APIResponse.PodcastEpisode.
     */
    @Query("SELECT id_podcast_podcast_episode as podcastId,\n" +
            "                         id_episode_podcast_episode as episodeId,\n" +
            "                         title_podcast_episode as title,\n" +
            "                         media_url_podcast_episode as mediaUrl,\n" +
            "                         duration_podcast_episode as duration,\n" +
            "                         publish_date_podcast_episode as publishDate,\n" +
            "                         parsed_date_timestamp_podcast_episode as parseDate,\n" +
            "                         is_explicit_timestamp_podcast_episode as isExplicit\n" +
            "                    FROM DownloadPodcastEpisode\n" +
            "                        INNER JOIN PodcastEpisode\n" +
            "                            ON DownloadPodcastEpisode.episode_id_download_podcast_episode = PodcastEpisode.id_episode_podcast_episode\n" +
            "                        INNER JOIN Podcast\n" +
            "                            ON PodcastEpisode.id_podcast_podcast_episode = Podcast.id_podcast WHERE episode_id_download_podcast_episode = :episode_id\n" +
            "                    LIMIT 1"
    )
    /**
     * Returns null when no row matches.
     */
    @Transaction
    abstract fun getFullDownloadedEpisode(episode_id: Long): APIResponse.PodcastEpisode?

    @Query("DELETE FROM DownloadPodcastEpisode")
    abstract fun deleteAll(): Unit
}
