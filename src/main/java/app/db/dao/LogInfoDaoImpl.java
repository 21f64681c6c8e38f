/*
 * Carries out LogInfoDao's four operations on the LogInfo table through Room: a batch insert, a
 * read of the lowest ids, a row count and a delete by a list of ids. The insert reuses one adapter
 * built in the constructor. The delete builds its SQL on each call to fit the number of ids. The
 * two reads use pooled queries whose argument counts are fixed.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veldato.maiduidui.db.entity.LogInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of LogInfoDao over the LogInfo table. Each write runs in its own
 * transaction; each read closes its cursor and releases its query in finally.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LogInfoDaoImpl implements LogInfoDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<LogInfo> __insertionAdapterOfLogInfo;

  public LogInfoDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles its INSERT once and binds each entity of a list in turn, so a whole
    // batch runs through one prepared statement.
    this.__insertionAdapterOfLogInfo = new EntityInsertionAdapter<LogInfo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new record gets its id from the table.
        return "INSERT OR ABORT INTO `LogInfo` (`id`,`type`,`log`,`time`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LogInfo entity) {
        // Columns are bound by position in the order of createQuery: 1 id, 2 type, 3 log, 4 time.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getType());
        // A null log is stored as SQL NULL, and getOtherTypeLogs reads it back as null.
        if (entity.getLog() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLog());
        }
        statement.bindLong(4, entity.getTime());
      }
    };
  }

  @Override
  public void insertAll(final List<LogInfo> logs) {
    __db.assertNotSuspendingTransaction();
    // If any record fails, for example an id that already exists under OR ABORT, the exception
    // skips setTransactionSuccessful. endTransaction then rolls back the records this call had
    // already inserted, so a batch is stored whole or not at all.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLogInfo.insert(logs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByIds(final long[] ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM LogInfo WHERE id IN (");
    // One placeholder per id, bound in array order from index 1.
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // For example, ids {5, 9} give "DELETE FROM LogInfo WHERE id IN (?,?)" with 5 at index 1 and 9
    // at index 2; ids that match no row are passed over without error.
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (long _item : ids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The statement is compiled and bound before the transaction opens, and only its execution
    // runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LogInfo> getOtherTypeLogs(final int count) {
    final String _sql = "SELECT * FROM LogInfo ORDER BY id LIMIT (?)";
    // The 1 is the number of arguments; the query object comes from Room's pool and is handed back
    // by release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A count of 3 returns the three lowest ids and a count of 0 returns an empty list; a negative
    // count lifts the limit in SQLite and returns every record.
    _statement.bindLong(1, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name, and a missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfLog = _cursor.getColumnIndexOrThrow("log");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final List<LogInfo> _result = new ArrayList<LogInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LogInfo _item = new LogInfo();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        if (_cursor.isNull(_cursorIndexOfLog)) {
          _item.setLog(null);
        } else {
          _item.setLog(_cursor.getString(_cursorIndexOfLog));
        }
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countOtherTypeLogs() {
    final String _sql = "SELECT COUNT(*) FROM LogInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) yields one row even on an empty table, so that row normally supplies the 0; the
      // else branch only covers a cursor without a row.
      if (_cursor.moveToFirst()) {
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
}
