/*
 * Room DAO for PodcastFavorite, the table of podcasts the user has marked as favourites. Rows
 * point at Podcast through id_podcast_podcast_favorite. Most reads INNER JOIN Podcast to build
 * display POJOs, so a favourite id whose Podcast row is absent is left out of those lists but
 * still counted and still returned by the id-only queries. Several queries return LiveData, which
 * Room re-runs when the tables they read change.
 */
package com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.podcasts

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.garlano.mynewsfree.model.local.room.dao.base.BaseDao
import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.podcasts.PodcastFavorite
import com.garlano.mynewsfree.model.pojos.podcasts.ExtendedVerticalListPodcast
import com.garlano.mynewsfree.model.pojos.podcasts.MinifiedPodcast

@Dao
abstract class PodcastFavoriteDao : BaseDao<PodcastFavorite>() {
    /**
     * Returns the row once, or null if the podcast is not a favourite; the LiveData variant below
     * runs the same query and emits again as the table changes.
     */
    @Query("SELECT * FROM PodcastFavorite WHERE id_podcast_podcast_favorite = :podcast_id LIMIT 1")
    abstract fun getFavoritePodcast(podcast_id: Long): PodcastFavorite?

    @Query("SELECT * FROM PodcastFavorite WHERE id_podcast_podcast_favorite = :podcast_id LIMIT 1")
    abstract fun getFavoritePodcastLiveData(podcast_id: Long): LiveData<PodcastFavorite>

    /**
     * Aliases map the columns to MinifiedPodcast's fields; artistName here is camelCase, unlike
     * artist_name in the extended query.
     */
    @Transaction
    @Query("""SELECT id_podcast as id,
                         name_podcast as name,
                         artist_name_podcast as artistName,
                         image_url_small_podcast as image_url_small,
                         image_url_large_podcast as image_url_large
                    FROM PodcastFavorite
                        INNER JOIN Podcast
                            ON Podcast.id_podcast = PodcastFavorite.id_podcast_podcast_favorite""")
    abstract fun getFavoritePodcasts(): List<MinifiedPodcast>

    /**
     * isSubscribed is the constant 1 because every row comes from the favourites table; the list
     * is observed, so adding or removing a favourite pushes a new list.
     */
    @Transaction
    @Query("""SELECT id_podcast as id,
                        name_podcast as name,
                        artist_name_podcast as artist_name,
                        n_subscribers_podcast as n_subscribers,
                        n_episodes_podcast as n_episodes,
                        image_url_small_podcast as image_url_small,
                         1 as isSubscribed
                    FROM PodcastFavorite
                        INNER JOIN Podcast
                            ON Podcast.id_podcast = PodcastFavorite.id_podcast_podcast_favorite""")
    abstract fun getExtendedFavoritePodcasts(): LiveData<List<ExtendedVerticalListPodcast>>

    /**
     * Same projection as getFavoritePodcasts, narrowed to one id; null when the podcast is not a
     * favourite or has no Podcast row.
     */
    @Transaction
    @Query("""SELECT id_podcast as id,
                         name_podcast as name,
                         artist_name_podcast as artistName,
                         image_url_small_podcast as image_url_small,
                         image_url_large_podcast as image_url_large
                    FROM PodcastFavorite
                        INNER JOIN Podcast
                            ON Podcast.id_podcast = PodcastFavorite.id_podcast_podcast_favorite WHERE id_podcast = :podcast_id LIMIT 1""")
    abstract fun getFavoritePodcastPOJO(podcast_id: Long): MinifiedPodcast?

    @Transaction
    @Query("SELECT id_podcast_podcast_favorite FROM PodcastFavorite")
    abstract fun getFavoritePodcastsIds(): List<Long>

    /**
     * Counts favourite rows without the join, so it can exceed the size of the joined lists if
     * some Podcast rows are missing.
     */
    @Query("SELECT COUNT(*) FROM PodcastFavorite")
    abstract fun getNumberFavoritePodcasts(): LiveData<Int>

    @Query("DELETE FROM PodcastFavorite")
    abstract fun deleteAll()
}
