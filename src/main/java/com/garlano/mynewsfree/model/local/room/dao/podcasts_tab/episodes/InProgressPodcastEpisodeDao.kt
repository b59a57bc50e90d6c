/*
 * Serves the "in progress" podcast episodes recorded in InProgressPodcastEpisode, each with a
 * watch_percentage. The list queries join each row to its episode and podcast, keep those at or
 * below 0.98, and sort the furthest watched first. updateRatio changes that value and so moves an
 * episode into or out of those lists. The count query and getInProgressEpisode apply no 0.98
 * filter, so they also see episodes past that point.
 */
package com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.episodes

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.garlano.mynewsfree.model.local.room.dao.base.BaseDao
import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.episodes.InProgressPodcastEpisode
import com.garlano.mynewsfree.model.pojos.podcasts.EpisodeInProgress

@Dao
abstract class InProgressPodcastEpisodeDao : BaseDao<InProgressPodcastEpisode>() {

    /**
     * Rows above 0.98 are left out. A ratio of 0.98 is listed and 0.985 is not. With
     * watch_percentage DESC and LIMIT 10, the ten furthest-watched qualifying episodes come back.
     * The inner joins drop rows whose episode or podcast row is missing.
     */
    @Query("SELECT episode_id as id_episode,\n" +
            "                        id_podcast as id_podcast,\n" +
            "                        image_url_large_podcast as image_url_large_podcast,\n" +
            "                        image_url_small_podcast as image_url_small_podcast,\n" +
            "                        title_podcast_episode as title_episode,\n" +
            "                        watch_percentage as watch_percentage,\n" +
            "                        duration_podcast_episode as duration\n" +
            "                    FROM InProgressPodcastEpisode\n" +
            "                        INNER JOIN PodcastEpisode\n" +
            "                            ON InProgressPodcastEpisode.episode_id = PodcastEpisode.id_episode_podcast_episode\n" +
            "                        INNER JOIN Podcast\n" +
            "                            ON PodcastEpisode.id_podcast_podcast_episode = Podcast.id_podcast WHERE watch_percentage <= 0.98 ORDER BY watch_percentage DESC LIMIT 10")
    @Transaction
    abstract fun get10InProgressEpisodeList(): List<EpisodeInProgress?>

    /**
     * This is the same query as the one above without the limit of ten, so it returns every
     * qualifying episode.
     */
    @Query("SELECT episode_id as id_episode,\n" +
            "                        id_podcast as id_podcast,\n" +
            "                        image_url_large_podcast as image_url_large_podcast,\n" +
            "                        image_url_small_podcast as image_url_small_podcast,\n" +
            "                        title_podcast_episode as title_episode,\n" +
            "                        watch_percentage as watch_percentage,\n" +
            "                        duration_podcast_episode as duration\n" +
            "                    FROM InProgressPodcastEpisode\n" +
            "                        INNER JOIN PodcastEpisode\n" +
            "                            ON InProgressPodcastEpisode.episode_id = PodcastEpisode.id_episode_podcast_episode\n" +
            "                        INNER JOIN Podcast\n" +
            "                            ON PodcastEpisode.id_podcast_podcast_episode = Podcast.id_podcast WHERE watch_percentage <= 0.98 ORDER BY watch_percentage DESC")
    @Transaction
    abstract fun getInProgressEpisodeList(): List<EpisodeInProgress?>

    /**
     * Counts every row, including those above 0.98, so it can exceed the list size. For rows at
     * 0.5, 0.99 and 1.0 the list holds one episode and the count is 3.
     */
    @Query("SELECT COUNT(*) FROM InProgressPodcastEpisode")
    @Transaction
    abstract fun getInProgressEpisodeNumber(): LiveData<Int>

    /**
     * Has no 0.98 filter, so an episode watched past that point is still returned here. Returns
     * null when no row exists or when the episode or podcast row is missing.
     */
    @Query("SELECT episode_id as id_episode,\n" +
            "                        id_podcast as id_podcast,\n" +
            "                        image_url_large_podcast as image_url_large_podcast,\n" +
            "                        image_url_small_podcast as image_url_small_podcast,\n" +
            "                        title_podcast_episode as title_episode,\n" +
            "                        watch_percentage as watch_percentage,\n" +
            "                        duration_podcast_episode as duration\n" +
            "                    FROM InProgressPodcastEpisode\n" +
            "                        INNER JOIN PodcastEpisode\n" +
            "                            ON InProgressPodcastEpisode.episode_id = PodcastEpisode.id_episode_podcast_episode\n" +
            "                        INNER JOIN Podcast\n" +
            "                            ON PodcastEpisode.id_podcast_podcast_episode = Podcast.id_podcast WHERE episode_id = :episode_id LIMIT 1")
    abstract fun getInProgressEpisode(episode_id: Long): EpisodeInProgress?

    @Query("UPDATE InProgressPodcastEpisode\n" +
            "                    SET watch_percentage = :ratio\n" +
            "                        WHERE episode_id = :episode_id"
    )
    /**
     * The list queries compare this value against 0.98. Setting 0.99 hides the episode from them
     * but keeps its row, so it still counts. The update does nothing when the episode has no row.
     */
    @Transaction
    abstract fun updateRatio(episode_id: Long, ratio: Float)

    /**
     * Deleting a missing id changes nothing.
     */
    @Query("DELETE FROM InProgressPodcastEpisode WHERE episode_id = :episodeId")
    abstract fun deleteById(episodeId: Long)

    @Query("DELETE FROM InProgressPodcastEpisode")
    abstract fun deleteAll(): Unit

}
