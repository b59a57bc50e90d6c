/*
 * Stores which podcasts are favourites and reads them back, alone or joined with the Podcast
 * table, all through the shared RoomDatabase. Each write opens its own transaction, sets it
 * successful only after the statement returns, and ends it in a finally block, so a thrown
 * exception rolls the write back. Each one-shot read acquires a RoomSQLiteQuery, binds its
 * arguments, maps cursor columns by name and releases the query when done. The LiveData reads
 * register a Callable with the invalidation tracker, which re-runs the same bound query whenever a
 * watched table changes. The query is released only when that Callable is finalized.
 */
package com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.podcasts;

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

import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.podcasts.PodcastFavorite;
import com.garlano.mynewsfree.model.pojos.podcasts.ExtendedVerticalListPodcast;
import com.garlano.mynewsfree.model.pojos.podcasts.MinifiedPodcast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO for the PodcastFavorite table. The podcast id is the primary key, so a podcast
 * is a favourite at most once. The joined reads drop favourites whose Podcast row is not stored.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PodcastFavoriteDao_Impl extends PodcastFavoriteDao {
  // Every adapter, shared statement and query in this class runs against this database, and it
  // owns the transactions they join.
  private final RoomDatabase __db;

  // Adapter with the REPLACE conflict policy, used only by insertAndReplace.
  private final EntityInsertionAdapter<PodcastFavorite> __insertionAdapterOfPodcastFavorite;

  // Adapter with the IGNORE conflict policy, used only by insert. It is otherwise identical to the
  // REPLACE adapter.
  private final EntityInsertionAdapter<PodcastFavorite> __insertionAdapterOfPodcastFavorite_1;

  // Adapter that deletes by primary key, used by delete.
  private final EntityDeletionOrUpdateAdapter<PodcastFavorite> __deletionAdapterOfPodcastFavorite;

  // Adapter used by both update overloads.
  private final EntityDeletionOrUpdateAdapter<PodcastFavorite> __updateAdapterOfPodcastFavorite;

  // Statement shared across calls to deleteAll. Each call must acquire it and then release it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds all adapters once per DAO instance. Each adapter takes its SQL from createQuery and
  // fills the placeholders through bind for every entity handled.
  public PodcastFavoriteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPodcastFavorite = new EntityInsertionAdapter<PodcastFavorite>(__db) {
      @Override
      public String createQuery() {
        // On a duplicate podcast id, SQLite removes the old row and inserts the new one. The
        // stored timestamp and ordinal then become those of the passed object.
        return "INSERT OR REPLACE INTO `PodcastFavorite` (`id_podcast_podcast_favorite`,`timestamp_podcast_favorite`,`n_ord_podcast_favorite`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PodcastFavorite value) {
        stmt.bindLong(1, value.getMPodcastId());
        stmt.bindLong(2, value.getMTimestamp());
        // Bind positions 1 to 3 follow the column list in the INSERT text. Reordering either one
        // without the other would store values in the wrong columns.
        stmt.bindLong(3, value.getMNOrd());
      }
    };
    this.__insertionAdapterOfPodcastFavorite_1 = new EntityInsertionAdapter<PodcastFavorite>(__db) {
      @Override
      public String createQuery() {
        // On a duplicate podcast id, the insert is skipped and the existing row keeps its
        // timestamp and ordinal. Room reports a skipped row as -1.
        return "INSERT OR IGNORE INTO `PodcastFavorite` (`id_podcast_podcast_favorite`,`timestamp_podcast_favorite`,`n_ord_podcast_favorite`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PodcastFavorite value) {
        stmt.bindLong(1, value.getMPodcastId());
        stmt.bindLong(2, value.getMTimestamp());
        stmt.bindLong(3, value.getMNOrd());
      }
    };
    this.__deletionAdapterOfPodcastFavorite = new EntityDeletionOrUpdateAdapter<PodcastFavorite>(__db) {
      @Override
      public String createQuery() {
        // Only the podcast id is bound. A passed object with a stale timestamp or ordinal still
        // deletes the stored row, and an id with no row deletes nothing.
        return "DELETE FROM `PodcastFavorite` WHERE `id_podcast_podcast_favorite` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PodcastFavorite value) {
        stmt.bindLong(1, value.getMPodcastId());
      }
    };
    this.__updateAdapterOfPodcastFavorite = new EntityDeletionOrUpdateAdapter<PodcastFavorite>(__db) {
      @Override
      public String createQuery() {
        // The fourth placeholder is the WHERE key. Because it is bound from the same id as the
        // first, an update can change the timestamp and ordinal but never move a row to another
        // podcast id.
        return "UPDATE OR ABORT `PodcastFavorite` SET `id_podcast_podcast_favorite` = ?,`timestamp_podcast_favorite` = ?,`n_ord_podcast_favorite` = ? WHERE `id_podcast_podcast_favorite` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PodcastFavorite value) {
        stmt.bindLong(1, value.getMPodcastId());
        stmt.bindLong(2, value.getMTimestamp());
        stmt.bindLong(3, value.getMNOrd());
        // The WHERE key takes the same id as position 1. For a favourite with no stored row, the
        // update matches nothing and no row is written.
        stmt.bindLong(4, value.getMPodcastId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every favourite is removed. Podcast rows themselves are untouched.
        final String _query = "DELETE FROM PodcastFavorite";
        return _query;
      }
    };
  }

  // Returns the row id reported by the REPLACE insert for the single favourite.
  @Override
  public long insertAndReplace(final PodcastFavorite podcastFavorite) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPodcastFavorite.insertAndReturnId(podcastFavorite);
      // Marked successful only after the insert returned. If it threw, endTransaction in the
      // finally block rolls it back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // All favourites are written in one transaction, so a failure on any of them commits none. The
  // returned ids follow the input order.
  @Override
  public List<Long> insertAndReplace(final List<? extends PodcastFavorite> podcastFavorites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfPodcastFavorite.insertAndReturnIdsList(podcastFavorites);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same flow as insertAndReplace but through the IGNORE adapter. An already-favourite podcast
  // yields -1 and keeps its stored values.
  @Override
  public long insert(final PodcastFavorite podcastFavorite) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPodcastFavorite_1.insertAndReturnId(podcastFavorite);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // One transaction for the whole list. The result carries -1 at the position of each duplicate,
  // while the other rows are still committed.
  @Override
  public List<Long> insert(final List<? extends PodcastFavorite> podcastFavorites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfPodcastFavorite_1.insertAndReturnIdsList(podcastFavorites);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose podcast id matches. A podcast that is not a favourite causes no error.
  @Override
  public void delete(final PodcastFavorite podcastFavorite) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPodcastFavorite.handle(podcastFavorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Matches the row by podcast id. With no matching row, nothing changes and no error is raised.
  @Override
  public void update(final PodcastFavorite podcastFavorite) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPodcastFavorite.handle(podcastFavorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All updates share one transaction, so an ABORT conflict in any of them rolls back the whole
  // list.
  @Override
  public void update(final List<? extends PodcastFavorite> podcastFavorites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPodcastFavorite.handleMultiple(podcastFavorites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the superclass upsert in a transaction, so all of its statements commit together or not
  // at all. Unlike the other writes, it makes no assertNotSuspendingTransaction check.
  @Override
  public void upsert(final PodcastFavorite podcastFavorite) {
    __db.beginTransaction();
    try {
      super.upsert(podcastFavorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of upsert. The whole superclass call for every element commits or rolls back as one
  // unit.
  @Override
  public void upsert(final List<? extends PodcastFavorite> podcastFavorites) {
    __db.beginTransaction();
    try {
      super.upsert(podcastFavorites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears the favourites table inside a transaction.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and released in the finally block after it ends, so
    // the shared statement is handed back even when the delete throws.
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

  // Returns the stored favourite row for the id, or null when the podcast is not a favourite. It
  // runs outside any explicit transaction.
  @Override
  public PodcastFavorite getFavoritePodcast(final long podcast_id) {
    final String _sql = "SELECT * FROM PodcastFavorite WHERE id_podcast_podcast_favorite = ? LIMIT 1";
    // The second argument is the number of bind slots, one here for the podcast id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, podcast_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, and this throws if the table lacks one. A column rename in the
      // entity therefore fails here rather than reading the wrong data.
      final int _cursorIndexOfMPodcastId = CursorUtil.getColumnIndexOrThrow(_cursor, "id_podcast_podcast_favorite");
      final int _cursorIndexOfMTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_podcast_favorite");
      final int _cursorIndexOfMNOrd = CursorUtil.getColumnIndexOrThrow(_cursor, "n_ord_podcast_favorite");
      final PodcastFavorite _result;
      // LIMIT 1 plus the primary key means at most one row, so moveToFirst alone decides between a
      // row and null.
      if(_cursor.moveToFirst()) {
        final long _tmpMPodcastId;
        _tmpMPodcastId = _cursor.getLong(_cursorIndexOfMPodcastId);
        final long _tmpMTimestamp;
        _tmpMTimestamp = _cursor.getLong(_cursorIndexOfMTimestamp);
        final long _tmpMNOrd;
        _tmpMNOrd = _cursor.getLong(_cursorIndexOfMNOrd);
        _result = new PodcastFavorite(_tmpMPodcastId,_tmpMTimestamp,_tmpMNOrd);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query object to Room's pool once the cursor is closed.
      _statement.release();
    }
  }

  // The id is bound once here, and every re-run of the Callable reuses that binding. A different
  // podcast needs a new LiveData.
  @Override
  public LiveData<PodcastFavorite> getFavoritePodcastLiveData(final long podcast_id) {
    final String _sql = "SELECT * FROM PodcastFavorite WHERE id_podcast_podcast_favorite = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, podcast_id);
    // Emits null while the podcast is not a favourite.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PodcastFavorite"}, false, new Callable<PodcastFavorite>() {
      @Override
      public PodcastFavorite call() throws Exception {
        // Runs on each invalidation of PodcastFavorite. The statement is not released here because
        // later re-runs still need it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMPodcastId = CursorUtil.getColumnIndexOrThrow(_cursor, "id_podcast_podcast_favorite");
          final int _cursorIndexOfMTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_podcast_favorite");
          final int _cursorIndexOfMNOrd = CursorUtil.getColumnIndexOrThrow(_cursor, "n_ord_podcast_favorite");
          final PodcastFavorite _result;
          if(_cursor.moveToFirst()) {
            final long _tmpMPodcastId;
            _tmpMPodcastId = _cursor.getLong(_cursorIndexOfMPodcastId);
            final long _tmpMTimestamp;
            _tmpMTimestamp = _cursor.getLong(_cursorIndexOfMTimestamp);
            final long _tmpMNOrd;
            _tmpMNOrd = _cursor.getLong(_cursorIndexOfMNOrd);
            _result = new PodcastFavorite(_tmpMPodcastId,_tmpMTimestamp,_tmpMNOrd);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads every favourite joined with its podcast details inside a transaction. Column aliases are
  // what the cursor lookups below expect.
  @Override
  public List<MinifiedPodcast> getFavoritePodcasts() {
    final String _sql = "SELECT id_podcast as id,\n"
            + "                         name_podcast as name,\n"
            + "                         artist_name_podcast as artistName,\n"
            + "                         image_url_small_podcast as image_url_small,\n"
            + "                         image_url_large_podcast as image_url_large\n"
            + "                    FROM PodcastFavorite\n"
            + "                        INNER JOIN Podcast\n"
            + "                            ON Podcast.id_podcast = PodcastFavorite.id_podcast_podcast_favorite";
    // Zero bind slots, since this query has no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "artistName");
        final int _cursorIndexOfImageUrlSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url_small");
        final int _cursorIndexOfImageUrlLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url_large");
        // Presized from the row count. The query has no ORDER BY, so the list order is whatever
        // SQLite returns.
        final List<MinifiedPodcast> _result = new ArrayList<MinifiedPodcast>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final MinifiedPodcast _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpArtistName;
          _tmpArtistName = _cursor.getString(_cursorIndexOfArtistName);
          final String _tmpImage_url_small;
          _tmpImage_url_small = _cursor.getString(_cursorIndexOfImageUrlSmall);
          final String _tmpImage_url_large;
          _tmpImage_url_large = _cursor.getString(_cursorIndexOfImageUrlLarge);
          // The query has no isSubscribed column, so it is left null.
          _item = new MinifiedPodcast(_tmpId,_tmpName,_tmpArtistName,_tmpImage_url_small,_tmpImage_url_large,null);
          _result.add(_item);
        }
        // Set only after every row has been read, so the transaction ends successfully only for a
        // complete list.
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

  // Unlike the other LiveData reads, this one watches both PodcastFavorite and Podcast, so it
  // re-runs when a favourite changes or when a podcast's details change. The true flag runs the
  // Callable inside a transaction.
  @Override
  public LiveData<List<ExtendedVerticalListPodcast>> getExtendedFavoritePodcasts() {
    // isSubscribed is the constant 1 for every row, because each row comes from the favourites
    // table.
    final String _sql = "SELECT id_podcast as id,\n"
            + "                        name_podcast as name,\n"
            + "                        artist_name_podcast as artist_name,\n"
            + "                        n_subscribers_podcast as n_subscribers,\n"
            + "                        n_episodes_podcast as n_episodes,\n"
            + "                        image_url_small_podcast as image_url_small,\n"
            + "                         1 as isSubscribed\n"
            + "                    FROM PodcastFavorite\n"
            + "                        INNER JOIN Podcast\n"
            + "                            ON Podcast.id_podcast = PodcastFavorite.id_podcast_podcast_favorite";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"PodcastFavorite","Podcast"}, true, new Callable<List<ExtendedVerticalListPodcast>>() {
      @Override
      public List<ExtendedVerticalListPodcast> call() throws Exception {
        // The transaction lets the query read both joined tables in one pass.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_name");
            final int _cursorIndexOfImageUrlSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url_small");
            final int _cursorIndexOfNSubscribers = CursorUtil.getColumnIndexOrThrow(_cursor, "n_subscribers");
            final int _cursorIndexOfNEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "n_episodes");
            // Lookups are by alias, so artist_name here must match the alias in this query's SQL.
            // The MinifiedPodcast queries use artistName instead.
            final int _cursorIndexOfIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubscribed");
            final List<ExtendedVerticalListPodcast> _result = new ArrayList<ExtendedVerticalListPodcast>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ExtendedVerticalListPodcast _item;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpArtist_name;
              _tmpArtist_name = _cursor.getString(_cursorIndexOfArtistName);
              final String _tmpImage_url_small;
              _tmpImage_url_small = _cursor.getString(_cursorIndexOfImageUrlSmall);
              final int _tmpN_subscribers;
              _tmpN_subscribers = _cursor.getInt(_cursorIndexOfNSubscribers);
              final int _tmpN_episodes;
              _tmpN_episodes = _cursor.getInt(_cursorIndexOfNEpisodes);
              final boolean _tmpIsSubscribed;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsSubscribed);
              // Any non-zero value means true. With the constant 1 in the query, every item here
              // is subscribed.
              _tmpIsSubscribed = _tmp != 0;
              _item = new ExtendedVerticalListPodcast(_tmpId,_tmpName,_tmpArtist_name,_tmpImage_url_small,_tmpN_subscribers,_tmpN_episodes,_tmpIsSubscribed);
              _result.add(_item);
            }
            // Marked successful only after the full list is built.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The only place this query is released, which happens when the LiveData's Callable is
        // garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public MinifiedPodcast getFavoritePodcastPOJO(final long podcast_id) {
    // Returns null when the podcast is not a favourite or is not stored, although the Kotlin
    // signature is non-null.
    final String _sql = "SELECT id_podcast as id,\n"
            + "                         name_podcast as name,\n"
            + "                         artist_name_podcast as artistName,\n"
            + "                         image_url_small_podcast as image_url_small,\n"
            + "                         image_url_large_podcast as image_url_large\n"
            + "                    FROM PodcastFavorite\n"
            + "                        INNER JOIN Podcast\n"
            + "                            ON Podcast.id_podcast = PodcastFavorite.id_podcast_podcast_favorite WHERE id_podcast = ? LIMIT 1";
    // One bind slot for the podcast id used in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, podcast_id);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "artistName");
        final int _cursorIndexOfImageUrlSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url_small");
        final int _cursorIndexOfImageUrlLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url_large");
        final MinifiedPodcast _result;
        // The filter is on Podcast's id and LIMIT 1 applies, so at most one row can come back.
        if(_cursor.moveToFirst()) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpArtistName;
          _tmpArtistName = _cursor.getString(_cursorIndexOfArtistName);
          final String _tmpImage_url_small;
          _tmpImage_url_small = _cursor.getString(_cursorIndexOfImageUrlSmall);
          final String _tmpImage_url_large;
          _tmpImage_url_large = _cursor.getString(_cursorIndexOfImageUrlLarge);
          // The query has no isSubscribed column, so it is left null.
          _result = new MinifiedPodcast(_tmpId,_tmpName,_tmpArtistName,_tmpImage_url_small,_tmpImage_url_large,null);
        } else {
          _result = null;
        }
        // Set successful in both branches, so a missing podcast ends the transaction normally
        // rather than rolling back.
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

  // Returns only the ids stored in the favourites table, without joining Podcast. Unlike
  // getFavoritePodcasts, it therefore also lists favourites whose podcast row is absent.
  @Override
  public List<Long> getFavoritePodcastsIds() {
    final String _sql = "SELECT id_podcast_podcast_favorite FROM PodcastFavorite";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The query selects a single column, so every value below is read at index 0.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Long _item;
          // A NULL value becomes a null entry in the list rather than being skipped, so the list
          // size equals the row count.
          if (_cursor.isNull(0)) {
            _item = null;
          } else {
            _item = _cursor.getLong(0);
          }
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

  // Emits the number of favourites and re-emits whenever PodcastFavorite changes.
  @Override
  public LiveData<Integer> getNumberFavoritePodcasts() {
    final String _sql = "SELECT COUNT(*) FROM PodcastFavorite";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"PodcastFavorite"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields one non-null row, so an empty table emits 0 rather than null.
          if(_cursor.moveToFirst()) {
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
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the count query once the LiveData's Callable is collected, after which it can
        // no longer re-run.
        _statement.release();
      }
    });
  }
}
