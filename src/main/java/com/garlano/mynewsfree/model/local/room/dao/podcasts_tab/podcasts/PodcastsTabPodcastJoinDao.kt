/*
 * Room DAO for the join table that assigns podcasts to tabs, keyed by tab_key. Its single read
 * builds MinifiedPodcast rows for one tab in stored order, marking each one as subscribed or not
 * by checking the favourites table.
 */
package com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.podcasts

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.garlano.mynewsfree.model.local.room.dao.base.BaseDao
import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.podcasts.PodcastsTabPodcastJoin
import com.garlano.mynewsfree.model.pojos.podcasts.MinifiedPodcast

@Dao
abstract class PodcastsTabPodcastJoinDao : BaseDao<PodcastsTabPodcastJoin>() {
    /**
     * The INNER JOIN drops tab entries whose Podcast row is missing. The LEFT OUTER JOIN keeps
     * podcasts that are not favourites, with a NULL favourite id, and the CASE maps that to 0. For
     * example, if a tab lists podcasts 5 and 9 and only 9 is in PodcastFavorite, the rows come
     * back with isSubscribed 0 and 1, in n_ord_home_tab_podcasts_join order.
     */
    @Transaction
    @Query("""SELECT  id_podcast as id,
                         name_podcast as name,
                         artist_name_podcast as artistName,
                         image_url_small_podcast as image_url_small,
                         image_url_large_podcast as image_url_large,
                         CASE WHEN PodcastFavorite.id_podcast_podcast_favorite IS NOT NULL THEN 1 ELSE 0 END AS isSubscribed
                    FROM PodcastsTabPodcastJoin
                            INNER JOIN Podcast
                                ON PodcastsTabPodcastJoin.id_podcast_home_tab_podcasts_join = Podcast.id_podcast
                        LEFT OUTER JOIN PodcastFavorite
                            ON PodcastsTabPodcastJoin.id_podcast_home_tab_podcasts_join = PodcastFavorite.id_podcast_podcast_favorite
                 WHERE PodcastsTabPodcastJoin.tab_key_home_tab_podcasts_join = :tab_key
                 ORDER BY n_ord_home_tab_podcasts_join""")
    abstract fun getPodcastsTabPodcasts(tab_key: String): List<MinifiedPodcast>

    @Query("DELETE FROM PodcastsTabPodcastJoin")
    abstract fun deleteAll()
}
