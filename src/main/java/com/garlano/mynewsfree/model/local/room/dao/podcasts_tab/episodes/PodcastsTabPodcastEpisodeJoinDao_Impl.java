/*
 * Stores and reads the rows that link a podcasts tab key to a podcast id, an episode id and an
 * ordering number, using a RoomDatabase passed to the constructor. The constructor builds one
 * statement helper per kind of write. Each public method wraps its helper in beginTransaction,
 * setTransactionSuccessful and an endTransaction in a finally block, so a thrown exception rolls
 * the work back. Writes and the read share that one database and its transaction state.
 * getPodcastsTabEpisodes joins these rows with the podcast, episode and download tables to build
 * one tab's episode list, in stored order.
 */
package com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.episodes;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.episodes.PodcastsTabPodcastEpisodeJoin;
import com.garlano.mynewsfree.model.pojos.podcasts.MinifiedEpisode;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PodcastsTabPodcastEpisodeJoinDao_Impl extends PodcastsTabPodcastEpisodeJoinDao {
  // The database that every adapter and query here runs against; all transactions are opened on
  // it.
  private final RoomDatabase __db;

  // Used by insertAndReplace: a new row that conflicts with an existing one replaces it.
  private final EntityInsertionAdapter<PodcastsTabPodcastEpisodeJoin> __insertionAdapterOfPodcastsTabPodcastEpisodeJoin;

  // Used by insert: when a new row conflicts, the existing row is kept and the new one is dropped.
  private final EntityInsertionAdapter<PodcastsTabPodcastEpisodeJoin> __insertionAdapterIgnoreOfPodcastsTabPodcastEpisodeJoin;

  // Used by delete; it matches rows on tab key, podcast id and episode id, so the ordering number
  // plays no part.
  private final EntityDeletionOrUpdateAdapter<PodcastsTabPodcastEpisodeJoin> __deletionAdapterOfPodcastsTabPodcastEpisodeJoin;

  // Used by update; it rewrites all four columns of the row found by the same three key columns.
  private final EntityDeletionOrUpdateAdapter<PodcastsTabPodcastEpisodeJoin> __updateAdapterOfPodcastsTabPodcastEpisodeJoin;

  // A reusable statement that empties the table; it is acquired and released on each deleteAll
  // call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the five statement helpers over the same database; each pairs its SQL text with a bind
  // method that maps entity getters to the ? positions.
  public PodcastsTabPodcastEpisodeJoinDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPodcastsTabPodcastEpisodeJoin = new EntityInsertionAdapter<PodcastsTabPodcastEpisodeJoin>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PodcastsTabPodcastEpisodeJoin` (`tab_key_home_tab_podcasts_episode_join`,`id_podcast_home_tab_podcasts_episode_join`,`id_podcast_episode_home_tab_podcasts_episode_join`,`n_ord_home_tab_podcasts_episode_join`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PodcastsTabPodcastEpisodeJoin value) {
        // A null tab key is bound as SQL NULL; positions 1 to 4 must follow the column order of
        // the INSERT above.
        if (value.getTab_key() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTab_key());
        }
        stmt.bindLong(2, value.getPodcast_id());
        stmt.bindLong(3, value.getEpisode_id());
        stmt.bindLong(4, value.getMNOrd());
      }
    };
    this.__insertionAdapterIgnoreOfPodcastsTabPodcastEpisodeJoin = new EntityInsertionAdapter<PodcastsTabPodcastEpisodeJoin>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `PodcastsTabPodcastEpisodeJoin` (`tab_key_home_tab_podcasts_episode_join`,`id_podcast_home_tab_podcasts_episode_join`,`id_podcast_episode_home_tab_podcasts_episode_join`,`n_ord_home_tab_podcasts_episode_join`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PodcastsTabPodcastEpisodeJoin value) {
        if (value.getTab_key() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTab_key());
        }
        stmt.bindLong(2, value.getPodcast_id());
        stmt.bindLong(3, value.getEpisode_id());
        stmt.bindLong(4, value.getMNOrd());
      }
    };
    this.__deletionAdapterOfPodcastsTabPodcastEpisodeJoin = new EntityDeletionOrUpdateAdapter<PodcastsTabPodcastEpisodeJoin>(__db) {
      @Override
      public String createQuery() {
        // If the tab key is null, the comparison = NULL is never true in SQL, so no row is
        // deleted.
        return "DELETE FROM `PodcastsTabPodcastEpisodeJoin` WHERE `tab_key_home_tab_podcasts_episode_join` = ? AND `id_podcast_home_tab_podcasts_episode_join` = ? AND `id_podcast_episode_home_tab_podcasts_episode_join` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PodcastsTabPodcastEpisodeJoin value) {
        if (value.getTab_key() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTab_key());
        }
        stmt.bindLong(2, value.getPodcast_id());
        stmt.bindLong(3, value.getEpisode_id());
      }
    };
    this.__updateAdapterOfPodcastsTabPodcastEpisodeJoin = new EntityDeletionOrUpdateAdapter<PodcastsTabPodcastEpisodeJoin>(__db) {
      @Override
      public String createQuery() {
        // The key values are bound twice, as new values and in the WHERE clause, so in effect only
        // the ordering number changes; OR ABORT makes a constraint failure end this statement with
        // an error.
        return "UPDATE OR ABORT `PodcastsTabPodcastEpisodeJoin` SET `tab_key_home_tab_podcasts_episode_join` = ?,`id_podcast_home_tab_podcasts_episode_join` = ?,`id_podcast_episode_home_tab_podcasts_episode_join` = ?,`n_ord_home_tab_podcasts_episode_join` = ? WHERE `tab_key_home_tab_podcasts_episode_join` = ? AND `id_podcast_home_tab_podcasts_episode_join` = ? AND `id_podcast_episode_home_tab_podcasts_episode_join` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PodcastsTabPodcastEpisodeJoin value) {
        if (value.getTab_key() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTab_key());
        }
        stmt.bindLong(2, value.getPodcast_id());
        stmt.bindLong(3, value.getEpisode_id());
        stmt.bindLong(4, value.getMNOrd());
        // Positions 5 to 7 locate the row and repeat the values bound to positions 1 to 3.
        if (value.getTab_key() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTab_key());
        }
        stmt.bindLong(6, value.getPodcast_id());
        stmt.bindLong(7, value.getEpisode_id());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There are no parameters and no WHERE clause, so the rows of every tab are removed.
        final String _query = "DELETE FROM PodcastsTabPodcastEpisodeJoin";
        return _query;
      }
    };
  }

  @Override
  public long insertAndReplace(final PodcastsTabPodcastEpisodeJoin entity) {
    // Room's guard against mixing this blocking call with a suspending transaction; it runs before
    // any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the row that was written.
      long _result = __insertionAdapterOfPodcastsTabPodcastEpisodeJoin.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAndReplace(final List<? extends PodcastsTabPodcastEpisodeJoin> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per entity, in list order; all rows are written in one transaction, so a
      // failure on any item leaves none of them written.
      List<Long> _result = __insertionAdapterOfPodcastsTabPodcastEpisodeJoin.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final PodcastsTabPodcastEpisodeJoin entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With OR IGNORE, a row that hits a conflict is not written, and the id returned for it is
      // -1.
      long _result = __insertionAdapterIgnoreOfPodcastsTabPodcastEpisodeJoin.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends PodcastsTabPodcastEpisodeJoin> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as the single insert but for a list; each skipped row yields -1 at its position.
      List<Long> _result = __insertionAdapterIgnoreOfPodcastsTabPodcastEpisodeJoin.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PodcastsTabPodcastEpisodeJoin entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting a row that does not exist is not an error; the statement simply affects no row.
      __deletionAdapterOfPodcastsTabPodcastEpisodeJoin.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PodcastsTabPodcastEpisodeJoin entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPodcastsTabPodcastEpisodeJoin.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends PodcastsTabPodcastEpisodeJoin> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are updated in one transaction, so they commit together or not at all.
      __updateAdapterOfPodcastsTabPodcastEpisodeJoin.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final PodcastsTabPodcastEpisodeJoin entity) {
    __db.beginTransaction();
    try {
      // Runs the base class's upsert logic inside a transaction, so its steps commit together and
      // a failure in any step rolls them all back.
      super.upsert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<? extends PodcastsTabPodcastEpisodeJoin> entity) {
    __db.beginTransaction();
    try {
      // The list form of upsert, wrapped in the same single transaction.
      super.upsert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally block after it
    // ends, so it goes back for reuse even when execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns the episodes on the tab whose key matches tabKey, ordered by ordering number
  // ascending. The inner joins drop any link row whose podcast or episode no longer exists, while
  // the left join keeps episodes that have no download row. Because the filter uses LIKE, % and _
  // in tabKey act as wildcards and ASCII case is ignored; a null tabKey matches no row.
  @Override
  public List<MinifiedEpisode> getPodcastsTabEpisodes(final String tabKey) {
    final String _sql = "SELECT\n"
            + "                         image_url_small_podcast as image_url_small_podcast,\n"
            + "                         image_url_large_podcast as image_url_large_podcast,\n"
            + "                         PodcastsTabPodcastEpisodeJoin.id_podcast_home_tab_podcasts_episode_join as id_podcast,\n"
            + "\n"
            + "                         id_episode_podcast_episode as id_episode,\n"
            + "                         title_podcast_episode as title_episode,\n"
            + "                         CASE WHEN finish_podcast_episode_download IS NOT NULL\n"
            + "                            THEN finish_podcast_episode_download ELSE 0 END AS download_flag\n"
            + "                    FROM PodcastsTabPodcastEpisodeJoin\n"
            + "                        INNER JOIN Podcast\n"
            + "                            ON PodcastsTabPodcastEpisodeJoin.id_podcast_home_tab_podcasts_episode_join = Podcast.id_podcast\n"
            + "                        INNER JOIN PodcastEpisode\n"
            + "                            ON PodcastsTabPodcastEpisodeJoin.id_podcast_episode_home_tab_podcasts_episode_join = PodcastEpisode.id_episode_podcast_episode\n"
            + "                            LEFT OUTER JOIN DownloadPodcastEpisode\n"
            + "                                ON PodcastEpisode.id_episode_podcast_episode = DownloadPodcastEpisode.episode_id_download_podcast_episode\n"
            + "                 WHERE PodcastsTabPodcastEpisodeJoin.tab_key_home_tab_podcasts_episode_join LIKE ?\n"
            + "                 ORDER BY n_ord_home_tab_podcasts_episode_join";
    // 1 is the number of ? placeholders in the SQL above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tabKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tabKey);
    }
    __db.assertNotSuspendingTransaction();
    // Reading inside a transaction keeps the rows from the joined tables consistent while the
    // cursor is walked.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Each alias in the SELECT must be present; a missing one throws before any row is read.
        final int _cursorIndexOfImageUrlSmallPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url_small_podcast");
        final int _cursorIndexOfImageUrlLargePodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url_large_podcast");
        final int _cursorIndexOfIdPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "id_podcast");
        final int _cursorIndexOfIdEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "id_episode");
        final int _cursorIndexOfTitleEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "title_episode");
        final int _cursorIndexOfDownloadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "download_flag");
        // The capacity equals the row count, so the list never grows while it is filled.
        final List<MinifiedEpisode> _result = new ArrayList<MinifiedEpisode>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final MinifiedEpisode _item;
          final String _tmpImageUrlSmallPodcast;
          _tmpImageUrlSmallPodcast = _cursor.getString(_cursorIndexOfImageUrlSmallPodcast);
          final String _tmpImageUrlLargePodcast;
          _tmpImageUrlLargePodcast = _cursor.getString(_cursorIndexOfImageUrlLargePodcast);
          final long _tmpIdPodcast;
          _tmpIdPodcast = _cursor.getLong(_cursorIndexOfIdPodcast);
          final long _tmpIdEpisode;
          _tmpIdEpisode = _cursor.getLong(_cursorIndexOfIdEpisode);
          final String _tmpTitleEpisode;
          _tmpTitleEpisode = _cursor.getString(_cursorIndexOfTitleEpisode);
          final boolean _tmpDownloadFlag;
          final int _tmp;
          // download_flag is the finish value, or 0 when it is null; for example, no download row
          // gives NULL, so CASE yields 0 and the flag is false, while a finish value of 1 gives
          // true. Any nonzero value counts as true.
          _tmp = _cursor.getInt(_cursorIndexOfDownloadFlag);
          _tmpDownloadFlag = _tmp != 0;
          _item = new MinifiedEpisode(_tmpImageUrlSmallPodcast,_tmpImageUrlLargePodcast,_tmpIdPodcast,_tmpIdEpisode,_tmpTitleEpisode,_tmpDownloadFlag);
          _result.add(_item);
        }
        // Marked successful only after all rows are mapped; since nothing was written, this just
        // lets the transaction end normally.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and the query are freed before the transaction ends, including when mapping
        // throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
