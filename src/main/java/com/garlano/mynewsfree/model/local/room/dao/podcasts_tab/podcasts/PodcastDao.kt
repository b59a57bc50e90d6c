/*
 * Room DAO for the Podcast table that adds lookups by podcast id to BaseDao<Podcast>, plus a full
 * wipe. Each lookup reads at most one row, because id_podcast is matched with LIMIT 1, so the
 * nullable results are null when no row matches.
 */
package com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.podcasts

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.garlano.mynewsfree.model.local.room.dao.base.BaseDao
import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.podcasts.Podcast
import com.garlano.mynewsfree.model.pojos.podcasts.PodcastDetailToShare

@Dao
abstract class PodcastDao: BaseDao<Podcast>() {
    @Transaction
    @Query("""SELECT *
                    FROM Podcast
                 WHERE Podcast.id_podcast = :podcast_id LIMIT 1""")
    abstract fun getPodcastById(podcast_id: Long): Podcast?

    @Transaction
    @Query("""SELECT id_podcast as id_podcast,
                        name_podcast as name_podcast
                    FROM Podcast
                 WHERE Podcast.id_podcast = :podcast_id LIMIT 1""")
    /**
     * Projects only the id and name columns into PodcastDetailToShare, so the full Podcast row is
     * not loaded.
     */
    abstract fun getPoscastToShare(podcast_id:Long): PodcastDetailToShare?

    @Query("DELETE FROM Podcast")
    abstract fun deleteAll()

    /**
     * The inner subquery yields NULL when no podcast has this id, and IFNULL turns that into an
     * empty string, which lets the non-null String return type hold for unknown ids.
     */
    @Transaction
    @Query("""SELECT IFNULL((SELECT image_url_large_podcast FROM Podcast
            WHERE Podcast.id_podcast = :podcast_id LIMIT 1), '')
        """)
    abstract fun getPodcastImageUrl(podcast_id: Long): String
}
