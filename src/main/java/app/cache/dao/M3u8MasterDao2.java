/*
 * Reads and writes rows of the M3U8Master SQLite table through Room, turning each row into an
 * M3u8DbModel and back. The constructor builds four reusable statement holders on the shared
 * RoomDatabase: a replacing insert, a delete keyed on uuid, a full-row update keyed on uuid, and a
 * single-column update of isFinish. Every write method runs its statement inside a database
 * transaction, so a failure part way through a call, including a batch, rolls the whole call back.
 * Each query method acquires a pooled query, binds its filters by position if it has any, and
 * copies all 19 columns of every matching row into a new model. It then closes the cursor and
 * releases the query before returning.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.model.M3u8DbModel;

import java.util.ArrayList;
import java.util.List;

/* Room access to the M3U8Master table. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class M3u8MasterDao2 implements M3u8MasterDao {
  // The shared database that every adapter, statement and query in this class runs on. The begin
  // and end transaction calls in the write methods are made on this same instance.
  public final RoomDatabase db;

  // Used by insert and insertAll. It writes all 19 columns, and because of OR REPLACE, a row that
  // collides on a unique or primary key constraint is overwritten instead of causing a failure.
  public final EntityInsertionAdapter insertAdapter;

  // Deletes by uuid alone. The other fields of the passed model are never bound, so only its uuid
  // needs to be set for a delete to find the row.
  public final EntityDeletionOrUpdateAdapter deleteAdapter;

  // Rewrites all 19 columns of the row whose uuid equals the model's uuid. A model whose uuid
  // matches no row changes nothing.
  public final EntityDeletionOrUpdateAdapter updateAdapter;

  // Holds the SQL for changing only the isFinish column. updateFinish acquires it, binds two
  // values and releases it on each call.
  public final SharedSQLiteStatement updateIsFinishStatement;

  // The holders are created once here and kept in final fields, so every later call reuses the
  // same SQL text and binding logic instead of building them again.
  public M3u8MasterDao2(RoomDatabase __db) {
    this.db = __db;
    // Turns each model into one execution of the INSERT OR REPLACE below. In a batch, the same
    // statement is rebound for each element.
    this.insertAdapter = new EntityInsertionAdapter<M3u8DbModel>(__db) {
      @Override
      public String createQuery() {
        // The order of the column list fixes the placeholder positions used by bind: position 1 is
        // uuid, 2 is vodId, and so on up to 19 for url. Adding or moving a column means
        // renumbering every bind call in this adapter and in the update adapter to match.
        return "INSERT OR REPLACE INTO `M3U8Master`(`uuid`,`vodId`,`episodeId`,`episodeNum`,`bitrateType`,`cachePath`,`fileName`,`urlPath`,`isFinish`,`creationTime`,`fileSize`,`tsCount`,`duration`,`streamInf`,`otherInfo`,`vodName`,`episodeName`,`pcdnType`,`url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, M3u8DbModel value) {
        // Each nullable string field is bound as SQL NULL when absent, because bindString does not
        // accept a null value. A model with no uuid therefore stores NULL in that column.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        // vodId goes to position 2, the second name in the column list. The finders filter on this
        // column, and a stored NULL is never matched by their `vodId = ?` test.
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
        // episodeNum and bitrateType are primitive values bound directly as integers at positions
        // 4 and 5, so they need no null branch.
        stmt.bindLong(4, value.getEpisodeNum());
        stmt.bindLong(5, value.getBitrateType());
        // cachePath, fileName and urlPath fill positions 6 to 8 with the same null-or-string
        // choice as the fields before them.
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
        // isFinish, creationTime, fileSize and tsCount are stored as SQLite integers. The finders
        // read creationTime and fileSize back as long, and isFinish and tsCount as int.
        stmt.bindLong(9, value.getIsFinish());
        stmt.bindLong(10, value.getCreationTime());
        stmt.bindLong(11, value.getFileSize());
        stmt.bindLong(12, value.getTsCount());
        // duration is stored as a SQLite REAL through bindDouble. The finders read it back with
        // getFloat, which narrows it to float precision.
        stmt.bindDouble(13, value.getDuration());
        if (value.getStreamInf() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStreamInf());
        }
        if (value.getOtherInfo() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOtherInfo());
        }
        if (value.getVodName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getVodName());
        }
        if (value.getEpisodeName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEpisodeName());
        }
        // pcdnType is bound at position 18 as an integer, sitting between episodeName and url
        // exactly as in the column list.
        stmt.bindLong(18, value.getPcdnType());
        // url closes the list at position 19, so every placeholder in the INSERT text is filled
        // before it runs.
        if (value.getUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUrl());
        }
      }
    };
    // Binds only the model's uuid into a single-placeholder DELETE. It serves both the
    // single-model delete and the list delete.
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<M3u8DbModel>(__db) {
      @Override
      public String createQuery() {
        // Matches on uuid only. If the uuid is null, the bound value is NULL, and `uuid = NULL` is
        // never true in SQL, so nothing is deleted.
        return "DELETE FROM `M3U8Master` WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, M3u8DbModel value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
      }
    };
    // Binds twenty values per model: the full row, followed by the uuid used to locate it.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<M3u8DbModel>(__db) {
      @Override
      public String createQuery() {
        // There are twenty placeholders. The first 19 set every column in the same order as the
        // insert, and the twentieth selects the row by uuid. OR ABORT makes a constraint violation
        // end this statement with an exception, which leaves the surrounding transaction unmarked,
        // so the transaction is rolled back.
        return "UPDATE OR ABORT `M3U8Master` SET `uuid` = ?,`vodId` = ?,`episodeId` = ?,`episodeNum` = ?,`bitrateType` = ?,`cachePath` = ?,`fileName` = ?,`urlPath` = ?,`isFinish` = ?,`creationTime` = ?,`fileSize` = ?,`tsCount` = ?,`duration` = ?,`streamInf` = ?,`otherInfo` = ?,`vodName` = ?,`episodeName` = ?,`pcdnType` = ?,`url` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, M3u8DbModel value) {
        // Positions 1 to 19 are bound exactly as in the insert adapter. The two bind methods have
        // to stay in step because both statements list the columns in the same order.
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
        stmt.bindLong(9, value.getIsFinish());
        stmt.bindLong(10, value.getCreationTime());
        stmt.bindLong(11, value.getFileSize());
        stmt.bindLong(12, value.getTsCount());
        stmt.bindDouble(13, value.getDuration());
        if (value.getStreamInf() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStreamInf());
        }
        if (value.getOtherInfo() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOtherInfo());
        }
        if (value.getVodName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getVodName());
        }
        if (value.getEpisodeName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEpisodeName());
        }
        // pcdnType and url take positions 18 and 19 here, just as in the insert, leaving position
        // 20 for the WHERE clause.
        stmt.bindLong(18, value.getPcdnType());
        if (value.getUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUrl());
        }
        // The uuid is bound a second time for the WHERE clause. Both values come from the same
        // getter, so the matched row keeps its uuid. For example, a model with uuid u1 rewrites
        // row u1 and sets its uuid column to u1 again.
        if (value.getUuid() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUuid());
        }
      }
    };
    // A statement holder with no entity binding. The caller binds its values directly, which suits
    // an update of one column without loading the rest of the row.
    this.updateIsFinishStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new isFinish value and the second is the uuid. updateFinish
        // binds them in that order.
        final String _query = "UPDATE M3U8Master SET isFinish= ? WHERE uuid = (?)";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction. If any element throws, the success mark is never
  // set and none of the rows stay written. An empty list opens and closes a transaction that
  // writes nothing.
  @Override
  public void insertAll(final ArrayList<M3u8DbModel> beans) {
    db.beginTransaction();
    try {
      // Each element is bound and run through the same INSERT OR REPLACE. When two elements
      // collide on a unique key, only the later one is left in the table.
      insertAdapter.insert(beans);
      // Marking success has to be the last step inside try. An exception thrown earlier skips it,
      // and endTransaction in the finally block then rolls the work back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Returns every row whose vodId equals the argument, as new models in cursor order. There is no
  // ORDER BY, so the order is whatever SQLite yields. When nothing matches, the result is an empty
  // list, not null. A null vodId also gives an empty list, because `vodId = NULL` is never true.
  @Override
  public List<M3u8DbModel> findByVodId(final String vodId) {
    final String _sql = "SELECT * FROM M3U8Master WHERE vodId =(?)";
    // Takes a pooled query object with one argument slot. It must be returned through release,
    // which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL instead of being passed to bindString, which would reject
    // it.
    if (vodId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vodId);
    }
    // Runs the query synchronously and returns a cursor over the matching rows. Everything after
    // this point reads from that cursor.
    final Cursor _cursor = db.query(_statement);
    try {
      // Column positions are looked up once, before the loop, not once per row.
      // getColumnIndexOrThrow throws IllegalArgumentException if a name is missing from the
      // result, so a table lacking any of these 19 columns fails before any model is built.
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
      final int _cursorIndexOfTsCount = _cursor.getColumnIndexOrThrow("tsCount");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfStreamInf = _cursor.getColumnIndexOrThrow("streamInf");
      final int _cursorIndexOfOtherInfo = _cursor.getColumnIndexOrThrow("otherInfo");
      final int _cursorIndexOfVodName = _cursor.getColumnIndexOrThrow("vodName");
      final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episodeName");
      final int _cursorIndexOfPcdnType = _cursor.getColumnIndexOrThrow("pcdnType");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      // The list is sized to the row count up front, so adding the models never has to grow it.
      final List<M3u8DbModel> _result = new ArrayList<M3u8DbModel>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop stops after the last row. An empty result skips the body entirely.
      while(_cursor.moveToNext()) {
        final M3u8DbModel _item;
        // A new model is created for each row and filled through its setters. No instance is
        // shared between rows or between calls.
        _item = new M3u8DbModel();
        final String _tmpUuid;
        // String columns are read with getString, which returns null for SQL NULL. Fields that the
        // adapters wrote as NULL therefore come back as null.
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpVodId;
        _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
        _item.setVodId(_tmpVodId);
        final String _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
        _item.setEpisodeId(_tmpEpisodeId);
        final int _tmpEpisodeNum;
        // Integer columns use getInt, and creationTime and fileSize use getLong, matching the int
        // and long types their setters take.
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
        final int _tmpTsCount;
        _tmpTsCount = _cursor.getInt(_cursorIndexOfTsCount);
        _item.setTsCount(_tmpTsCount);
        final float _tmpDuration;
        // duration is read as float even though it is written with bindDouble, so it comes back at
        // float precision.
        _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpStreamInf;
        _tmpStreamInf = _cursor.getString(_cursorIndexOfStreamInf);
        _item.setStreamInf(_tmpStreamInf);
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
      // The list is returned from inside try. The finally block still runs before the caller
      // receives it, closing the cursor and releasing the pooled query.
      return _result;
    } finally {
      _cursor.close();
      // Release hands the query object back to Room's shared pool, so the statement must not be
      // touched after this line.
      _statement.release();
    }
  }

  // Returns every row of the table with no filter, loading all of them into memory at once. On an
  // empty table, the result is an empty list.
  @Override
  public List<M3u8DbModel> findAll() {
    final String _sql = "SELECT * FROM M3U8Master";
    // Asks for zero argument slots because the SQL has no placeholders, so nothing is bound before
    // the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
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
      final int _cursorIndexOfTsCount = _cursor.getColumnIndexOrThrow("tsCount");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfStreamInf = _cursor.getColumnIndexOrThrow("streamInf");
      final int _cursorIndexOfOtherInfo = _cursor.getColumnIndexOrThrow("otherInfo");
      final int _cursorIndexOfVodName = _cursor.getColumnIndexOrThrow("vodName");
      final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episodeName");
      final int _cursorIndexOfPcdnType = _cursor.getColumnIndexOrThrow("pcdnType");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      // Pre-sized to the full table's row count. The column-to-setter mapping below is the same
      // one the other finders use.
      final List<M3u8DbModel> _result = new ArrayList<M3u8DbModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final M3u8DbModel _item;
        _item = new M3u8DbModel();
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
        final int _tmpTsCount;
        _tmpTsCount = _cursor.getInt(_cursorIndexOfTsCount);
        _item.setTsCount(_tmpTsCount);
        final float _tmpDuration;
        _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpStreamInf;
        _tmpStreamInf = _cursor.getString(_cursorIndexOfStreamInf);
        _item.setStreamInf(_tmpStreamInf);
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Matches rows on episodeId and bitrateType together, without looking at vodId. For example,
  // episodeId e1 with bitrateType 2 returns the rows (v1, e1, 2) and (v2, e1, 2) but not (v1, e1,
  // 3).
  @Override
  public List<M3u8DbModel> findByEpisodeAndBitrate(final String episodeId, final int bitrateType) {
    final String _sql = "SELECT * FROM M3U8Master WHERE episodeId = (?) and bitrateType = (?)";
    // Two argument slots, filled in the order the placeholders appear: episodeId first, then
    // bitrateType.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    _argIndex = 2;
    // bitrateType is a primitive int, so it cannot be null and is always bound as an integer.
    _statement.bindLong(_argIndex, bitrateType);
    final Cursor _cursor = db.query(_statement);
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
      final int _cursorIndexOfTsCount = _cursor.getColumnIndexOrThrow("tsCount");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfStreamInf = _cursor.getColumnIndexOrThrow("streamInf");
      final int _cursorIndexOfOtherInfo = _cursor.getColumnIndexOrThrow("otherInfo");
      final int _cursorIndexOfVodName = _cursor.getColumnIndexOrThrow("vodName");
      final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episodeName");
      final int _cursorIndexOfPcdnType = _cursor.getColumnIndexOrThrow("pcdnType");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final List<M3u8DbModel> _result = new ArrayList<M3u8DbModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final M3u8DbModel _item;
        _item = new M3u8DbModel();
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
        final int _tmpTsCount;
        _tmpTsCount = _cursor.getInt(_cursorIndexOfTsCount);
        _item.setTsCount(_tmpTsCount);
        final float _tmpDuration;
        _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpStreamInf;
        _tmpStreamInf = _cursor.getString(_cursorIndexOfStreamInf);
        _item.setStreamInf(_tmpStreamInf);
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Removes the row with the model's uuid inside its own transaction. A model whose uuid matches
  // no row, or whose uuid is null, deletes nothing and raises no error.
  @Override
  public void delete(final M3u8DbModel bean) {
    db.beginTransaction();
    try {
      // handle returns the number of rows removed, but that count is dropped here, so callers
      // cannot tell whether anything was deleted.
      deleteAdapter.handle(bean);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Narrows the episode-and-bitrate filter by vodId as well, so all three values must match. For
  // example, ('v1', 'e1', 2) returns only rows whose vodId is v1, episodeId is e1 and bitrateType
  // is 2. A null string argument yields an empty list.
  @Override
  public List<M3u8DbModel> findByVodEpisodeAndBitrate(final String vodId, final String episodeId,
      final int bitrateType) {
    final String _sql = "SELECT * FROM M3U8Master WHERE vodId =(?) and episodeId = (?) and bitrateType = (?)";
    // Three slots: vodId at 1, episodeId at 2 and bitrateType at 3, the order in which the
    // placeholders appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
    _argIndex = 3;
    _statement.bindLong(_argIndex, bitrateType);
    final Cursor _cursor = db.query(_statement);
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
      final int _cursorIndexOfTsCount = _cursor.getColumnIndexOrThrow("tsCount");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfStreamInf = _cursor.getColumnIndexOrThrow("streamInf");
      final int _cursorIndexOfOtherInfo = _cursor.getColumnIndexOrThrow("otherInfo");
      final int _cursorIndexOfVodName = _cursor.getColumnIndexOrThrow("vodName");
      final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episodeName");
      final int _cursorIndexOfPcdnType = _cursor.getColumnIndexOrThrow("pcdnType");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      // Each row is copied with the same column-to-setter mapping as the other finders. A new
      // column has to be added to every finder and to both write adapters.
      final List<M3u8DbModel> _result = new ArrayList<M3u8DbModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final M3u8DbModel _item;
        _item = new M3u8DbModel();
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
        final int _tmpTsCount;
        _tmpTsCount = _cursor.getInt(_cursorIndexOfTsCount);
        _item.setTsCount(_tmpTsCount);
        final float _tmpDuration;
        _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpStreamInf;
        _tmpStreamInf = _cursor.getString(_cursorIndexOfStreamInf);
        _item.setStreamInf(_tmpStreamInf);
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Changes only the isFinish column of the row whose uuid matches, leaving the other 18 columns
  // untouched. A uuid that matches no row, or a null uuid, changes nothing.
  @Override
  public void updateFinish(final String uuid, final int isFinish) {
    // Acquired before the transaction starts. The holder hands back its cached compiled statement
    // when that statement is free, and compiles a separate one when another call is holding it.
    final SupportSQLiteStatement _stmt = updateIsFinishStatement.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      // isFinish is bound at position 1 and uuid at position 2, following the placeholder order in
      // the UPDATE text.
      _stmt.bindLong(_argIndex, isFinish);
      _argIndex = 2;
      if (uuid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, uuid);
      }
      // executeUpdateDelete returns the number of rows changed. The count is not used here.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Runs in finally, after endTransaction, so the statement goes back to its holder for the
      // next updateFinish call even when the update throws.
      updateIsFinishStatement.release(_stmt);
    }
  }

  // Returns rows that match both vodId and episodeId, across every bitrateType. For example,
  // ('v1', 'e1') returns the rows at bitrate 1 and bitrate 2 alike.
  @Override
  public List<M3u8DbModel> findByVodAndEpisode(final String vodId, final String episodeId) {
    final String _sql = "SELECT * FROM M3U8Master WHERE vodId =(?) and episodeId = (?)";
    // Two slots: vodId at 1 and episodeId at 2, each bound as NULL when the argument is null.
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
    final Cursor _cursor = db.query(_statement);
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
      final int _cursorIndexOfTsCount = _cursor.getColumnIndexOrThrow("tsCount");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfStreamInf = _cursor.getColumnIndexOrThrow("streamInf");
      final int _cursorIndexOfOtherInfo = _cursor.getColumnIndexOrThrow("otherInfo");
      final int _cursorIndexOfVodName = _cursor.getColumnIndexOrThrow("vodName");
      final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episodeName");
      final int _cursorIndexOfPcdnType = _cursor.getColumnIndexOrThrow("pcdnType");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final List<M3u8DbModel> _result = new ArrayList<M3u8DbModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final M3u8DbModel _item;
        _item = new M3u8DbModel();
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
        final int _tmpTsCount;
        _tmpTsCount = _cursor.getInt(_cursorIndexOfTsCount);
        _item.setTsCount(_tmpTsCount);
        final float _tmpDuration;
        _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpStreamInf;
        _tmpStreamInf = _cursor.getString(_cursorIndexOfStreamInf);
        _item.setStreamInf(_tmpStreamInf);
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up rows by uuid and returns them as a list. When uuid is unique in the table, the list
  // holds at most one model. A uuid with no row, or a null uuid, gives an empty list.
  @Override
  public List<M3u8DbModel> findByUuid(final String uuid) {
    final String _sql = "SELECT * FROM M3U8Master WHERE uuid = (?)";
    // A single slot for the uuid. The result goes through the same cursor-to-model loop as the
    // other finders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    final Cursor _cursor = db.query(_statement);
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
      final int _cursorIndexOfTsCount = _cursor.getColumnIndexOrThrow("tsCount");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfStreamInf = _cursor.getColumnIndexOrThrow("streamInf");
      final int _cursorIndexOfOtherInfo = _cursor.getColumnIndexOrThrow("otherInfo");
      final int _cursorIndexOfVodName = _cursor.getColumnIndexOrThrow("vodName");
      final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episodeName");
      final int _cursorIndexOfPcdnType = _cursor.getColumnIndexOrThrow("pcdnType");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final List<M3u8DbModel> _result = new ArrayList<M3u8DbModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final M3u8DbModel _item;
        _item = new M3u8DbModel();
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
        final int _tmpTsCount;
        _tmpTsCount = _cursor.getInt(_cursorIndexOfTsCount);
        _item.setTsCount(_tmpTsCount);
        final float _tmpDuration;
        _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpStreamInf;
        _tmpStreamInf = _cursor.getString(_cursorIndexOfStreamInf);
        _item.setStreamInf(_tmpStreamInf);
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Writes one model with the replacing insert, in its own transaction. If a row already holds the
  // same unique key, it is replaced by this one rather than raising an error.
  @Override
  public void insert(final M3u8DbModel bean) {
    db.beginTransaction();
    try {
      // A constraint failure other than the one OR REPLACE resolves throws here, which skips the
      // success mark so that the transaction is rolled back.
      insertAdapter.insert(bean);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Filters on vodId and episodeId with the same conditions as findByVodAndEpisode. The trailing
  // space in the SQL does not change the result.
  @Override
  public List<M3u8DbModel> findByVodAndEpisodeAll(final String vodId, final String episodeId) {
    final String _sql = "SELECT * FROM M3U8Master WHERE vodId =(?) and episodeId = (?) ";
    // Two slots, bound in placeholder order: vodId, then episodeId.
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
    final Cursor _cursor = db.query(_statement);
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
      final int _cursorIndexOfTsCount = _cursor.getColumnIndexOrThrow("tsCount");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfStreamInf = _cursor.getColumnIndexOrThrow("streamInf");
      final int _cursorIndexOfOtherInfo = _cursor.getColumnIndexOrThrow("otherInfo");
      final int _cursorIndexOfVodName = _cursor.getColumnIndexOrThrow("vodName");
      final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episodeName");
      final int _cursorIndexOfPcdnType = _cursor.getColumnIndexOrThrow("pcdnType");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final List<M3u8DbModel> _result = new ArrayList<M3u8DbModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final M3u8DbModel _item;
        _item = new M3u8DbModel();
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
        final int _tmpTsCount;
        _tmpTsCount = _cursor.getInt(_cursorIndexOfTsCount);
        _item.setTsCount(_tmpTsCount);
        final float _tmpDuration;
        _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpStreamInf;
        _tmpStreamInf = _cursor.getString(_cursorIndexOfStreamInf);
        _item.setStreamInf(_tmpStreamInf);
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Rewrites every column of the row matched by the model's uuid, in one transaction. A constraint
  // violation throws and rolls the transaction back. A uuid that matches no row updates nothing.
  @Override
  public void update(final M3u8DbModel bean) {
    db.beginTransaction();
    try {
      // handle returns the number of rows changed, but the value is dropped, so a missing row
      // cannot be detected from this call.
      updateAdapter.handle(bean);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Deletes each model's row by uuid within one transaction, so either all the deletions are kept
  // or, if one throws, none are. Models whose uuid matches no row are passed over without error,
  // and an empty list deletes nothing.
  @Override
  public void delete(final List<M3u8DbModel> bean) {
    db.beginTransaction();
    try {
      // handleMultiple reuses one compiled DELETE for every element, rebinding the uuid each time.
      deleteAdapter.handleMultiple(bean);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Applies the full-row update to each model in list order within one transaction. An OR ABORT
  // failure on any element also rolls back the updates already made for earlier elements.
  @Override
  public void update(final List<M3u8DbModel> bean) {
    db.beginTransaction();
    try {
      // Element order matters only when two models share a uuid. In that case, the later model's
      // values are the ones left in the row.
      updateAdapter.handleMultiple(bean);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
