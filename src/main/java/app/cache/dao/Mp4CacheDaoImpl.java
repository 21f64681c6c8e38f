/*
 * Stores and reads Mp4DbModel rows in the Mp4Cache table. The constructor compiles four writers
 * once: the 17-column insert, the uuid-keyed delete, the full-row update and the isFinish-only
 * update. Each write method runs one of them between begin, mark-successful and end transaction
 * calls. The eight list finders each acquire a pooled query, bind their arguments in placeholder
 * order, copy all 17 columns of each row into a new bean, then close the cursor and release the
 * query. The two sum methods read one long instead. uuid is the only column that delete, update
 * and updateFinish match on.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.model.Mp4DbModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the Mp4Cache table in Mp4DbModel rows. Every read copies rows into new Mp4DbModel
 * objects, and every write runs inside its own transaction on the given database.
 */
public final class Mp4CacheDaoImpl implements Mp4CacheDao {
  /**
   * The database every adapter and the shared statement were built against. Every transaction in
   * this class is opened and closed on it.
   */
  public final RoomDatabase __db;

  /**
   * Backs insert and insertAll. The SQL from createQuery is compiled once and the compiled
   * statement is reused, binding one bean at a time.
   */
  public final EntityInsertionAdapter<Mp4DbModel> __insertionAdapterOfMp4Cache;

  /**
   * Backs delete(Mp4DbModel) and delete(List). handle runs it once for one bean, and
   * handleMultiple runs it once per bean.
   */
  public final EntityDeletionOrUpdateAdapter<Mp4DbModel> __deletionAdapterOfMp4Cache;

  /**
   * Backs both update methods, which rewrite all 17 columns of the row found by uuid.
   */
  public final EntityDeletionOrUpdateAdapter<Mp4DbModel> __updateAdapterOfMp4Cache;

