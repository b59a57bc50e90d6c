/*
 * Maps the PersonalInfo table to and from PersonalInfo objects over SQLite. It also looks up the
 * selected Country and Language by joining on the row's foreign-key columns. The direct writes
 * build their SQL once in the constructor, as reusable adapters or shared statements. Each is then
 * run inside a begin, setTransactionSuccessful, end block, so a thrown exception leaves nothing
 * committed. Most reads and all single-column updates address the row whose id is 1. upsert and
 * changeSelectedCountry run the superclass logic inside one such transaction.
 */
package com.garlano.mynewsfree.model.local.room.dao;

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

import com.garlano.mynewsfree.model.local.room.entities.Country;
import com.garlano.mynewsfree.model.local.room.entities.Language;
import com.garlano.mynewsfree.model.local.room.entities.PersonalInfo;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract PersonalInfoDao against the Room database passed to the constructor.
 * Every public method is a blocking call on the caller's thread, except getLiveSelectedCountry.
 */
public final class PersonalInfoDao_Impl extends PersonalInfoDao {
  /**
   * Shared by every adapter and statement below. Every method in this class opens and closes its
   * transaction on this database.
   */
  private final RoomDatabase __db;

  /**
   * Used by both insertAndReplace overloads. On a primary key conflict SQLite deletes the existing
   * row and inserts the new one, so all four columns then come from the argument.
   */
  private final EntityInsertionAdapter<PersonalInfo> __insertionAdapterOfPersonalInfo;

  /**
   * Used by both insert overloads. On a conflict SQLite skips the row and leaves the stored values
   * unchanged.
   */
  private final EntityInsertionAdapter<PersonalInfo> __insertionAdapterOfPersonalInfo_1;

  /**
   * Used only by createPersonalInfo. A conflicting id makes SQLite abort the statement with a
   * constraint exception instead of overwriting or skipping.
   */
  private final EntityInsertionAdapter<PersonalInfo> __insertionAdapterOfPersonalInfo_2;

  /**
   * Matches rows on id alone, so the other fields of the passed object do not affect which row is
   * deleted.
   */
  private final EntityDeletionOrUpdateAdapter<PersonalInfo> __deletionAdapterOfPersonalInfo;

  /**
   * Rewrites all four columns of the row whose id equals the object's id.
   */
  private final EntityDeletionOrUpdateAdapter<PersonalInfo> __updateAdapterOfPersonalInfo;

