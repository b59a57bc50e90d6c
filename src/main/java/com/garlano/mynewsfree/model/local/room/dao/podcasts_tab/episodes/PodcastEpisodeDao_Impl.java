/*
 * Stores, changes and reads PodcastEpisode rows through a RoomDatabase, and joins them with the
 * Podcast table for share details. The constructor builds one statement adapter per write kind,
 * plus a shared delete-all statement. Each write method checks it is not inside a suspending
 * transaction, runs its adapter inside a transaction, and commits only if no exception was thrown.
 * The read methods bind the episode id into a pooled query and map the cursor columns by name onto
 * result objects. The LiveData read keeps its query for the observer's lifetime and re-runs it
 * whenever the PodcastEpisode table is invalidated.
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

import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.episodes.PodcastEpisode;
import com.garlano.mynewsfree.model.pojos.podcasts.EpisodeDetailToShare;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract operations of PodcastEpisodeDao; the upsert methods call back into the
 * superclass's own upsert logic.
 */
@SuppressWarnings("unchecked")
public final class PodcastEpisodeDao_Impl extends PodcastEpisodeDao {
  /**
   * Every statement, transaction and invalidation-tracker call in this class goes through this
   * database.
   */
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE; backs insertAndReplace.
   */
  private final EntityInsertionAdapter<PodcastEpisode> __insertionAdapterOfPodcastEpisode;

  /**
   * Writes with INSERT OR IGNORE; backs insert.
   */
  private final EntityInsertionAdapter<PodcastEpisode> __insertionAdapterOfPodcastEpisode_1;

  /**
   * Deletes by episode id only; the other fields of the passed episode play no part.
   */
  private final EntityDeletionOrUpdateAdapter<PodcastEpisode> __deletionAdapterOfPodcastEpisode;

  /**
   * Rewrites all eight columns of the row whose episode id matches the passed object.
   */
  private final EntityDeletionOrUpdateAdapter<PodcastEpisode> __updateAdapterOfPodcastEpisode;