  /**
   * Backs updateFinish only. Unlike the adapters it has no bind method, so updateFinish binds
   * isFinish and uuid itself after acquire.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateFinish;

  /**
   * The adapters and the shared statement are built once here and reused for the life of this DAO,
   * so each call does not rebuild its SQL.
   */
  public Mp4CacheDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // The 17 placeholders in createQuery are filled by bind at positions 1 to 17, in the same
    // order as the column list. A column added to one but not the other shifts every later value
    // into the wrong column.
    this.__insertionAdapterOfMp4Cache = new EntityInsertionAdapter<Mp4DbModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a unique column, such as uuid, is deleted and
        // replaced by the new one. Every column is overwritten, including isFinish and fileSize,
        // rather than merged. If a list holds two beans with the same uuid, the later one wins.
        return "INSERT OR REPLACE INTO `Mp4Cache`(`uuid`,`vodId`,`episodeId`,`episodeNum`,`bitrateType`,`cachePath`,`fileName`,`urlPath`,`isFinish`,`creationTime`,`fileSize`,`duration`,`otherInfo`,`vodName`,`episodeName`,`pcdnType`,`url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Mp4DbModel value) {
        // bindString on Android's SQLite rejects null. Each nullable String is therefore tested
        // first and written as SQL NULL instead.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          // Position 1 is uuid. It is the value that the delete, update and updateFinish
          // statements later match on.
          stmt.bindString(1, value.getUuid());
        }
        if (value.getVodId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVodId());
        }
        if (value.getEpisodeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEpisodeId());
        }
        // Primitive fields are always bound as values and never as NULL. A zero here is stored as
        // 0, not as "unknown".
        stmt.bindLong(4, value.getEpisodeNum());
        // bitrateType is the second condition of the episode-plus-bitrate finders, so the value
        // stored here is the one findByEpisodeAndBitrate must be given to find this row.
        stmt.bindLong(5, value.getBitrateType());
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
        if (value.getUrlPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrlPath());
        }
        // isFinish is the one column that updateFinish can change alone. Here it is written from
        // the bean like any other column.
        stmt.bindLong(9, value.getIsFinish());
        // creationTime and fileSize keep their full long range here, and the finders read them
        // back with getLong.
        stmt.bindLong(10, value.getCreationTime());
        stmt.bindLong(11, value.getFileSize());
        // Duration is written as a double, but every reader below reads it with getFloat. A value
        // survives a round trip only to float precision.
        stmt.bindDouble(12, value.getDuration());
        // otherInfo, vodName and episodeName are stored as given. A null in any of them comes back
        // from the finders as null, not as an empty string.
        if (value.getOtherInfo() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOtherInfo());
        }
        if (value.getVodName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVodName());
        }
        if (value.getEpisodeName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEpisodeName());
        }
        // pcdnType is an int bound as a long, and it is read back with getInt.
        stmt.bindLong(16, value.getPcdnType());
        // url is the last column and fills placeholder 17. No value follows it in the insert.
        if (value.getUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUrl());
        }
      }
    };
    // Deletes by uuid alone. Only parameter 1 is bound.
    this.__deletionAdapterOfMp4Cache = new EntityDeletionOrUpdateAdapter<Mp4DbModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Mp4Cache` WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Mp4DbModel value) {
        // The bean's other getters are never called here, so a bean needs only its uuid set to
        // delete a row.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
      }
    };
    // Rewrites every column of the row whose uuid equals the bean's uuid.
    this.__updateAdapterOfMp4Cache = new EntityDeletionOrUpdateAdapter<Mp4DbModel>(__db) {
      @Override
      public String createQuery() {
        // Both the SET list and the WHERE clause take the uuid of the same bean (parameters 1 and
        // 18), so this statement can never change a row's uuid. If a caller changes the uuid on a
        // bean before updating it, the WHERE finds no row and nothing changes.
        return "UPDATE OR ABORT `Mp4Cache` SET `uuid` = ?,`vodId` = ?,`episodeId` = ?,`episodeNum` = ?,`bitrateType` = ?,`cachePath` = ?,`fileName` = ?,`urlPath` = ?,`isFinish` = ?,`creationTime` = ?,`fileSize` = ?,`duration` = ?,`otherInfo` = ?,`vodName` = ?,`episodeName` = ?,`pcdnType` = ?,`url` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Mp4DbModel value) {
        // Positions 1 to 17 are the SET values, in the same order as the insert binder. Keeping
        // the two binders aligned keeps insert and update writing the same columns.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getVodId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVodId());
        }
        if (value.getEpisodeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEpisodeId());
        }
        stmt.bindLong(4, value.getEpisodeNum());
        // episodeNum and bitrateType are overwritten too. An update with a bean built from partial
        // data replaces those numbers with whatever the bean holds, including 0.
        stmt.bindLong(5, value.getBitrateType());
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
        if (value.getUrlPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrlPath());
        }
        // isFinish is rewritten from the bean. A full update made after updateFinish puts back the
        // bean's older isFinish value unless the bean was reloaded first.
        stmt.bindLong(9, value.getIsFinish());
        stmt.bindLong(10, value.getCreationTime());
        stmt.bindLong(11, value.getFileSize());
        stmt.bindDouble(12, value.getDuration());
        if (value.getOtherInfo() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOtherInfo());
        }
        if (value.getVodName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVodName());
        }
        if (value.getEpisodeName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEpisodeName());
        }
        stmt.bindLong(16, value.getPcdnType());
        if (value.getUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUrl());
        }
        // Parameter 18 is the WHERE key. It repeats the uuid bound at position 1, so the row is
        // looked up by the bean's current uuid.
        if (value.getUuid() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUuid());
        }
      }
    };
    // Statement behind updateFinish. Parameter 1 is the new isFinish value and parameter 2 is the
    // uuid.
    this.__preparedStmtOfUpdateFinish = new SharedSQLiteStatement(__db) {
      // Has two placeholders and no bind method, so each updateFinish call binds both values on
      // the statement it acquires.
      @Override
      public String createQuery() {
        // Only isFinish appears in SET, so fileSize, cachePath and the rest of the row stay as
        // they are. (?) is an ordinary placeholder in parentheses.
        final String _query = "UPDATE Mp4Cache SET isFinish= ? WHERE uuid = (?)";
        return _query;
      }
    };
  }

  /**
   * Example: a list of two beans with uuids a and b, written over a table that already holds a,
   * leaves exactly one row for a and one for b. An empty list runs no statement and commits an
   * empty transaction.
   */
  @Override
  public void insertAll(ArrayList<Mp4DbModel> beans) {
    // The whole list is written in one transaction. A failure on any bean rolls back the beans
    // inserted before it, so the table never holds half of a batch.
    __db.beginTransaction();
    try {
      // Walks the list in order, binding and executing the shared statement once per bean.
      __insertionAdapterOfMp4Cache.insert(beans);
      // Marking success must come last inside try. An exception thrown before this point skips it,
      // and endTransaction then rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every exit path. It commits only when setTransactionSuccessful was reached, and
      // any exception still propagates to the caller.
      __db.endTransaction();
    }
  }

  /**
   * Example: with rows (e1, bitrate 1), (e1, bitrate 2) and (e2, bitrate 1), a call with e1 and 1
   * returns one bean, the first row.
   */
  @Override
  public List<Mp4DbModel> findByEpisodeAndBitrate(String episodeId, int bitrateType) {
    // Both conditions must match, so a row with the right episode but another bitrateType is not
    // returned.
    final String _sql = "SELECT * FROM Mp4Cache WHERE episodeId = (?) and bitrateType = (?)";
    // The 2 is the number of ? placeholders. The pooled query holds that many bind slots, which
    // are filled at positions 1 and 2 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind positions start at 1, matching the first ? in the SQL.
    int _argIndex = 1;
    // A null argument is bound as SQL NULL, and "episodeId = NULL" is never true in SQLite. A null
    // episodeId therefore returns an empty list, not the rows whose episodeId is null. The same
    // holds for every nullable argument in the finders below.
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    _argIndex = 2;
    // bitrateType is bound as a long and compared with the stored integer.
    _statement.bindLong(_argIndex, bitrateType);
    // The query runs without a transaction of its own. The finally block closes the cursor it
    // returns.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once per query rather than once per row. A column
      // missing from the result throws IllegalArgumentException here, before any rows are read.
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfVodId = _cursor.getColumnIndexOrThrow("vodId");
      final int _cursorIndexOfEpisodeId = _cursor.getColumnIndexOrThrow("episodeId");
      final int _cursorIndexOfEpisodeNum = _cursor.getColumnIndexOrThrow("episodeNum");
      final int _cursorIndexOfBitrateType = _cursor.getColumnIndexOrThrow("bitrateType");
      final int _cursorIndexOfCachePath = _cursor.getColumnIndexOrThrow("cachePath");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfUrlPath = _cursor.getColumnIndexOrThrow("urlPath");
      final int _cursorIndexOfIsFinish = _cursor.getColumnIndexOrThrow("isFinish");
      final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfOtherInfo = _cursor.getColumnIndexOrThrow("otherInfo");
      final int _cursorIndexOfVodName = _cursor.getColumnIndexOrThrow("vodName");
      final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episodeName");
      final int _cursorIndexOfPcdnType = _cursor.getColumnIndexOrThrow("pcdnType");
      // Only these 17 columns are read. A column that SELECT * returns beyond them is not copied
      // into the bean.
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      // getCount presizes the list to the number of matching rows. A query that matches nothing
      // yields an empty list, never null.
      final List<Mp4DbModel> _result = new ArrayList<Mp4DbModel>(_cursor.getCount());
      // moveToNext starts before the first row. An empty result never enters the loop, and each
      // matching row is visited once.
      while(_cursor.moveToNext()) {
        final Mp4DbModel _item;
        // Each row gets a new bean. Changing a returned bean changes neither the table nor the
        // other beans until it is passed back to update or insert.
        _item = new Mp4DbModel();
        final String _tmpUuid;
        // getString returns null for a NULL column. String fields of the returned beans can
        // therefore be null even though the query matched.
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpVodId;
        _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
        _item.setVodId(_tmpVodId);
        final String _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
        _item.setEpisodeId(_tmpEpisodeId);
        final int _tmpEpisodeNum;
        // Integer columns are read with getInt. Values stored through bindLong that fall outside
        // the int range do not come back unchanged.
        _tmpEpisodeNum = _cursor.getInt(_cursorIndexOfEpisodeNum);
        _item.setEpisodeNum(_tmpEpisodeNum);
        final int _tmpBitrateType;
        _tmpBitrateType = _cursor.getInt(_cursorIndexOfBitrateType);
        _item.setBitrateType(_tmpBitrateType);
        final String _tmpCachePath;
        _tmpCachePath = _cursor.getString(_cursorIndexOfCachePath);
        _item.setCachePath(_tmpCachePath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final String _tmpUrlPath;
        _tmpUrlPath = _cursor.getString(_cursorIndexOfUrlPath);
        _item.setUrlPath(_tmpUrlPath);
        final int _tmpIsFinish;
        // isFinish comes back as last written by insert, update or updateFinish.
        _tmpIsFinish = _cursor.getInt(_cursorIndexOfIsFinish);
        _item.setIsFinish(_tmpIsFinish);
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        _item.setCreationTime(_tmpCreationTime);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        // fileSize is the value that the two SUM methods add up.
        _item.setFileSize(_tmpFileSize);
        final float _tmpDuration;
        _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpOtherInfo;
        _tmpOtherInfo = _cursor.getString(_cursorIndexOfOtherInfo);
        _item.setOtherInfo(_tmpOtherInfo);
        final String _tmpVodName;
        _tmpVodName = _cursor.getString(_cursorIndexOfVodName);
        _item.setVodName(_tmpVodName);
        final String _tmpEpisodeName;
        _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
        _item.setEpisodeName(_tmpEpisodeName);
        final int _tmpPcdnType;
        _tmpPcdnType = _cursor.getInt(_cursorIndexOfPcdnType);
        _item.setPcdnType(_tmpPcdnType);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        // Rows are added in cursor order. The SQL has no ORDER BY, so that order is not fixed and
        // callers should not rely on it.
        _result.add(_item);
      }
      // Returned before finally runs. The list keeps no link to the cursor, so it stays usable
      // after the cursor is closed.
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping a row throws. The
      // statement must not be touched after release, because it goes back to a shared pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Example: a call with v1, e1 and 1 returns a row stored as (v1, e1, bitrate 1) but not one
   * stored as (v2, e1, bitrate 1).
   */
  @Override
  public List<Mp4DbModel> findByVodEpisodeAndBitrate(String vodId, String episodeId, int bitrateType) {
    // Matches on vodId, episodeId and bitrateType together. A null vodId or episodeId yields no
    // rows, because a comparison with NULL is never true.
    final String _sql = "SELECT * FROM Mp4Cache WHERE vodId =(?) and episodeId = (?) and bitrateType = (?)";
    // Three slots for the three placeholders, filled with vodId, episodeId and bitrateType in that
    // order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (vodId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vodId);
    }
    // episodeId goes to position 2 because it is the second ? in the WHERE clause. Swapping the
    // two binds would compare each column with the other's value.
    _argIndex = 2;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, bitrateType);
    // The cursor holds only rows that pass all three conditions, and it is closed in finally.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfVodId = _cursor.getColumnIndexOrThrow("vodId");
      final int _cursorIndexOfEpisodeId = _cursor.getColumnIndexOrThrow("episodeId");
      final int _cursorIndexOfEpisodeNum = _cursor.getColumnIndexOrThrow("episodeNum");
      final int _cursorIndexOfBitrateType = _cursor.getColumnIndexOrThrow("bitrateType");
      final int _cursorIndexOfCachePath = _cursor.getColumnIndexOrThrow("cachePath");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfUrlPath = _cursor.getColumnIndexOrThrow("urlPath");
      final int _cursorIndexOfIsFinish = _cursor.getColumnIndexOrThrow("isFinish");
      final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfOtherInfo = _cursor.getColumnIndexOrThrow("otherInfo");
      final int _cursorIndexOfVodName = _cursor.getColumnIndexOrThrow("vodName");
      final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episodeName");
      final int _cursorIndexOfPcdnType = _cursor.getColumnIndexOrThrow("pcdnType");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      // The list is empty when no row passes all three conditions.
      final List<Mp4DbModel> _result = new ArrayList<Mp4DbModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Mp4DbModel _item;
        _item = new Mp4DbModel();
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpVodId;
        _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
        _item.setVodId(_tmpVodId);
        final String _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
        _item.setEpisodeId(_tmpEpisodeId);
        final int _tmpEpisodeNum;
        _tmpEpisodeNum = _cursor.getInt(_cursorIndexOfEpisodeNum);
        _item.setEpisodeNum(_tmpEpisodeNum);
        final int _tmpBitrateType;
        _tmpBitrateType = _cursor.getInt(_cursorIndexOfBitrateType);
        _item.setBitrateType(_tmpBitrateType);
        final String _tmpCachePath;
        _tmpCachePath = _cursor.getString(_cursorIndexOfCachePath);
        _item.setCachePath(_tmpCachePath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final String _tmpUrlPath;
        _tmpUrlPath = _cursor.getString(_cursorIndexOfUrlPath);
        _item.setUrlPath(_tmpUrlPath);
        final int _tmpIsFinish;
        _tmpIsFinish = _cursor.getInt(_cursorIndexOfIsFinish);
        _item.setIsFinish(_tmpIsFinish);
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        _item.setCreationTime(_tmpCreationTime);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final float _tmpDuration;
        _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpOtherInfo;
        _tmpOtherInfo = _cursor.getString(_cursorIndexOfOtherInfo);
        _item.setOtherInfo(_tmpOtherInfo);
        final String _tmpVodName;
        _tmpVodName = _cursor.getString(_cursorIndexOfVodName);
        _item.setVodName(_tmpVodName);
        final String _tmpEpisodeName;
        _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
        _item.setEpisodeName(_tmpEpisodeName);
        final int _tmpPcdnType;
        _tmpPcdnType = _cursor.getInt(_cursorIndexOfPcdnType);
        _item.setPcdnType(_tmpPcdnType);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        _result.add(_item);
      }
      // Each bean is a copy of one row that matched vodId, episodeId and bitrateType.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * An empty list means no row has this uuid. The SQL itself does not limit the result to one
   * bean.
   */
  @Override
  public List<Mp4DbModel> findByUuid(String uuid) {
    // Returns a list rather than a single bean. An unknown or null uuid gives an empty list.
    final String _sql = "SELECT * FROM Mp4Cache WHERE uuid = (?)";
    // One slot, filled with the uuid or with NULL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfVodId = _cursor.getColumnIndexOrThrow("vodId");
      final int _cursorIndexOfEpisodeId = _cursor.getColumnIndexOrThrow("episodeId");
      final int _cursorIndexOfEpisodeNum = _cursor.getColumnIndexOrThrow("episodeNum");
      final int _cursorIndexOfBitrateType = _cursor.getColumnIndexOrThrow("bitrateType");
      final int _cursorIndexOfCachePath = _cursor.getColumnIndexOrThrow("cachePath");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfUrlPath = _cursor.getColumnIndexOrThrow("urlPath");
      final int _cursorIndexOfIsFinish = _cursor.getColumnIndexOrThrow("isFinish");
      final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfOtherInfo = _cursor.getColumnIndexOrThrow("otherInfo");
      final int _cursorIndexOfVodName = _cursor.getColumnIndexOrThrow("vodName");
      final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episodeName");
      final int _cursorIndexOfPcdnType = _cursor.getColumnIndexOrThrow("pcdnType");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      // Sized by getCount, so a uuid with no row gives an empty list rather than null.
      final List<Mp4DbModel> _result = new ArrayList<Mp4DbModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Mp4DbModel _item;
        _item = new Mp4DbModel();
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpVodId;
        _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
        _item.setVodId(_tmpVodId);
        final String _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
        _item.setEpisodeId(_tmpEpisodeId);
        final int _tmpEpisodeNum;
        _tmpEpisodeNum = _cursor.getInt(_cursorIndexOfEpisodeNum);
        _item.setEpisodeNum(_tmpEpisodeNum);
        final int _tmpBitrateType;
        _tmpBitrateType = _cursor.getInt(_cursorIndexOfBitrateType);
        _item.setBitrateType(_tmpBitrateType);
        final String _tmpCachePath;
        _tmpCachePath = _cursor.getString(_cursorIndexOfCachePath);
        _item.setCachePath(_tmpCachePath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final String _tmpUrlPath;
        _tmpUrlPath = _cursor.getString(_cursorIndexOfUrlPath);
        _item.setUrlPath(_tmpUrlPath);
        final int _tmpIsFinish;
        _tmpIsFinish = _cursor.getInt(_cursorIndexOfIsFinish);
        _item.setIsFinish(_tmpIsFinish);
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        _item.setCreationTime(_tmpCreationTime);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final float _tmpDuration;
        _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpOtherInfo;
        _tmpOtherInfo = _cursor.getString(_cursorIndexOfOtherInfo);
        _item.setOtherInfo(_tmpOtherInfo);
        final String _tmpVodName;
        _tmpVodName = _cursor.getString(_cursorIndexOfVodName);
        _item.setVodName(_tmpVodName);
        final String _tmpEpisodeName;
        _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
        _item.setEpisodeName(_tmpEpisodeName);
        final int _tmpPcdnType;
        _tmpPcdnType = _cursor.getInt(_cursorIndexOfPcdnType);
        _item.setPcdnType(_tmpPcdnType);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        _result.add(_item);
      }
      // Returned as a list even when exactly one row matched.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches on uuid alone, like delete(List), with the transaction covering one statement.
   */
  @Override
  public void delete(Mp4DbModel bean) {
    __db.beginTransaction();
    try {
      // Rows are matched only by uuid. The other fields of the bean are ignored, so a stale bean
      // still deletes the current row with that uuid.
      __deletionAdapterOfMp4Cache.handle(bean);
      // Reached only if the DELETE did not throw. A DELETE that matched no row still counts as
      // success.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Example: a vod with two episodes, each cached at two bitrates, returns four beans.
   */
  @Override
  public List<Mp4DbModel> findByVodId(String vodId) {
    // All rows for one vodId, across every episode and bitrate.
    final String _sql = "SELECT * FROM Mp4Cache WHERE vodId =(?)";
    // One slot for vodId. =(?) compares the same way as = ?.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vodId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vodId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfVodId = _cursor.getColumnIndexOrThrow("vodId");
      final int _cursorIndexOfEpisodeId = _cursor.getColumnIndexOrThrow("episodeId");
      final int _cursorIndexOfEpisodeNum = _cursor.getColumnIndexOrThrow("episodeNum");
      final int _cursorIndexOfBitrateType = _cursor.getColumnIndexOrThrow("bitrateType");
      final int _cursorIndexOfCachePath = _cursor.getColumnIndexOrThrow("cachePath");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfUrlPath = _cursor.getColumnIndexOrThrow("urlPath");
      final int _cursorIndexOfIsFinish = _cursor.getColumnIndexOrThrow("isFinish");
      final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfOtherInfo = _cursor.getColumnIndexOrThrow("otherInfo");
      final int _cursorIndexOfVodName = _cursor.getColumnIndexOrThrow("vodName");
      final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episodeName");
      final int _cursorIndexOfPcdnType = _cursor.getColumnIndexOrThrow("pcdnType");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      // Presized to the matching row count. A vodId with no rows gives an empty list.
      final List<Mp4DbModel> _result = new ArrayList<Mp4DbModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Mp4DbModel _item;
        _item = new Mp4DbModel();
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpVodId;
        _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
        _item.setVodId(_tmpVodId);
        final String _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
        _item.setEpisodeId(_tmpEpisodeId);
        final int _tmpEpisodeNum;
        _tmpEpisodeNum = _cursor.getInt(_cursorIndexOfEpisodeNum);
        _item.setEpisodeNum(_tmpEpisodeNum);
        final int _tmpBitrateType;
        _tmpBitrateType = _cursor.getInt(_cursorIndexOfBitrateType);
        _item.setBitrateType(_tmpBitrateType);
        final String _tmpCachePath;
        _tmpCachePath = _cursor.getString(_cursorIndexOfCachePath);
        _item.setCachePath(_tmpCachePath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final String _tmpUrlPath;
        _tmpUrlPath = _cursor.getString(_cursorIndexOfUrlPath);
        _item.setUrlPath(_tmpUrlPath);
        final int _tmpIsFinish;
        _tmpIsFinish = _cursor.getInt(_cursorIndexOfIsFinish);
        _item.setIsFinish(_tmpIsFinish);
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        _item.setCreationTime(_tmpCreationTime);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final float _tmpDuration;
        _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpOtherInfo;
        _tmpOtherInfo = _cursor.getString(_cursorIndexOfOtherInfo);
        _item.setOtherInfo(_tmpOtherInfo);
        final String _tmpVodName;
        _tmpVodName = _cursor.getString(_cursorIndexOfVodName);
        _item.setVodName(_tmpVodName);
        final String _tmpEpisodeName;
        _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
        _item.setEpisodeName(_tmpEpisodeName);
        final int _tmpPcdnType;
        _tmpPcdnType = _cursor.getInt(_cursorIndexOfPcdnType);
        _item.setPcdnType(_tmpPcdnType);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        _result.add(_item);
      }
      // Holds every bitrate and episode of the vod, in no fixed order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Example: rows for e1 with fileSize 1000 and 2500, at two bitrates, give 3500. A row for e2 is
   * not counted.
   */
  @Override
  public long sumFileSizeByEpisodeId(String episodeId) {
    // Totals fileSize over every bitrate of the episode. A null episodeId matches nothing and
    // yields 0.
    final String _sql = "SELECT SUM(fileSize) FROM Mp4Cache WHERE episodeId = (?) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    // The query runs without a transaction of its own, and its cursor yields one row with one
    // column.
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // SUM over zero matching rows yields one row holding NULL, not zero rows, so this branch is
      // normally taken. getLong on that NULL gives 0, so "no cached files" and "files totalling 0
      // bytes" both come back as 0.
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column, the SUM. When every fileSize is an integer and the total
        // passes the 64-bit range, SQLite raises an integer overflow error instead of wrapping.
        _result = _cursor.getLong(0);
      } else {
        // Fallback for a cursor with no row at all. It keeps the result 0 rather than throwing.
        _result = 0L;
      }
      // Returned to the caller as a long, whether or not the cursor had a row.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every row of every vod and episode, each copied into its own bean.
   */
  @Override
  public List<Mp4DbModel> findAll() {
    // Loads the whole table into memory in one list. There is no paging, so the cost grows with
    // the number of cached entries.
    final String _sql = "SELECT * FROM Mp4Cache";
    // No slots, because the SQL has no placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfVodId = _cursor.getColumnIndexOrThrow("vodId");
      final int _cursorIndexOfEpisodeId = _cursor.getColumnIndexOrThrow("episodeId");
      final int _cursorIndexOfEpisodeNum = _cursor.getColumnIndexOrThrow("episodeNum");
      final int _cursorIndexOfBitrateType = _cursor.getColumnIndexOrThrow("bitrateType");
      final int _cursorIndexOfCachePath = _cursor.getColumnIndexOrThrow("cachePath");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfUrlPath = _cursor.getColumnIndexOrThrow("urlPath");
      final int _cursorIndexOfIsFinish = _cursor.getColumnIndexOrThrow("isFinish");
      final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfOtherInfo = _cursor.getColumnIndexOrThrow("otherInfo");
      final int _cursorIndexOfVodName = _cursor.getColumnIndexOrThrow("vodName");
      final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episodeName");
      final int _cursorIndexOfPcdnType = _cursor.getColumnIndexOrThrow("pcdnType");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      // An empty table gives an empty list, not null.
      final List<Mp4DbModel> _result = new ArrayList<Mp4DbModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Mp4DbModel _item;
        _item = new Mp4DbModel();
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpVodId;
        _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
        _item.setVodId(_tmpVodId);
        final String _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
        _item.setEpisodeId(_tmpEpisodeId);
        final int _tmpEpisodeNum;
        _tmpEpisodeNum = _cursor.getInt(_cursorIndexOfEpisodeNum);
        _item.setEpisodeNum(_tmpEpisodeNum);
        final int _tmpBitrateType;
        _tmpBitrateType = _cursor.getInt(_cursorIndexOfBitrateType);
        _item.setBitrateType(_tmpBitrateType);
        final String _tmpCachePath;
        _tmpCachePath = _cursor.getString(_cursorIndexOfCachePath);
        _item.setCachePath(_tmpCachePath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final String _tmpUrlPath;
        _tmpUrlPath = _cursor.getString(_cursorIndexOfUrlPath);
        _item.setUrlPath(_tmpUrlPath);
        final int _tmpIsFinish;
        _tmpIsFinish = _cursor.getInt(_cursorIndexOfIsFinish);
        _item.setIsFinish(_tmpIsFinish);
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        _item.setCreationTime(_tmpCreationTime);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final float _tmpDuration;
        _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpOtherInfo;
        _tmpOtherInfo = _cursor.getString(_cursorIndexOfOtherInfo);
        _item.setOtherInfo(_tmpOtherInfo);
        final String _tmpVodName;
        _tmpVodName = _cursor.getString(_cursorIndexOfVodName);
        _item.setVodName(_tmpVodName);
        final String _tmpEpisodeName;
        _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
        _item.setEpisodeName(_tmpEpisodeName);
        final int _tmpPcdnType;
        _tmpPcdnType = _cursor.getInt(_cursorIndexOfPcdnType);
        _item.setPcdnType(_tmpPcdnType);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        _result.add(_item);
      }
      // Holds one bean per row in the table at the time of the query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Example: three rows with fileSize 1000, 2500 and 500 give 4000.
   */
  @Override
  public long sumFileSize() {
    // Sum over the whole table, with no filter.
    final String _sql = "SELECT SUM(fileSize) FROM Mp4Cache";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // Same rule as the per-episode sum: an empty table gives SUM = NULL, which getLong reads as
      // 0.
      if(_cursor.moveToFirst()) {
        // The total is a long, so it is read with getLong rather than getInt.
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released even when reading the sum throws, so the pooled query goes back for reuse.
      _statement.release();
    }
  }

  /**
   * Example: e1 cached at bitrates 1 and 2 returns both beans, where findByEpisodeAndBitrate with
   * bitrate 1 returns only one.
   */
  @Override
  public List<Mp4DbModel> findByEpisodeId(String episodeId) {
    // All rows for one episodeId, whatever their vodId or bitrate.
    final String _sql = "SELECT * FROM Mp4Cache WHERE episodeId = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfVodId = _cursor.getColumnIndexOrThrow("vodId");
      final int _cursorIndexOfEpisodeId = _cursor.getColumnIndexOrThrow("episodeId");
      final int _cursorIndexOfEpisodeNum = _cursor.getColumnIndexOrThrow("episodeNum");
      final int _cursorIndexOfBitrateType = _cursor.getColumnIndexOrThrow("bitrateType");
      final int _cursorIndexOfCachePath = _cursor.getColumnIndexOrThrow("cachePath");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfUrlPath = _cursor.getColumnIndexOrThrow("urlPath");
      final int _cursorIndexOfIsFinish = _cursor.getColumnIndexOrThrow("isFinish");
      final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfOtherInfo = _cursor.getColumnIndexOrThrow("otherInfo");
      final int _cursorIndexOfVodName = _cursor.getColumnIndexOrThrow("vodName");
      final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episodeName");
      final int _cursorIndexOfPcdnType = _cursor.getColumnIndexOrThrow("pcdnType");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      // An episodeId with no rows gives an empty list.
      final List<Mp4DbModel> _result = new ArrayList<Mp4DbModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Mp4DbModel _item;
        _item = new Mp4DbModel();
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpVodId;
        _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
        _item.setVodId(_tmpVodId);
        final String _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
        _item.setEpisodeId(_tmpEpisodeId);
        final int _tmpEpisodeNum;
        _tmpEpisodeNum = _cursor.getInt(_cursorIndexOfEpisodeNum);
        _item.setEpisodeNum(_tmpEpisodeNum);
        final int _tmpBitrateType;
        _tmpBitrateType = _cursor.getInt(_cursorIndexOfBitrateType);
        _item.setBitrateType(_tmpBitrateType);
        final String _tmpCachePath;
        _tmpCachePath = _cursor.getString(_cursorIndexOfCachePath);
        _item.setCachePath(_tmpCachePath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final String _tmpUrlPath;
        _tmpUrlPath = _cursor.getString(_cursorIndexOfUrlPath);
        _item.setUrlPath(_tmpUrlPath);
        final int _tmpIsFinish;
        _tmpIsFinish = _cursor.getInt(_cursorIndexOfIsFinish);
        _item.setIsFinish(_tmpIsFinish);
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        _item.setCreationTime(_tmpCreationTime);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final float _tmpDuration;
        _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpOtherInfo;
        _tmpOtherInfo = _cursor.getString(_cursorIndexOfOtherInfo);
        _item.setOtherInfo(_tmpOtherInfo);
        final String _tmpVodName;
        _tmpVodName = _cursor.getString(_cursorIndexOfVodName);
        _item.setVodName(_tmpVodName);
        final String _tmpEpisodeName;
        _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
        _item.setEpisodeName(_tmpEpisodeName);
        final int _tmpPcdnType;
        _tmpPcdnType = _cursor.getInt(_cursorIndexOfPcdnType);
        _item.setPcdnType(_tmpPcdnType);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        _result.add(_item);
      }
      // Each bean is a separate copy. Two beans for the same episode at two bitrates differ in
      // bitrateType and their other per-file columns.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Unlike insertAll, a failure here can roll back only this one bean.
   */
  @Override
  public void insert(Mp4DbModel bean) {
    __db.beginTransaction();
    try {
      // A single bean still gets its own transaction. Because of OR REPLACE, an existing row with
      // the same uuid is replaced as a whole.
      __insertionAdapterOfMp4Cache.insert(bean);
      // Reached only if the insert did not throw. A replaced row counts as success like a new one.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Example: updateFinish with u1 and 1 sets isFinish to 1 on the row whose uuid is u1 and leaves
   * its fileSize and the other columns as they were.
   */
  @Override
  public void updateFinish(String uuid, int isFinish) {
    // The compiled UPDATE is shared across calls. It must be released in the finally block, or
    // later calls to updateFinish cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFinish.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // isFinish takes position 1 because SET comes before WHERE in the SQL.
      _stmt.bindLong(_argIndex, isFinish);
      _argIndex = 2;
      // A null uuid is bound as NULL and updates no row.
      if (uuid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, uuid);
      }
      // Only isFinish changes. An unknown or null uuid matches no row, so the call silently does
      // nothing and the affected-row count is not checked.
      _stmt.executeUpdateDelete();
      // Reached only if the UPDATE did not throw, whether or not it changed a row.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after endTransaction, so the statement is handed back only once its work
      // is committed or rolled back.
      __preparedStmtOfUpdateFinish.release(_stmt);
    }
  }

  /**
   * Example: v1 and e1 cached at bitrates 1 and 2 return two beans. findByVodEpisodeAndBitrate
   * narrows the result to one bitrate.
   */
  @Override
  public List<Mp4DbModel> findByVodAndEpisode(String vodId, String episodeId) {
    // Matches rows on vodId and episodeId together, across every bitrateType.
    final String _sql = "SELECT * FROM Mp4Cache WHERE vodId =(?) and episodeId = (?)";
    // Two slots, filled with vodId and then episodeId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (vodId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vodId);
    }
    _argIndex = 2;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfVodId = _cursor.getColumnIndexOrThrow("vodId");
      final int _cursorIndexOfEpisodeId = _cursor.getColumnIndexOrThrow("episodeId");
      final int _cursorIndexOfEpisodeNum = _cursor.getColumnIndexOrThrow("episodeNum");
      final int _cursorIndexOfBitrateType = _cursor.getColumnIndexOrThrow("bitrateType");
      final int _cursorIndexOfCachePath = _cursor.getColumnIndexOrThrow("cachePath");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfUrlPath = _cursor.getColumnIndexOrThrow("urlPath");
      final int _cursorIndexOfIsFinish = _cursor.getColumnIndexOrThrow("isFinish");
      final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfOtherInfo = _cursor.getColumnIndexOrThrow("otherInfo");
      final int _cursorIndexOfVodName = _cursor.getColumnIndexOrThrow("vodName");
      final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episodeName");
      final int _cursorIndexOfPcdnType = _cursor.getColumnIndexOrThrow("pcdnType");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      // Empty when no row matches both vodId and episodeId.
      final List<Mp4DbModel> _result = new ArrayList<Mp4DbModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Mp4DbModel _item;
        _item = new Mp4DbModel();
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpVodId;
        _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
        _item.setVodId(_tmpVodId);
        final String _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
        _item.setEpisodeId(_tmpEpisodeId);
        final int _tmpEpisodeNum;
        _tmpEpisodeNum = _cursor.getInt(_cursorIndexOfEpisodeNum);
        _item.setEpisodeNum(_tmpEpisodeNum);
        final int _tmpBitrateType;
        _tmpBitrateType = _cursor.getInt(_cursorIndexOfBitrateType);
        _item.setBitrateType(_tmpBitrateType);
        final String _tmpCachePath;
        _tmpCachePath = _cursor.getString(_cursorIndexOfCachePath);
        _item.setCachePath(_tmpCachePath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final String _tmpUrlPath;
        _tmpUrlPath = _cursor.getString(_cursorIndexOfUrlPath);
        _item.setUrlPath(_tmpUrlPath);
        final int _tmpIsFinish;
        _tmpIsFinish = _cursor.getInt(_cursorIndexOfIsFinish);
        _item.setIsFinish(_tmpIsFinish);
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        _item.setCreationTime(_tmpCreationTime);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final float _tmpDuration;
        _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpOtherInfo;
        _tmpOtherInfo = _cursor.getString(_cursorIndexOfOtherInfo);
        _item.setOtherInfo(_tmpOtherInfo);
        final String _tmpVodName;
        _tmpVodName = _cursor.getString(_cursorIndexOfVodName);
        _item.setVodName(_tmpVodName);
        final String _tmpEpisodeName;
        _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
        _item.setEpisodeName(_tmpEpisodeName);
        final int _tmpPcdnType;
        _tmpPcdnType = _cursor.getInt(_cursorIndexOfPcdnType);
        _item.setPcdnType(_tmpPcdnType);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        _result.add(_item);
      }
      // Holds one bean for each bitrate cached for this vod and episode.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The SQL differs from findByVodAndEpisode only by a trailing space, so both methods return the
   * same rows for the same arguments.
   */
  @Override
  public List<Mp4DbModel> findByVodAndEpisodeAll(String vodId, String episodeId) {
    // Same placeholders in the same order as findByVodAndEpisode: vodId first, then episodeId.
    final String _sql = "SELECT * FROM Mp4Cache WHERE vodId =(?) and episodeId = (?) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (vodId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vodId);
    }
    _argIndex = 2;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfVodId = _cursor.getColumnIndexOrThrow("vodId");
      final int _cursorIndexOfEpisodeId = _cursor.getColumnIndexOrThrow("episodeId");
      final int _cursorIndexOfEpisodeNum = _cursor.getColumnIndexOrThrow("episodeNum");
      final int _cursorIndexOfBitrateType = _cursor.getColumnIndexOrThrow("bitrateType");
      final int _cursorIndexOfCachePath = _cursor.getColumnIndexOrThrow("cachePath");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfUrlPath = _cursor.getColumnIndexOrThrow("urlPath");
      final int _cursorIndexOfIsFinish = _cursor.getColumnIndexOrThrow("isFinish");
      final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfOtherInfo = _cursor.getColumnIndexOrThrow("otherInfo");
      final int _cursorIndexOfVodName = _cursor.getColumnIndexOrThrow("vodName");
      final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episodeName");
      final int _cursorIndexOfPcdnType = _cursor.getColumnIndexOrThrow("pcdnType");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      // Empty when no row matches both arguments, as in findByVodAndEpisode.
      final List<Mp4DbModel> _result = new ArrayList<Mp4DbModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Mp4DbModel _item;
        _item = new Mp4DbModel();
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpVodId;
        _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
        _item.setVodId(_tmpVodId);
        final String _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
        _item.setEpisodeId(_tmpEpisodeId);
        final int _tmpEpisodeNum;
        _tmpEpisodeNum = _cursor.getInt(_cursorIndexOfEpisodeNum);
        _item.setEpisodeNum(_tmpEpisodeNum);
        final int _tmpBitrateType;
        _tmpBitrateType = _cursor.getInt(_cursorIndexOfBitrateType);
        _item.setBitrateType(_tmpBitrateType);
        final String _tmpCachePath;
        _tmpCachePath = _cursor.getString(_cursorIndexOfCachePath);
        _item.setCachePath(_tmpCachePath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final String _tmpUrlPath;
        _tmpUrlPath = _cursor.getString(_cursorIndexOfUrlPath);
        _item.setUrlPath(_tmpUrlPath);
        final int _tmpIsFinish;
        _tmpIsFinish = _cursor.getInt(_cursorIndexOfIsFinish);
        _item.setIsFinish(_tmpIsFinish);
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        _item.setCreationTime(_tmpCreationTime);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final float _tmpDuration;
        _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpOtherInfo;
        _tmpOtherInfo = _cursor.getString(_cursorIndexOfOtherInfo);
        _item.setOtherInfo(_tmpOtherInfo);
        final String _tmpVodName;
        _tmpVodName = _cursor.getString(_cursorIndexOfVodName);
        _item.setVodName(_tmpVodName);
        final String _tmpEpisodeName;
        _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
        _item.setEpisodeName(_tmpEpisodeName);
        final int _tmpPcdnType;
        _tmpPcdnType = _cursor.getInt(_cursorIndexOfPcdnType);
        _item.setPcdnType(_tmpPcdnType);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        _result.add(_item);
      }
      // The result is built by the same mapping as the other finders, so beans from either method
      // compare field by field.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * UPDATE OR ABORT makes a constraint violation throw. setTransactionSuccessful is then skipped,
   * so the transaction rolls back. A bean whose uuid matches no row is not an error and simply
   * updates nothing.
   */
  @Override
  public void update(Mp4DbModel bean) {
    // Opened before handle, so the single UPDATE runs inside this transaction.
    __db.beginTransaction();
    try {
      // Binds all 18 positions from the one bean and runs the UPDATE once.
      __updateAdapterOfMp4Cache.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Takes a list despite the parameter name. An empty list runs no DELETE and commits nothing.
   */
  @Override
  public void delete(List<Mp4DbModel> bean) {
    __db.beginTransaction();
    try {
      // All deletes share one transaction, so the list is removed entirely or not at all. Beans
      // whose uuid is absent or null delete nothing and raise no error.
      __deletionAdapterOfMp4Cache.handleMultiple(bean);
      // Reached only once every bean's DELETE ran without error.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Takes a list despite the parameter name, and an empty list changes nothing. Each bean's row is
   * found by that bean's own uuid.
   */
  @Override
  public void update(List<Mp4DbModel> bean) {
    __db.beginTransaction();
    try {
      // All beans are updated in one transaction. If any one aborts, the updates already applied
      // to earlier beans in the list are rolled back as well.
      __updateAdapterOfMp4Cache.handleMultiple(bean);
      // Reached only if no bean's UPDATE aborted.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on return and on exception, so this method never leaves the database inside an open
      // transaction.
      __db.endTransaction();
    }
  }
}
