/*
 * Implements M3u8TsDao against a RoomDatabase. Each query method acquires a pooled
 * RoomSQLiteQuery, binds its arguments in order and maps the cursor to M3u8TsDbModel objects by
 * column name, so the column order of SELECT * does not matter. It then closes the cursor and
 * releases the statement in finally. Writes go through two adapters built once in the constructor,
 * one for INSERT OR REPLACE and one for DELETE by id. Each write runs in its own transaction, so
 * an exception rolls it back.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.model.M3u8TsDbModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class M3u8TsDaoImpl implements M3u8TsDao {
  // Every query and transaction in this class runs through this database.
  public final RoomDatabase __db;

  // Shared by insert and insertAll; its SQL comes from createQuery and each model is bound by
  // bind.
  public final EntityInsertionAdapter __insertionAdapterOfM3u8TsDbModel;

  // Shared by both delete overloads; it matches rows by id alone, so the model's other fields play
  // no part.
  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfM3u8TsDbModel;

  public M3u8TsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfM3u8TsDbModel = new EntityInsertionAdapter<M3u8TsDbModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a row id of 0 into NULL, so a model that has no id yet is inserted
        // with a NULL id rather than 0; a row whose id already exists is replaced whole.
        return "INSERT OR REPLACE INTO `M3U8Ts`(`id`,`m3u8Uuid`,`md5`,`fileSize`,`creationTime`,`cachePath`,`fileName`,`seconds`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, M3u8TsDbModel value) {
        // Bind positions follow the column list: 1 id, 2 m3u8Uuid, 3 md5, 4 fileSize, 5
        // creationTime, 6 cachePath, 7 fileName, 8 seconds. Reordering either side breaks the
        // mapping.
        stmt.bindLong(1, value.getRowId());
        // Strings are checked because bindString does not accept null; a null field is stored as
        // SQL NULL.
        if (value.getM3u8Uuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getM3u8Uuid());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMd5());
        }
        stmt.bindLong(4, value.getFileSize());
        stmt.bindLong(5, value.getCreationTime());
        if (value.getCachePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCachePath());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFileName());
        }
        // seconds is a float on the model and is read back with getFloat, so widening it to double
        // here keeps the value exact on the round trip.
        stmt.bindDouble(8, value.getSeconds());
      }
    };
    this.__deletionAdapterOfM3u8TsDbModel = new EntityDeletionOrUpdateAdapter<M3u8TsDbModel>(__db) {
      @Override
      public String createQuery() {
        // A model whose id matches no row deletes nothing.
        return "DELETE FROM `M3U8Ts` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, M3u8TsDbModel value) {
        stmt.bindLong(1, value.getRowId());
      }
    };
  }

  @Override
  public void insertAll(ArrayList<M3u8TsDbModel> beans) {
    // One transaction covers the whole batch. If any insert throws, setTransactionSuccessful is
    // skipped, and endTransaction in finally then rolls back every row of the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfM3u8TsDbModel.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<M3u8TsDbModel> findByM3u8Uuid(String m3u8Uuid) {
    final String _sql = "SELECT * FROM M3U8Ts WHERE m3u8Uuid = (?)";
    // Takes a statement with one bind slot from Room's shared pool; the release in finally returns
    // it for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid is bound as NULL, and m3u8Uuid = NULL is never true in SQL, so the result is
    // then an empty list.
    if (m3u8Uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, m3u8Uuid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is absent.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfM3u8Uuid = _cursor.getColumnIndexOrThrow("m3u8Uuid");
      final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
      final int _cursorIndexOfCachePath = _cursor.getColumnIndexOrThrow("cachePath");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfSeconds = _cursor.getColumnIndexOrThrow("seconds");
      // The list is sized to the cursor's row count; an empty cursor gives an empty list, not
      // null.
      final List<M3u8TsDbModel> _result = new ArrayList<M3u8TsDbModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final M3u8TsDbModel _item;
        _item = new M3u8TsDbModel();
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpM3u8Uuid;
        _tmpM3u8Uuid = _cursor.getString(_cursorIndexOfM3u8Uuid);
        _item.setM3u8Uuid(_tmpM3u8Uuid);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        _item.setMd5(_tmpMd5);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        _item.setCreationTime(_tmpCreationTime);
        final String _tmpCachePath;
        _tmpCachePath = _cursor.getString(_cursorIndexOfCachePath);
        _item.setCachePath(_tmpCachePath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final float _tmpSeconds;
        _tmpSeconds = _cursor.getFloat(_cursorIndexOfSeconds);
        _item.setSeconds(_tmpSeconds);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so neither the cursor nor the pooled statement is left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(M3u8TsDbModel bean) {
    __db.beginTransaction();
    try {
      // handle binds the model's id and runs the delete once inside the transaction.
      __deletionAdapterOfM3u8TsDbModel.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long sumFileSizeByM3u8Uuid(String m3u8Uuid) {
    final String _sql = "SELECT SUM(fileSize) FROM M3U8Ts WHERE m3u8Uuid = (?) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (m3u8Uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, m3u8Uuid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // With no row the total is 0; otherwise column 0 holds the SUM for this uuid, so segments of
      // 100 and 250 bytes give 350.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(M3u8TsDbModel bean) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfM3u8TsDbModel.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long sumFileSize() {
    // No arguments, so the statement is acquired with 0 bind slots; the sum covers every m3u8Uuid.
    final String _sql = "SELECT SUM(fileSize) FROM M3U8Ts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<M3u8TsDbModel> findByM3u8UuidAndFileName(String m3u8Uuid, String fileName) {
    final String _sql = "SELECT * FROM M3U8Ts WHERE m3u8Uuid = (?) and fileName = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (m3u8Uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, m3u8Uuid);
    }
    // Bind indexes start at 1, so uuid takes slot 1 and fileName slot 2, in the order of the
    // placeholders.
    _argIndex = 2;
    if (fileName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfM3u8Uuid = _cursor.getColumnIndexOrThrow("m3u8Uuid");
      final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
      final int _cursorIndexOfCachePath = _cursor.getColumnIndexOrThrow("cachePath");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfSeconds = _cursor.getColumnIndexOrThrow("seconds");
      final List<M3u8TsDbModel> _result = new ArrayList<M3u8TsDbModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final M3u8TsDbModel _item;
        _item = new M3u8TsDbModel();
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpM3u8Uuid;
        _tmpM3u8Uuid = _cursor.getString(_cursorIndexOfM3u8Uuid);
        _item.setM3u8Uuid(_tmpM3u8Uuid);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        _item.setMd5(_tmpMd5);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        _item.setCreationTime(_tmpCreationTime);
        final String _tmpCachePath;
        _tmpCachePath = _cursor.getString(_cursorIndexOfCachePath);
        _item.setCachePath(_tmpCachePath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final float _tmpSeconds;
        _tmpSeconds = _cursor.getFloat(_cursorIndexOfSeconds);
        _item.setSeconds(_tmpSeconds);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countByM3u8Uuid(String m3u8Uuid) {
    final String _sql = "SELECT count(1) FROM M3U8Ts WHERE m3u8Uuid = (?) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (m3u8Uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, m3u8Uuid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // count(1) yields one row even when nothing matches, so an unknown uuid gives 0 and three
        // stored segments give 3.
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
  public void delete(List<M3u8TsDbModel> list) {
    __db.beginTransaction();
    try {
      // handleMultiple deletes each model by its id in turn; the deletions commit together, or
      // none do if one throws.
      __deletionAdapterOfM3u8TsDbModel.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
