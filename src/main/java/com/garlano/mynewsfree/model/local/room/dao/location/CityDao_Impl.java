/*
 * Stores and reads City rows, each holding an id, a nullable name and the id of the country it
 * belongs to. The constructor builds one statement holder per write: a replacing insert, an
 * ignoring insert, a delete by id, an update by id, and a reusable delete of one country's cities.
 * Every write method checks the transaction state, opens a transaction, runs its statement, and
 * marks the transaction successful before endTransaction, so a thrown exception rolls the write
 * back. Reads map each cursor row to a City through the constructor order (id, name, countryId),
 * either once or as LiveData that re-queries whenever the City table changes.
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

import com.garlano.mynewsfree.model.local.room.entities.City;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO for the City table. Every city belongs to one country, and the pruning queries
 * only touch the cities of the country they are given.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CityDao_Impl extends CityDao {
  // The database every statement here is compiled against, and whose transaction each write method
  // opens and ends.
  private final RoomDatabase __db;

  // Replacing insert, used only by insertAndReplace.
  private final EntityInsertionAdapter<City> __insertionAdapterOfCity;

  // Ignoring insert, used only by insert.
  private final EntityInsertionAdapter<City> __insertionAdapterOfCity_1;

  private final EntityDeletionOrUpdateAdapter<City> __deletionAdapterOfCity;

  // Update keyed on id, used by both update overloads.
  private final EntityDeletionOrUpdateAdapter<City> __updateAdapterOfCity;

  // Compiled once and handed out by acquire and release, so repeated removeAllCitiesFromCountry
  // calls reuse one statement.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAllCitiesFromCountry;

  public CityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCity = new EntityInsertionAdapter<City>(__db) {
      @Override
      public String createQuery() {
        // On an id conflict SQLite drops the stored row and inserts this one, so the name and
        // country_id of an existing city are overwritten.
        return "INSERT OR REPLACE INTO `City` (`id`,`name`,`country_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, City value) {
        // Bind positions follow the column list: 1 id, 2 name, 3 country_id; id and country_id are
        // primitives and are always bound as integers.
        stmt.bindLong(1, value.getId());
        // name is the only value that can be absent, and it is then stored as SQL NULL.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getCountryId());
      }
    };
    this.__insertionAdapterOfCity_1 = new EntityInsertionAdapter<City>(__db) {
      @Override
      public String createQuery() {
        // On an id conflict the stored row is kept unchanged, and insertAndReturnId reports -1 for
        // that city.
        return "INSERT OR IGNORE INTO `City` (`id`,`name`,`country_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, City value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getCountryId());
      }
    };
    this.__deletionAdapterOfCity = new EntityDeletionOrUpdateAdapter<City>(__db) {
      @Override
      public String createQuery() {
        // Matches on the primary key only; the other fields of the passed City play no part, and
        // an id that is not stored deletes nothing.
        return "DELETE FROM `City` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, City value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCity = new EntityDeletionOrUpdateAdapter<City>(__db) {
      @Override
      public String createQuery() {
        // The same id fills both the SET and the WHERE placeholder, so the key stays as it is and
        // only name and country_id change; a constraint failure aborts the statement.
        return "UPDATE OR ABORT `City` SET `id` = ?,`name` = ?,`country_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, City value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getCountryId());
        // Position 4 is the WHERE id, taken from the same getter as position 1.
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfRemoveAllCitiesFromCountry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM City WHERE country_id = ?";
        return _query;
      }
    };
  }

  // Returns the row id that SQLite reports for the inserted or replacing row.
  @Override
  public long insertAndReplace(final City city) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCity.insertAndReturnId(city);
      // Without this mark, endTransaction in the finally block rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAndReplace(final List<? extends City> citys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All cities go in under one transaction, and the ids come back in input order; if one row
      // throws, none of the batch is kept.
      List<Long> _result = __insertionAdapterOfCity.insertAndReturnIdsList(citys);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final City city) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A city whose id is already stored yields -1 here, and the stored row stays as it was.
      long _result = __insertionAdapterOfCity_1.insertAndReturnId(city);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends City> citys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each skipped city shows up as -1; for example, input ids 5 and 6 with 5 already stored
      // give [-1, the row id of 6].
      List<Long> _result = __insertionAdapterOfCity_1.insertAndReturnIdsList(citys);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final City city) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, which is dropped here.
      __deletionAdapterOfCity.handle(city);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final City city) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCity.handle(city);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends City> citys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update once per city inside this single transaction, so an exception on any city
      // also undoes the cities updated before it.
      __updateAdapterOfCity.handleMultiple(citys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final City city) {
    __db.beginTransaction();
    try {
      // The upsert logic is the body in CityDao; this override only wraps whatever statements it
      // issues in one transaction.
      super.upsert(city);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<? extends City> citys) {
    __db.beginTransaction();
    try {
      super.upsert(citys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void syncCities(final long countryId, final List<City> entities) {
    // The upsert and the per-country prune commit together or not at all.
    __db.beginTransaction();
    try {
      // If CityDao's sync logic throws, setTransactionSuccessful is skipped and endTransaction
      // rolls back everything it wrote.
      super.syncCities(countryId, entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeAllCitiesFromCountry(final long countryId) {
    __db.assertNotSuspendingTransaction();
    // The acquired statement must be released later so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllCitiesFromCountry.acquire();
    int _argIndex = 1;
    // Binding only fills the placeholder and touches no table, so it can happen before the
    // transaction starts.
    _stmt.bindLong(_argIndex, countryId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, on success and on failure alike.
      __preparedStmtOfRemoveAllCitiesFromCountry.release(_stmt);
    }
  }

  // Keeps only the listed ids among one country's cities. For example, ids [3, 7] with countryId 2
  // build "... country_id = ? AND  id NOT IN (?,?) " and bind 2, 3, 7, so country 2's other cities
  // are deleted.
  @Override
  public void deleteExceeding(final List<Long> entities, final long countryId) {
    __db.assertNotSuspendingTransaction();
    // countryId comes first in the SQL, so it takes position 1 and the ids follow it.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM City WHERE country_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND  id NOT IN (");
    final int _inputSize = entities.size();
    // Appends one comma-separated "?" per id; with an empty list the SQL ends in "NOT IN ()",
    // which SQLite accepts as true for every row, so all of that country's cities are deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // Compiled anew on each call, because the number of placeholders depends on the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, countryId);
    _argIndex = 2;
    for (Long _item : entities) {
      // A null id binds SQL NULL, and a NULL in a NOT IN list makes the test NULL for every
      // unmatched row, so none of them is deleted.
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
  public LiveData<List<City>> getAllCitiesLive() {
    final String _sql = "SELECT * FROM City";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each change to the City table reruns call() and pushes a new list to observers; the false
    // flag means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"City"}, false, new Callable<List<City>>() {
      @Override
      public List<City> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails at once if the result set lacks one of the expected
          // columns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
          // Sized to the row count up front, so the list does not grow while the rows are read.
          final List<City> _result = new ArrayList<City>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final City _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpCountryId;
            _tmpCountryId = _cursor.getLong(_cursorIndexOfCountryId);
            // Arguments follow the City constructor order: id, name, countryId.
            _item = new City(_tmpId,_tmpName,_tmpCountryId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when the callable is collected, since call() may run again on
        // every table change and keeps reusing it.
        _statement.release();
      }
    });
  }

  @Override
  public List<City> getAllCities() {
    // Returns every city in the order SQLite yields them; nothing here sorts the rows.
    final String _sql = "SELECT * FROM City";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
      final List<City> _result = new ArrayList<City>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final City _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final long _tmpCountryId;
        _tmpCountryId = _cursor.getLong(_cursorIndexOfCountryId);
        _item = new City(_tmpId,_tmpName,_tmpCountryId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // A one-shot read, so the query is released as soon as the cursor closes.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<City>> getAllCitiesLiveByCountry(final long countryId) {
    // Only one country's cities, sorted by name with the UNICODE collation rather than the default
    // binary one.
    final String _sql = "SELECT * FROM City where country_id = ? ORDER BY name COLLATE UNICODE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once here; every rerun triggered by a City change reuses this bound country id.
    _statement.bindLong(_argIndex, countryId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"City"}, false, new Callable<List<City>>() {
      @Override
      public List<City> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
          final List<City> _result = new ArrayList<City>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final City _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpCountryId;
            _tmpCountryId = _cursor.getLong(_cursorIndexOfCountryId);
            _item = new City(_tmpId,_tmpName,_tmpCountryId);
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

  @Override
  public List<City> getAllCitiesByCountry(final long countryId) {
    // The same filter and ordering as the LiveData variant, but read once on the calling thread.
    final String _sql = "SELECT * FROM City WHERE country_id = ? ORDER BY name COLLATE UNICODE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, countryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
      final List<City> _result = new ArrayList<City>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final City _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final long _tmpCountryId;
        _tmpCountryId = _cursor.getLong(_cursorIndexOfCountryId);
        _item = new City(_tmpId,_tmpName,_tmpCountryId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
