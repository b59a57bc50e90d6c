/*
 * Stores and reads Country rows, each holding an id, and a name, image URL and ISO code that may
 * be null. The constructor builds a replacing insert, an ignoring insert, a delete by id, an
 * update by id, and a reusable statement that empties the table. Each write checks the transaction
 * state, opens a transaction, and marks it successful only after its statement finishes, so an
 * exception leaves the table unchanged. Reads map the country_name column to the name field and
 * build each Country in constructor order, either once or as LiveData that reruns when the Country
 * table changes.
 */
package com.garlano.mynewsfree.model.local.room.dao.location;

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

import com.garlano.mynewsfree.model.local.room.entities.Country;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO for the Country table. Country is the parent of City and Journal, so deletes here
 * cascade to both, and PersonalInfo.country_id is set to NULL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CountryDao_Impl extends CountryDao {
  private final RoomDatabase __db;

  // Used by insertAndReplace, where a new row overwrites any row with the same id.
  private final EntityInsertionAdapter<Country> __insertionAdapterOfCountry;

  // Used by insert, where an existing id is left untouched.
  private final EntityInsertionAdapter<Country> __insertionAdapterOfCountry_1;

  private final EntityDeletionOrUpdateAdapter<Country> __deletionAdapterOfCountry;

  private final EntityDeletionOrUpdateAdapter<Country> __updateAdapterOfCountry;

  // Statement for removeAll, compiled once and reused through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  public CountryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCountry = new EntityInsertionAdapter<Country>(__db) {
      @Override
      public String createQuery() {
        // The name field is written to the country_name column, so entity field names and column
        // names differ here.
        return "INSERT OR REPLACE INTO `Country` (`id`,`country_name`,`image_url`,`iso_code`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Country value) {
        // Bind positions: 1 id, 2 country_name, 3 image_url, 4 iso_code.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // Each of the three string values is checked on its own, so any mix of them can be stored
        // as NULL.
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getIsoCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIsoCode());
        }
      }
    };
    this.__insertionAdapterOfCountry_1 = new EntityInsertionAdapter<Country>(__db) {
      @Override
      public String createQuery() {
        // An existing id makes SQLite skip the row, and the reported id for it is -1.
        return "INSERT OR IGNORE INTO `Country` (`id`,`country_name`,`image_url`,`iso_code`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Country value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getIsoCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIsoCode());
        }
      }
    };
    this.__deletionAdapterOfCountry = new EntityDeletionOrUpdateAdapter<Country>(__db) {
      @Override
      public String createQuery() {
        // Only the id of the passed Country is used to find the row.
        return "DELETE FROM `Country` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Country value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCountry = new EntityDeletionOrUpdateAdapter<Country>(__db) {
      @Override
      public String createQuery() {
        // Five placeholders: four for the new values and the fifth for the WHERE id.
        return "UPDATE OR ABORT `Country` SET `id` = ?,`country_name` = ?,`image_url` = ?,`iso_code` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Country value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getIsoCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIsoCode());
        }
        // Same value as position 1, so the update finds the row by its current id and leaves the
        // key unchanged.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every country row is deleted.
        final String _query = "DELETE FROM Country";
        return _query;
      }
    };
  }

  @Override
  public long insertAndReplace(final Country country) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the written row.
      long _result = __insertionAdapterOfCountry.insertAndReturnId(country);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAndReplace(final List<? extends Country> countrys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, and the returned ids follow the input order.
      List<Long> _result = __insertionAdapterOfCountry.insertAndReturnIdsList(countrys);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Country country) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // -1 comes back when the id is already present.
      long _result = __insertionAdapterOfCountry_1.insertAndReturnId(country);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends Country> countrys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per input country, with -1 for each one skipped as a duplicate.
      List<Long> _result = __insertionAdapterOfCountry_1.insertAndReturnIdsList(countrys);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Country country) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows from handle is not returned to the caller.
      __deletionAdapterOfCountry.handle(country);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Country country) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCountry.handle(country);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends Country> countrys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every update in the list commits together, or none does if one throws.
      __updateAdapterOfCountry.handleMultiple(countrys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final Country country) {
    __db.beginTransaction();
    try {
      // The merge itself is CountryDao's body; this override adds the surrounding transaction.
      super.upsert(country);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<? extends Country> countrys) {
    __db.beginTransaction();
    try {
      super.upsert(countrys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void syncCountries(final List<Country> entities) {
    // Deleting a stale country cascades to its cities and journals inside this same
    // transaction.
    __db.beginTransaction();
    try {
      // An exception from CountryDao's sync logic skips the success mark, so endTransaction rolls
      // back all of it.
      super.syncCountries(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    // Acquire hands out the shared compiled statement, which the finally block gives back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement is returned even if the delete fails.
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  // Deletes every country whose id is not listed. For example, [1, 4] builds "DELETE FROM Country
  // WHERE id NOT IN (?,?)" and binds 1 and 4 at positions 1 and 2; an empty list gives "NOT IN
  // ()", which SQLite treats as true, so every country is deleted.
  @Override
  public void deleteExceeding(final List<Long> entities) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Country WHERE id NOT IN (");
    final int _inputSize = entities.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call because the placeholder count follows the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : entities) {
      // A null entry binds NULL, and under NOT IN rules the test then yields NULL for unmatched
      // rows, so those rows are not deleted.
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
  public LiveData<List<Country>> getAllCountriesLive() {
    final String _sql = "SELECT * FROM Country";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only the Country table, so writes to other tables do not rerun this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Country"}, false, new Callable<List<Country>>() {
      @Override
      public List<Country> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The name field is read from the country_name column.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfIsoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "iso_code");
          final List<Country> _result = new ArrayList<Country>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Country _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpIsoCode;
            _tmpIsoCode = _cursor.getString(_cursorIndexOfIsoCode);
            // Arguments follow the Country constructor order: id, name, imageUrl, isoCode.
            _item = new Country(_tmpId,_tmpName,_tmpImageUrl,_tmpIsoCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Kept until the callable is collected, since each table change reruns call() on the same
        // query.
        _statement.release();
      }
    });
  }

  @Override
  public List<Country> getAllCountries() {
    final String _sql = "SELECT * FROM Country";
    // A single read on the calling thread, with no ordering applied.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfIsoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "iso_code");
      final List<Country> _result = new ArrayList<Country>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Country _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpIsoCode;
        _tmpIsoCode = _cursor.getString(_cursorIndexOfIsoCode);
        _item = new Country(_tmpId,_tmpName,_tmpImageUrl,_tmpIsoCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after this single read, unlike the LiveData variant, which holds its query.
      _statement.release();
    }
  }
}
