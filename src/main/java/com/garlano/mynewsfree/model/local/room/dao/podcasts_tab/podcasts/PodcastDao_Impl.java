/*
 * Stores and loads Podcast rows keyed by the numeric id_podcast, each with a name, an artist, two
 * image URLs, a description and subscriber and episode counts. The constructor binds five
 * statements to one RoomDatabase: a replacing insert, an ignoring insert, a delete by id, an
 * update by id and a shared DELETE-all. Write methods run one of these in a transaction that is
 * marked successful only after it returns, and upsert wraps the base class's logic the same way.
 * Three lookups by id each open their own transaction and read at most one row. For an unknown id,
 * two of them return null and the image URL lookup returns an empty string.
 */
package com.garlano.mynewsfree.model.local.room.dao.podcasts_tab.podcasts;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.podcasts.Podcast;
import com.garlano.mynewsfree.model.pojos.podcasts.PodcastDetailToShare;

import java.util.List;

/**
 * Room-style DAO for the Podcast table. Only description may be NULL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PodcastDao_Impl extends PodcastDao {
  // Shared by every adapter and query here; all transactions begin and end on it.
  private final RoomDatabase __db;

  // Backs insertAndReplace: a clash on id_podcast deletes the old row before writing the new one.
  private final EntityInsertionAdapter<Podcast> __insertionAdapterOfPodcast;

  // Backs insert: a podcast whose id already exists is skipped.
  private final EntityInsertionAdapter<Podcast> __insertionAdapterOfPodcast_1;

  private final EntityDeletionOrUpdateAdapter<Podcast> __deletionAdapterOfPodcast;

  private final EntityDeletionOrUpdateAdapter<Podcast> __updateAdapterOfPodcast;

  // A reused DELETE statement; each use must acquire it and release it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PodcastDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPodcast = new EntityInsertionAdapter<Podcast>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Podcast` (`id_podcast`,`name_podcast`,`artist_name_podcast`,`image_url_small_podcast`,`image_url_large_podcast`,`description`,`n_subscribers_podcast`,`n_episodes_podcast`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Podcast value) {
        // Parameters follow the column list in createQuery: the id first, then the five strings,
        // then the two counts, which are bound with no null branch.
        stmt.bindLong(1, value.getPodcast_id());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getArtist_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getArtist_name());
        }
        if (value.getImage_url_small() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage_url_small());
        }
        if (value.getImage_url_large() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage_url_large());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        stmt.bindLong(7, value.getN_subscribers());
        stmt.bindLong(8, value.getN_episodes());
      }
    };
    this.__insertionAdapterOfPodcast_1 = new EntityInsertionAdapter<Podcast>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE keeps an existing podcast with the same id as it is, so new counts or URLs in
        // the passed object are dropped.
        return "INSERT OR IGNORE INTO `Podcast` (`id_podcast`,`name_podcast`,`artist_name_podcast`,`image_url_small_podcast`,`image_url_large_podcast`,`description`,`n_subscribers_podcast`,`n_episodes_podcast`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Podcast value) {
        stmt.bindLong(1, value.getPodcast_id());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getArtist_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getArtist_name());
        }
        if (value.getImage_url_small() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage_url_small());
        }
        if (value.getImage_url_large() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage_url_large());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        stmt.bindLong(7, value.getN_subscribers());
        stmt.bindLong(8, value.getN_episodes());
      }
    };
    this.__deletionAdapterOfPodcast = new EntityDeletionOrUpdateAdapter<Podcast>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Podcast` WHERE `id_podcast` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Podcast value) {
        // Only the id is bound, so any Podcast object carrying the right id deletes the row.
        stmt.bindLong(1, value.getPodcast_id());
      }
    };
    this.__updateAdapterOfPodcast = new EntityDeletionOrUpdateAdapter<Podcast>(__db) {
      @Override
      public String createQuery() {
        // id_podcast is set to the value it is matched on, so only the other seven columns can
        // change.
        return "UPDATE OR ABORT `Podcast` SET `id_podcast` = ?,`name_podcast` = ?,`artist_name_podcast` = ?,`image_url_small_podcast` = ?,`image_url_large_podcast` = ?,`description` = ?,`n_subscribers_podcast` = ?,`n_episodes_podcast` = ? WHERE `id_podcast` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Podcast value) {
        stmt.bindLong(1, value.getPodcast_id());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getArtist_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getArtist_name());
        }
        if (value.getImage_url_small() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage_url_small());
        }
        if (value.getImage_url_large() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage_url_large());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        stmt.bindLong(7, value.getN_subscribers());
        stmt.bindLong(8, value.getN_episodes());
        // The ninth parameter is the WHERE id; a podcast with no row is neither created nor
        // reported as an error.
        stmt.bindLong(9, value.getPodcast_id());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Podcast";
        return _query;
      }
    };
  }

  @Override
  public long insertAndReplace(final Podcast podcast) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the written row; on any throw, endTransaction rolls
      // back instead of committing.
      long _result = __insertionAdapterOfPodcast.insertAndReturnId(podcast);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAndReplace(final List<? extends Podcast> podcasts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per podcast, in input order; a failure on any element rolls back the whole
      // list.
      List<Long> _result = __insertionAdapterOfPodcast.insertAndReturnIdsList(podcasts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Podcast podcast) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // -1 when a podcast with this id already exists and the insert was skipped.
      long _result = __insertionAdapterOfPodcast_1.insertAndReturnId(podcast);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends Podcast> podcasts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // For two podcasts where the first one's id is already stored, the result is [-1, r], where
      // r is the second podcast's row id.
      List<Long> _result = __insertionAdapterOfPodcast_1.insertAndReturnIdsList(podcasts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Podcast podcast) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches on id_podcast alone; an id with no row deletes nothing.
      __deletionAdapterOfPodcast.handle(podcast);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Podcast podcast) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPodcast.handle(podcast);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends Podcast> podcasts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All updates share one transaction, so an abort on any podcast undoes the earlier ones.
      __updateAdapterOfPodcast.handleMultiple(podcasts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final Podcast podcast) {
    __db.beginTransaction();
    try {
      // The base class's upsert runs inside this transaction, so its writes commit or roll back
      // together.
      super.upsert(podcast);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<? extends Podcast> podcasts) {
    __db.beginTransaction();
    try {
      // The whole list is handled by the base class within this single transaction.
      super.upsert(podcasts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Fails on the NO ACTION foreign keys while episodes or tab join rows still refer to a
    // podcast, and then nothing is deleted.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // release in finally gives the shared statement back even when the delete throws, so the next
    // deleteAll can acquire it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Podcast getPodcastById(final long podcast_id) {
    // id_podcast selects the podcast by its id, and LIMIT 1 ends the scan at the first match.
    final String _sql = "SELECT *\n"
            + "                    FROM Podcast\n"
            + "                 WHERE Podcast.id_podcast = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, podcast_id);
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction that is marked successful after mapping; since nothing is
    // written, commit and rollback leave the same data.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are found by name; a renamed column makes getColumnIndexOrThrow throw
        // before any row is read.
        final int _cursorIndexOfPodcastId = CursorUtil.getColumnIndexOrThrow(_cursor, "id_podcast");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name_podcast");
        final int _cursorIndexOfArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_name_podcast");
        final int _cursorIndexOfImageUrlSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url_small_podcast");
        final int _cursorIndexOfImageUrlLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url_large_podcast");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfNSubscribers = CursorUtil.getColumnIndexOrThrow(_cursor, "n_subscribers_podcast");
        final int _cursorIndexOfNEpisodes = CursorUtil.getColumnIndexOrThrow(_cursor, "n_episodes_podcast");
        final Podcast _result;
        // moveToFirst is false when no podcast has this id, and the method then returns null.
        if(_cursor.moveToFirst()) {
          final long _tmpPodcast_id;
          _tmpPodcast_id = _cursor.getLong(_cursorIndexOfPodcastId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpArtist_name;
          _tmpArtist_name = _cursor.getString(_cursorIndexOfArtistName);
          final String _tmpImage_url_small;
          _tmpImage_url_small = _cursor.getString(_cursorIndexOfImageUrlSmall);
          final String _tmpImage_url_large;
          _tmpImage_url_large = _cursor.getString(_cursorIndexOfImageUrlLarge);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          final int _tmpN_subscribers;
          // The counts are read with getInt, so a NULL count column becomes 0.
          _tmpN_subscribers = _cursor.getInt(_cursorIndexOfNSubscribers);
          final int _tmpN_episodes;
          _tmpN_episodes = _cursor.getInt(_cursorIndexOfNEpisodes);
          _result = new Podcast(_tmpPodcast_id,_tmpName,_tmpArtist_name,_tmpImage_url_small,_tmpImage_url_large,_tmpDescription,_tmpN_subscribers,_tmpN_episodes);
        } else {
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
  public PodcastDetailToShare getPoscastToShare(final long podcast_id) {
    // Selects only the id and the name, aliased to the names the column lookups below expect.
    final String _sql = "SELECT id_podcast as id_podcast,\n"
            + "                        name_podcast as name_podcast\n"
            + "                    FROM Podcast\n"
            + "                 WHERE Podcast.id_podcast = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, podcast_id);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfIdPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "id_podcast");
        final int _cursorIndexOfNamePodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "name_podcast");
        final PodcastDetailToShare _result;
        // Returns null when the id is not found, as getPodcastById does.
        if(_cursor.moveToFirst()) {
          final long _tmpId_podcast;
          _tmpId_podcast = _cursor.getLong(_cursorIndexOfIdPodcast);
          final String _tmpName_podcast;
          _tmpName_podcast = _cursor.getString(_cursorIndexOfNamePodcast);
          _result = new PodcastDetailToShare(_tmpId_podcast,_tmpName_podcast);
        } else {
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
  public String getPodcastImageUrl(final long podcast_id) {
    // The scalar subquery yields NULL both when no podcast matches and when its large image URL is
    // NULL, and IFNULL turns either case into ''. For example, an unknown id 42 returns "", not
    // null.
    final String _sql = "SELECT IFNULL((SELECT image_url_large_podcast FROM Podcast\n"
            + "            WHERE Podcast.id_podcast = ? LIMIT 1), '')\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, podcast_id);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final String _result;
        // A SELECT with no FROM always produces exactly one row, so this branch is always taken
        // and column 0 holds the URL or ''.
        if(_cursor.moveToFirst()) {
          _result = _cursor.getString(0);
        } else {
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
}
