/*
 * Stores which podcasts belong to which podcasts tab, each link carrying an ordering number, and
 * reads a tab's podcasts back as summary objects. The constructor builds one statement adapter per
 * kind of write (replace-insert, ignore-insert, delete by key pair, update, wipe), and each public
 * method wraps its adapter call in a transaction on the shared database. The transaction commits
 * only when the call returns without throwing. The read method joins the link table to the podcast
 * and favorite tables and turns each cursor row into a summary carrying a subscribed flag.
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

import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.podcasts.PodcastsTabPodcastJoin;
import com.garlano.mynewsfree.model.pojos.podcasts.MinifiedPodcast;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PodcastsTabPodcastJoinDao_Impl extends PodcastsTabPodcastJoinDao {
  // Database that every adapter and method below runs its statements and transactions on.
  private final RoomDatabase __db;

  // Backs insertAndReplace: a row whose key already exists is overwritten, so its order number is
  // replaced.
  private final EntityInsertionAdapter<PodcastsTabPodcastJoin> __insertionAdapterOfPodcastsTabPodcastJoin;

  // Backs insert: a row whose key already exists is left as it was and the new one is dropped.
  private final EntityInsertionAdapter<PodcastsTabPodcastJoin> __insertionAdapterOfPodcastsTabPodcastJoin_1;

  // Matches rows by tab key plus podcast id only; the order number plays no part in a delete.
  private final EntityDeletionOrUpdateAdapter<PodcastsTabPodcastJoin> __deletionAdapterOfPodcastsTabPodcastJoin;

  // Backs both update overloads; the row is found by its own tab key and podcast id.
  private final EntityDeletionOrUpdateAdapter<PodcastsTabPodcastJoin> __updateAdapterOfPodcastsTabPodcastJoin;

  // Reusable statement that empties the whole link table; it takes no parameters.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PodcastsTabPodcastJoinDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPodcastsTabPodcastJoin = new EntityInsertionAdapter<PodcastsTabPodcastJoin>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PodcastsTabPodcastJoin` (`tab_key_home_tab_podcasts_join`,`id_podcast_home_tab_podcasts_join`,`n_ord_home_tab_podcasts_join`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PodcastsTabPodcastJoin value) {
        // Parameters 1 to 3 follow the column order in the INSERT; a null tab key is bound as SQL
        // NULL rather than rejected.
        if (value.getTab_key() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTab_key());
        }
        stmt.bindLong(2, value.getPodcast_id());
        stmt.bindLong(3, value.getMNOrd());
      }
    };
    this.__insertionAdapterOfPodcastsTabPodcastJoin_1 = new EntityInsertionAdapter<PodcastsTabPodcastJoin>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, an existing tab key and podcast id pair makes SQLite skip the row, and
        // the id reported for that row is -1 rather than a new row id.
        return "INSERT OR IGNORE INTO `PodcastsTabPodcastJoin` (`tab_key_home_tab_podcasts_join`,`id_podcast_home_tab_podcasts_join`,`n_ord_home_tab_podcasts_join`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PodcastsTabPodcastJoin value) {
        if (value.getTab_key() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTab_key());
        }
        stmt.bindLong(2, value.getPodcast_id());
        stmt.bindLong(3, value.getMNOrd());
      }
    };
    this.__deletionAdapterOfPodcastsTabPodcastJoin = new EntityDeletionOrUpdateAdapter<PodcastsTabPodcastJoin>(__db) {
      @Override
      public String createQuery() {
        // A null tab key binds NULL here, and since NULL = NULL is never true in SQL, such an item
        // deletes nothing.
        return "DELETE FROM `PodcastsTabPodcastJoin` WHERE `tab_key_home_tab_podcasts_join` = ? AND `id_podcast_home_tab_podcasts_join` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PodcastsTabPodcastJoin value) {
        if (value.getTab_key() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTab_key());
        }
        stmt.bindLong(2, value.getPodcast_id());
      }
    };
    this.__updateAdapterOfPodcastsTabPodcastJoin = new EntityDeletionOrUpdateAdapter<PodcastsTabPodcastJoin>(__db) {
      @Override
      public String createQuery() {
        // The key columns appear in both SET and WHERE, so only the order number really changes.
        // For example, item ("news", 42, 3) binds "news", 42, 3 into SET and "news", 42 into
        // WHERE, moving that row to position 3. OR ABORT makes any constraint conflict fail the
        // statement.
        return "UPDATE OR ABORT `PodcastsTabPodcastJoin` SET `tab_key_home_tab_podcasts_join` = ?,`id_podcast_home_tab_podcasts_join` = ?,`n_ord_home_tab_podcasts_join` = ? WHERE `tab_key_home_tab_podcasts_join` = ? AND `id_podcast_home_tab_podcasts_join` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PodcastsTabPodcastJoin value) {
        if (value.getTab_key() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTab_key());
        }
        stmt.bindLong(2, value.getPodcast_id());
        stmt.bindLong(3, value.getMNOrd());
        // Parameters 4 and 5 repeat the key from the same item, so an update cannot move a link to
        // another tab or podcast.
        if (value.getTab_key() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTab_key());
        }
        stmt.bindLong(5, value.getPodcast_id());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PodcastsTabPodcastJoin";
        return _query;
      }
    };
  }

  @Override
  public long insertAndReplace(final PodcastsTabPodcastJoin item) {
    // Checks the database is not inside a suspending transaction before it starts a blocking one
    // here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPodcastsTabPodcastJoin.insertAndReturnId(item);
      // Marks the commit only after the insert succeeded; if it throws, endTransaction in finally
      // rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAndReplace(final List<? extends PodcastsTabPodcastJoin> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per item, in item order, and the whole batch shares one transaction, so a
      // failure partway leaves none of it written.
      List<Long> _result = __insertionAdapterOfPodcastsTabPodcastJoin.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final PodcastsTabPodcastJoin item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same flow as insertAndReplace, but through the ignore adapter, so existing links keep
      // their order number.
      long _result = __insertionAdapterOfPodcastsTabPodcastJoin_1.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends PodcastsTabPodcastJoin> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfPodcastsTabPodcastJoin_1.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PodcastsTabPodcastJoin item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows from handle is discarded; deleting a missing link is not an
      // error.
      __deletionAdapterOfPodcastsTabPodcastJoin.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PodcastsTabPodcastJoin item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPodcastsTabPodcastJoin.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends PodcastsTabPodcastJoin> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items are updated in one transaction, so a conflict that aborts one statement rolls
      // back the whole list.
      __updateAdapterOfPodcastsTabPodcastJoin.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final PodcastsTabPodcastJoin item) {
    // Whatever the parent's upsert does runs inside this one transaction, so it commits or rolls
    // back as a unit.
    __db.beginTransaction();
    try {
      super.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<? extends PodcastsTabPodcastJoin> items) {
    __db.beginTransaction();
    try {
      super.upsert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released only after it ends, in
    // finally, so it is returned even when the delete throws.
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

  @Override
  public List<MinifiedPodcast> getPodcastsTabPodcasts(final String tabKey) {
    // INNER JOIN drops any link whose podcast id has no Podcast row. LEFT OUTER JOIN keeps
    // podcasts without a favorite row and yields NULL there, which the CASE turns into 0 (1 when a
    // favorite exists). Rows come back in ascending order number.
    final String _sql = "SELECT  id_podcast as id,\n" +
            "                         name_podcast as name,\n" +
            "                         artist_name_podcast as artistName,\n" +
            "                         image_url_small_podcast as image_url_small,\n" +
            "                         image_url_large_podcast as image_url_large,\n" +
            "                         CASE WHEN PodcastFavorite.id_podcast_podcast_favorite IS NOT NULL THEN 1 ELSE 0 END AS isSubscribed\n" +
            "                    FROM PodcastsTabPodcastJoin\n" +
            "                            INNER JOIN Podcast\n" +
            "                                ON PodcastsTabPodcastJoin.id_podcast_home_tab_podcasts_join = Podcast.id_podcast\n" +
            "                        LEFT OUTER JOIN PodcastFavorite\n" +
            "                            ON PodcastsTabPodcastJoin.id_podcast_home_tab_podcasts_join = PodcastFavorite.id_podcast_podcast_favorite\n" +
            "                 WHERE PodcastsTabPodcastJoin.tab_key_home_tab_podcasts_join = ?\n" +
            "                 ORDER BY n_ord_home_tab_podcasts_join";
    // Takes a pooled query object sized for exactly one bind argument, the tab key.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null tabKey binds NULL, and "= NULL" matches no row, so the result is an empty list.
    if (tabKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tabKey);
    }
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction so it sees one consistent state of the three joined
    // tables.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up once by the aliases in the SELECT; a missing alias throws
        // before any row is read.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "artistName");
        final int _cursorIndexOfImageUrlSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url_small");
        final int _cursorIndexOfImageUrlLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url_large");
        final int _cursorIndexOfIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubscribed");
        // Sizes the list to the cursor's row count so it need not grow while filling.
        final List<MinifiedPodcast> _result = new ArrayList<MinifiedPodcast>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final MinifiedPodcast _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpArtistName;
          _tmpArtistName = _cursor.getString(_cursorIndexOfArtistName);
          final String _tmpImg_url_sm;
          _tmpImg_url_sm = _cursor.getString(_cursorIndexOfImageUrlSmall);
          final String _tmpImg_url_lg;
          _tmpImg_url_lg = _cursor.getString(_cursorIndexOfImageUrlLarge);
          final Boolean _tmpIsSubscribed;
          final Integer _tmp;
          // The CASE always yields 0 or 1, so for this query the subscribed flag comes out false
          // or true; the null branch only keeps the mapping from failing.
          if (_cursor.isNull(_cursorIndexOfIsSubscribed)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsSubscribed);
          }
          _tmpIsSubscribed = _tmp == null ? null : _tmp != 0;
          _item = new MinifiedPodcast(_tmpId,_tmpName,_tmpArtistName,_tmpImg_url_sm,_tmpImg_url_lg,_tmpIsSubscribed);
          _result.add(_item);
        }
        // A read-only transaction is still marked successful so endTransaction commits rather than
        // rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Closes the cursor and returns the query object to its pool before the outer finally ends
        // the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
