/*
 * Maps PodcastsTab objects to rows of the PodcastsTab table, keyed by the string key_home_tab,
 * with the tab type stored as an integer. The constructor prepares a replacing insert, an ignoring
 * insert, a delete by key, an update by key and one shared DELETE-all statement, all tied to one
 * RoomDatabase. Each write method runs its statement in a transaction that commits only if the
 * statement returns, and upsert wraps the base class's logic the same way. Reads come in two forms
 * over the same SELECT: getPodcastsTabs runs once on the calling thread, while getLivePodcastsTabs
 * returns LiveData that Room re-queries whenever the table changes.
 */
package com.garlano.mynewsfree.model.local.room.dao.podcasts_tab;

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

import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.PodcastsTab;
import com.garlano.mynewsfree.model.local.room.type_converters.PodcastsTabTypeConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO for the PodcastsTab table. The tab type is stored as its code through the static
 * PodcastsTabTypeConverter methods; a code with no PodcastTabType reads back as null.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PodcastsTabDao_Impl extends PodcastsTabDao {
  // Shared by every adapter and query here; all transactions begin and end on it.
  private final RoomDatabase __db;

  // Backs insertAndReplace.
  private final EntityInsertionAdapter<PodcastsTab> __insertionAdapterOfPodcastsTab;

  // Backs insert: a tab whose key already exists is skipped.
  private final EntityInsertionAdapter<PodcastsTab> __insertionAdapterOfPodcastsTab_1;

  private final EntityDeletionOrUpdateAdapter<PodcastsTab> __deletionAdapterOfPodcastsTab;

  private final EntityDeletionOrUpdateAdapter<PodcastsTab> __updateAdapterOfPodcastsTab;

  // A single compiled DELETE reused across calls; acquire hands it out, and release must follow
  // each use so the next call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PodcastsTabDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPodcastsTab = new EntityInsertionAdapter<PodcastsTab>(__db) {
      @Override
      public String createQuery() {
        // The tab key is the primary key. While join rows still point at a tab, REPLACE cannot
        // delete it and the insert fails on the NO ACTION foreign key.
        return "INSERT OR REPLACE INTO `PodcastsTab` (`key_home_tab`,`name_home_tab`,`type_home_tab`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PodcastsTab value) {
        if (value.getT_key() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getT_key());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp;
        // The type is always bound as the integer the static converter returns for it.
        _tmp = PodcastsTabTypeConverter.PodcastTabTypeToInt(value.getType());
        stmt.bindLong(3, _tmp);
      }
    };
    this.__insertionAdapterOfPodcastsTab_1 = new EntityInsertionAdapter<PodcastsTab>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE leaves an existing tab with the same key untouched, including its name and
        // type.
        return "INSERT OR IGNORE INTO `PodcastsTab` (`key_home_tab`,`name_home_tab`,`type_home_tab`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PodcastsTab value) {
        if (value.getT_key() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getT_key());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp;
        _tmp = PodcastsTabTypeConverter.PodcastTabTypeToInt(value.getType());
        stmt.bindLong(3, _tmp);
      }
    };
    this.__deletionAdapterOfPodcastsTab = new EntityDeletionOrUpdateAdapter<PodcastsTab>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PodcastsTab` WHERE `key_home_tab` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PodcastsTab value) {
        if (value.getT_key() == null) {
          // Only the key is bound, so the name and type of the passed tab play no part in the
          // delete.
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getT_key());
        }
      }
    };
    this.__updateAdapterOfPodcastsTab = new EntityDeletionOrUpdateAdapter<PodcastsTab>(__db) {
      @Override
      public String createQuery() {
        // key_home_tab is set to the same value it is matched on, so update can change a tab's
        // name and type but never its key.
        return "UPDATE OR ABORT `PodcastsTab` SET `key_home_tab` = ?,`name_home_tab` = ?,`type_home_tab` = ? WHERE `key_home_tab` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PodcastsTab value) {
        if (value.getT_key() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getT_key());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp;
        _tmp = PodcastsTabTypeConverter.PodcastTabTypeToInt(value.getType());
        stmt.bindLong(3, _tmp);
        // The fourth parameter is the WHERE key; a tab whose key has no row changes nothing and
        // raises no error.
        if (value.getT_key() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getT_key());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every tab row is removed by one statement.
        final String _query = "DELETE FROM PodcastsTab";
        return _query;
      }
    };
  }

  @Override
  public long insertAndReplace(final PodcastsTab podcastsTab) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The key is a string, so the returned value is SQLite's internal row id, not the tab key.
      long _result = __insertionAdapterOfPodcastsTab.insertAndReturnId(podcastsTab);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAndReplace(final List<? extends PodcastsTab> podcastsTabs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per tab, in input order. If any insert fails, for example on the foreign
      // key case noted on createQuery, the transaction rolls back the whole list.
      List<Long> _result = __insertionAdapterOfPodcastsTab.insertAndReturnIdsList(podcastsTabs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final PodcastsTab podcastsTab) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // -1 when a tab with this key already exists.
      long _result = __insertionAdapterOfPodcastsTab_1.insertAndReturnId(podcastsTab);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends PodcastsTab> podcastsTabs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfPodcastsTab_1.insertAndReturnIdsList(podcastsTabs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PodcastsTab podcastsTab) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by key only; the passed tab's other fields are ignored.
      __deletionAdapterOfPodcastsTab.handle(podcastsTab);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PodcastsTab podcastsTab) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle matches on key_home_tab; its returned count of changed rows is not passed back.
      __updateAdapterOfPodcastsTab.handle(podcastsTab);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends PodcastsTab> podcastsTabs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All updates share one transaction, so an abort on any tab undoes the ones before it.
      __updateAdapterOfPodcastsTab.handleMultiple(podcastsTabs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final PodcastsTab podcastsTab) {
    __db.beginTransaction();
    try {
      // The base class's upsert runs inside this transaction, so its writes commit together or not
      // at all.
      super.upsert(podcastsTab);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<? extends PodcastsTab> podcastsTabs) {
    __db.beginTransaction();
    try {
      // The whole list is handled by the base class inside this one transaction.
      super.upsert(podcastsTabs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction opens and given back in finally after
    // endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Join rows that still point at any tab make this fail on the NO ACTION foreign key, and the
      // rollback then keeps every tab.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<PodcastsTab>> getLivePodcastsTabs() {
    final String _sql = "SELECT * FROM PodcastsTab";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs the callable off the main thread while the LiveData is observed, and again each
    // time the PodcastsTab table is invalidated; false means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PodcastsTab"}, false, new Callable<List<PodcastsTab>>() {
      @Override
      public List<PodcastsTab> call() throws Exception {
        // Each run reuses the one bound query and opens a fresh cursor, closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key_home_tab");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name_home_tab");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type_home_tab");
          final List<PodcastsTab> _result = new ArrayList<PodcastsTab>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PodcastsTab _item;
            final String _tmpT_key;
            _tmpT_key = _cursor.getString(_cursorIndexOfTKey);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final PodcastsTabTypeConverter.PodcastTabType _tmpType;
            final int _tmp;
            // getInt returns 0 for a NULL type column, and that 0 is what the converter receives.
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = PodcastsTabTypeConverter.intToPodcastTabType(_tmp);
            _item = new PodcastsTab(_tmpT_key,_tmpName,_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every re-run of the callable shares the query, so it goes back to the pool only when the
      // callable is garbage-collected, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<PodcastsTab> getPodcastsTabs() {
    final String _sql = "SELECT * FROM PodcastsTab";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs once on the calling thread without a transaction; the cursor and the pooled query are
    // freed in finally.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key_home_tab");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name_home_tab");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type_home_tab");
      // An empty table yields an empty list rather than null.
      final List<PodcastsTab> _result = new ArrayList<PodcastsTab>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PodcastsTab _item;
        final String _tmpT_key;
        _tmpT_key = _cursor.getString(_cursorIndexOfTKey);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final PodcastsTabTypeConverter.PodcastTabType _tmpType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfType);
        _tmpType = PodcastsTabTypeConverter.intToPodcastTabType(_tmp);
        _item = new PodcastsTab(_tmpT_key,_tmpName,_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
