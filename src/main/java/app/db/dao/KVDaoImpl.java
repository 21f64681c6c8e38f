/*
 * Maps KVEntity objects to and from T_KV rows. insert runs a prepared INSERT OR REPLACE inside a
 * transaction. startWith and getByKey bind their arguments into a pooled RoomSQLiteQuery, read the
 * cursor into entities, and then close the cursor and release the query in finally blocks.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veldato.maiduidui.db.entity.KVEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of KVDao over the T_KV table.
 */
public final class KVDaoImpl implements KVDao {
  public final RoomDatabase database;

  /**
   * The adapter's statement is reused for each insert, and bind fills it from one entity.
   */
  public final EntityInsertionAdapter<KVEntity> insertionAdapter;

  public KVDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<KVEntity>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // An id of 0 becomes NULL, so a new entity gets its id from the table.
        return "INSERT OR REPLACE INTO `T_KV`(`id`,`key`,`value`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final KVEntity entity) {
        // The id is bound as a number, and nullif in the SQL turns 0 into NULL, so the table
        // assigns a new id.
        statement.bindLong(1, entity.getId());
        if (entity.getKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getKey());
        }
        // A null value is stored as SQL NULL.
        if (entity.getValue() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getValue());
        }
      }
    };
  }

  @Override
  public void insert(final KVEntity entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<KVEntity> startWith(final String prefix) {
    final String _sql = "SELECT * FROM T_KV WHERE substr(`key`, 1, length(?)) = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The SQL uses the prefix twice, once in length(?) and once in the comparison, so the same
    // value is bound to slots 1 and 2: the prefix "user_" gives substr(key, 1, 5) = 'user_'. A
    // null prefix makes the comparison NULL, so no row matches.
    for (int _argIndex = 1; _argIndex <= 2; _argIndex++) {
      if (prefix == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, prefix);
      }
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final List<KVEntity> _result = new ArrayList<KVEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final KVEntity _item = new KVEntity();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setKey(_cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey));
        _item.setValue(_cursor.isNull(_cursorIndexOfValue) ? null : _cursor.getString(_cursorIndexOfValue));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public KVEntity getByKey(final String key) {
    final String _sql = "SELECT * FROM T_KV WHERE `key` = (?) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null key binds NULL, and `key` = NULL is never true, so the method returns null.
    if (key == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, key);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      // When no row matches, the method returns null rather than an empty entity.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final KVEntity _item = new KVEntity();
      // The id column is read as a long with no null check.
      _item.setId(_cursor.getLong(_cursor.getColumnIndexOrThrow("id")));
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      _item.setKey(_cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey));
      _item.setValue(_cursor.isNull(_cursorIndexOfValue) ? null : _cursor.getString(_cursorIndexOfValue));
      return _item;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
