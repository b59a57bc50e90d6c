/*
 * Maps Journal objects to the twelve-column Journal table and back: id, title and URLs, nullable
 * country, city and genre ids, read count, a classification integer from SearchInfoTypeConverter,
 * and three language columns. Four adapters handle REPLACE insert, IGNORE insert, delete by id and
 * update by id with one shared bind order. The deleteExceeding family builds its NOT IN list at
 * run time, then binds classification and any scope ids after it. All reads select full rows,
 * order by read_count descending and rebuild each Journal with the same column mapping.
 */
package com.garlano.mynewsfree.model.local.room.dao.journal;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlano.mynewsfree.model.local.room.entities.Journal;
import com.garlano.mynewsfree.model.local.room.type_converters.SearchInfoTypeConverter;
import com.garlano.mynewsfree.model.pojos.SearchInfoTag;
import com.garlano.mynewsfree.model.remote.response.APIResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO for the Journal table. classification is stored through SearchInfoTypeConverter,
 * and the embedded language is flattened into language_id, code and name, which read back as a
 * null language when all three are NULL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class JournalDao_Impl extends JournalDao {
  // Database that every adapter and compiled statement uses; its transaction calls bracket each
  // write.
  private final RoomDatabase __db;

  // REPLACE insert, used by both insertAndReplace overloads.
  private final EntityInsertionAdapter<Journal> __insertionAdapterOfJournal;

  // IGNORE insert, used by both insert overloads.
  private final EntityInsertionAdapter<Journal> __insertionAdapterOfJournal_1;

  // Delete adapter that matches only the id.
  private final EntityDeletionOrUpdateAdapter<Journal> __deletionAdapterOfJournal;

  // Update adapter that rewrites all twelve columns of the row with the same id.
  private final EntityDeletionOrUpdateAdapter<Journal> __updateAdapterOfJournal;

  // Turns SearchInfoTag into the stored integer on write and back on read; the adapters, the
  // deletes and the queries all go through this one instance.
  private final SearchInfoTypeConverter __searchInfoTypeConverter = new SearchInfoTypeConverter();

  public JournalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The id is bound as given, with no nullif, so an id of 0 is stored as 0; on an id clash
    // REPLACE removes the old row before writing this one.
    this.__insertionAdapterOfJournal = new EntityInsertionAdapter<Journal>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Journal` (`id`,`title`,`image_url`,`page_url`,`country_id`,`city_id`,`genre_id`,`read_count`,`classification`,`language_id`,`code`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Journal value) {
        // Bind positions follow the column list in createQuery exactly; changing one without the
        // other shifts every later value into the wrong column.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getPageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPageUrl());
        }
        // The three scope ids are Long and may be null, in which case the column stores NULL and
        // the scoped queries and deletes below never match the row.
        if (value.getCountryId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCountryId());
        }
        if (value.getCityId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCityId());
        }
        if (value.getGenreId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getGenreId());
        }
        // read_count is a primitive and is always bound; it is the sort key of every read in this
        // class.
        stmt.bindLong(8, value.getReadCount());
        final Integer _tmp;
        // A null Integer from the converter is stored as NULL, which the classification = ?
        // filters in this class never match.
        _tmp = __searchInfoTypeConverter.toInteger(value.getClassification());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        final APIResponse.Language _tmpLanguage = value.getLanguage();
        // With a language, language_id is always bound as a number while code and name are
        // null-checked one by one; without one, all three columns are NULL, which is how reads
        // decide to rebuild a null language.
        if(_tmpLanguage != null) {
          stmt.bindLong(10, _tmpLanguage.getLanguage_id());
          if (_tmpLanguage.getCode() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpLanguage.getCode());
          }
          if (_tmpLanguage.getName() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpLanguage.getName());
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
      }
    };
    // IGNORE variant: when the id already exists the stored row is left as it is and the returned
    // rowid is -1.
    this.__insertionAdapterOfJournal_1 = new EntityInsertionAdapter<Journal>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Journal` (`id`,`title`,`image_url`,`page_url`,`country_id`,`city_id`,`genre_id`,`read_count`,`classification`,`language_id`,`code`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Journal value) {
        // Same bind order as the REPLACE adapter, matching the identical column list in its
        // createQuery.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getPageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPageUrl());
        }
        if (value.getCountryId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCountryId());
        }
        if (value.getCityId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCityId());
        }
        if (value.getGenreId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getGenreId());
        }
        stmt.bindLong(8, value.getReadCount());
        final Integer _tmp;
        _tmp = __searchInfoTypeConverter.toInteger(value.getClassification());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        final APIResponse.Language _tmpLanguage = value.getLanguage();
        if(_tmpLanguage != null) {
          stmt.bindLong(10, _tmpLanguage.getLanguage_id());
          if (_tmpLanguage.getCode() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpLanguage.getCode());
          }
          if (_tmpLanguage.getName() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpLanguage.getName());
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
      }
    };
    this.__deletionAdapterOfJournal = new EntityDeletionOrUpdateAdapter<Journal>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched; the other fields of the passed Journal are ignored.
        return "DELETE FROM `Journal` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Journal value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfJournal = new EntityDeletionOrUpdateAdapter<Journal>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops on a constraint failure, and the exception keeps the enclosing
        // transaction from being marked successful.
        return "UPDATE OR ABORT `Journal` SET `id` = ?,`title` = ?,`image_url` = ?,`page_url` = ?,`country_id` = ?,`city_id` = ?,`genre_id` = ?,`read_count` = ?,`classification` = ?,`language_id` = ?,`code` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Journal value) {
        // Positions 1 to 12 follow the same order as the insert adapters.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getPageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPageUrl());
        }
        if (value.getCountryId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCountryId());
        }
        if (value.getCityId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCityId());
        }
        if (value.getGenreId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getGenreId());
        }
        stmt.bindLong(8, value.getReadCount());
        final Integer _tmp;
        _tmp = __searchInfoTypeConverter.toInteger(value.getClassification());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        final APIResponse.Language _tmpLanguage = value.getLanguage();
        if(_tmpLanguage != null) {
          stmt.bindLong(10, _tmpLanguage.getLanguage_id());
          if (_tmpLanguage.getCode() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpLanguage.getCode());
          }
          if (_tmpLanguage.getName() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpLanguage.getName());
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        // Position 13 feeds the WHERE clause, so the id itself never changes.
        stmt.bindLong(13, value.getId());
      }
    };
  }

  @Override
  public long insertAndReplace(final Journal journal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid written for this journal, which is its id.
      long _result = __insertionAdapterOfJournal.insertAndReturnId(journal);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAndReplace(final List<? extends Journal> journals) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in input order; a failure part way through rolls back the whole list.
      List<Long> _result = __insertionAdapterOfJournal.insertAndReturnIdsList(journals);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Journal journal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns -1 when the id already existed and the insert was skipped.
      long _result = __insertionAdapterOfJournal_1.insertAndReturnId(journal);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends Journal> journals) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Skipped journals appear as -1 at their input positions in the returned list.
      List<Long> _result = __insertionAdapterOfJournal_1.insertAndReturnIdsList(journals);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Journal journal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting an id that is not stored changes nothing and raises no error.
      __deletionAdapterOfJournal.handle(journal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Journal journal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this id, nothing changes and no row is added.
      __updateAdapterOfJournal.handle(journal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends Journal> journals) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One update per element, all inside one transaction.
      __updateAdapterOfJournal.handleMultiple(journals);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final Journal journal) {
    __db.beginTransaction();
    try {
      // Whatever the superclass writes here shares this transaction and commits with it.
      super.upsert(journal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<? extends Journal> journals) {
    __db.beginTransaction();
    try {
      // For a list, every element's writes commit or roll back together.
      super.upsert(journals);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void syncJournals(final List<Journal> entities, final Long countryId, final Long cityId, final Long genreId, final SearchInfoTag classification) {
    // The scoped delete and the upsert run in one transaction. A missing id for the chosen
    // classification throws before anything is committed.
    __db.beginTransaction();
    try {
      super.syncJournals(entities, countryId, cityId, genreId, classification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExceeding(final List<Long> entities, final SearchInfoTag classification) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Journal WHERE id NOT IN (");
    // An empty list gives NOT IN (), which is true for every id, so every row of that
    // classification is deleted.
    final int _inputSize = entities.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND classification = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // For kept ids [10, 12] the SQL is DELETE FROM Journal WHERE id NOT IN (?,?) AND
    // classification = ?, with 10 and 12 bound at positions 1 and 2.
    for (Long _item : entities) {
      // A null element binds NULL, and NOT IN against a list holding NULL is never true, so then
      // nothing is deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The classification placeholder follows the list, so its position is the list size plus one;
    // for two kept ids it is 3.
    _argIndex = 1 + _inputSize;
    final Integer _tmp;
    _tmp = __searchInfoTypeConverter.toInteger(classification);
    // A null converted classification binds NULL, the equality is then never true, and nothing is
    // deleted.
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      // Runs once the statement is fully bound; the delete commits only if it completes without
      // throwing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExceedingMostPopulars(final List<Long> entities, final long countryId, final SearchInfoTag classification) {
    __db.assertNotSuspendingTransaction();
    // Parameters are bound in the order they appear in the SQL, so classification comes
    // before countryId.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Journal WHERE id NOT IN (");
    final int _inputSize = entities.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND classification = ");
    _stringBuilder.append("?");
    // SQLite treats == the same as =, so this is a plain equality on country_id.
    _stringBuilder.append(" AND country_id == ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : entities) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // With three kept ids the list uses positions 1 to 3, classification takes 4 and countryId 5.
    _argIndex = 1 + _inputSize;
    final Integer _tmp;
    _tmp = __searchInfoTypeConverter.toInteger(classification);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2 + _inputSize;
    // countryId is a primitive long, so this scope value is always a number and rows with a NULL
    // country_id are never deleted here.
    _stmt.bindLong(_argIndex, countryId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExceedingCityJournals(final List<Long> entities, final long countryId, final long cityId, final SearchInfoTag classification) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Same shape as deleteExceedingMostPopulars, with an extra city_id scope after country_id.
    _stringBuilder.append("DELETE FROM Journal WHERE id NOT IN (");
    final int _inputSize = entities.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND classification = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND country_id == ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND city_id == ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : entities) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // After the list, classification sits at size + 1, countryId at size + 2 and cityId at size +
    // 3; for two kept ids those are 3, 4 and 5.
    _argIndex = 1 + _inputSize;
    final Integer _tmp;
    _tmp = __searchInfoTypeConverter.toInteger(classification);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2 + _inputSize;
    _stmt.bindLong(_argIndex, countryId);
    _argIndex = 3 + _inputSize;
    // Only rows matching classification, country and city together are candidates; kept ids are
    // spared within that scope.
    _stmt.bindLong(_argIndex, cityId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExceedingGenres(final List<Long> entities, final long countryId, final long genreId, final SearchInfoTag classification) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Same as deleteExceedingCityJournals but scoped by genre_id instead of city_id.
    _stringBuilder.append("DELETE FROM Journal WHERE id NOT IN (");
    final int _inputSize = entities.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND classification = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND country_id == ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND genre_id == ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : entities) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // For one kept id, classification goes to position 2, countryId to 3 and genreId to 4.
    _argIndex = 1 + _inputSize;
    final Integer _tmp;
    _tmp = __searchInfoTypeConverter.toInteger(classification);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2 + _inputSize;
    _stmt.bindLong(_argIndex, countryId);
    _argIndex = 3 + _inputSize;
    _stmt.bindLong(_argIndex, genreId);
    __db.beginTransaction();
    try {
      // Journals of other genres, countries or classifications are untouched by this delete.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Journal>> getLiveJournals() {
    // No filter: every journal is returned, highest read_count first.
    final String _sql = "SELECT * FROM Journal ORDER BY read_count DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Tracks only the Journal table and runs without a transaction, since a single table is read.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Journal"}, false, new Callable<List<Journal>>() {
      @Override
      public List<Journal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on each run, so they do not depend on the table's
          // column order.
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
          // Sized to the row count so adding rows never grows the list.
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
            // Nullable id columns are checked with isNull before reading, so NULL reaches Journal
            // as null rather than a number.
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
            // The converter gets null for a NULL column and builds the tag from the stored integer
            // otherwise.
            _tmpClassification = __searchInfoTypeConverter.toSearchInfo(_tmp);
            final APIResponse.Language _tmpLanguage;
            // Language is rebuilt unless all three of language_id, code and name are NULL; a row
            // with language_id 5 and NULL code and name gives Language(5, null, null).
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
            // Constructor argument order differs from the column order: language comes fifth,
            // right after page_url.
            _item = new Journal(_tmpId,_tmpTitle,_tmpImageUrl,_tmpPageUrl,_tmpLanguage,_tmpCountryId,_tmpCityId,_tmpGenreId,_tmpReadCount,_tmpClassification);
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

  @Override
  public List<Journal> getJournals() {
    // Same SQL and mapping as getLiveJournals, but run once on the calling thread.
    final String _sql = "SELECT * FROM Journal ORDER BY read_count DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's guard against running this blocking read inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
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
      // The result starts empty and stays empty when the table has no rows.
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
        _tmpClassification = __searchInfoTypeConverter.toSearchInfo(_tmp);
        final APIResponse.Language _tmpLanguage;
        // Same all-three-NULL rule as the live query decides whether a language is built.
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
        _item = new Journal(_tmpId,_tmpTitle,_tmpImageUrl,_tmpPageUrl,_tmpLanguage,_tmpCountryId,_tmpCityId,_tmpGenreId,_tmpReadCount,_tmpClassification);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Cursor is closed and the pooled statement released even when mapping throws.
      _statement.release();
    }
  }

  @Override
  public List<Journal> getXMostPopularJournals(final long selectedCountry, final int topListSize) {
    // The classification filter is the literal integer 0 compared directly with the stored column,
    // not a value passed through the converter.
    final String _sql = "SELECT * FROM Journal WHERE country_id = ? and classification = 0 ORDER BY read_count DESC LIMIT ? ";
    // Two argument slots: the country at position 1 and the row limit at position 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, selectedCountry);
    _argIndex = 2;
    // topListSize becomes the LIMIT; for example 5 returns at most the five highest read counts,
    // and a negative value means no limit in SQLite.
    _statement.bindLong(_argIndex, topListSize);
    __db.assertNotSuspendingTransaction();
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
        // Rows returned here all have stored classification 0, so the converter always receives 0.
        _tmpClassification = __searchInfoTypeConverter.toSearchInfo(_tmp);
        final APIResponse.Language _tmpLanguage;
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
        _item = new Journal(_tmpId,_tmpTitle,_tmpImageUrl,_tmpPageUrl,_tmpLanguage,_tmpCountryId,_tmpCityId,_tmpGenreId,_tmpReadCount,_tmpClassification);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Journal> getCityJournals(final long selectedCountry, final long cityId, final SearchInfoTag classification) {
    // All three filters must match; rows with a NULL city_id never satisfy city_id = ?.
    final String _sql = "SELECT * FROM Journal WHERE country_id = ? AND city_id = ? AND classification = ? ORDER BY read_count DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, selectedCountry);
    _argIndex = 2;
    _statement.bindLong(_argIndex, cityId);
    _argIndex = 3;
    final Integer _tmp;
    _tmp = __searchInfoTypeConverter.toInteger(classification);
    // A null converted classification binds NULL, and classification = NULL is never true, so the
    // result is then empty.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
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
        // Named _tmp_1 because _tmp already holds the bound classification parameter.
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfClassification)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfClassification);
        }
        _tmpClassification = __searchInfoTypeConverter.toSearchInfo(_tmp_1);
        final APIResponse.Language _tmpLanguage;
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
        // Every row here shares the requested country, city and classification; only title, URLs,
        // genre, language and read count vary.
        _item = new Journal(_tmpId,_tmpTitle,_tmpImageUrl,_tmpPageUrl,_tmpLanguage,_tmpCountryId,_tmpCityId,_tmpGenreId,_tmpReadCount,_tmpClassification);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Journal> getJournalsByGenre(final long selectedCountry, final long genreId, final SearchInfoTag classification) {
    // Same as getCityJournals but filters on genre_id instead of city_id.
    final String _sql = "SELECT * FROM Journal WHERE country_id = ? AND genre_id = ? AND classification = ? ORDER BY read_count DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Binding order follows the SQL: country at 1, genre at 2, classification at 3.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, selectedCountry);
    _argIndex = 2;
    _statement.bindLong(_argIndex, genreId);
    _argIndex = 3;
    final Integer _tmp;
    _tmp = __searchInfoTypeConverter.toInteger(classification);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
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
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfClassification)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfClassification);
        }
        // The stored integer read back here always converts from the same value that was bound as
        // the filter.
        _tmpClassification = __searchInfoTypeConverter.toSearchInfo(_tmp_1);
        final APIResponse.Language _tmpLanguage;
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
        _item = new Journal(_tmpId,_tmpTitle,_tmpImageUrl,_tmpPageUrl,_tmpLanguage,_tmpCountryId,_tmpCityId,_tmpGenreId,_tmpReadCount,_tmpClassification);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Cursor is closed before the statement goes back to the pool.
      _statement.release();
    }
  }

  @Override
  public List<Journal> getWorldNews(final SearchInfoTag classification) {
    // Filters only on classification, so journals of every country, city and genre are returned.
    final String _sql = "SELECT * FROM Journal WHERE classification = ? ORDER BY read_count DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Integer _tmp;
    _tmp = __searchInfoTypeConverter.toInteger(classification);
    // As in the scoped queries, a null converted tag binds NULL and yields an empty list.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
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
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfClassification)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfClassification);
        }
        _tmpClassification = __searchInfoTypeConverter.toSearchInfo(_tmp_1);
        final APIResponse.Language _tmpLanguage;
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
        _item = new Journal(_tmpId,_tmpTitle,_tmpImageUrl,_tmpPageUrl,_tmpLanguage,_tmpCountryId,_tmpCityId,_tmpGenreId,_tmpReadCount,_tmpClassification);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Journal> getTechBlogs(final SearchInfoTag classification) {
    // Same SQL and mapping as getWorldNews; which journals come back depends only on the tag
    // passed in.
    final String _sql = "SELECT * FROM Journal WHERE classification = ? ORDER BY read_count DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Integer _tmp;
    _tmp = __searchInfoTypeConverter.toInteger(classification);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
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
        // page_url is read as a string and may be null when the column is NULL.
        _tmpPageUrl = _cursor.getString(_cursorIndexOfPageUrl);
        final Long _tmpCountryId;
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
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfClassification)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfClassification);
        }
        _tmpClassification = __searchInfoTypeConverter.toSearchInfo(_tmp_1);
        final APIResponse.Language _tmpLanguage;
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
        _item = new Journal(_tmpId,_tmpTitle,_tmpImageUrl,_tmpPageUrl,_tmpLanguage,_tmpCountryId,_tmpCityId,_tmpGenreId,_tmpReadCount,_tmpClassification);
        _result.add(_item);
      }
      // An empty list is returned when no row has this classification.
      return _result;
    } finally {
      _cursor.close();
      // Cursor is closed before the statement goes back to the pool.
      _statement.release();
    }
  }
}
