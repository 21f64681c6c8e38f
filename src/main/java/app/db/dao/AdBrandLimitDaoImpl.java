/*
 * Implements AdBrandLimitDao on a RoomDatabase by binding each entity field to a SQL statement and
 * reading rows back from a Cursor into AdBrandLimitBean objects. The constructor prepares four
 * reusable statement helpers that share the same database: an insert-or-replace adapter, a
 * delete-by-id adapter, an update-by-id adapter and a shared delete-by-uuid statement. Write
 * methods run each call inside a transaction that is committed only when setTransactionSuccessful
 * runs before endTransaction. Read methods acquire a RoomSQLiteQuery, bind arguments and map every
 * column by name, and they close the cursor and release the query in finally.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veldato.maiduidui.db.entity.AdBrandLimitBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AdBrandLimitDaoImpl implements AdBrandLimitDao {
  // Shared by every adapter and query below; the write methods open their transactions on it.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfAdBrandLimitBean;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfAdBrandLimitBean;

  public final EntityDeletionOrUpdateAdapter __updateAdapterOfAdBrandLimitBean;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByUuid;

  public AdBrandLimitDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdBrandLimitBean = new EntityInsertionAdapter<AdBrandLimitBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the database can assign an id to beans not
        // yet stored; any other id is written as given, and OR REPLACE overwrites a row that
        // already holds that id or another conflicting unique value.
        return "INSERT OR REPLACE INTO `AD_BRAND_SHOW_LIMIT`(`id`,`uuid`,`updateTime`,`dayTime`,`hourTime`,`lastShowTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdBrandLimitBean value) {
        // Parameter indexes are 1-based and follow the column list in the query; uuid is bound as
        // a nullable string and every other field as a long.
        stmt.bindLong(1, value.getId());
        if (value.getUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid());
        }
        stmt.bindLong(3, value.getUpdateTime());
        stmt.bindLong(4, value.getDayTime());
        stmt.bindLong(5, value.getHourTime());
        stmt.bindLong(6, value.getLastShowTime());
      }
    };
    // Deletes match on id only, so the other fields of the bean play no part in finding the row.
    this.__deletionAdapterOfAdBrandLimitBean = new EntityDeletionOrUpdateAdapter<AdBrandLimitBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AD_BRAND_SHOW_LIMIT` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdBrandLimitBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAdBrandLimitBean = new EntityDeletionOrUpdateAdapter<AdBrandLimitBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement instead of replacing rows; the
        // seventh parameter binds the same id again for the WHERE clause, so the row is located by
        // the bean's id.
        return "UPDATE OR ABORT `AD_BRAND_SHOW_LIMIT` SET `id` = ?,`uuid` = ?,`updateTime` = ?,`dayTime` = ?,`hourTime` = ?,`lastShowTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdBrandLimitBean value) {
        stmt.bindLong(1, value.getId());
        if (value.getUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid());
        }
        stmt.bindLong(3, value.getUpdateTime());
        stmt.bindLong(4, value.getDayTime());
        stmt.bindLong(5, value.getHourTime());
        stmt.bindLong(6, value.getLastShowTime());
        stmt.bindLong(7, value.getId());
      }
    };
    // Compiled once and reused; acquire hands out the statement and release must return it, which
    // deleteByUuid does in its finally block.
    this.__preparedStmtOfDeleteByUuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AD_BRAND_SHOW_LIMIT WHERE uuid == (?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(AdBrandLimitBean bean) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // change back; the other entity writes below follow the same pattern.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdBrandLimitBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<AdBrandLimitBean> list) {
    __db.beginTransaction();
    try {
      // The whole list is written inside one transaction, so an exception part way through rolls
      // back every bean in it.
      __insertionAdapterOfAdBrandLimitBean.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(AdBrandLimitBean bean) {
    __db.beginTransaction();
    try {
      // handle binds the bean's id into the DELETE and runs it; finding no matching row is not an
      // error.
      __deletionAdapterOfAdBrandLimitBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(AdBrandLimitBean bean) {
    __db.beginTransaction();
    try {
      // A bean whose id has no row updates nothing and is not inserted.
      __updateAdapterOfAdBrandLimitBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByUuid(String uuid) {
    // Acquired before the try so the finally block has a statement to hand back, and it is
    // released only after endTransaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUuid.acquire();
    __db.beginTransaction();
    try {
      // A null uuid is bound as NULL, and since uuid == NULL is never true in SQL,
      // deleteByUuid(null) removes no rows.
      if (uuid == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, uuid);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUuid.release(_stmt);
    }
  }

  @Override
  public List<AdBrandLimitBean> getAll() {
    final String _sql = "SELECT * FROM AD_BRAND_SHOW_LIMIT";
    // The 0 is the number of bind arguments; this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once before the loop, so the mapping does not
      // depend on column order, and a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfDayTime = _cursor.getColumnIndexOrThrow("dayTime");
      final int _cursorIndexOfHourTime = _cursor.getColumnIndexOrThrow("hourTime");
      final int _cursorIndexOfLastShowTime = _cursor.getColumnIndexOrThrow("lastShowTime");
      // getCount sizes the list up front; an empty table gives an empty list, not null.
      final List<AdBrandLimitBean> _result = new ArrayList<AdBrandLimitBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdBrandLimitBean _item;
        _item = new AdBrandLimitBean();
        final int _tmpId;
        // id, dayTime and hourTime are read as int and the two time fields as long, matching the
        // bean's setters; a NULL uuid comes back as a null string.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final int _tmpDayTime;
        _tmpDayTime = _cursor.getInt(_cursorIndexOfDayTime);
        _item.setDayTime(_tmpDayTime);
        final int _tmpHourTime;
        _tmpHourTime = _cursor.getInt(_cursorIndexOfHourTime);
        _item.setHourTime(_tmpHourTime);
        final long _tmpLastShowTime;
        _tmpLastShowTime = _cursor.getLong(_cursorIndexOfLastShowTime);
        _item.setLastShowTime(_tmpLastShowTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // release hands the query object back to Room's shared pool, so it must not be used
      // afterwards.
      _statement.release();
    }
  }

  @Override
  public AdBrandLimitBean getByUuid(String uuid) {
    final String _sql = "SELECT * FROM AD_BRAND_SHOW_LIMIT WHERE uuid == (?)";
    // One argument for the single uuid placeholder; as in deleteByUuid, a null uuid matches no
    // row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfDayTime = _cursor.getColumnIndexOrThrow("dayTime");
      final int _cursorIndexOfHourTime = _cursor.getColumnIndexOrThrow("hourTime");
      final int _cursorIndexOfLastShowTime = _cursor.getColumnIndexOrThrow("lastShowTime");
      final AdBrandLimitBean _result;
      // Only the first row is mapped: extra rows sharing the uuid are ignored, and when none match
      // the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new AdBrandLimitBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _result.setUuid(_tmpUuid);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final int _tmpDayTime;
        _tmpDayTime = _cursor.getInt(_cursorIndexOfDayTime);
        _result.setDayTime(_tmpDayTime);
        final int _tmpHourTime;
        _tmpHourTime = _cursor.getInt(_cursorIndexOfHourTime);
        _result.setHourTime(_tmpHourTime);
        final long _tmpLastShowTime;
        _tmpLastShowTime = _cursor.getLong(_cursorIndexOfLastShowTime);
        _result.setLastShowTime(_tmpLastShowTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The IN list gets one placeholder per element, so the SQL text changes with the list size; for
  // three uuids the query ends in uuid in(?,?,?) and arguments are bound at indexes 1 to 3.
  @Override
  public List<AdBrandLimitBean> getByUuids(List<String> uuids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from AD_BRAND_SHOW_LIMIT where uuid in(");
    // uuids must not be null, since size() is called on it directly.
    final int _inputSize = uuids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The leading 0 counts fixed arguments before the list; there are none here.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : uuids) {
      // A null element is bound as NULL and matches no row, but it still takes its index so later
      // elements keep their positions.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfDayTime = _cursor.getColumnIndexOrThrow("dayTime");
      final int _cursorIndexOfHourTime = _cursor.getColumnIndexOrThrow("hourTime");
      final int _cursorIndexOfLastShowTime = _cursor.getColumnIndexOrThrow("lastShowTime");
      // Rows arrive in the database's order, not the order of uuids, and a uuid without a row adds
      // nothing to the result.
      final List<AdBrandLimitBean> _result = new ArrayList<AdBrandLimitBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdBrandLimitBean _item_1;
        _item_1 = new AdBrandLimitBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item_1.setUuid(_tmpUuid);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item_1.setUpdateTime(_tmpUpdateTime);
        final int _tmpDayTime;
        _tmpDayTime = _cursor.getInt(_cursorIndexOfDayTime);
        _item_1.setDayTime(_tmpDayTime);
        final int _tmpHourTime;
        _tmpHourTime = _cursor.getInt(_cursorIndexOfHourTime);
        _item_1.setHourTime(_tmpHourTime);
        final long _tmpLastShowTime;
        _tmpLastShowTime = _cursor.getLong(_cursorIndexOfLastShowTime);
        _item_1.setLastShowTime(_tmpLastShowTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
