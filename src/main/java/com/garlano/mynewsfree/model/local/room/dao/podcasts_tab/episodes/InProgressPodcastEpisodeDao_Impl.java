/*
 * Stores how far each podcast episode has been played as rows of episode id and watch fraction in
 * the InProgressPodcastEpisode table, and reads them back joined with the episode and podcast
 * tables. The constructor builds insert, delete and update adapters plus reusable shared
 * statements, all bound to one RoomDatabase. Each write runs inside a transaction begun and ended
 * on that database. The list reads keep only rows with watch_percentage at most 0.98, highest
 * first, and getInProgressEpisode fetches a single row by id. getInProgressEpisodeNumber returns a
 * LiveData count that is recomputed whenever the table changes.
 */
package com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.episodes;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.episodes.InProgressPodcastEpisode;
import com.garlano.mynewsfree.model.pojos.podcasts.EpisodeInProgress;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class InProgressPodcastEpisodeDao_Impl extends InProgressPodcastEpisodeDao {
  /**
   * The database that every adapter and shared statement is bound to; all transactions in this
   * class are begun and ended on it, so nested calls join the same transaction.
   */
  private final RoomDatabase __db;

  /**
   * Adapter for insertAndReplace: INSERT OR REPLACE means a row that clashes on a unique key is
   * removed and the new values are written in its place.
   */
  private final EntityInsertionAdapter<InProgressPodcastEpisode> __insertionAdapterOfInProgressPodcastEpisode;

  /**
   * Adapter for insert: INSERT OR IGNORE leaves an existing clashing row untouched and skips the
   * new one; Android then reports -1 as the inserted row id.
   */
  private final EntityInsertionAdapter<InProgressPodcastEpisode> __insertionAdapterOfInProgressPodcastEpisode_1;

  /**
   * Deletes by episode_id alone, so only the entity's id matters and its watch_percentage is
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<InProgressPodcastEpisode> __deletionAdapterOfInProgressPodcastEpisode;

  /**
   * Rewrites both columns of the row whose episode_id matches the entity's own id; OR ABORT makes
   * a constraint failure throw and undo just this statement.
   */
  private final EntityDeletionOrUpdateAdapter<InProgressPodcastEpisode> __updateAdapterOfInProgressPodcastEpisode;

  /**
   * Reused statement for updateRatio; callers must acquire it, bind, execute and release it in
   * that order.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRatio;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Builds every adapter and statement up front so that each SQL string is compiled lazily once
   * and reused on later calls.
   */
  public InProgressPodcastEpisodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInProgressPodcastEpisode = new EntityInsertionAdapter<InProgressPodcastEpisode>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `InProgressPodcastEpisode` (`episode_id`,`watch_percentage`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InProgressPodcastEpisode value) {
        // Bind indexes follow the column list in the query: 1 is episode_id, 2 is
        // watch_percentage.
        stmt.bindLong(1, value.getEpisode_id());
        stmt.bindDouble(2, value.getWatch_percentage());
      }
    };
    this.__insertionAdapterOfInProgressPodcastEpisode_1 = new EntityInsertionAdapter<InProgressPodcastEpisode>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `InProgressPodcastEpisode` (`episode_id`,`watch_percentage`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InProgressPodcastEpisode value) {
        stmt.bindLong(1, value.getEpisode_id());
        stmt.bindDouble(2, value.getWatch_percentage());
      }
    };
    this.__deletionAdapterOfInProgressPodcastEpisode = new EntityDeletionOrUpdateAdapter<InProgressPodcastEpisode>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `InProgressPodcastEpisode` WHERE `episode_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InProgressPodcastEpisode value) {
        stmt.bindLong(1, value.getEpisode_id());
      }
    };
    this.__updateAdapterOfInProgressPodcastEpisode = new EntityDeletionOrUpdateAdapter<InProgressPodcastEpisode>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `InProgressPodcastEpisode` SET `episode_id` = ?,`watch_percentage` = ? WHERE `episode_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InProgressPodcastEpisode value) {
        stmt.bindLong(1, value.getEpisode_id());
        stmt.bindDouble(2, value.getWatch_percentage());
        // The third placeholder is the WHERE key; binding the same id used in SET keeps the row's
        // key unchanged.
        stmt.bindLong(3, value.getEpisode_id());
      }
    };
    this.__preparedStmtOfUpdateRatio = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The ratio is placeholder 1 and the episode id placeholder 2, matching the bind order in
        // updateRatio.
        final String _query = "UPDATE InProgressPodcastEpisode\n"
                + "                    SET watch_percentage = ?\n"
                + "                        WHERE episode_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM InProgressPodcastEpisode";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM InProgressPodcastEpisode WHERE episode_id = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the SQLite row id of the written row; with REPLACE a clashing row is deleted first, so
   * the call never fails on a duplicate key.
   */
  @Override
  public long insertAndReplace(InProgressPodcastEpisode inProgressPodcastEpisode) {
    // Throws if called from within a suspending Room transaction, where this blocking call could
    // run on the wrong thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfInProgressPodcastEpisode.insertAndReturnId(inProgressPodcastEpisode);
      // Marks the work to be committed; if the insert throws, this is skipped and endTransaction
      // rolls back instead.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAndReplace(List<? extends InProgressPodcastEpisode> episodes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in the same order as the input list; the whole batch shares one transaction,
      // so one failing row rolls back every row.
      List<Long> _result = __insertionAdapterOfInProgressPodcastEpisode.insertAndReturnIdsList(episodes);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(InProgressPodcastEpisode inProgressPodcastEpisode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With IGNORE an episode already present keeps its old watch_percentage, and the returned id
      // is -1 for that case.
      long _result = __insertionAdapterOfInProgressPodcastEpisode_1.insertAndReturnId(inProgressPodcastEpisode);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(List<? extends InProgressPodcastEpisode> episodes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // For each ignored element the matching list entry is -1, while inserted ones get their new
      // row id.
      List<Long> _result = __insertionAdapterOfInProgressPodcastEpisode_1.insertAndReturnIdsList(episodes);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(InProgressPodcastEpisode inProgressPodcastEpisode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting an entity with no matching row changes nothing and raises no error.
      __deletionAdapterOfInProgressPodcastEpisode.handle(inProgressPodcastEpisode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(InProgressPodcastEpisode inProgressSharedPodcastEpisode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has the entity's episode_id, no row is updated and nothing is inserted.
      __updateAdapterOfInProgressPodcastEpisode.handle(inProgressSharedPodcastEpisode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<? extends InProgressPodcastEpisode> inProgressSharedPodcastEpisodes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are updated in one transaction, so they are applied together or not at all.
      __updateAdapterOfInProgressPodcastEpisode.handleMultiple(inProgressSharedPodcastEpisodes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(InProgressPodcastEpisode episode) {
    __db.beginTransaction();
    try {
      // The superclass logic runs inside this transaction, so any inserts or updates it makes
      // through this DAO nest into it and commit or roll back together.
      super.upsert(episode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(List<? extends InProgressPodcastEpisode> episodes) {
    __db.beginTransaction();
    try {
      // Same as the single-entity upsert, but the whole list shares one outer transaction.
      super.upsert(episodes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRatio(long episodeId, float ratio) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before binding and must be handed back in the finally block,
    // or later callers would compile a fresh statement each time.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRatio.acquire();
    int _argIndex = 1;
    // The float is widened to double for SQLite, e.g. 0.5f is bound as 0.5.
    _stmt.bindDouble(_argIndex, ratio);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, episodeId);
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so an unknown episodeId silently updates nothing and
      // does not create a row.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRatio.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Clears every progress row; the joined PodcastEpisode and Podcast tables are not touched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteById(long episodeId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // Only the id placeholder is bound; deleting an id that is absent is a no-op.
    _stmt.bindLong(_argIndex, episodeId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<EpisodeInProgress> getInProgressEpisodeList() {
    // The inner joins drop progress rows whose episode or podcast row is missing. The filter keeps
    // rows up to 0.98, e.g. 0.5 stays and 0.99 is left out, and sorts the highest progress first.
    final String _sql = "SELECT episode_id as id_episode,\n"
            + "                        id_podcast as id_podcast,\n"
            + "                        image_url_large_podcast as image_url_large_podcast,\n"
            + "                        image_url_small_podcast as image_url_small_podcast,\n"
            + "                        title_podcast_episode as title_episode,\n"
            + "                        watch_percentage as watch_percentage,\n"
            + "                        duration_podcast_episode as duration\n"
            + "                    FROM InProgressPodcastEpisode\n"
            + "                        INNER JOIN PodcastEpisode\n"
            + "                            ON InProgressPodcastEpisode.episode_id = PodcastEpisode.id_episode_podcast_episode\n"
            + "                        INNER JOIN Podcast\n"
            + "                            ON PodcastEpisode.id_podcast_podcast_episode = Podcast.id_podcast WHERE watch_percentage <= 0.98 ORDER BY watch_percentage DESC";
    // Acquired with zero bind arguments since the query has no placeholders; it must be released
    // after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read is wrapped in a transaction so the whole cursor is read from one consistent state
    // of the three tables.
    __db.beginTransaction();
    try {
      // false means the cursor is not copied into memory first, and null passes no cancellation
      // signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column lookup uses the SELECT aliases; a missing alias throws rather than reading a
        // wrong column.
        final int _cursorIndexOfIdEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "id_episode");
        final int _cursorIndexOfIdPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "id_podcast");
        final int _cursorIndexOfImageUrlLargePodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url_large_podcast");
        final int _cursorIndexOfImageUrlSmallPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url_small_podcast");
        final int _cursorIndexOfTitleEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "title_episode");
        final int _cursorIndexOfWatchPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_percentage");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        // Pre-sizing with the row count avoids regrowing the list while rows are copied.
        final List<EpisodeInProgress> _result = new ArrayList<EpisodeInProgress>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final long _tmpIdEpisode;
          _tmpIdEpisode = _cursor.getLong(_cursorIndexOfIdEpisode);
          final long _tmpIdPodcast;
          _tmpIdPodcast = _cursor.getLong(_cursorIndexOfIdPodcast);
          final String _tmpImageUrlLargePodcast;
          _tmpImageUrlLargePodcast = _cursor.getString(_cursorIndexOfImageUrlLargePodcast);
          final String _tmpImageUrlSmallPodcast;
          _tmpImageUrlSmallPodcast = _cursor.getString(_cursorIndexOfImageUrlSmallPodcast);
          final String _tmpTitleEpisode;
          _tmpTitleEpisode = _cursor.getString(_cursorIndexOfTitleEpisode);
          final float _tmpWatchPercentage;
          // The stored value is narrowed to float when read, matching the float field of
          // EpisodeInProgress.
          _tmpWatchPercentage = _cursor.getFloat(_cursorIndexOfWatchPercentage);
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          // The constructor takes small image before large and podcast id before episode id, which
          // is not the SELECT order; keep this order if the query changes.
          _result.add(new EpisodeInProgress(_tmpImageUrlSmallPodcast,_tmpImageUrlLargePodcast,_tmpIdPodcast,_tmpIdEpisode,_tmpTitleEpisode,_tmpWatchPercentage,_tmpDuration));
        }
        // Marked successful only after every row is mapped, so a mapping error ends the
        // transaction without success.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Cursor and statement are freed even if mapping throws, before the outer finally ends the
        // transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<EpisodeInProgress> get10InProgressEpisodeList() {
    // Same query as getInProgressEpisodeList with LIMIT 10, so it returns at most the ten rows
    // with the highest progress.
    final String _sql = "SELECT episode_id as id_episode,\n"
            + "                        id_podcast as id_podcast,\n"
            + "                        image_url_large_podcast as image_url_large_podcast,\n"
            + "                        image_url_small_podcast as image_url_small_podcast,\n"
            + "                        title_podcast_episode as title_episode,\n"
            + "                        watch_percentage as watch_percentage,\n"
            + "                        duration_podcast_episode as duration\n"
            + "                    FROM InProgressPodcastEpisode\n"
            + "                        INNER JOIN PodcastEpisode\n"
            + "                            ON InProgressPodcastEpisode.episode_id = PodcastEpisode.id_episode_podcast_episode\n"
            + "                        INNER JOIN Podcast\n"
            + "                            ON PodcastEpisode.id_podcast_podcast_episode = Podcast.id_podcast WHERE watch_percentage <= 0.98 ORDER BY watch_percentage DESC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfIdEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "id_episode");
        final int _cursorIndexOfIdPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "id_podcast");
        final int _cursorIndexOfImageUrlLargePodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url_large_podcast");
        final int _cursorIndexOfImageUrlSmallPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url_small_podcast");
        final int _cursorIndexOfTitleEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "title_episode");
        final int _cursorIndexOfWatchPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_percentage");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final List<EpisodeInProgress> _result = new ArrayList<EpisodeInProgress>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final long _tmpIdEpisode;
          _tmpIdEpisode = _cursor.getLong(_cursorIndexOfIdEpisode);
          final long _tmpIdPodcast;
          _tmpIdPodcast = _cursor.getLong(_cursorIndexOfIdPodcast);
          final String _tmpImageUrlLargePodcast;
          _tmpImageUrlLargePodcast = _cursor.getString(_cursorIndexOfImageUrlLargePodcast);
          final String _tmpImageUrlSmallPodcast;
          _tmpImageUrlSmallPodcast = _cursor.getString(_cursorIndexOfImageUrlSmallPodcast);
          final String _tmpTitleEpisode;
          _tmpTitleEpisode = _cursor.getString(_cursorIndexOfTitleEpisode);
          final float _tmpWatchPercentage;
          _tmpWatchPercentage = _cursor.getFloat(_cursorIndexOfWatchPercentage);
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          _result.add(new EpisodeInProgress(_tmpImageUrlSmallPodcast,_tmpImageUrlLargePodcast,_tmpIdPodcast,_tmpIdEpisode,_tmpTitleEpisode,_tmpWatchPercentage,_tmpDuration));
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public EpisodeInProgress getInProgressEpisode(long episodeId) {
    // Unlike the list queries there is no watch_percentage filter, so an episode above 0.98 is
    // still returned here.
    final String _sql = "SELECT episode_id as id_episode,\n"
            + "                        id_podcast as id_podcast,\n"
            + "                        image_url_large_podcast as image_url_large_podcast,\n"
            + "                        image_url_small_podcast as image_url_small_podcast,\n"
            + "                        title_podcast_episode as title_episode,\n"
            + "                        watch_percentage as watch_percentage,\n"
            + "                        duration_podcast_episode as duration\n"
            + "                    FROM InProgressPodcastEpisode\n"
            + "                        INNER JOIN PodcastEpisode\n"
            + "                            ON InProgressPodcastEpisode.episode_id = PodcastEpisode.id_episode_podcast_episode\n"
            + "                        INNER JOIN Podcast\n"
            + "                            ON PodcastEpisode.id_podcast_podcast_episode = Podcast.id_podcast WHERE episode_id = ? LIMIT 1";
    // One bind slot for the episode id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, episodeId);
    __db.assertNotSuspendingTransaction();
    // A single-row read, so no transaction is opened around it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "id_episode");
      final int _cursorIndexOfIdPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "id_podcast");
      final int _cursorIndexOfImageUrlLargePodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url_large_podcast");
      final int _cursorIndexOfImageUrlSmallPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url_small_podcast");
      final int _cursorIndexOfTitleEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "title_episode");
      final int _cursorIndexOfWatchPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_percentage");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final EpisodeInProgress _result;
      // moveToFirst is false when the id is absent or a joined row is missing, and the method then
      // returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpIdEpisode;
        _tmpIdEpisode = _cursor.getLong(_cursorIndexOfIdEpisode);
        final long _tmpIdPodcast;
        _tmpIdPodcast = _cursor.getLong(_cursorIndexOfIdPodcast);
        final String _tmpImageUrlLargePodcast;
        _tmpImageUrlLargePodcast = _cursor.getString(_cursorIndexOfImageUrlLargePodcast);
        final String _tmpImageUrlSmallPodcast;
        _tmpImageUrlSmallPodcast = _cursor.getString(_cursorIndexOfImageUrlSmallPodcast);
        final String _tmpTitleEpisode;
        _tmpTitleEpisode = _cursor.getString(_cursorIndexOfTitleEpisode);
        final float _tmpWatchPercentage;
        _tmpWatchPercentage = _cursor.getFloat(_cursorIndexOfWatchPercentage);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _result = new EpisodeInProgress(_tmpImageUrlSmallPodcast,_tmpImageUrlLargePodcast,_tmpIdPodcast,_tmpIdEpisode,_tmpTitleEpisode,_tmpWatchPercentage,_tmpDuration);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Integer> getInProgressEpisodeNumber() {
    // COUNT over the progress table alone, so rows without a matching episode or podcast are still
    // counted.
    final String _sql = "SELECT COUNT(*) FROM InProgressPodcastEpisode";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs while the LiveData is observed and again each time
    // InProgressPodcastEpisode is invalidated; true makes Room run it inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"InProgressPodcastEpisode"}, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Stays null only if the cursor has no row; COUNT always yields one row, so an empty table
        // gives 0.
        Integer _result = null;
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            if(_cursor.moveToFirst()) {
              final Integer _tmp;
              // Kept for a NULL first column, which leaves the result null instead of 0.
              if (_cursor.isNull(0)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(0);
              }
              _result = _tmp;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The statement is reused by every recomputation, so it is released only when the callable
      // itself is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
