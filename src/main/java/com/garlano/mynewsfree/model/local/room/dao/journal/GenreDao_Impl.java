/*
 * Keeps the Genre table of ids and names: it inserts, updates and deletes genres, prunes those not
 * in a given id list, and reads them back once or as LiveData. Every write runs inside its own
 * begin, success and end transaction block, so a thrown exception leaves the table as it was.
 * syncGenres wraps the superclass's sync in that same kind of block. getAllGenres and
 * getAllGenresLive share one SELECT and row mapping; the live one keeps its statement for the
 * LiveData's lifetime and re-runs it whenever Genre changes.
 */
package com.garlano.mynewsfree.model.local.room.dao.journal;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlano.mynewsfree.model.local.room.entities.Genre;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO for the Genre table. Genre ids come from the server, so inserts bind them as
 * given.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GenreDao_Impl extends GenreDao {
  // Database all adapters and statements run against; its transaction calls bracket each write.
  private final RoomDatabase __db;

  // REPLACE insert adapter behind both insertAndReplace overloads.
  private final EntityInsertionAdapter<Genre> __insertionAdapterOfGenre;

  // IGNORE insert adapter behind both insert overloads; a clashing id leaves the stored genre
  // untouched and yields -1.
  private final EntityInsertionAdapter<Genre> __insertionAdapterOfGenre_1;

  private final EntityDeletionOrUpdateAdapter<Genre> __deletionAdapterOfGenre;

  private final EntityDeletionOrUpdateAdapter<Genre> __updateAdapterOfGenre;

  // Shared DELETE statement that removeAll acquires and releases around each use.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  public GenreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGenre = new EntityInsertionAdapter<Genre>(__db) {
      @Override
      public String createQuery() {
        // No nullif here, so an id of 0 is stored as 0; on a clash REPLACE removes the old row and
        // writes this one.
        return "INSERT OR REPLACE INTO `Genre` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Genre value) {
        stmt.bindLong(1, value.getId());
        // A null name is bound as SQL NULL rather than passed to bindString.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    this.__insertionAdapterOfGenre_1 = new EntityInsertionAdapter<Genre>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Genre` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Genre value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    this.__deletionAdapterOfGenre = new EntityDeletionOrUpdateAdapter<Genre>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only; the name in the passed Genre is not compared.
        return "DELETE FROM `Genre` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Genre value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfGenre = new EntityDeletionOrUpdateAdapter<Genre>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 and 3 both get the id, so the key stays the same and only the name changes.
        return "UPDATE OR ABORT `Genre` SET `id` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Genre value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getId());
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every genre is removed.
        final String _query = "DELETE FROM Genre";
        return _query;
      }
    };
  }

  @Override
  public long insertAndReplace(final Genre genre) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row, which is the genre id itself.
      long _result = __insertionAdapterOfGenre.insertAndReturnId(genre);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAndReplace(final List<? extends Genre> genres) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in input order; the list commits or rolls back as a whole.
      List<Long> _result = __insertionAdapterOfGenre.insertAndReturnIdsList(genres);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Genre genre) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns -1 when the id already existed and the row was skipped.
      long _result = __insertionAdapterOfGenre_1.insertAndReturnId(genre);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends Genre> genres) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfGenre_1.insertAndReturnIdsList(genres);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Genre genre) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting an id that is not stored changes nothing and does not fail.
      __deletionAdapterOfGenre.handle(genre);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Genre genre) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A Genre whose id is not stored updates nothing and is not inserted.
      __updateAdapterOfGenre.handle(genre);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends Genre> genres) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One update per element, all within the single transaction.
      __updateAdapterOfGenre.handleMultiple(genres);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final Genre genre) {
    __db.beginTransaction();
    try {
      // Any writes made by the superclass share this transaction and commit together.
      super.upsert(genre);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<? extends Genre> genres) {
    __db.beginTransaction();
    try {
      super.upsert(genres);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void syncGenres(final List<Genre> entities) {
    // The upsert and the delete of stale genres commit together or not at all.
    __db.beginTransaction();
    try {
      super.syncGenres(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before and released after the transaction, in finally, so the shared statement is
    // returned even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  @Override
  public void deleteExceeding(final List<Long> entities) {
    __db.assertNotSuspendingTransaction();
    // One placeholder per id. An empty list gives "NOT IN ()", which is true for every row.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Genre WHERE id NOT IN (");
    final int _inputSize = entities.size();
    // For ids [3, 7] the SQL is DELETE FROM Genre WHERE id NOT IN (?,?), bound with 3 and 7, so
    // only genres 3 and 7 survive.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : entities) {
      // A null element is bound as NULL; NOT IN against a list holding NULL is never true, so then
      // no genre is deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Genre> getAllGenres() {
    final String _sql = "SELECT * FROM Genre";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread; the cursor is closed and the pooled statement released in
    // finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final List<Genre> _result = new ArrayList<Genre>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Genre _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        // A NULL name column comes back as a null name in the Genre.
        _item = new Genre(_tmpId,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Genre>> getAllGenresLive() {
    final String _sql = "SELECT * FROM Genre";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Tracks only the Genre table, and false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Genre"}, false, new Callable<List<Genre>>() {
      @Override
      public List<Genre> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<Genre> _result = new ArrayList<Genre>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Genre _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item = new Genre(_tmpId,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled statement when the callable is garbage collected.
        _statement.release();
      }
    });
  }
}
