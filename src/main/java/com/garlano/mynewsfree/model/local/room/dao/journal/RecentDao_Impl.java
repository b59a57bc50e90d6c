/*
 * Implements data access for the Recent table on top of a RoomDatabase. The constructor builds
 * every adapter and shared statement the other methods reuse, so it has to run before them. Each
 * write runs inside its own transaction and commits only if no exception escapes. Inserts come in
 * replace and ignore modes, upsert wraps the superclass logic in a transaction, and
 * deleteExceedingRecents trims the table to the two newest ids. The read side returns LiveData
 * that reruns a join of Recent, Journal and Favourite whenever any of those tables changes, and
 * maps each row into a FavouriteAndRecentJournal.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlano.mynewsfree.model.local.room.entities.FavouriteAndRecentJournal;
import com.garlano.mynewsfree.model.local.room.entities.Journal;
import com.garlano.mynewsfree.model.local.room.entities.Recent;
import com.garlano.mynewsfree.model.local.room.type_converters.SearchInfoTypeConverter;
import com.garlano.mynewsfree.model.pojos.SearchInfoTag;
import com.garlano.mynewsfree.model.remote.response.APIResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecentDao_Impl extends RecentDao {
  /**
   * Database that compiles all statements here and whose transactions every method opens and ends.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter using the REPLACE conflict mode, behind insertAndReplace.
   */
  private final EntityInsertionAdapter<Recent> __insertionAdapterOfRecent;

  /**
   * Insert adapter using the IGNORE conflict mode, behind insert.
   */
  private final EntityInsertionAdapter<Recent> __insertionAdapterOfRecent_1;

  private final EntityDeletionOrUpdateAdapter<Recent> __deletionAdapterOfRecent;

  private final EntityDeletionOrUpdateAdapter<Recent> __updateAdapterOfRecent;

  /**
   * Shared statements are acquired per call and released afterwards, so one compiled statement is
   * reused across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteExceedingRecents;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Turns the nullable classification integer read from a Journal row back into a SearchInfoTag.
   */
  private final SearchInfoTypeConverter __searchInfoTypeConverter = new SearchInfoTypeConverter();

  public RecentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecent = new EntityInsertionAdapter<Recent>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, leaving SQLite to choose the key, while a nonzero
        // id targets that row. With REPLACE, a Recent with id 5 overwrites an existing row 5
        // instead of failing.
        return "INSERT OR REPLACE INTO `Recent` (`id`,`journal_id`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Recent value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getJournalID());
      }
    };
    this.__insertionAdapterOfRecent_1 = new EntityInsertionAdapter<Recent>(__db) {
      @Override
      public String createQuery() {
        // With IGNORE a conflicting row is skipped rather than raising an error, and SQLite
        // reports -1 as the insert id for that row.
        return "INSERT OR IGNORE INTO `Recent` (`id`,`journal_id`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Recent value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getJournalID());
      }
    };
    this.__deletionAdapterOfRecent = new EntityDeletionOrUpdateAdapter<Recent>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Recent` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Recent value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRecent = new EntityDeletionOrUpdateAdapter<Recent>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, as the SET value and as the WHERE key, so an update never moves a
        // row to another id. OR ABORT fails the statement on a constraint conflict.
        return "UPDATE OR ABORT `Recent` SET `id` = ?,`journal_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Recent value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getJournalID());
        stmt.bindLong(3, value.getId());
      }
    };
    this.__preparedStmtOfDeleteExceedingRecents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps only the two rows with the highest ids. For example, with ids 3, 7 and 9 the
        // subquery yields 9 and 7, so row 3 is deleted. With two rows or fewer nothing is removed.
        final String _query = "DELETE FROM Recent WHERE id NOT IN (SELECT id from Recent ORDER BY id DESC LIMIT 2)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Recent";
        return _query;
      }
    };
  }

  @Override
  public long insertAndReplace(Recent recent) {
    // Rejects calls made from inside a suspending transaction, which this blocking path cannot
    // join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfRecent.insertAndReturnId(recent);
      // Reached only if the insert did not throw. endTransaction in finally then commits, or rolls
      // back when this line was skipped.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAndReplace(List<? extends Recent> recents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction, so a failure on any row rolls back the whole list.
      // Ids are returned in input order.
      List<Long> _result = __insertionAdapterOfRecent.insertAndReturnIdsList(recents);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(Recent recent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the IGNORE adapter, so an id that already exists leaves the stored row untouched.
      long _result = __insertionAdapterOfRecent_1.insertAndReturnId(recent);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(List<? extends Recent> recents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfRecent_1.insertAndReturnIdsList(recents);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Recent recent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by id alone; a Recent whose id matches no row changes nothing.
      __deletionAdapterOfRecent.handle(recent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Recent recent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRecent.handle(recent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<? extends Recent> recents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update once per element, all within the single transaction opened above.
      __updateAdapterOfRecent.handleMultiple(recents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(Recent recent) {
    // The superclass upsert body runs inside this transaction, so its separate steps commit
    // together or not at all.
    __db.beginTransaction();
    try {
      super.upsert(recent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(List<? extends Recent> recents) {
    __db.beginTransaction();
    try {
      super.upsert(recents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExceedingRecents() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in finally after it
    // ends, so it returns to the shared pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExceedingRecents.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExceedingRecents.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, execute and release pattern as deleteExceedingRecents, with a statement that
    // clears every row.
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
  public LiveData<List<FavouriteAndRecentJournal>> getLiveRecentJournals(final int limit) {
    // The inner subquery takes the newest limit journals by Recent id. The left join sets
    // isFavourite to 1 when Favourite holds that journal_id and to 0 otherwise, and isRecent is
    // always 1. For example, with limit 2, Recent rows 4 and 5 pointing at journals 10 and 12, and
    // journal 12 a favourite, the result is journal 12 with flag 1 and journal 10 with flag 0.
    final String _sql = "\n        SELECT recentJournals.*,\n        CASE\n            WHEN favourites.journal_id IS NULL THEN 0\n            ELSE 1\n        END AS isFavourite,\n        1 as isRecent\n        FROM \n        (SELECT Journal.* \n        FROM Recent \n        INNER JOIN Journal \n            ON Recent.journal_id = Journal.id \n        ORDER BY Recent.id \n        DESC LIMIT ?) AS recentJournals\n        LEFT JOIN (\n            SELECT journal_id\n            FROM Favourite\n        ) AS favourites\n        ON recentJournals.id = favourites.journal_id\n        ";
    // The query has one argument slot, bound once here and reused on every rerun of the LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    // The listed tables are the ones whose changes invalidate the LiveData and trigger a requery.
    // The true flag makes the callable run in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Recent","Journal","Favourite"}, true, new Callable<List<FavouriteAndRecentJournal>>() {
      @Override
      public List<FavouriteAndRecentJournal> call() throws Exception {
        // Reading inside a transaction keeps the joined tables consistent for the length of one
        // cursor pass.
        __db.beginTransaction();
        try {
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
            // The language_id column feeds the id of the embedded Language, next to the code and
            // name columns.
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "language_id");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
            final int _cursorIndexOfIsRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecent");
            // Presizing to the row count avoids growing the list while iterating.
            final List<FavouriteAndRecentJournal> _result = new ArrayList<FavouriteAndRecentJournal>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Journal _tmpJournal;
              // The Journal is left null only when every one of its columns is NULL; otherwise it
              // is built from the row.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfPageUrl) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfGenreId) && _cursor.isNull(_cursorIndexOfReadCount) && _cursor.isNull(_cursorIndexOfClassification) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfName))) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpImageUrl;
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                final String _tmpPageUrl;
                _tmpPageUrl = _cursor.getString(_cursorIndexOfPageUrl);
                final Long _tmpCountryId;
                // Nullable foreign keys stay null rather than becoming 0 when the column is NULL.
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
                final Integer _tmpClassification;
                if (_cursor.isNull(_cursorIndexOfClassification)) {
                  _tmpClassification = null;
                } else {
                  _tmpClassification = _cursor.getInt(_cursorIndexOfClassification);
                }
                final SearchInfoTag _tmpSearchInfo;
                // The classification value is passed to the converter even when it is null.
                _tmpSearchInfo = __searchInfoTypeConverter.toSearchInfo(_tmpClassification);
                final APIResponse.Language _tmpLanguage;
                // Language is null only when all three of its columns are NULL.
                if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfName))) {
                  final long _tmpId_1;
                  _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
                  final String _tmpCode;
                  _tmpCode = _cursor.getString(_cursorIndexOfCode);
                  final String _tmpName;
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                  _tmpLanguage = new APIResponse.Language(_tmpId_1,_tmpCode,_tmpName);
                } else {
                  _tmpLanguage = null;
                }
                _tmpJournal = new Journal(_tmpId,_tmpTitle,_tmpImageUrl,_tmpPageUrl,_tmpLanguage,_tmpCountryId,_tmpCityId,_tmpGenreId,_tmpReadCount,_tmpSearchInfo);
              } else {
                _tmpJournal = null;
              }
              final FavouriteAndRecentJournal _item = new FavouriteAndRecentJournal();
              final boolean _tmpIsFavourite;
              final int _tmp;
              // The SQL integer becomes a boolean, with any nonzero value meaning true.
              _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
              _tmpIsFavourite = _tmp != 0;
              _item.setFavourite(_tmpIsFavourite);
              final boolean _tmpIsRecent;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecent);
              _tmpIsRecent = _tmp_1 != 0;
              _item.setRecent(_tmpIsRecent);
              // Set directly on the field after the flags, and it may be null when the Journal
              // columns were all NULL.
              _item.journal = _tmpJournal;
              _result.add(_item);
            }
            // Marked successful only after every row is mapped. The finally blocks close the
            // cursor before ending the transaction.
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
        // Returns the pooled query once the callable is collected, since the LiveData reuses it
        // across reruns until then.
        _statement.release();
      }
    });
  }
}
