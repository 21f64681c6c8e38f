/*
 * Implements the M3U8Ts queries against Room's runtime. The constructor builds one insertion
 * adapter and one deletion adapter that hold the write SQL and its binding, and each write runs
 * them inside its own transaction on the shared RoomDatabase. Each read acquires a pooled
 * RoomSQLiteQuery, binds the arguments in placeholder order, runs it through the database and maps
 * the cursor. The cursor is then closed and the statement released in a finally block. Every
 * method relies on the three fields set in the constructor.
 */
package app.cache.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.cache.db2.M3u8Ts;

/**
 * Each method runs synchronously on the calling thread through __db. Writes open their own
 * transaction and reads do not.
 */
public final class M3U8TsDaoImpl implements M3U8TsDao {
    /**
     * Shared by all calls, it provides the transactions and runs the queries.
     */
    public final RoomDatabase __db;

    /**
     * Holds the INSERT OR REPLACE SQL and the rule for binding one bean to it. The bind method
     * fills the eight columns in the order listed in the SQL.
     */
    public final EntityInsertionAdapter<M3u8Ts> __insertionAdapterOfM3u8Ts;

    /**
     * Deletes by id alone, so only the bean's id needs to be set and its other fields are ignored.
     */
    public final EntityDeletionOrUpdateAdapter<M3u8Ts> __deletionAdapterOfM3u8Ts;

    public M3U8TsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfM3u8Ts = new EntityInsertionAdapter<M3u8Ts>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a bean whose id is 0 gets a key
                // chosen by SQLite. A bean with id 7 replaces stored row 7 because of OR REPLACE.
                return "INSERT OR REPLACE INTO `M3U8Ts`(`id`,`m3u8Uuid`,`md5`,`fileSize`,`creationTime`,`cachePath`,`fileName`,`seconds`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, M3u8Ts value) {
                // Placeholders are 1-based and follow the column list: 1 is id, 2 is m3u8Uuid, and
                // so on up to 8 for seconds.
                stmt.bindLong(1, value.getId());
                // Each string column needs an explicit bindNull when its getter returns null,
                // because bindString rejects null.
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
                // fileSize and creationTime are longs bound as integers, so they have no null
                // case.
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
                // seconds is a float widened to double for binding and is read back with getFloat.
                stmt.bindDouble(8, value.getSeconds());
            }
        };
        this.__deletionAdapterOfM3u8Ts = new EntityDeletionOrUpdateAdapter<M3u8Ts>(__db) {
            @Override
            public String createQuery() {
                // Has a single id placeholder, and a bean whose id matches no row deletes nothing.
                return "DELETE FROM `M3U8Ts` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, M3u8Ts value) {
                stmt.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public void insertAll(ArrayList<M3u8Ts> beans) {
        // Inserts the whole batch in one transaction. If any row fails, setTransactionSuccessful
        // is skipped and endTransaction rolls back every row of the batch.
        __db.beginTransaction();
        try {
            // The adapter binds and executes its statement once per bean in list order, and an
            // empty list writes nothing.
            __insertionAdapterOfM3u8Ts.insert(beans);
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction must run even when an exception is thrown, or the database would stay
            // inside an open transaction.
            __db.endTransaction();
        }
    }

    @Override
    public List<M3u8Ts> findByM3u8Uuid(String m3u8Uuid) {
        // Same SQL as the interface's @Query, with :m3u8Uuid replaced by a positional placeholder.
        final String _sql = "SELECT * FROM M3U8Ts WHERE m3u8Uuid = (?)";
        // acquire takes a pooled statement sized for one argument, and it has to be released
        // afterwards, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null uuid binds NULL. Since NULL = NULL is not true in SQL, the query then returns an
        // empty list.
        if (m3u8Uuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, m3u8Uuid);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once, before the loop, and
            // getColumnIndexOrThrow fails at once if the table lacks a column.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfM3u8Uuid = _cursor.getColumnIndexOrThrow("m3u8Uuid");
            final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
            final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
            final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
            final int _cursorIndexOfCachePath = _cursor.getColumnIndexOrThrow("cachePath");
            final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
            final int _cursorIndexOfSeconds = _cursor.getColumnIndexOrThrow("seconds");
            // The capacity is the row count, so the list never has to grow while it fills.
            final List<M3u8Ts> _result = new ArrayList<M3u8Ts>(_cursor.getCount());
            // Each row becomes a new M3u8Ts filled through its setters, and a string column
            // holding NULL comes back as null.
            while (_cursor.moveToNext()) {
                final M3u8Ts _item;
                _item = new M3u8Ts();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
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
            // The cursor is closed before the statement is released, and both steps run even if
            // mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void delete(M3u8Ts bean) {
        // A single delete also runs in its own transaction, which rolls back if the statement
        // throws.
        __db.beginTransaction();
        try {
            __deletionAdapterOfM3u8Ts.handle(bean);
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
            // An aggregate query returns one row even when nothing matches, so moveToFirst
            // normally succeeds and the 0 branch is only a fallback.
            if(_cursor.moveToFirst()) {
                // With no matching rows, SUM yields NULL, which getLong reads as 0, so a master
                // with no segments sums to 0.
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
    public long sumFileSize() {
        // The query takes no arguments, so the pooled statement is acquired with 0 and nothing is
        // bound.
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
    public List<M3u8Ts> findByM3u8UuidAndFileName(String m3u8Uuid, String fileName) {
        // Both arguments must match, and a null in either one binds NULL, so nothing is returned.
        final String _sql = "SELECT * FROM M3U8Ts WHERE m3u8Uuid = (?) and fileName = (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (m3u8Uuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, m3u8Uuid);
        }
        // The index moves to 2 for the second placeholder, following the order of the ? marks in
        // the SQL.
        _argIndex = 2;
        if (fileName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fileName);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfM3u8Uuid = _cursor.getColumnIndexOrThrow("m3u8Uuid");
            final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
            final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
            final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
            final int _cursorIndexOfCachePath = _cursor.getColumnIndexOrThrow("cachePath");
            final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
            final int _cursorIndexOfSeconds = _cursor.getColumnIndexOrThrow("seconds");
            // Uses the same row mapping as findByM3u8Uuid, so the two must change together if a
            // column is added.
            final List<M3u8Ts> _result = new ArrayList<M3u8Ts>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final M3u8Ts _item;
                _item = new M3u8Ts();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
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
    public void insert(M3u8Ts bean) {
        __db.beginTransaction();
        try {
            // Because of OR REPLACE, inserting a segment whose id already exists overwrites that
            // row instead of throwing.
            __insertionAdapterOfM3u8Ts.insert(bean);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int countByM3u8Uuid(String m3u8Uuid) {
        // count(1) always returns one row, and its value is 0 for a null or unknown uuid.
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
    public void delete(List<M3u8Ts> beans) {
        __db.beginTransaction();
        try {
            // handleMultiple runs the delete by id once per bean inside this one transaction, so
            // either the whole list is removed or none of it is.
            __deletionAdapterOfM3u8Ts.handleMultiple(beans);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
