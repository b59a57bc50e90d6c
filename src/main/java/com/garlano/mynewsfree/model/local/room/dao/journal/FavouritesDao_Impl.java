/*
 * Stores and reads Favourite rows, each pairing a row id with a journal_id. Writes go through
 * prebuilt adapters, a shared DELETE statement or a statement compiled per call. Every write
 * method brackets its work with beginTransaction, setTransactionSuccessful and endTransaction, so
 * an exception skips the success mark and the write is rolled back. Reads either run once on the
 * calling thread and return a value, or are handed to the invalidation tracker, which builds
 * LiveData that re-runs the query when the listed tables change. The converter field is used only
 * to rebuild each joined Journal's classification.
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

import com.garlano.mynewsfree.model.local.room.entities.Favourite;
import com.garlano.mynewsfree.model.local.room.entities.Journal;
import com.garlano.mynewsfree.model.local.room.type_converters.SearchInfoTypeConverter;
import com.garlano.mynewsfree.model.pojos.SearchInfoTag;
import com.garlano.mynewsfree.model.remote.response.APIResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO for the Favourite table. Each write runs in its own transaction. The favourite
 * journals are read through an INNER JOIN, so a favourite whose journal row is gone is not listed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavouritesDao_Impl extends FavouritesDao {
  // Every adapter and statement below is bound to this database, and its transaction calls bracket
  // each write.
  private final RoomDatabase __db;

  // Conflict-replacing insert, used by both insertAndReplace overloads.
  private final EntityInsertionAdapter<Favourite> __insertionAdapterOfFavourite;

  // Conflict-ignoring insert, used by both insert overloads.
  private final EntityInsertionAdapter<Favourite> __insertionAdapterOfFavourite_1;

  // Deletes by id only; journal_id plays no part in matching.
  private final EntityDeletionOrUpdateAdapter<Favourite> __deletionAdapterOfFavourite;

  private final EntityDeletionOrUpdateAdapter<Favourite> __updateAdapterOfFavourite;

  // Reusable DELETE statement; deleteAll acquires it and must release it when done so it can be
  // handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Converts the stored classification integer back to a SearchInfoTag when favourite journals are
  // read.
  private final SearchInfoTypeConverter __searchInfoTypeConverter = new SearchInfoTypeConverter();

  public FavouritesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // On a clash with an existing non-zero id, REPLACE deletes the old row and stores the new pair
    // under that same id.
    this.__insertionAdapterOfFavourite = new EntityInsertionAdapter<Favourite>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL through nullif, so SQLite assigns a fresh key. journal_id is
        // not unique, so adding the same journal twice with id 0 stores two rows.
        return "INSERT OR REPLACE INTO `Favourite` (`id`,`journal_id`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favourite value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getJournalID());
      }
    };
    this.__insertionAdapterOfFavourite_1 = new EntityInsertionAdapter<Favourite>(__db) {
      @Override
      public String createQuery() {
        // If the id already exists nothing is written, and the rowid handed back for that row is
        // -1.
        return "INSERT OR IGNORE INTO `Favourite` (`id`,`journal_id`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favourite value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getJournalID());
      }
    };
    this.__deletionAdapterOfFavourite = new EntityDeletionOrUpdateAdapter<Favourite>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so a Favourite whose id is not stored deletes nothing and raises
        // no error.
        return "DELETE FROM `Favourite` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favourite value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFavourite = new EntityDeletionOrUpdateAdapter<Favourite>(__db) {
      @Override
      public String createQuery() {
        // ABORT stops the statement on a constraint failure, and the resulting exception keeps the
        // enclosing transaction from being marked successful.
        return "UPDATE OR ABORT `Favourite` SET `id` = ?,`journal_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favourite value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getJournalID());
        // Positions 1 and 3 receive the same id, so the key is never changed and only journal_id
        // is rewritten.
        stmt.bindLong(3, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every favourite row is removed.
        final String _query = "DELETE FROM Favourite";
        return _query;
      }
    };
  }

  @Override
  public long insertAndReplace(final Favourite favourite) {
    // Room's guard against calling this blocking method from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid written, which for an id of 0 is the newly assigned key.
      long _result = __insertionAdapterOfFavourite.insertAndReturnId(favourite);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAndReplace(final List<? extends Favourite> favourites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id per input element, in list order; the whole list commits or rolls back as one.
      List<Long> _result = __insertionAdapterOfFavourite.insertAndReturnIdsList(favourites);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Favourite favourite) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A row skipped because its id already exists yields -1 rather than the stored id.
      long _result = __insertionAdapterOfFavourite_1.insertAndReturnId(favourite);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends Favourite> favourites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Skipped elements appear as -1 in the returned list, at their input positions.
      List<Long> _result = __insertionAdapterOfFavourite_1.insertAndReturnIdsList(favourites);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Favourite favourite) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows that handle returns is not passed on to the caller.
      __deletionAdapterOfFavourite.handle(favourite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Favourite favourite) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this id, nothing changes and no row is added.
      __updateAdapterOfFavourite.handle(favourite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends Favourite> favourites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update once per element, all inside the single transaction.
      __updateAdapterOfFavourite.handleMultiple(favourites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final Favourite favourite) {
    __db.beginTransaction();
    try {
      // Whatever writes the superclass issues here share this transaction and commit together.
      super.upsert(favourite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<? extends Favourite> favourites) {
    __db.beginTransaction();
    try {
      // For a list, every element's writes commit or roll back as a single unit.
      super.upsert(favourites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement goes back for reuse even when the delete throws.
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
  public void removeFavourite(final long... journalId) {
    __db.assertNotSuspendingTransaction();
    // The placeholders are appended inside an IN list, one per id; the statement is
    // built and compiled per call, not shared.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Favourite WHERE journal_id IN (");
    final int _inputSize = journalId.length;
    // For ids {4, 9} the SQL becomes IN (?,?), with 4 bound at position 1 and 9 at position 2; an
    // empty array gives IN (), which SQLite treats as matching no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binding follows the array order, which is the order the placeholders were appended above.
    for (long _item : journalId) {
      _stmt.bindLong(_argIndex, _item);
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
  public int isFavourite(final long journalId) {
    // EXISTS always yields one row holding 0 or 1.
    final String _sql = "SELECT EXISTS (SELECT * FROM Favourite WHERE journal_id = ? LIMIT 1)";
    // Pooled query with one argument slot, released in the finally block once the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, journalId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // If the cursor has no first row, 0 is returned instead of reading an invalid position.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Journal>> getLiveFavouriteJournals() {
    // Only Journal's columns are selected, so the cursor's column names are those of a plain
    // Journal row and are resolved by name below.
    final String _sql = "SELECT Journal.* FROM Favourite INNER JOIN Journal ON Favourite.journal_id = Journal.id";
    // This statement lives as long as the LiveData's callable and is released only in its finalize
    // method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs on any write to Favourite or Journal, inside a transaction so the join reads one
    // consistent state.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Favourite","Journal"}, true, new Callable<List<Journal>>() {
      @Override
      public List<Journal> call() throws Exception {
        __db.beginTransaction();
        try {
          // Each invalidation re-runs the query and builds a fresh list; nothing is cached between
          // runs.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "page_url");
            final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_id");
            final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "read_count");
            final int _cursorIndexOfClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "classification");
            final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "language_id");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            // Sized to the row count so the list does not grow while rows are added.
            final List<Journal> _result = new ArrayList<Journal>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Journal _item;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              final String _tmpPageUrl;
              _tmpPageUrl = _cursor.getString(_cursorIndexOfPageUrl);
              final Long _tmpCountryId;
              // Each nullable id column is checked with isNull first, so a NULL country, city or
              // genre reaches Journal as null rather than a number.
              if (_cursor.isNull(_cursorIndexOfCountryId)) {
                _tmpCountryId = null;
              } else {
                _tmpCountryId = _cursor.getLong(_cursorIndexOfCountryId);
              }
              final Long _tmpCityId;
              if (_cursor.isNull(_cursorIndexOfCityId)) {
                _tmpCityId = null;
              } else {
                _tmpCityId = _cursor.getLong(_cursorIndexOfCityId);
              }
              final Long _tmpGenreId;
              if (_cursor.isNull(_cursorIndexOfGenreId)) {
                _tmpGenreId = null;
              } else {
                _tmpGenreId = _cursor.getLong(_cursorIndexOfGenreId);
              }
              final long _tmpReadCount;
              _tmpReadCount = _cursor.getLong(_cursorIndexOfReadCount);
              final SearchInfoTag _tmpClassification;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfClassification)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfClassification);
              }
              // A NULL classification column passes null to the converter.
              _tmpClassification = __searchInfoTypeConverter.toSearchInfo(_tmp);
              final APIResponse.Language _tmpLanguage;
              // Language is null only when language_id, code and name are all NULL; for example
              // language_id 3 with NULL code and name still builds Language(3, null, null).
              if (! (_cursor.isNull(_cursorIndexOfLanguageId) && _cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfName))) {
                final long _tmpLanguage_id;
                _tmpLanguage_id = _cursor.getLong(_cursorIndexOfLanguageId);
                final String _tmpCode;
                _tmpCode = _cursor.getString(_cursorIndexOfCode);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _tmpLanguage = new APIResponse.Language(_tmpLanguage_id,_tmpCode,_tmpName);
              } else {
                _tmpLanguage = null;
              }
              // The constructor takes language fifth, after page_url, which differs from the
              // column order read above.
              _item = new Journal(_tmpId,_tmpTitle,_tmpImageUrl,_tmpPageUrl,_tmpLanguage,_tmpCountryId,_tmpCityId,_tmpGenreId,_tmpReadCount,_tmpClassification);
              _result.add(_item);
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

      @Override
      protected void finalize() {
        // Returns the pooled statement once the callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Long>> getLiveFavouritesIdentifiers() {
    // Reads only journal_id, so the LiveData tracks the Favourite table alone.
    final String _sql = "SELECT journal_id FROM Favourite";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag runs the query without wrapping it in a transaction, since only one table is
    // read.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Favourite"}, false, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _item;
            // A NULL journal_id becomes a null element instead of being dropped, so the list size
            // equals the row count.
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
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
