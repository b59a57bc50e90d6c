/*
 * Stores and reads which podcast episodes have download records, with a finished flag and the time
 * each was added. Writes go through insert, delete and update adapters and shared statements built
 * once in the constructor. Each write opens a transaction, runs its statement, marks success and
 * ends the transaction in finally, so an exception rolls the write back. Reads bind an episode id
 * where needed, join PodcastEpisode and Podcast when display fields are wanted, and map the
 * columns by alias into result objects. The row count is returned as LiveData that runs again
 * whenever the DownloadPodcastEpisode table changes.
 */
package com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.episodes;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.episodes.DownloadPodcastEpisode;
import com.garlano.mynewsfree.model.pojos.podcasts.BasicVerticalEpisode;
import com.garlano.mynewsfree.model.pojos.podcasts.MinifiedDownloadedEpisode;
import com.garlano.mynewsfree.model.remote.response.APIResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DownloadPodcastEpisodeDao_Impl extends DownloadPodcastEpisodeDao {
  /**
   * Database that runs every statement and transaction; the adapters and shared statements built
   * in the constructor all bind to it.
   */
  private final RoomDatabase __db;

  /**
   * Used by both insertAndReplace methods; its SQL overwrites a row that clashes on a key or
   * unique constraint.
   */
  private final EntityInsertionAdapter<DownloadPodcastEpisode> __insertionAdapterOfDownloadPodcastEpisode;

  /**
   * Used by both insert methods; its SQL skips a clashing row and keeps the existing one.
   */
  private final EntityInsertionAdapter<DownloadPodcastEpisode> __insertionAdapterOfDownloadPodcastEpisodeOrIgnore;

  /**
   * Matches the row to delete by primary key only.
   */
  private final EntityDeletionOrUpdateAdapter<DownloadPodcastEpisode> __deletionAdapterOfDownloadPodcastEpisode;

  /**
   * Rewrites all four columns of the row whose primary key matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<DownloadPodcastEpisode> __updateAdapterOfDownloadPodcastEpisode;

  /**
   * Shared compiled statement for updateDownloadFlag; each call acquires it and releases it in
   * finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadFlag;

  /**
   * Shared compiled statement for deleteAll, acquired and released in the same way.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DownloadPodcastEpisodeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Bind positions must follow the column order in createQuery: primary key, finished flag,
    // episode id, timestamp.
    this.__insertionAdapterOfDownloadPodcastEpisode = new EntityInsertionAdapter<DownloadPodcastEpisode>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DownloadPodcastEpisode value) {
        statement.bindLong(1, value.getId());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0; every read below turns any
        // nonzero value back into true.
        _tmp = value.getFinish_with_success() ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindLong(3, value.getEpisode_id());
        statement.bindLong(4, value.getTimestamp());
      }

      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next rowid; an unsaved
        // entity with id 0 gets a fresh key, while id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `DownloadPodcastEpisode` (`id_download_podcast_episode`,`finish_podcast_episode_download`,`episode_id_download_podcast_episode`,`timestamp_added_podcast_episode_download`) VALUES (nullif(?, 0),?,?,?)";
      }
    };
    // Binds the same way as the replace adapter; only the conflict clause in the SQL differs.
    this.__insertionAdapterOfDownloadPodcastEpisodeOrIgnore = new EntityInsertionAdapter<DownloadPodcastEpisode>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DownloadPodcastEpisode value) {
        statement.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.getFinish_with_success() ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindLong(3, value.getEpisode_id());
        statement.bindLong(4, value.getTimestamp());
      }

      @Override
      @NonNull
      public String createQuery() {
        // With OR IGNORE a clashing row is skipped, and the id reported back for that row is -1.
        return "INSERT OR IGNORE INTO `DownloadPodcastEpisode` (`id_download_podcast_episode`,`finish_podcast_episode_download`,`episode_id_download_podcast_episode`,`timestamp_added_podcast_episode_download`) VALUES (nullif(?, 0),?,?,?)";
      }
    };
    this.__deletionAdapterOfDownloadPodcastEpisode = new EntityDeletionOrUpdateAdapter<DownloadPodcastEpisode>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DownloadPodcastEpisode value) {
        // Only the key is bound, so the entity's other fields have no effect on which row is
        // deleted.
        statement.bindLong(1, value.getId());
      }

      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `DownloadPodcastEpisode` WHERE `id_download_podcast_episode` = ?";
      }
    };
    this.__updateAdapterOfDownloadPodcastEpisode = new EntityDeletionOrUpdateAdapter<DownloadPodcastEpisode>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DownloadPodcastEpisode value) {
        // Positions 1 to 4 fill the SET list and position 5 repeats the id for the WHERE clause,
        // so the row keeps its own key.
        statement.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.getFinish_with_success() ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindLong(3, value.getEpisode_id());
        statement.bindLong(4, value.getTimestamp());
        statement.bindLong(5, value.getId());
      }

      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint clash fail the statement with an exception, so the caller's
        // transaction is never marked successful and rolls back.
        return "UPDATE OR ABORT `DownloadPodcastEpisode` SET `id_download_podcast_episode` = ?,`finish_podcast_episode_download` = ?,`episode_id_download_podcast_episode` = ?,`timestamp_added_podcast_episode_download` = ? WHERE `id_download_podcast_episode` = ?";
      }
    };
    this.__preparedStmtOfUpdateDownloadFlag = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on the episode id column, not the primary key, so every download row for that
        // episode gets the new flag.
        final String _query = "UPDATE DownloadPodcastEpisode\n"
                + "                    SET finish_podcast_episode_download = ?\n"
                + "                        WHERE episode_id_download_podcast_episode = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM DownloadPodcastEpisode";
        return _query;
      }
    };
  }

  @Override
  public long insertAndReplace(final DownloadPodcastEpisode downloadPodcastEpisode) {
    // Rejects a call made from inside a suspending transaction, which this blocking transaction
    // cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row; when an existing key is replaced, that is the same
      // key.
      final long _result = __insertionAdapterOfDownloadPodcastEpisode.insertAndReturnId(downloadPodcastEpisode);
      // Without this mark, endTransaction in finally rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAndReplace(final List<? extends DownloadPodcastEpisode> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction; the returned ids follow the input order, and
      // an exception part way discards every row.
      final List<Long> _result = __insertionAdapterOfDownloadPodcastEpisode.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final DownloadPodcastEpisode downloadPodcastEpisode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Goes through the ignore adapter, so a clashing row is left as it is and -1 comes back.
      final long _result = __insertionAdapterOfDownloadPodcastEpisodeOrIgnore.insertAndReturnId(downloadPodcastEpisode);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends DownloadPodcastEpisode> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids follow the input order, with -1 for each row that was skipped.
      final List<Long> _result = __insertionAdapterOfDownloadPodcastEpisodeOrIgnore.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DownloadPodcastEpisode downloadPodcastEpisode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes nothing and raises no error when no row has this id.
      __deletionAdapterOfDownloadPodcastEpisode.handle(downloadPodcastEpisode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DownloadPodcastEpisode downloadPodcastEpisode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An id with no matching row updates zero rows and raises no error.
      __updateAdapterOfDownloadPodcastEpisode.handle(downloadPodcastEpisode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends DownloadPodcastEpisode> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is matched by its own id; one constraint clash aborts the batch and rolls back
      // every update in it.
      __updateAdapterOfDownloadPodcastEpisode.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final DownloadPodcastEpisode row) {
    // Runs the parent class's upsert inside one transaction, so whatever statements it runs commit
    // or roll back together.
    __db.beginTransaction();
    try {
      super.upsert(row);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<? extends DownloadPodcastEpisode> rows) {
    __db.beginTransaction();
    try {
      // Same wrapping for a list: every row in it is committed together or none is.
      super.upsert(rows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDownloadFlag(final long episodeID, final boolean hasDownloaded) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a new one if the shared one is in use;
    // it must be handed back through release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadFlag.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = hasDownloaded ? 1 : 0;
    // Position 1 is the SET value and position 2 the WHERE episode id; updateDownloadFlag(42,
    // true) runs SET flag = 1 WHERE episode id = 42.
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, episodeID);
    __db.beginTransaction();
    try {
      // Changes zero rows when no download row has that episode id; the row count is not returned.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, and in finally, so the statement goes back to the
      // shared slot even when execution throws.
      __preparedStmtOfUpdateDownloadFlag.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement takes no arguments, so nothing is bound before it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in a single statement inside the transaction.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<BasicVerticalEpisode> getVerticalDownloadEpisodeList() {
    // Inner joins drop any download row whose episode or podcast has no matching row, so the list
    // can be shorter than the table; newest additions come first.
    final String _sql = "SELECT id_podcast_podcast_episode as id_podcast,\n"
            + "                         name_podcast as name_podcast,\n"
            + "                         image_url_small_podcast as image_url_small_podcast,\n"
            + "\n"
            + "                         id_episode_podcast_episode as id_episode,\n"
            + "                         title_podcast_episode as title_episode,\n"
            + "                         finish_podcast_episode_download as download_flag\n"
            + "                    FROM DownloadPodcastEpisode\n"
            + "                        INNER JOIN PodcastEpisode\n"
            + "                            ON DownloadPodcastEpisode.episode_id_download_podcast_episode = PodcastEpisode.id_episode_podcast_episode\n"
            + "                        INNER JOIN Podcast\n"
            + "                            ON PodcastEpisode.id_podcast_podcast_episode = Podcast.id_podcast\n"
            + "                    ORDER BY timestamp_added_podcast_episode_download DESC";
    // No placeholders, so nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction, so the three joined tables are seen in one consistent
    // state while the cursor is walked.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are found by alias once, before the loop; each lookup throws if the
        // alias is missing from the result.
        final int _cursorIndexOfIdPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "id_podcast");
        final int _cursorIndexOfNamePodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "name_podcast");
        final int _cursorIndexOfImageUrlSmallPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url_small_podcast");
        final int _cursorIndexOfIdEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "id_episode");
        final int _cursorIndexOfTitleEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "title_episode");
        final int _cursorIndexOfDownloadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "download_flag");
        // The row count only sets the starting capacity; an empty result gives an empty list,
        // never null.
        final List<BasicVerticalEpisode> _result = new ArrayList<BasicVerticalEpisode>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final BasicVerticalEpisode _item;
          final long _tmpId_podcast;
          _tmpId_podcast = _cursor.getLong(_cursorIndexOfIdPodcast);
          final String _tmpName_podcast;
          _tmpName_podcast = _cursor.getString(_cursorIndexOfNamePodcast);
          final String _tmpImage_url_small_podcast;
          _tmpImage_url_small_podcast = _cursor.getString(_cursorIndexOfImageUrlSmallPodcast);
          final long _tmpId_episode;
          _tmpId_episode = _cursor.getLong(_cursorIndexOfIdEpisode);
          final String _tmpTitle_episode;
          _tmpTitle_episode = _cursor.getString(_cursorIndexOfTitleEpisode);
          final boolean _tmpDownload_flag;
          final int _tmp;
          // Nonzero means the download finished with success.
          _tmp = _cursor.getInt(_cursorIndexOfDownloadFlag);
          _tmpDownload_flag = _tmp != 0;
          // This query selects no media URL, so the fourth argument is null; getDownloadedEpisode
          // fills that slot.
          _item = new BasicVerticalEpisode(_tmpId_podcast,_tmpName_podcast,_tmpImage_url_small_podcast,null,_tmpId_episode,_tmpTitle_episode,_tmpDownload_flag);
          _result.add(_item);
        }
        // Marked successful even though nothing was written, so ending the transaction commits
        // instead of rolling back.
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
  public List<MinifiedDownloadedEpisode> getMinifiedDownloadEpisodes() {
    // Reads the download table alone, so every row is returned, even one whose episode is missing
    // from PodcastEpisode; there is no ORDER BY.
    final String _sql = "SELECT episode_id_download_podcast_episode AS episodeId,timestamp_added_podcast_episode_download as timestamp FROM DownloadPodcastEpisode";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        // Each row becomes one object holding the episode id and timestamp.
        final List<MinifiedDownloadedEpisode> _result = new ArrayList<MinifiedDownloadedEpisode>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final MinifiedDownloadedEpisode _item;
          final long _tmpEpisodeId;
          _tmpEpisodeId = _cursor.getLong(_cursorIndexOfEpisodeId);
          final long _tmpTimestamp;
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          _item = new MinifiedDownloadedEpisode(_tmpEpisodeId,_tmpTimestamp);
          _result.add(_item);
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
  public APIResponse.PodcastEpisode getFullDownloadedEpisode(final long episodeId) {
    // The Podcast join adds no columns but still drops a row whose podcast is missing, so such an
    // episode returns null.
    final String _sql = "SELECT id_podcast_podcast_episode as podcastId,\n"
            + "                         id_episode_podcast_episode as episodeId,\n"
            + "                         title_podcast_episode as title,\n"
            + "                         media_url_podcast_episode as mediaUrl,\n"
            + "                         duration_podcast_episode as duration,\n"
            + "                         publish_date_podcast_episode as publishDate,\n"
            + "                         parsed_date_timestamp_podcast_episode as parseDate,\n"
            + "                         is_explicit_timestamp_podcast_episode as isExplicit\n"
            + "                    FROM DownloadPodcastEpisode\n"
            + "                        INNER JOIN PodcastEpisode\n"
            + "                            ON DownloadPodcastEpisode.episode_id_download_podcast_episode = PodcastEpisode.id_episode_podcast_episode\n"
            + "                        INNER JOIN Podcast\n"
            + "                            ON PodcastEpisode.id_podcast_podcast_episode = Podcast.id_podcast WHERE episode_id_download_podcast_episode = ?\n"
            + "                    LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Filters on the download table's episode id column, not on its primary key.
    _statement.bindLong(_argIndex, episodeId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfPodcastId = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastId");
        final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUrl");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
        final int _cursorIndexOfParseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "parseDate");
        final int _cursorIndexOfIsExplicit = CursorUtil.getColumnIndexOrThrow(_cursor, "isExplicit");
        final APIResponse.PodcastEpisode _result;
        // LIMIT 1 allows at most one row; with none, the method returns null.
        if (_cursor.moveToFirst()) {
          final long _tmpPodcast_id;
          _tmpPodcast_id = _cursor.getLong(_cursorIndexOfPodcastId);
          final long _tmpId_episode;
          _tmpId_episode = _cursor.getLong(_cursorIndexOfEpisodeId);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpMedia_url;
          _tmpMedia_url = _cursor.getString(_cursorIndexOfMediaUrl);
          final int _tmpDuration;
          // Duration is read as an int and publish date as a string; parseDate is the stored
          // timestamp as a long.
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          final String _tmpPublish_date;
          _tmpPublish_date = _cursor.getString(_cursorIndexOfPublishDate);
          final long _tmpParsed_date_timestamp;
          _tmpParsed_date_timestamp = _cursor.getLong(_cursorIndexOfParseDate);
          final boolean _tmpIs_explicit_timestamp;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsExplicit);
          // Nonzero in the explicit column reads as true.
          _tmpIs_explicit_timestamp = _tmp != 0;
          _result = new APIResponse.PodcastEpisode(_tmpPodcast_id,_tmpId_episode,_tmpTitle,_tmpMedia_url,_tmpDuration,_tmpPublish_date,_tmpParsed_date_timestamp,_tmpIs_explicit_timestamp);
        } else {
          // Null when the episode has no download row, or when either join finds no match.
          _result = null;
        }
        // Success is marked on both paths, so a lookup that finds nothing still commits.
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
  public BasicVerticalEpisode getDownloadedEpisode(final long episodeId) {
    // Same columns as getVerticalDownloadEpisodeList plus the episode's media URL, for a single
    // episode id.
    final String _sql = "SELECT id_podcast_podcast_episode as id_podcast,\n"
            + "                         name_podcast as name_podcast,\n"
            + "                         image_url_small_podcast as image_url_small_podcast,\n"
            + "\n"
            + "                         id_episode_podcast_episode as id_episode,\n"
            + "                         title_podcast_episode as title_episode,\n"
            + "                         finish_podcast_episode_download as download_flag,\n"
            + "                         media_url_podcast_episode as url\n"
            + "                    FROM DownloadPodcastEpisode\n"
            + "                        INNER JOIN PodcastEpisode\n"
            + "                            ON DownloadPodcastEpisode.episode_id_download_podcast_episode = PodcastEpisode.id_episode_podcast_episode\n"
            + "                        INNER JOIN Podcast\n"
            + "                            ON PodcastEpisode.id_podcast_podcast_episode = Podcast.id_podcast WHERE episode_id_download_podcast_episode = ? LIMIT 1\n"
            + "                    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, episodeId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfIdPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "id_podcast");
        final int _cursorIndexOfNamePodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "name_podcast");
        final int _cursorIndexOfImageUrlSmallPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url_small_podcast");
        final int _cursorIndexOfIdEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "id_episode");
        final int _cursorIndexOfTitleEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "title_episode");
        final int _cursorIndexOfDownloadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "download_flag");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final BasicVerticalEpisode _result;
        // LIMIT 1 allows at most one row; no match gives null.
        if (_cursor.moveToFirst()) {
          final long _tmpId_podcast;
          _tmpId_podcast = _cursor.getLong(_cursorIndexOfIdPodcast);
          final String _tmpName_podcast;
          _tmpName_podcast = _cursor.getString(_cursorIndexOfNamePodcast);
          final String _tmpImage_url_small_podcast;
          _tmpImage_url_small_podcast = _cursor.getString(_cursorIndexOfImageUrlSmallPodcast);
          final long _tmpId_episode;
          _tmpId_episode = _cursor.getLong(_cursorIndexOfIdEpisode);
          final String _tmpTitle_episode;
          _tmpTitle_episode = _cursor.getString(_cursorIndexOfTitleEpisode);
          final boolean _tmpDownload_flag;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfDownloadFlag);
          _tmpDownload_flag = _tmp != 0;
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          // The URL goes in the fourth slot, which the list query leaves null.
          _result = new BasicVerticalEpisode(_tmpId_podcast,_tmpName_podcast,_tmpImage_url_small_podcast,_tmpUrl,_tmpId_episode,_tmpTitle_episode,_tmpDownload_flag);
        } else {
          // Null when there is no download row or a join finds no match.
          _result = null;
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
  public DownloadPodcastEpisode getDownloadEpisodeId(final long id) {
    // Reads the download table alone, so the row is found even when the episode or podcast no
    // longer exists.
    final String _sql = "SELECT * FROM DownloadPodcastEpisode\n"
            + "                    WHERE episode_id_download_podcast_episode = ?\n"
            + "                        LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Runs without a transaction, unlike the joined reads; the single-table query returns one
    // cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id_download_podcast_episode");
      final int _cursorIndexOfFinishWithSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_podcast_episode_download");
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id_download_podcast_episode");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_added_podcast_episode_download");
      final DownloadPodcastEpisode _result;
      if (_cursor.moveToFirst()) {
        final long _tmpEpisode_id;
        _tmpEpisode_id = _cursor.getLong(_cursorIndexOfEpisodeId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        // The constructor takes only the episode id and timestamp; the primary key and finished
        // flag are set through setters.
        _result = new DownloadPodcastEpisode(_tmpEpisode_id,_tmpTimestamp);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final boolean _tmpFinish_with_success;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFinishWithSuccess);
        // Nonzero reads as finished.
        _tmpFinish_with_success = _tmp != 0;
        _result.setFinish_with_success(_tmpFinish_with_success);
      } else {
        // Null when no download row has this episode id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> getDownloadEpisodeIds() {
    // Returns one entry per download row, in the order SQLite yields them, since there is no ORDER
    // BY.
    final String _sql = "SELECT episode_id_download_podcast_episode FROM DownloadPodcastEpisode";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty table gives an empty list, not null.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        // A NULL column value becomes a null entry rather than 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Integer> getDownloadEpisodeNumber() {
    // COUNT(*) always yields one row; an empty table gives 0.
    final String _sql = "SELECT COUNT(*) FROM DownloadPodcastEpisode";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker watches the DownloadPodcastEpisode table; each write to it runs the
    // callable again, and the true flag runs that callable inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"DownloadPodcastEpisode"}, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The transaction gives each count a consistent read on the tracker's thread.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final Integer _result;
            // The first row holds the count; COUNT(*) never yields NULL, so the value is a number.
            if (_cursor.moveToFirst()) {
              final Integer _tmp;
              if (_cursor.isNull(0)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(0);
              }
              _result = _tmp;
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed here; the statement stays open because the LiveData runs
            // it again after every change.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when this callable is garbage collected, so it stays
        // usable for as long as the LiveData holds it.
        _statement.release();
      }
    });
  }
}