  /**
   * Sets country_id on row 1 regardless of its current value.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSelectedCountryOnNull;

  /**
   * Sets country_id on row 1 only when the stored value differs from the new one.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSelectedCountryOnNotNull;

  /**
   * Sets selected_language_id on row 1 unconditionally.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSelectedLanguage;

  public PersonalInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPersonalInfo = new EntityInsertionAdapter<PersonalInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PersonalInfo` (`id`,`is_pro`,`country_id`,`selected_language_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersonalInfo value) {
        // Placeholder positions follow the column list in the query. is_pro is stored as 1 or 0.
        // The two nullable Long ids are bound as SQL NULL, because passing a null Long to bindLong
        // would fail when unboxing.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.isPro() ? 1 : 0);
        if (value.getCountryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCountryId());
        }
        if (value.getSelectedLanguageId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSelectedLanguageId());
        }
      }
    };
    this.__insertionAdapterOfPersonalInfo_1 = new EntityInsertionAdapter<PersonalInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `PersonalInfo` (`id`,`is_pro`,`country_id`,`selected_language_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersonalInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.isPro() ? 1 : 0);
        if (value.getCountryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCountryId());
        }
        if (value.getSelectedLanguageId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSelectedLanguageId());
        }
      }
    };
    this.__insertionAdapterOfPersonalInfo_2 = new EntityInsertionAdapter<PersonalInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `PersonalInfo` (`id`,`is_pro`,`country_id`,`selected_language_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersonalInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.isPro() ? 1 : 0);
        if (value.getCountryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCountryId());
        }
        if (value.getSelectedLanguageId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSelectedLanguageId());
        }
      }
    };
    this.__deletionAdapterOfPersonalInfo = new EntityDeletionOrUpdateAdapter<PersonalInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PersonalInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersonalInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPersonalInfo = new EntityDeletionOrUpdateAdapter<PersonalInfo>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice: position 1 is the SET value and position 5 is the WHERE key. An
        // object whose id matches no row therefore updates nothing and raises no error.
        return "UPDATE OR ABORT `PersonalInfo` SET `id` = ?,`is_pro` = ?,`country_id` = ?,`selected_language_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersonalInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.isPro() ? 1 : 0);
        if (value.getCountryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCountryId());
        }
        if (value.getSelectedLanguageId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSelectedLanguageId());
        }
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfUpdateSelectedCountryOnNull = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PersonalInfo SET country_id = ? WHERE id = 1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSelectedCountryOnNotNull = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With country_id 5 stored, countryId 5 changes no row and countryId 7 sets it to 7. When
        // country_id is NULL, the comparison NULL != 7 is not true in SQL, so no row changes.
        // updateSelectedCountryOnNull covers that case.
        final String _query = "UPDATE PersonalInfo SET country_id = ? WHERE id = 1 AND country_id != ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSelectedLanguage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PersonalInfo SET selected_language_id = ? WHERE id = 1";
        return _query;
      }
    };
  }

  @Override
  public long insertAndReplace(final PersonalInfo item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted row. With REPLACE this is the id of the fresh
      // row that replaced any old one.
      long _result = __insertionAdapterOfPersonalInfo.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAndReplace(final List<? extends PersonalInfo> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfPersonalInfo.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final PersonalInfo item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the id already exists the insert is skipped and no row is written. The returned row id
      // is then -1 rather than the existing row's id.
      long _result = __insertionAdapterOfPersonalInfo_1.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends PersonalInfo> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned list has one row id per item, in the order of the input list.
      List<Long> _result = __insertionAdapterOfPersonalInfo_1.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void createPersonalInfo(final PersonalInfo... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any item conflicts, the exception skips setTransactionSuccessful. endTransaction then
      // rolls back the items already inserted by this call as well.
      __insertionAdapterOfPersonalInfo_2.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PersonalInfo item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded, so deleting an id that is not stored
      // passes silently.
      __deletionAdapterOfPersonalInfo.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PersonalInfo item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPersonalInfo.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends PersonalInfo> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items are updated in one transaction, so a failure on one item undoes the updates to
      // the earlier ones.
      __updateAdapterOfPersonalInfo.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final PersonalInfo item) {
    // Whatever queries the superclass method issues share this transaction and commit together, or
    // not at all if it throws.
    __db.beginTransaction();
    try {
      super.upsert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<? extends PersonalInfo> items) {
    __db.beginTransaction();
    try {
      super.upsert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void changeSelectedCountry(final long countryId) {
    __db.beginTransaction();
    try {
      // The superclass decides which updates run for countryId. Wrapping the call here makes them
      // commit as a single unit.
      super.changeSelectedCountry(countryId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSelectedCountryOnNull(final long countryId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding. The release in the finally block returns it
    // for reuse even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSelectedCountryOnNull.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, countryId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSelectedCountryOnNull.release(_stmt);
    }
  }

  @Override
  public void updateSelectedCountryOnNotNull(final long countryId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSelectedCountryOnNotNull.acquire();
    int _argIndex = 1;
    // The same countryId fills both placeholders: the new value and the value it must differ from.
    _stmt.bindLong(_argIndex, countryId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, countryId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSelectedCountryOnNotNull.release(_stmt);
    }
  }

  @Override
  public void updateSelectedLanguage(final long languageId) {
    __db.assertNotSuspendingTransaction();
    // Any long is bound as given; the statement does not check it against the Language table.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSelectedLanguage.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, languageId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSelectedLanguage.release(_stmt);
    }
  }

  @Override
  public Country getSelectedCountry() {
    // The inner join yields no row when row 1 is missing, when its country_id is NULL, or when no
    // Country has that id. In each case the method returns null.
    final String _sql = "SELECT Country.* FROM PersonalInfo INNER JOIN Country ON PersonalInfo.country_id = Country.id AND PersonalInfo.id = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read runs in a transaction so the join sees a consistent snapshot of both tables.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
        final int _cursorIndexOfIsoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "iso_code");
        final Country _result;
        // Only the first row is mapped. LIMIT 1 means there is at most one anyway.
        if(_cursor.moveToFirst()) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpCountryName;
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
          final String _tmpImageUrl;
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          final String _tmpIsoCode;
          _tmpIsoCode = _cursor.getString(_cursorIndexOfIsoCode);
          _result = new Country(_tmpId,_tmpCountryName,_tmpImageUrl,_tmpIsoCode);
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
  public LiveData<Country> getLiveSelectedCountry() {
    final String _sql = "SELECT Country.* FROM PersonalInfo INNER JOIN Country ON PersonalInfo.country_id = Country.id AND PersonalInfo.id = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches both joined tables. Any change to PersonalInfo or Country re-runs the
    // callable and pushes the new Country, or null, to observers. The true flag makes each run
    // happen inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PersonalInfo","Country"}, true, new Callable<Country>() {
      @Override
      public Country call() throws Exception {
        // Runs on the background thread chosen by the invalidation tracker, each time the watched
        // tables change while the LiveData is active.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfIsoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "iso_code");
            final Country _result;
            if(_cursor.moveToFirst()) {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpCountryName;
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              final String _tmpIsoCode;
              _tmpIsoCode = _cursor.getString(_cursorIndexOfIsoCode);
              _result = new Country(_tmpId,_tmpCountryName,_tmpImageUrl,_tmpIsoCode);
            } else {
              _result = null;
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

      // The statement must outlive every re-run of call, so it is released only when the callable
      // itself is finalized rather than after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public PersonalInfo getPersonalInfo() {
    // Returns null when no row with id 1 exists, for example before any insert or create call.
    final String _sql = "SELECT * FROM PersonalInfo WHERE PersonalInfo.id = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsPro = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pro");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
      final int _cursorIndexOfSelectedLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_language_id");
      final PersonalInfo _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        // The id is read with getInt, matching the int the PersonalInfo constructor takes.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final boolean _tmpIsPro;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPro);
        // Any non-zero stored value maps to true, not just the 1 written by the adapters.
        _tmpIsPro = _tmp != 0;
        final Long _tmpCountryId;
        // Checked with isNull first, because getLong on a NULL column would yield 0 and turn "no
        // country selected" into country id 0.
        if (_cursor.isNull(_cursorIndexOfCountryId)) {
          _tmpCountryId = null;
        } else {
          _tmpCountryId = _cursor.getLong(_cursorIndexOfCountryId);
        }
        final Long _tmpSelectedLanguageId;
        // Same NULL handling as country_id, so an unset language stays null in the returned
        // object.
        if (_cursor.isNull(_cursorIndexOfSelectedLanguageId)) {
          _tmpSelectedLanguageId = null;
        } else {
          _tmpSelectedLanguageId = _cursor.getLong(_cursorIndexOfSelectedLanguageId);
        }
        _result = new PersonalInfo(_tmpId,_tmpIsPro,_tmpCountryId,_tmpSelectedLanguageId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Language getSelectedLanguage() {
    // Unlike the country query, this join has neither an id filter nor a LIMIT. Only the first row
    // from moveToFirst is used, so the result is the language of whichever joined row SQLite
    // returns first.
    final String _sql = "SELECT Language.*, code FROM PersonalInfo INNER JOIN Language ON PersonalInfo.selected_language_id = Language.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final Language _result;
      // Returns null when selected_language_id is NULL or matches no Language row.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final String _tmpFullName;
        _tmpFullName = _cursor.getString(_cursorIndexOfName);
        final String _tmpCode_1;
        _tmpCode_1 = _cursor.getString(_cursorIndexOfCode_1);
        // The Language is built from the id, the code and the name columns only.
        _result = new Language(_tmpId,_tmpCode,_tmpFullName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
