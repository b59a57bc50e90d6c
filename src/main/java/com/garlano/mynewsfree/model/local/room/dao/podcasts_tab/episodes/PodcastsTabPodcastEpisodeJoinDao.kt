/*
 * Reads the ordered episode list shown under one podcasts tab by joining the tab-to-episode link
 * rows to Podcast and PodcastEpisode. It attaches each episode's download state where one exists.
 * deleteAll empties the link table only.
 */
package com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.episodes

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.garlano.mynewsfree.model.local.room.dao.base.BaseDao
import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.episodes.PodcastsTabPodcastEpisodeJoin
import com.garlano.mynewsfree.model.pojos.podcasts.MinifiedEpisode

@Dao
abstract class PodcastsTabPodcastEpisodeJoinDao : BaseDao<PodcastsTabPodcastEpisodeJoin>() {

    /**
     * Links whose podcast or episode row is missing are dropped by the inner joins. The LEFT OUTER
     * JOIN keeps episodes that were never downloaded, and the CASE turns their missing flag into
     * 0. Matching uses LIKE, so % and _ in tab_key act as wildcards and ASCII letters match
     * regardless of case. Rows follow n_ord_home_tab_podcasts_episode_join.
     */
    @Query("SELECT\n" +
            "                         image_url_small_podcast as image_url_small_podcast,\n" +
            "                         image_url_large_podcast as image_url_large_podcast,\n" +
            "                         PodcastsTabPodcastEpisodeJoin.id_podcast_home_tab_podcasts_episode_join as id_podcast,\n" +
            "\n" +
            "                         id_episode_podcast_episode as id_episode,\n" +
            "                         title_podcast_episode as title_episode,\n" +
            "                         CASE WHEN finish_podcast_episode_download IS NOT NULL\n" +
            "                            THEN finish_podcast_episode_download ELSE 0 END AS download_flag\n" +
            "                    FROM PodcastsTabPodcastEpisodeJoin\n" +
            "                        INNER JOIN Podcast\n" +
            "                            ON PodcastsTabPodcastEpisodeJoin.id_podcast_home_tab_podcasts_episode_join = Podcast.id_podcast\n" +
            "                        INNER JOIN PodcastEpisode\n" +
            "                            ON PodcastsTabPodcastEpisodeJoin.id_podcast_episode_home_tab_podcasts_episode_join = PodcastEpisode.id_episode_podcast_episode\n" +
            "                            LEFT OUTER JOIN DownloadPodcastEpisode\n" +
            "                                ON PodcastEpisode.id_episode_podcast_episode = DownloadPodcastEpisode.episode_id_download_podcast_episode\n" +
            "                 WHERE PodcastsTabPodcastEpisodeJoin.tab_key_home_tab_podcasts_episode_join LIKE :tab_key\n" +
            "                 ORDER BY n_ord_home_tab_podcasts_episode_join"
    )
    /**
     * Returns an empty list, not null, when no link matches the key.
     */
    @Transaction
    abstract fun getPodcastsTabEpisodes(tab_key: String): List<MinifiedEpisode>

    /**
     * This removes only the link rows. The Podcast, PodcastEpisode and download tables keep their
     * data.
     */
    @Query("DELETE FROM PodcastsTabPodcastEpisodeJoin")
    abstract fun deleteAll(): Unit
}
