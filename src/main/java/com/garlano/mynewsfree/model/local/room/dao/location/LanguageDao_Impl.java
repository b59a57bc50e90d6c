/*
 * Maps Language objects to rows of the Language table and back through Room. The constructor
 * builds four statement adapters over one RoomDatabase: a replacing insert, an ignoring insert, a
 * delete by id and an update by id. Each write method picks one, runs it inside a database
 * transaction and marks that transaction successful only after the statement returns, so a throw
 * rolls everything back. upsert and syncLanguages wrap the base class's logic in the same kind of
 * transaction. The rest build SQL per call: deleteExceeding prunes rows against a list of ids to
 * keep, and getAllLanguages reads every row.
 */
package com.garlano.mynewsfree.model.local.room.dao.location;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlano.mynewsfree.model.local.room.entities.Language;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO for the Language table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LanguageDao_Impl extends LanguageDao {
  // Every adapter and query below is bound to this database, which also owns every transaction
  // begun here.
  private final RoomDatabase __db;

  // Backs insertAndReplace: when the new row clashes on a unique or primary key, SQLite deletes
  // the old row and writes the new one.
  private final EntityInsertionAdapter<Language> __insertionAdapterOfLanguage;

  // Backs insert: a row whose key already exists is skipped, and insertAndReturnId then yields -1
  // instead of a row id.
  private final EntityInsertionAdapter<Language> __insertionAdapterOfLanguage_1;

  private final EntityDeletionOrUpdateAdapter<Language> __deletionAdapterOfLanguage;

  private final EntityDeletionOrUpdateAdapter<Language> __updateAdapterOfLanguage;

  public LanguageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLanguage = new EntityInsertionAdapter<Language>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Language` (`id`,`code`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Language value) {
        // id is a primitive long, so it has no null branch; code and name below are bound as SQL
        // NULL when absent.
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
      }
    };
    this.__insertionAdapterOfLanguage_1 = new EntityInsertionAdapter<Language>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Language` (`id`,`code`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Language value) {
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
      }
    };
    this.__deletionAdapterOfLanguage = new EntityDeletionOrUpdateAdapter<Language>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Language` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Language value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLanguage = new EntityDeletionOrUpdateAdapter<Language>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT undoes only this statement on a constraint failure and throws, which the update
        // methods then turn into a rollback of their whole transaction.
        return "UPDATE OR ABORT `Language` SET `id` = ?,`code` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Language value) {
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // The id is bound again for WHERE `id` = ?, so the key is set to the value it is matched
        // on and cannot move; an object whose id has no row updates nothing and raises no error.
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public long insertAndReplace(final Language language) {
    // Room throws here if this blocking call is made from inside a suspending coroutine
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The value is the row id SQLite reports for the written row. setTransactionSuccessful comes
      // after it, so endTransaction commits; if the insert throws, the mark is skipped and
      // endTransaction rolls back.
      long _result = __insertionAdapterOfLanguage.insertAndReturnId(language);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAndReplace(final List<? extends Language> languages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Holds one row id per element, in input order; if any element fails, the whole batch is
      // rolled back, not just that element.
      List<Long> _result = __insertionAdapterOfLanguage.insertAndReturnIdsList(languages);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Language language) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // -1 means a row with the same key already existed and was left unchanged.
      long _result = __insertionAdapterOfLanguage_1.insertAndReturnId(language);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends Language> languages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Example: inserting two languages where the first one's id is already stored gives [-1, r],
      // where r is the row id of the second.
      List<Long> _result = __insertionAdapterOfLanguage_1.insertAndReturnIdsList(languages);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Language language) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, which is dropped here; an id with no row
      // deletes nothing.
      __deletionAdapterOfLanguage.handle(language);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Language language) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLanguage.handle(language);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends Language> languages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are updated one at a time in list order inside a single transaction, so one aborted
      // update also undoes the earlier ones.
      __updateAdapterOfLanguage.handleMultiple(languages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final Language language) {
    __db.beginTransaction();
    try {
      // The base class's upsert runs inside this transaction, so all its writes commit or roll
      // back together.
      super.upsert(language);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<? extends Language> languages) {
    __db.beginTransaction();
    try {
      super.upsert(languages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void syncLanguages(final List<Language> entities) {
    __db.beginTransaction();
    try {
      // Everything the base class's syncLanguages writes commits together or not at all.
      super.syncLanguages(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExceeding(final List<Long> entities) {
    __db.assertNotSuspendingTransaction();
    // A deleted language clears PersonalInfo.selected_language_id (SET NULL).
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One ? is appended per id, so three ids give "DELETE FROM Language WHERE id NOT IN (?,?,?)".
    // An empty list gives NOT IN (), which SQLite accepts and treats as true for every row, so
    // every language is deleted.
    _stringBuilder.append("DELETE FROM Language WHERE id NOT IN (");
    final int _inputSize = entities.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : entities) {
      // A null element makes NOT IN yield NULL instead of true for every row whose id is not
      // listed, so those rows are kept and nothing is deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // The number of deleted rows is not passed back to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Language> getAllLanguages() {
    final String _sql = "SELECT * FROM Language";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // This single read opens no transaction; the cursor is closed and the pooled query released in
    // finally, even if mapping throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // Sized from the row count; an empty table yields an empty list, never null.
      final List<Language> _result = new ArrayList<Language>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Language _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCode;
        // getString returns null for a NULL code or name.
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item = new Language(_tmpId,_tmpCode,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
