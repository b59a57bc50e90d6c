/*
 * Stores and reads rows of the PodcastFavoriteOfflineAction table, each holding an action string,
 * a podcast id, a timestamp and an ordering number. The constructor builds five reusable statement
 * helpers over one RoomDatabase, and every write method runs a single helper call inside its own
 * database transaction. The read methods run SQL through a cursor and rebuild entities with the
 * four-value constructor, then set the id separately. The upsert methods add no SQL of their own;
 * they wrap the parent class's upsert in a transaction.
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

import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.podcasts.PodcastFavoriteOfflineAction;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PodcastFavoriteOfflineActionDao_Impl extends PodcastFavoriteOfflineActionDao {
  // Database shared by every helper below; each write opens and closes its transactions on it.
  private final RoomDatabase __db;

  // Insert helper whose conflicts replace the existing row; used by both insertAndReplace
  // overloads.
  private final EntityInsertionAdapter<PodcastFavoriteOfflineAction> __insertionAdapterOfPodcastFavoriteOfflineAction;

  // Insert helper whose conflicts skip the new row and leave the stored one untouched; used by
  // both insert overloads.
  private final EntityInsertionAdapter<PodcastFavoriteOfflineAction> __insertionAdapterOfPodcastFavoriteOfflineAction_1;

  // Deletes one row matched only by the entity's id.
  private final EntityDeletionOrUpdateAdapter<PodcastFavoriteOfflineAction> __deletionAdapterOfPodcastFavoriteOfflineAction;

  // Rewrites every column of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<PodcastFavoriteOfflineAction> __updateAdapterOfPodcastFavoriteOfflineAction;

  // Reusable table-wide DELETE statement; it is acquired and released around each deleteAll call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds all statement helpers once, so each later call only binds values and runs them.
  public PodcastFavoriteOfflineActionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPodcastFavoriteOfflineAction = new EntityInsertionAdapter<PodcastFavoriteOfflineAction>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an entity whose id is 0 with a NULL id instead, so a new entity does
        // not have to carry a key of its own.
        return "INSERT OR REPLACE INTO `PodcastFavoriteOfflineAction` (`id`,`action_favorite_off_offline_action`,`id_podcast_favorite_off_offline_action`,`timestamp_favorite_off_offline_action`,`n_ord_favorite_off_offline_action`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement __stmt, PodcastFavoriteOfflineAction value) {
        // Bind positions follow the column list in the query: 1 id, 2 action, 3 podcast id, 4
        // timestamp, 5 order number.
        __stmt.bindLong(1, value.getId());
        // The action is the only nullable field bound here, so a null string is written as SQL
        // NULL rather than passed to bindString.
        if (value.getMAction() == null) {
          __stmt.bindNull(2);
        } else {
          __stmt.bindString(2, value.getMAction());
        }
        __stmt.bindLong(3, value.getMPodcastId());
        __stmt.bindLong(4, value.getMTimestamp());
        __stmt.bindLong(5, value.getMNOrd());
      }
    };
    this.__insertionAdapterOfPodcastFavoriteOfflineAction_1 = new EntityInsertionAdapter<PodcastFavoriteOfflineAction>(__db) {
      @Override
      public String createQuery() {
        // Same columns and bindings as the replace helper. On a conflict the row is not inserted,
        // and the returned id for that entity is -1.
        return "INSERT OR IGNORE INTO `PodcastFavoriteOfflineAction` (`id`,`action_favorite_off_offline_action`,`id_podcast_favorite_off_offline_action`,`timestamp_favorite_off_offline_action`,`n_ord_favorite_off_offline_action`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement __stmt, PodcastFavoriteOfflineAction value) {
        __stmt.bindLong(1, value.getId());
        if (value.getMAction() == null) {
          __stmt.bindNull(2);
        } else {
          __stmt.bindString(2, value.getMAction());
        }
        __stmt.bindLong(3, value.getMPodcastId());
        __stmt.bindLong(4, value.getMTimestamp());
        __stmt.bindLong(5, value.getMNOrd());
      }
    };
    this.__deletionAdapterOfPodcastFavoriteOfflineAction = new EntityDeletionOrUpdateAdapter<PodcastFavoriteOfflineAction>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the other fields of the entity passed in do not affect which
        // row is removed.
        return "DELETE FROM `PodcastFavoriteOfflineAction` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement __stmt, PodcastFavoriteOfflineAction value) {
        __stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPodcastFavoriteOfflineAction = new EntityDeletionOrUpdateAdapter<PodcastFavoriteOfflineAction>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict fails this statement and throws, so the caller's
        // transaction is not marked successful and rolls back.
        return "UPDATE OR ABORT `PodcastFavoriteOfflineAction` SET `id` = ?,`action_favorite_off_offline_action` = ?,`id_podcast_favorite_off_offline_action` = ?,`timestamp_favorite_off_offline_action` = ?,`n_ord_favorite_off_offline_action` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement __stmt, PodcastFavoriteOfflineAction value) {
        __stmt.bindLong(1, value.getId());
        if (value.getMAction() == null) {
          __stmt.bindNull(2);
        } else {
          __stmt.bindString(2, value.getMAction());
        }
        __stmt.bindLong(3, value.getMPodcastId());
        __stmt.bindLong(4, value.getMTimestamp());
        __stmt.bindLong(5, value.getMNOrd());
        // The id is bound twice: position 1 writes it back unchanged, and position 6 selects the
        // row in the WHERE clause.
        __stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PodcastFavoriteOfflineAction";
        return _query;
      }
    };
  }

  // Returns the row id of the inserted or replacing row. If the insert throws,
  // setTransactionSuccessful is skipped and endTransaction rolls the change back.
  @Override
  public long insertAndReplace(final PodcastFavoriteOfflineAction podcastFavoriteOfflineAction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPodcastFavoriteOfflineAction.insertAndReturnId(podcastFavoriteOfflineAction);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // All entities go in under one transaction, so a failure partway leaves none of them stored. Ids
  // come back in input order, one per entity.
  @Override
  public List<Long> insertAndReplace(
      final List<? extends PodcastFavoriteOfflineAction> podcastFavoriteOfflineActions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfPodcastFavoriteOfflineAction.insertAndReturnIdsList(podcastFavoriteOfflineActions);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the ignore helper. Inserting an entity that conflicts with a stored row returns -1 and
  // changes nothing.
  @Override
  public long insert(PodcastFavoriteOfflineAction podcastFavoriteOfflineAction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPodcastFavoriteOfflineAction_1.insertAndReturnId(podcastFavoriteOfflineAction);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Per-entity ids in input order; entries that hit a conflict come back as -1, while the others
  // are inserted.
  @Override
  public List<Long> insert(List<? extends PodcastFavoriteOfflineAction> podcastFavoriteOfflineActions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfPodcastFavoriteOfflineAction_1.insertAndReturnIdsList(podcastFavoriteOfflineActions);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // A missing id is not an error: the DELETE simply matches no row.
  @Override
  public void delete(PodcastFavoriteOfflineAction podcastFavoriteOfflineAction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPodcastFavoriteOfflineAction.handle(podcastFavoriteOfflineAction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // An entity whose id matches no row leaves the table unchanged.
  @Override
  public void update(PodcastFavoriteOfflineAction podcastFavoriteOfflineAction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPodcastFavoriteOfflineAction.handle(podcastFavoriteOfflineAction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Every entity is updated inside the same transaction, so an aborting conflict rolls back the
  // earlier updates in the list as well.
  @Override
  public void update(List<? extends PodcastFavoriteOfflineAction> podcastFavoriteOfflineActions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPodcastFavoriteOfflineAction.handleMultiple(podcastFavoriteOfflineActions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Delegates to the parent's upsert and wraps it in a transaction, so all of its database steps
  // commit or roll back together.
  @Override
  public void upsert(final PodcastFavoriteOfflineAction animal) {
    __db.beginTransaction();
    try {
      PodcastFavoriteOfflineActionDao_Impl.super.upsert(animal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The list form also runs inside one transaction, so the whole batch commits only if the
  // parent's upsert returns normally.
  @Override
  public void upsert(final List<? extends PodcastFavoriteOfflineAction> animals) {
    __db.beginTransaction();
    try {
      PodcastFavoriteOfflineActionDao_Impl.super.upsert(animals);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table in one statement; on an already empty table it simply deletes nothing.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction opens and handed back in the finally block
    // after the transaction ends, so it is returned even when the delete throws.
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

  // Returns the first row whose podcast id matches, or null when none does. LIMIT 1 means that
  // when several rows share a podcast id, only one of them is returned.
  @Override
  public PodcastFavoriteOfflineAction getPodcastAction(final long idPodcast) {
    final String _sql = "SELECT * FROM PodcastFavoriteOfflineAction WHERE PodcastFavoriteOfflineAction.id_podcast_favorite_off_offline_action = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idPodcast);
    __db.assertNotSuspendingTransaction();
    PodcastFavoriteOfflineAction _result = null;
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfMAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action_favorite_off_offline_action");
        final int _cursorIndexOfMPodcastId = CursorUtil.getColumnIndexOrThrow(_cursor, "id_podcast_favorite_off_offline_action");
        final int _cursorIndexOfMTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_favorite_off_offline_action");
        final int _cursorIndexOfMNOrd = CursorUtil.getColumnIndexOrThrow(_cursor, "n_ord_favorite_off_offline_action");
        // No matching row leaves _result null, and the transaction is still marked successful
        // because nothing was changed.
        if(_cursor.moveToFirst()) {
          final String _tmpMAction;
          _tmpMAction = _cursor.getString(_cursorIndexOfMAction);
          final long _tmpMPodcastId;
          _tmpMPodcastId = _cursor.getLong(_cursorIndexOfMPodcastId);
          final long _tmpMTimestamp;
          _tmpMTimestamp = _cursor.getLong(_cursorIndexOfMTimestamp);
          final long _tmpMNOrd;
          _tmpMNOrd = _cursor.getLong(_cursorIndexOfMNOrd);
          _result = new PodcastFavoriteOfflineAction(_tmpMAction,_tmpMPodcastId,_tmpMTimestamp,_tmpMNOrd);
          // The id is not part of the constructor, so it is set after construction from the id
          // column, read as an int.
          _result.setId(_cursor.getInt(_cursorIndexOfId));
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

  // Reads the whole table without a transaction; an empty table yields an empty list, never null.
  @Override
  public List<PodcastFavoriteOfflineAction> getAllFavoriteActions() {
    final String _sql = "SELECT * FROM PodcastFavoriteOfflineAction";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action_favorite_off_offline_action");
      final int _cursorIndexOfMPodcastId = CursorUtil.getColumnIndexOrThrow(_cursor, "id_podcast_favorite_off_offline_action");
      final int _cursorIndexOfMTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_favorite_off_offline_action");
      final int _cursorIndexOfMNOrd = CursorUtil.getColumnIndexOrThrow(_cursor, "n_ord_favorite_off_offline_action");
      // The list is sized to the cursor's row count up front, so adding one item per row never
      // grows it.
      final List<PodcastFavoriteOfflineAction> _result = new ArrayList<PodcastFavoriteOfflineAction>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PodcastFavoriteOfflineAction _item;
        final String _tmpMAction;
        _tmpMAction = _cursor.getString(_cursorIndexOfMAction);
        final long _tmpMPodcastId;
        _tmpMPodcastId = _cursor.getLong(_cursorIndexOfMPodcastId);
        final long _tmpMTimestamp;
        _tmpMTimestamp = _cursor.getLong(_cursorIndexOfMTimestamp);
        final long _tmpMNOrd;
        _tmpMNOrd = _cursor.getLong(_cursorIndexOfMNOrd);
        _item = new PodcastFavoriteOfflineAction(_tmpMAction,_tmpMPodcastId,_tmpMTimestamp,_tmpMNOrd);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the largest order number stored. For rows with values 3, 7 and 5, SQLite computes max
  // = 7, and that value is returned.
  @Override
  public long getMaxN_Ord() {
    final String _sql = "SELECT max(n_ord_favorite_off_offline_action) FROM PodcastFavoriteOfflineAction";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // On an empty table max() still yields one row holding NULL, so this branch runs. The 0L
      // branch below only covers a cursor with no rows at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