  /**
   * One compiled DELETE statement, reused across deleteAll calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PodcastEpisodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPodcastEpisode = new EntityInsertionAdapter<PodcastEpisode>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, PodcastEpisode value) {
        // Bind positions 1 to 8 must follow the column order in createQuery; reordering either
        // side silently stores values in the wrong columns.
        stmt.bindLong(1, value.getEpisode_id());
        stmt.bindLong(2, value.getPodcast_id());
        // Nullable string fields are bound with bindNull when null, so a missing title becomes SQL
        // NULL rather than a string.
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getMedia_url() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMedia_url());
        }
        stmt.bindLong(5, value.getDuration());
        if (value.getPublish_date() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPublish_date());
        }
        stmt.bindLong(7, value.getParsed_date());
        final int _tmp;
        // The boolean is stored as integer 1 or 0; the read methods turn any nonzero value back
        // into true.
        _tmp = value.is_explicit() ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }

      @Override
      public String createQuery() {
        // On a constraint conflict SQLite deletes the existing row and inserts this one, so every
        // column is overwritten with the new values.
        return "INSERT OR REPLACE INTO `PodcastEpisode` (`id_episode_podcast_episode`,`id_podcast_podcast_episode`,`title_podcast_episode`,`media_url_podcast_episode`,`duration_podcast_episode`,`publish_date_podcast_episode`,`parsed_date_timestamp_podcast_episode`,`is_explicit_timestamp_podcast_episode`) VALUES (?,?,?,?,?,?,?,?)";
      }
    };
    this.__insertionAdapterOfPodcastEpisode_1 = new EntityInsertionAdapter<PodcastEpisode>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, PodcastEpisode value) {
        stmt.bindLong(1, value.getEpisode_id());
        stmt.bindLong(2, value.getPodcast_id());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getMedia_url() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMedia_url());
        }
        stmt.bindLong(5, value.getDuration());
        if (value.getPublish_date() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPublish_date());
        }
        stmt.bindLong(7, value.getParsed_date());
        final int _tmp;
        _tmp = value.is_explicit() ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }

      @Override
      public String createQuery() {
        // On a constraint conflict the existing row is kept unchanged and the new values are
        // dropped; an ignored insert reports row id -1.
        return "INSERT OR IGNORE INTO `PodcastEpisode` (`id_episode_podcast_episode`,`id_podcast_podcast_episode`,`title_podcast_episode`,`media_url_podcast_episode`,`duration_podcast_episode`,`publish_date_podcast_episode`,`parsed_date_timestamp_podcast_episode`,`is_explicit_timestamp_podcast_episode`) VALUES (?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfPodcastEpisode = new EntityDeletionOrUpdateAdapter<PodcastEpisode>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, PodcastEpisode value) {
        // Binds the single placeholder in the WHERE clause.
        stmt.bindLong(1, value.getEpisode_id());
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `PodcastEpisode` WHERE `id_episode_podcast_episode` = ?";
      }
    };
    this.__updateAdapterOfPodcastEpisode = new EntityDeletionOrUpdateAdapter<PodcastEpisode>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, PodcastEpisode value) {
        stmt.bindLong(1, value.getEpisode_id());
        stmt.bindLong(2, value.getPodcast_id());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getMedia_url() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMedia_url());
        }
        stmt.bindLong(5, value.getDuration());
        if (value.getPublish_date() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPublish_date());
        }
        stmt.bindLong(7, value.getParsed_date());
        final int _tmp;
        _tmp = value.is_explicit() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        // The ninth placeholder is the WHERE key and takes the same id as position 1, so the row's
        // key stays as it was. An id with no stored row updates nothing.
        stmt.bindLong(9, value.getEpisode_id());
      }

      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw; setTransactionSuccessful is then skipped,
        // and the calling method's transaction rolls back.
        return "UPDATE OR ABORT `PodcastEpisode` SET `id_episode_podcast_episode` = ?,`id_podcast_podcast_episode` = ?,`title_podcast_episode` = ?,`media_url_podcast_episode` = ?,`duration_podcast_episode` = ?,`publish_date_podcast_episode` = ?,`parsed_date_timestamp_podcast_episode` = ?,`is_explicit_timestamp_podcast_episode` = ? WHERE `id_episode_podcast_episode` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PodcastEpisode";
        return _query;
      }
    };
  }

  @Override
  public long insertAndReplace(PodcastEpisode episode) {
    // Rejects a blocking call made while the database is inside a suspending transaction on
    // another context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPodcastEpisode.insertAndReturnId(episode);
      // endTransaction commits only when this mark was reached; any exception thrown by the
      // adapter skips it and rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAndReplace(List<? extends PodcastEpisode> episodes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per input episode, in input order, all written in one transaction.
      List<Long> _result = __insertionAdapterOfPodcastEpisode.insertAndReturnIdsList(episodes);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(PodcastEpisode episode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the IGNORE adapter, so an episode that conflicts with a stored row leaves that row
      // untouched.
      long _result = __insertionAdapterOfPodcastEpisode_1.insertAndReturnId(episode);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(List<? extends PodcastEpisode> episodes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Row ids come back in input order; ignored rows report -1, so callers can tell which
      // episodes were new.
      List<Long> _result = __insertionAdapterOfPodcastEpisode_1.insertAndReturnIdsList(episodes);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(PodcastEpisode episode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded; deleting an episode that is not stored is
      // a no-op, not an error.
      __deletionAdapterOfPodcastEpisode.handle(episode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(PodcastEpisode episode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPodcastEpisode.handle(episode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<? extends PodcastEpisode> episodes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All updates share one transaction, so one failing row rolls back every row in the list.
      __updateAdapterOfPodcastEpisode.handleMultiple(episodes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(PodcastEpisode episode) {
    // Unlike the other writes, no suspending-transaction check runs first. Everything super.upsert
    // does runs inside this one transaction, and commits or rolls back as a whole.
    __db.beginTransaction();
    try {
      super.upsert(episode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(List<? extends PodcastEpisode> episodes) {
    // Same wrapping for the list form: the superclass logic for every episode commits together or
    // not at all.
    __db.beginTransaction();
    try {
      super.upsert(episodes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally block
    // after it ends, so it returns to the pool on failure too.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in PodcastEpisode; the returned count is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public EpisodeDetailToShare getEpisodeToShareDetail(long episode_id) {
    // The aliases in this SQL must match the names looked up below. The INNER JOIN drops an
    // episode whose podcast id has no Podcast row, so that case returns null like a missing
    // episode.
    final String _sql = "SELECT id_podcast_podcast_episode as id_podcast,\n"
            + "                        name_podcast as name_podcast,\n"
            + "\n"
            + "                         id_episode_podcast_episode as id_episode,\n"
            + "                         title_podcast_episode as title_episode\n"
            + "                    FROM PodcastEpisode\n"
            + "                        INNER JOIN Podcast\n"
            + "                                ON PodcastEpisode.id_podcast_podcast_episode = Podcast.id_podcast\n"
            + "                 WHERE PodcastEpisode.id_episode_podcast_episode = ? LIMIT 1";
    // Takes a pooled query sized for one argument; it must be released, which the inner finally
    // does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, episode_id);
    __db.assertNotSuspendingTransaction();
    // This read runs inside a transaction, which is marked successful just before returning.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // getColumnIndexOrThrow throws if an alias is renamed in the SQL without changing the name
        // here.
        final int _cursorIndexOfIdPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "id_podcast");
        final int _cursorIndexOfNamePodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "name_podcast");
        final int _cursorIndexOfIdEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "id_episode");
        final int _cursorIndexOfTitleEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "title_episode");
        final EpisodeDetailToShare _result;
        // LIMIT 1 leaves at most one row; an empty cursor yields null.
        if(_cursor.moveToFirst()) {
          final long _tmpId_podcast;
          _tmpId_podcast = _cursor.getLong(_cursorIndexOfIdPodcast);
          final String _tmpName_podcast;
          // A NULL podcast name or episode title is passed to EpisodeDetailToShare as null.
          if (_cursor.isNull(_cursorIndexOfNamePodcast)) {
            _tmpName_podcast = null;
          } else {
            _tmpName_podcast = _cursor.getString(_cursorIndexOfNamePodcast);
          }
          final long _tmpId_episode_podcast_episode;
          _tmpId_episode_podcast_episode = _cursor.getLong(_cursorIndexOfIdEpisode);
          final String _tmpTitle_episode;
          if (_cursor.isNull(_cursorIndexOfTitleEpisode)) {
            _tmpTitle_episode = null;
          } else {
            _tmpTitle_episode = _cursor.getString(_cursorIndexOfTitleEpisode);
          }
          _result = new EpisodeDetailToShare(_tmpId_podcast,_tmpName_podcast,_tmpId_episode_podcast_episode,_tmpTitle_episode);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and pooled query are freed before the outer finally ends the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PodcastEpisode getEpisodeById(long episode_id) {
    // A single-table read, with no transaction, unlike getEpisodeToShareDetail.
    final String _sql = "SELECT * FROM PodcastEpisode WHERE id_episode_podcast_episode = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, episode_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the read does not depend on the table's column order.
      final int _cursorIndexOfIdEpisodePodcastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "id_episode_podcast_episode");
      final int _cursorIndexOfIdPodcastPodcastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "id_podcast_podcast_episode");
      final int _cursorIndexOfTitlePodcastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "title_podcast_episode");
      final int _cursorIndexOfMediaUrlPodcastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "media_url_podcast_episode");
      final int _cursorIndexOfDurationPodcastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_podcast_episode");
      final int _cursorIndexOfPublishDatePodcastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_date_podcast_episode");
      final int _cursorIndexOfParsedDateTimestampPodcastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "parsed_date_timestamp_podcast_episode");
      final int _cursorIndexOfIsExplicitTimestampPodcastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "is_explicit_timestamp_podcast_episode");
      final PodcastEpisode _result;
      if(_cursor.moveToFirst()) {
        final long _tmpEpisode_id;
        _tmpEpisode_id = _cursor.getLong(_cursorIndexOfIdEpisodePodcastEpisode);
        final long _tmpPodcast_id;
        _tmpPodcast_id = _cursor.getLong(_cursorIndexOfIdPodcastPodcastEpisode);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitlePodcastEpisode)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitlePodcastEpisode);
        }
        final String _tmpMedia_url;
        if (_cursor.isNull(_cursorIndexOfMediaUrlPodcastEpisode)) {
          _tmpMedia_url = null;
        } else {
          _tmpMedia_url = _cursor.getString(_cursorIndexOfMediaUrlPodcastEpisode);
        }
        final int _tmpDuration;
        // Duration is read with getInt, though the writers bind it with bindLong.
        _tmpDuration = _cursor.getInt(_cursorIndexOfDurationPodcastEpisode);
        final String _tmpPublish_date;
        if (_cursor.isNull(_cursorIndexOfPublishDatePodcastEpisode)) {
          _tmpPublish_date = null;
        } else {
          _tmpPublish_date = _cursor.getString(_cursorIndexOfPublishDatePodcastEpisode);
        }
        final long _tmpParsed_date;
        _tmpParsed_date = _cursor.getLong(_cursorIndexOfParsedDateTimestampPodcastEpisode);
        final boolean _tmpIs_explicit;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsExplicitTimestampPodcastEpisode);
        // Any nonzero stored value maps to true, matching the 1/0 the writers bind.
        _tmpIs_explicit = _tmp != 0;
        _result = new PodcastEpisode(_tmpEpisode_id,_tmpPodcast_id,_tmpTitle,_tmpMedia_url,_tmpDuration,_tmpPublish_date,_tmpParsed_date,_tmpIs_explicit);
      } else {
        // Returns null for an id with no row; callers must handle that.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<PodcastEpisode> getEpisodeByIdLiveData(long episode_id) {
    final String _sql = "SELECT * FROM PodcastEpisode WHERE id_episode_podcast_episode = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, episode_id);
    // The LiveData watches the PodcastEpisode table and re-runs call whenever that table changes.
    // Because the query stays bound to episode_id, every emission refers to the same episode.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PodcastEpisode"}, false, new Callable<PodcastEpisode>() {
      @Override
      protected void finalize() {
        // The pooled query is released only when this callable is garbage-collected, because call
        // may run many times.
        _statement.release();
      }

      @Override
      public PodcastEpisode call() throws Exception {
        // Each run opens a fresh cursor over the same bound statement and closes it. The statement
        // itself stays open for later runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdEpisodePodcastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "id_episode_podcast_episode");
          final int _cursorIndexOfIdPodcastPodcastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "id_podcast_podcast_episode");
          final int _cursorIndexOfTitlePodcastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "title_podcast_episode");
          final int _cursorIndexOfMediaUrlPodcastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "media_url_podcast_episode");
          final int _cursorIndexOfDurationPodcastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_podcast_episode");
          final int _cursorIndexOfPublishDatePodcastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_date_podcast_episode");
          final int _cursorIndexOfParsedDateTimestampPodcastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "parsed_date_timestamp_podcast_episode");
          final int _cursorIndexOfIsExplicitTimestampPodcastEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "is_explicit_timestamp_podcast_episode");
          final PodcastEpisode _result;
          if(_cursor.moveToFirst()) {
            final long _tmpEpisode_id;
            _tmpEpisode_id = _cursor.getLong(_cursorIndexOfIdEpisodePodcastEpisode);
            final long _tmpPodcast_id;
            _tmpPodcast_id = _cursor.getLong(_cursorIndexOfIdPodcastPodcastEpisode);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitlePodcastEpisode)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitlePodcastEpisode);
            }
            final String _tmpMedia_url;
            if (_cursor.isNull(_cursorIndexOfMediaUrlPodcastEpisode)) {
              _tmpMedia_url = null;
            } else {
              _tmpMedia_url = _cursor.getString(_cursorIndexOfMediaUrlPodcastEpisode);
            }
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDurationPodcastEpisode);
            final String _tmpPublish_date;
            if (_cursor.isNull(_cursorIndexOfPublishDatePodcastEpisode)) {
              _tmpPublish_date = null;
            } else {
              _tmpPublish_date = _cursor.getString(_cursorIndexOfPublishDatePodcastEpisode);
            }
            final long _tmpParsed_date;
            _tmpParsed_date = _cursor.getLong(_cursorIndexOfParsedDateTimestampPodcastEpisode);
            final boolean _tmpIs_explicit;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsExplicitTimestampPodcastEpisode);
            _tmpIs_explicit = _tmp != 0;
            _result = new PodcastEpisode(_tmpEpisode_id,_tmpPodcast_id,_tmpTitle,_tmpMedia_url,_tmpDuration,_tmpPublish_date,_tmpParsed_date,_tmpIs_explicit);
          } else {
            // When the episode is absent or gets deleted, observers receive null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
