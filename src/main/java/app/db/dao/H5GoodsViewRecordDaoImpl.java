/*
 * Maps H5GoodsViewRecord objects to and from rows of H5_GOODS_VIEW_RECORD. An insertion adapter
 * binds the nine columns for insert, and both list queries read their cursor through one shared
 * loop. Every write runs inside a database transaction, and insertAndTrim wraps the inherited
 * method in one, so everything that method writes commits or rolls back as a unit. Queries close
 * the cursor and release the pooled RoomSQLiteQuery in finally blocks.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veldato.maiduidui.db.entity.H5GoodsViewRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of H5GoodsViewRecordDao over the H5_GOODS_VIEW_RECORD table.
 * insertAndTrim (the DAO's own method) runs inside one transaction here.
 */
public final class H5GoodsViewRecordDaoImpl extends H5GoodsViewRecordDao {
  /**
   * The database that every statement and transaction here runs on.
   */
  public final RoomDatabase database;

  /**
   * Holds the prepared INSERT OR REPLACE statement; a record that clashes with an existing row's
   * key replaces that row instead of failing.
   */
  public final EntityInsertionAdapter<H5GoodsViewRecord> insertionAdapter;

  public H5GoodsViewRecordDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<H5GoodsViewRecord>(database) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `H5_GOODS_VIEW_RECORD`(`name`,`skuViewId`,`headUrl`,`originalPrice`,`sellPrice`,`poiName`,`referralLink`,`referralScheme`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final H5GoodsViewRecord entity) {
        // Bind indexes start at 1 and follow the column order in the INSERT text, so moving a
        // column means changing both places.
        bindString(statement, 1, entity.getName());
        bindString(statement, 2, entity.getSkuViewId());
        bindString(statement, 3, entity.getHeadUrl());
        bindString(statement, 4, entity.getOriginalPrice());
        bindString(statement, 5, entity.getSellPrice());
        bindString(statement, 6, entity.getPoiName());
        bindString(statement, 7, entity.getReferralLink());
        bindString(statement, 8, entity.getReferralScheme());
        // updateTime is bound as a number with no null check.
        statement.bindLong(9, entity.getUpdateTime());
      }
    };
  }

  private static void bindString(SupportSQLiteStatement statement, int index, String value) {
    // A null string has to go through bindNull, because bindString does not accept null.
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public void insertAndTrim(final H5GoodsViewRecord record) {
    // If the inherited method throws, setTransactionSuccessful is skipped and endTransaction rolls
    // back everything it wrote.
    database.beginTransaction();
    try {
      super.insertAndTrim(record);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insert(final H5GoodsViewRecord record) {
    // Room throws here if the call happens inside a suspending transaction, where a blocking query
    // is not allowed.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(record);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int count() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT Count(*) FROM H5_GOODS_VIEW_RECORD", 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      // An empty cursor gives 0.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<H5GoodsViewRecord> getAll() {
    // Newest first by updateTime.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM H5_GOODS_VIEW_RECORD order by updateTime DESC", 0);
    return readRecords(_statement);
  }

  @Override
  public List<H5GoodsViewRecord> getOldest(final int count) {
    // Oldest first, capped at count rows, so getOldest(3) gives the three rows with the smallest
    // updateTime; in SQLite a negative LIMIT means no limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM H5_GOODS_VIEW_RECORD order by updateTime ASC limit ?", 1);
    _statement.bindLong(1, count);
    return readRecords(_statement);
  }

  private List<H5GoodsViewRecord> readRecords(final RoomSQLiteQuery _statement) {
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSkuViewId = _cursor.getColumnIndexOrThrow("skuViewId");
      final int _cursorIndexOfHeadUrl = _cursor.getColumnIndexOrThrow("headUrl");
      final int _cursorIndexOfOriginalPrice = _cursor.getColumnIndexOrThrow("originalPrice");
      final int _cursorIndexOfSellPrice = _cursor.getColumnIndexOrThrow("sellPrice");
      final int _cursorIndexOfPoiName = _cursor.getColumnIndexOrThrow("poiName");
      final int _cursorIndexOfReferralLink = _cursor.getColumnIndexOrThrow("referralLink");
      final int _cursorIndexOfReferralScheme = _cursor.getColumnIndexOrThrow("referralScheme");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      // The list capacity is sized to the cursor's row count, so it does not have to grow.
      final List<H5GoodsViewRecord> _result = new ArrayList<H5GoodsViewRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final H5GoodsViewRecord _item = new H5GoodsViewRecord();
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        // skuViewId is read directly, without the isNull check that the other text columns get.
        _item.setSkuViewId(_cursor.getString(_cursorIndexOfSkuViewId));
        _item.setHeadUrl(_cursor.isNull(_cursorIndexOfHeadUrl) ? null : _cursor.getString(_cursorIndexOfHeadUrl));
        _item.setOriginalPrice(_cursor.isNull(_cursorIndexOfOriginalPrice) ? null : _cursor.getString(_cursorIndexOfOriginalPrice));
        _item.setSellPrice(_cursor.isNull(_cursorIndexOfSellPrice) ? null : _cursor.getString(_cursorIndexOfSellPrice));
        _item.setPoiName(_cursor.isNull(_cursorIndexOfPoiName) ? null : _cursor.getString(_cursorIndexOfPoiName));
        _item.setReferralLink(_cursor.isNull(_cursorIndexOfReferralLink) ? null : _cursor.getString(_cursorIndexOfReferralLink));
        _item.setReferralScheme(_cursor.isNull(_cursorIndexOfReferralScheme) ? null : _cursor.getString(_cursorIndexOfReferralScheme));
        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteBySkuViewIds(final List<String> skuViewIds) {
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM H5_GOODS_VIEW_RECORD WHERE skuViewId in (");
    // Writes one placeholder per id, separated by commas, so three ids give "in (?,?,?)" and are
    // bound as arguments 1 to 3.
    StringUtil.appendPlaceholders(_stringBuilder, skuViewIds.size());
    _stringBuilder.append(")");
    // The arguments are bound before the transaction opens, and only the execution runs inside it.
    final SupportSQLiteStatement _stmt = database.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : skuViewIds) {
      bindString(_stmt, _argIndex, _item);
      _argIndex++;
    }
    database.beginTransaction();
    try {
      // Deletes every row whose skuViewId is in the list; the number of deleted rows is discarded.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
