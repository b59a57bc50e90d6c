/*
 * Looks up cached podcast episodes by their episode id, either once or as LiveData. It also joins
 * an episode to its podcast to build the fields used for sharing. deleteAll empties the
 * PodcastEpisode table.
 */
package com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.episodes

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.garlano.mynewsfree.model.local.room.dao.base.BaseDao
import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.episodes.PodcastEpisode
import com.garlano.mynewsfree.model.pojos.podcasts.EpisodeDetailToShare

@Dao
abstract class PodcastEpisodeDao: BaseDao<PodcastEpisode>() {
    /**
     * The LiveData emits null while no row matches and emits again whenever the PodcastEpisode
     * table changes.
     */
    @Query("SELECT * FROM PodcastEpisode WHERE id_episode_podcast_episode = :episode_id LIMIT 1")
    abstract fun getEpisodeByIdLiveData(episode_id: Long): LiveData<PodcastEpisode?>

    @Query("SELECT * FROM PodcastEpisode WHERE id_episode_podcast_episode = :episode_id LIMIT 1")
    abstract fun getEpisodeById(episode_id: Long): PodcastEpisode?

    @Query("SELECT id_podcast_podcast_episode as id_podcast,\n" +
            "                        name_podcast as name_podcast,\n" +
            "\n" +
            "                         id_episode_podcast_episode as id_episode,\n" +
            "                         title_podcast_episode as title_episode\n" +
            "                    FROM PodcastEpisode\n" +
            "                        INNER JOIN Podcast\n" +
            "                                ON PodcastEpisode.id_podcast_podcast_episode = Podcast.id_podcast\n" +
            "                 WHERE PodcastEpisode.id_episode_podcast_episode = :episode_id LIMIT 1"
    )
    /**
     * The inner join returns null when the episode exists but its podcast row does not. The
     * aliases must match the fields of EpisodeDetailToShare.
     */
    @Transaction
    abstract fun getEpisodeToShareDetail(episode_id: Long): EpisodeDetailToShare?

    @Query("DELETE FROM PodcastEpisode")
    abstract fun deleteAll(): Unit
}
