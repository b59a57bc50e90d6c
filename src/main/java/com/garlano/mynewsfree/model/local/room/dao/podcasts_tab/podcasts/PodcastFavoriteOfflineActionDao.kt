/*
 * Room DAO over PodcastFavoriteOfflineAction rows, each tied to a podcast id and holding an
 * n_ord_favorite_off_offline_action value. It reads all rows, one row by podcast id, and the
 * largest ordering value, and it can wipe the table.
 */
package com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.podcasts

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.garlano.mynewsfree.model.local.room.dao.base.BaseDao
import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.podcasts.PodcastFavoriteOfflineAction

@Dao
abstract class PodcastFavoriteOfflineActionDao : BaseDao<PodcastFavoriteOfflineAction>() {
    @Query("SELECT * FROM PodcastFavoriteOfflineAction")
    abstract fun getAllFavoriteActions(): List<PodcastFavoriteOfflineAction>

    /**
     * LIMIT 1 makes this return a single row even if several share the podcast id; null when none
     * exist.
     */
    @Transaction
    @Query("SELECT * FROM PodcastFavoriteOfflineAction WHERE PodcastFavoriteOfflineAction.id_podcast_favorite_off_offline_action = :podcast_id LIMIT 1")
    abstract fun getPodcastAction(podcast_id: Long): PodcastFavoriteOfflineAction?

    @Query("SELECT max(n_ord_favorite_off_offline_action) FROM PodcastFavoriteOfflineAction")
    abstract fun getMaxN_Ord(): Long

    @Query("DELETE FROM PodcastFavoriteOfflineAction")
    abstract fun deleteAll()
}
