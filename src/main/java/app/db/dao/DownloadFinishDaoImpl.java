/*
 * Maps DownloadFinishBean objects to and from rows of the download_finish table through Room's
 * SQLite layer. The constructor builds one insert adapter, one delete adapter and four reusable
 * shared statements, all tied to the same RoomDatabase, and each write method later runs one of
 * them inside its own transaction. The read methods borrow a pooled RoomSQLiteQuery, look up each
 * of the 32 columns by name, copy the values into new beans through their setters, and close the
 * cursor and release the query in a finally block. Single-row deletes, updates and lookups are
 * keyed by episodeId, while group deletes and lookups use vodId.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veldato.maiduidui.db.entity.DownloadFinishBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements DownloadFinishDao over one RoomDatabase; the unchecked suppression covers the raw
 * adapter field types, whose generic parameter is given only where the anonymous subclasses are
 * created in the constructor.
 */
@SuppressWarnings("unchecked")
public final class DownloadFinishDaoImpl implements DownloadFinishDao {
  /**
   * Database that every adapter and statement below is created against; the write methods open
   * their transactions on it and the read methods run their queries through it.
   */
  public final RoomDatabase __db;

  /**
   * Insert adapter for whole beans, shared by insert and insertAll so that both go through the
   * same INSERT OR ABORT statement and the same 32-column binding.
   */
  public final EntityInsertionAdapter __insertionAdapterOfDownloadFinishBean;

  /**
   * Delete adapter that removes the row whose episodeId equals the bean's, ignoring every other
   * field of the bean.
   */
  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfDownloadFinishBean;

  /**
   * Reusable compiled DELETE for deleteByEpisodeId; each use must acquire it and release it
   * afterwards, as that method does in its finally block.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByEpisodeId;

  /**
   * Reusable compiled DELETE keyed on vodId, used only by deleteByVodId, which can remove several
   * rows in one call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByVodId;

  /**
   * Reusable compiled UPDATE that changes only the playProgress column of one episode's row.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdatePlayProgress;

  /**
   * Reusable compiled UPDATE that changes only the duration column of one episode's row.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateDuration;

  /**
   * Builds every adapter and statement up front; here each one only supplies its SQL text, and
   * Room compiles that text against __db when the statement is first acquired.
   */
  public DownloadFinishDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadFinishBean = new EntityInsertionAdapter<DownloadFinishBean>(__db) {
      @Override
      public String createQuery() {
        // The 32 column names and 32 placeholders must stay in the same order as the bind indexes
        // below, since placeholder n receives whatever bind writes at index n. OR ABORT makes a
        // constraint conflict, such as a duplicate value in a unique or primary-key column, fail
        // the statement with an exception instead of replacing the row that is already stored.
        return "INSERT OR ABORT INTO `download_finish`(`name`,`md5`,`coverImage`,`thumbnailUrl`,`downloadUrl`,`thumbnailPath`,`fileType`,`vodId`,`vodName`,`episodeId`,`episodeName`,`episodeNum`,`bitrateType`,`taskStatus`,`fileSize`,`completeSize`,`creationTime`,`FinishTime`,`localPath`,`uuid`,`isVipSaction`,`isFreeLimit`,`playProgress`,`duration`,`watermarkStatus`,`upperRightNumber`,`lowerRightNumber`,`locationStart`,`locationEnd`,`useBitrateType`,`videoType`,`vodType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadFinishBean value) {
        // Each string field follows this pattern, because bindString cannot take a null value and
        // NULL has to be bound explicitly instead.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMd5());
        }
        if (value.getCoverImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCoverImage());
        }
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumbnailUrl());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDownloadUrl());
        }
        if (value.getThumbnailPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThumbnailPath());
        }
        // Bound as a number with no null check; the readers restore it with getInt, so a value
        // outside the int range would not survive a round trip.
        stmt.bindLong(7, value.getFileType());
        if (value.getVodId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVodId());
        }
        if (value.getVodName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVodName());
        }
        if (value.getEpisodeId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEpisodeId());
        }
        if (value.getEpisodeName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEpisodeName());
        }
        // Indexes 12 to 18 are all numeric; the sizes and times at 15 to 18 are read back with
        // getLong, and the others at 12 to 14 with getInt.
        stmt.bindLong(12, value.getEpisodeNum());
        stmt.bindLong(13, value.getBitrateType());
        stmt.bindLong(14, value.getTaskStatus());
        stmt.bindLong(15, value.getFileSize());
        stmt.bindLong(16, value.getCompleteSize());
        stmt.bindLong(17, value.getCreationTime());
        // Fills the column spelled FinishTime with a capital F, unlike its neighbours; the column
        // list above and the readers use the same spelling.
        stmt.bindLong(18, value.getFinishTime());
        if (value.getLocalPath() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLocalPath());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUuid());
        }
        // isVipSaction is the only numeric field given a null check, so an unset value is stored
        // as SQL NULL; the readers bring that null back with isNull instead of turning it into a
        // number.
        if (value.getIsVipSaction() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getIsVipSaction());
        }
        // The remaining indexes 22 to 32 are numeric and bound without null checks, except the two
        // string columns at 26 and 27.
        stmt.bindLong(22, value.getIsFreeLimit());
        stmt.bindLong(23, value.getPlayProgress());
        stmt.bindLong(24, value.getDuration());
        stmt.bindLong(25, value.getWatermarkStatus());
        if (value.getUpperRightNumber() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getUpperRightNumber());
        }
        if (value.getLowerRightNumber() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getLowerRightNumber());
        }
        stmt.bindLong(28, value.getLocationStart());
        stmt.bindLong(29, value.getLocationEnd());
        stmt.bindLong(30, value.getUseBitrateType());
        stmt.bindLong(31, value.getVideoType());
        stmt.bindLong(32, value.getVodType());
      }
    };
    this.__deletionAdapterOfDownloadFinishBean = new EntityDeletionOrUpdateAdapter<DownloadFinishBean>(__db) {
      @Override
      public String createQuery() {
        // The match uses episodeId alone; a bean whose episodeId is null binds NULL, and since
        // NULL = NULL is not true in SQL, no row is removed in that case.
        return "DELETE FROM `download_finish` WHERE `episodeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadFinishBean value) {
        if (value.getEpisodeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEpisodeId());
        }
      }
    };
    // Same row removal as the delete adapter, but starting from a bare id instead of a whole bean.
    this.__preparedStmtOfDeleteByEpisodeId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM download_finish WHERE episodeId = ?";
        return _query;
      }
    };
    // One execution can remove many rows, one for each stored episode that shares the given vodId.
    this.__preparedStmtOfDeleteByVodId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM download_finish WHERE vodId = ?";
        return _query;
      }
    };
    // Placeholder 1 is the new progress value and placeholder 2 the episode key, in the order they
    // appear in the SQL text, which updatePlayProgress must follow when binding.
    this.__preparedStmtOfUpdatePlayProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE download_finish SET playProgress= ? WHERE episodeId = ?";
        return _query;
      }
    };
    // Same layout as the progress update: placeholder 1 holds the new duration and placeholder 2
    // the episodeId that selects the row.
    this.__preparedStmtOfUpdateDuration = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE download_finish SET duration= ? WHERE episodeId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(DownloadFinishBean finishBean) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadFinishBean.insert(finishBean);
      // Marks success only after the insert has returned; without this call endTransaction would
      // discard the new row.
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction on every path, committing only when it was marked successful above.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<DownloadFinishBean> finishBeans) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadFinishBean.insert(finishBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DownloadFinishBean finishBean) {
    __db.beginTransaction();
    try {
      // handle binds the bean through the delete adapter's bind method and runs the DELETE; the
      // count of removed rows it returns is not used here.
      __deletionAdapterOfDownloadFinishBean.handle(finishBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByEpisodeId(String episodeId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByEpisodeId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id is bound as NULL, which never compares equal to a stored value, so the call then
      // deletes nothing.
      if (episodeId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, episodeId);
      }
      // The affected row count returned here is discarded, so a caller cannot tell whether a
      // matching row existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing hands the statement back to its shared slot; if it were never released, later
      // calls would have to compile a new statement each time.
      __preparedStmtOfDeleteByEpisodeId.release(_stmt);
    }
  }

  @Override
  public void deleteByVodId(String vodId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByVodId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // As with the episode delete, a null vodId binds NULL and matches no row.
      if (vodId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, vodId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByVodId.release(_stmt);
    }
  }

  @Override
  public void updatePlayProgress(String episodeId, int playProgress) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlayProgress.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The progress value goes to placeholder 1 because SET comes before WHERE in the SQL;
      // swapping the two indexes would compare episodeId against the progress number and write the
      // id into the column.
      _stmt.bindLong(_argIndex, playProgress);
      _argIndex = 2;
      if (episodeId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, episodeId);
      }
      // Runs the UPDATE; how many rows changed is not reported back to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction in the finally block, so an exception during binding or
      // execution still returns the statement to its slot.
      __preparedStmtOfUpdatePlayProgress.release(_stmt);
    }
  }

  @Override
  public void updateDuration(String episodeId, int duration) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDuration.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The duration fills placeholder 1 and the episode key placeholder 2, matching the order of
      // SET and WHERE in the SQL.
      _stmt.bindLong(_argIndex, duration);
      _argIndex = 2;
      if (episodeId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, episodeId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDuration.release(_stmt);
    }
  }

  @Override
  public DownloadFinishBean getByEpisodeId(String episodeId) {
    final String _sql = "SELECT * FROM download_finish where episodeId = ? ";
    // Borrows a pooled query object sized for one argument; it must be released again, which the
    // finally block does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    // The query runs without a transaction; the cursor opened here must be closed, which the
    // finally block ensures even if mapping throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read; getColumnIndexOrThrow
      // throws IllegalArgumentException when a column is missing, so a schema mismatch fails the
      // read instead of quietly returning default values.
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
      final int _cursorIndexOfCoverImage = _cursor.getColumnIndexOrThrow("coverImage");
      final int _cursorIndexOfThumbnailUrl = _cursor.getColumnIndexOrThrow("thumbnailUrl");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
      final int _cursorIndexOfThumbnailPath = _cursor.getColumnIndexOrThrow("thumbnailPath");
      final int _cursorIndexOfFileType = _cursor.getColumnIndexOrThrow("fileType");
      final int _cursorIndexOfVodId = _cursor.getColumnIndexOrThrow("vodId");
      final int _cursorIndexOfVodName = _cursor.getColumnIndexOrThrow("vodName");
      final int _cursorIndexOfEpisodeId = _cursor.getColumnIndexOrThrow("episodeId");
      final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episodeName");
      final int _cursorIndexOfEpisodeNum = _cursor.getColumnIndexOrThrow("episodeNum");
      final int _cursorIndexOfBitrateType = _cursor.getColumnIndexOrThrow("bitrateType");
      final int _cursorIndexOfTaskStatus = _cursor.getColumnIndexOrThrow("taskStatus");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      final int _cursorIndexOfCompleteSize = _cursor.getColumnIndexOrThrow("completeSize");
      final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
      final int _cursorIndexOfFinishTime = _cursor.getColumnIndexOrThrow("FinishTime");
      final int _cursorIndexOfLocalPath = _cursor.getColumnIndexOrThrow("localPath");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfIsVipSaction = _cursor.getColumnIndexOrThrow("isVipSaction");
      final int _cursorIndexOfIsFreeLimit = _cursor.getColumnIndexOrThrow("isFreeLimit");
      final int _cursorIndexOfPlayProgress = _cursor.getColumnIndexOrThrow("playProgress");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfWatermarkStatus = _cursor.getColumnIndexOrThrow("watermarkStatus");
      final int _cursorIndexOfUpperRightNumber = _cursor.getColumnIndexOrThrow("upperRightNumber");
      final int _cursorIndexOfLowerRightNumber = _cursor.getColumnIndexOrThrow("lowerRightNumber");
      final int _cursorIndexOfLocationStart = _cursor.getColumnIndexOrThrow("locationStart");
      final int _cursorIndexOfLocationEnd = _cursor.getColumnIndexOrThrow("locationEnd");
      final int _cursorIndexOfUseBitrateType = _cursor.getColumnIndexOrThrow("useBitrateType");
      final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("videoType");
      final int _cursorIndexOfVodType = _cursor.getColumnIndexOrThrow("vodType");
      final DownloadFinishBean _result;
      // moveToFirst returns false on an empty result, which leads to the null return in the else
      // branch.
      if(_cursor.moveToFirst()) {
        _result = new DownloadFinishBean();
        final String _tmpName;
        // String columns are copied as they are, so a NULL stored in the table becomes a null
        // field on the bean.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        _result.setMd5(_tmpMd5);
        final String _tmpCoverImage;
        _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
        _result.setCoverImage(_tmpCoverImage);
        final String _tmpThumbnailUrl;
        _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        _result.setThumbnailUrl(_tmpThumbnailUrl);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        _result.setDownloadUrl(_tmpDownloadUrl);
        final String _tmpThumbnailPath;
        _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
        _result.setThumbnailPath(_tmpThumbnailPath);
        final int _tmpFileType;
        // Numeric columns are read with getInt or getLong to match the bean's field types; these
        // getters cannot return null, which is why only isVipSaction is checked with isNull first.
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _result.setFileType(_tmpFileType);
        final String _tmpVodId;
        _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
        _result.setVodId(_tmpVodId);
        final String _tmpVodName;
        _tmpVodName = _cursor.getString(_cursorIndexOfVodName);
        _result.setVodName(_tmpVodName);
        final String _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
        _result.setEpisodeId(_tmpEpisodeId);
        final String _tmpEpisodeName;
        _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
        _result.setEpisodeName(_tmpEpisodeName);
        final int _tmpEpisodeNum;
        _tmpEpisodeNum = _cursor.getInt(_cursorIndexOfEpisodeNum);
        _result.setEpisodeNum(_tmpEpisodeNum);
        final int _tmpBitrateType;
        _tmpBitrateType = _cursor.getInt(_cursorIndexOfBitrateType);
        _result.setBitrateType(_tmpBitrateType);
        final int _tmpTaskStatus;
        _tmpTaskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
        _result.setTaskStatus(_tmpTaskStatus);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _result.setFileSize(_tmpFileSize);
        final long _tmpCompleteSize;
        _tmpCompleteSize = _cursor.getLong(_cursorIndexOfCompleteSize);
        _result.setCompleteSize(_tmpCompleteSize);
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        _result.setCreationTime(_tmpCreationTime);
        final long _tmpFinishTime;
        _tmpFinishTime = _cursor.getLong(_cursorIndexOfFinishTime);
        _result.setFinishTime(_tmpFinishTime);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _result.setLocalPath(_tmpLocalPath);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _result.setUuid(_tmpUuid);
        final Integer _tmpIsVipSaction;
        // Testing isNull first keeps a stored NULL as a null Integer instead of reading it as a
        // number.
        if (_cursor.isNull(_cursorIndexOfIsVipSaction)) {
          _tmpIsVipSaction = null;
        } else {
          _tmpIsVipSaction = _cursor.getInt(_cursorIndexOfIsVipSaction);
        }
        _result.setIsVipSaction(_tmpIsVipSaction);
        final int _tmpIsFreeLimit;
        _tmpIsFreeLimit = _cursor.getInt(_cursorIndexOfIsFreeLimit);
        _result.setIsFreeLimit(_tmpIsFreeLimit);
        final int _tmpPlayProgress;
        _tmpPlayProgress = _cursor.getInt(_cursorIndexOfPlayProgress);
        _result.setPlayProgress(_tmpPlayProgress);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final int _tmpWatermarkStatus;
        _tmpWatermarkStatus = _cursor.getInt(_cursorIndexOfWatermarkStatus);
        _result.setWatermarkStatus(_tmpWatermarkStatus);
        final String _tmpUpperRightNumber;
        _tmpUpperRightNumber = _cursor.getString(_cursorIndexOfUpperRightNumber);
        _result.setUpperRightNumber(_tmpUpperRightNumber);
        final String _tmpLowerRightNumber;
        _tmpLowerRightNumber = _cursor.getString(_cursorIndexOfLowerRightNumber);
        _result.setLowerRightNumber(_tmpLowerRightNumber);
        final int _tmpLocationStart;
        _tmpLocationStart = _cursor.getInt(_cursorIndexOfLocationStart);
        _result.setLocationStart(_tmpLocationStart);
        final int _tmpLocationEnd;
        _tmpLocationEnd = _cursor.getInt(_cursorIndexOfLocationEnd);
        _result.setLocationEnd(_tmpLocationEnd);
        final int _tmpUseBitrateType;
        _tmpUseBitrateType = _cursor.getInt(_cursorIndexOfUseBitrateType);
        _result.setUseBitrateType(_tmpUseBitrateType);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        _result.setVideoType(_tmpVideoType);
        final int _tmpVodType;
        _tmpVodType = _cursor.getInt(_cursorIndexOfVodType);
        _result.setVodType(_tmpVodType);
      } else {
        _result = null;
      }
      // The bean is fully built before the finally block runs, so closing the cursor does not
      // affect the returned object.
      return _result;
    } finally {
      // The cursor is closed before the query is released, on success and on failure alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DownloadFinishBean> getByVodId(String vodId) {
    final String _sql = "SELECT * FROM download_finish where vodId = ? ";
    // Pooled query with one argument slot; a null vodId binds NULL below and therefore matches no
    // rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vodId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vodId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved once here and reused for every row in the loop below.
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
      final int _cursorIndexOfCoverImage = _cursor.getColumnIndexOrThrow("coverImage");
      final int _cursorIndexOfThumbnailUrl = _cursor.getColumnIndexOrThrow("thumbnailUrl");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
      final int _cursorIndexOfThumbnailPath = _cursor.getColumnIndexOrThrow("thumbnailPath");
      final int _cursorIndexOfFileType = _cursor.getColumnIndexOrThrow("fileType");
      final int _cursorIndexOfVodId = _cursor.getColumnIndexOrThrow("vodId");
      final int _cursorIndexOfVodName = _cursor.getColumnIndexOrThrow("vodName");
      final int _cursorIndexOfEpisodeId = _cursor.getColumnIndexOrThrow("episodeId");
      final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episodeName");
      final int _cursorIndexOfEpisodeNum = _cursor.getColumnIndexOrThrow("episodeNum");
      final int _cursorIndexOfBitrateType = _cursor.getColumnIndexOrThrow("bitrateType");
      final int _cursorIndexOfTaskStatus = _cursor.getColumnIndexOrThrow("taskStatus");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      final int _cursorIndexOfCompleteSize = _cursor.getColumnIndexOrThrow("completeSize");
      final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
      final int _cursorIndexOfFinishTime = _cursor.getColumnIndexOrThrow("FinishTime");
      final int _cursorIndexOfLocalPath = _cursor.getColumnIndexOrThrow("localPath");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfIsVipSaction = _cursor.getColumnIndexOrThrow("isVipSaction");
      final int _cursorIndexOfIsFreeLimit = _cursor.getColumnIndexOrThrow("isFreeLimit");
      final int _cursorIndexOfPlayProgress = _cursor.getColumnIndexOrThrow("playProgress");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfWatermarkStatus = _cursor.getColumnIndexOrThrow("watermarkStatus");
      final int _cursorIndexOfUpperRightNumber = _cursor.getColumnIndexOrThrow("upperRightNumber");
      final int _cursorIndexOfLowerRightNumber = _cursor.getColumnIndexOrThrow("lowerRightNumber");
      final int _cursorIndexOfLocationStart = _cursor.getColumnIndexOrThrow("locationStart");
      final int _cursorIndexOfLocationEnd = _cursor.getColumnIndexOrThrow("locationEnd");
      final int _cursorIndexOfUseBitrateType = _cursor.getColumnIndexOrThrow("useBitrateType");
      final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("videoType");
      final int _cursorIndexOfVodType = _cursor.getColumnIndexOrThrow("vodType");
      // The list is presized to the cursor's row count, so adding each row does not make it grow;
      // with zero rows it is simply an empty list.
      final List<DownloadFinishBean> _result = new ArrayList<DownloadFinishBean>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once, from
      // the first to the last.
      while(_cursor.moveToNext()) {
        final DownloadFinishBean _item;
        // A fresh bean is made for each row, so the list entries do not share any state.
        _item = new DownloadFinishBean();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        _item.setMd5(_tmpMd5);
        final String _tmpCoverImage;
        _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
        _item.setCoverImage(_tmpCoverImage);
        final String _tmpThumbnailUrl;
        _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        _item.setThumbnailUrl(_tmpThumbnailUrl);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        _item.setDownloadUrl(_tmpDownloadUrl);
        final String _tmpThumbnailPath;
        _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
        _item.setThumbnailPath(_tmpThumbnailPath);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        final String _tmpVodId;
        _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
        _item.setVodId(_tmpVodId);
        final String _tmpVodName;
        _tmpVodName = _cursor.getString(_cursorIndexOfVodName);
        _item.setVodName(_tmpVodName);
        final String _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
        _item.setEpisodeId(_tmpEpisodeId);
        final String _tmpEpisodeName;
        _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
        _item.setEpisodeName(_tmpEpisodeName);
        final int _tmpEpisodeNum;
        _tmpEpisodeNum = _cursor.getInt(_cursorIndexOfEpisodeNum);
        _item.setEpisodeNum(_tmpEpisodeNum);
        final int _tmpBitrateType;
        _tmpBitrateType = _cursor.getInt(_cursorIndexOfBitrateType);
        _item.setBitrateType(_tmpBitrateType);
        final int _tmpTaskStatus;
        _tmpTaskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
        _item.setTaskStatus(_tmpTaskStatus);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final long _tmpCompleteSize;
        _tmpCompleteSize = _cursor.getLong(_cursorIndexOfCompleteSize);
        _item.setCompleteSize(_tmpCompleteSize);
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        _item.setCreationTime(_tmpCreationTime);
        final long _tmpFinishTime;
        _tmpFinishTime = _cursor.getLong(_cursorIndexOfFinishTime);
        _item.setFinishTime(_tmpFinishTime);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _item.setLocalPath(_tmpLocalPath);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final Integer _tmpIsVipSaction;
        // Same NULL handling as in getByEpisodeId, giving a null Integer for an unset value.
        if (_cursor.isNull(_cursorIndexOfIsVipSaction)) {
          _tmpIsVipSaction = null;
        } else {
          _tmpIsVipSaction = _cursor.getInt(_cursorIndexOfIsVipSaction);
        }
        _item.setIsVipSaction(_tmpIsVipSaction);
        final int _tmpIsFreeLimit;
        _tmpIsFreeLimit = _cursor.getInt(_cursorIndexOfIsFreeLimit);
        _item.setIsFreeLimit(_tmpIsFreeLimit);
        final int _tmpPlayProgress;
        _tmpPlayProgress = _cursor.getInt(_cursorIndexOfPlayProgress);
        _item.setPlayProgress(_tmpPlayProgress);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final int _tmpWatermarkStatus;
        _tmpWatermarkStatus = _cursor.getInt(_cursorIndexOfWatermarkStatus);
        _item.setWatermarkStatus(_tmpWatermarkStatus);
        final String _tmpUpperRightNumber;
        _tmpUpperRightNumber = _cursor.getString(_cursorIndexOfUpperRightNumber);
        _item.setUpperRightNumber(_tmpUpperRightNumber);
        final String _tmpLowerRightNumber;
        _tmpLowerRightNumber = _cursor.getString(_cursorIndexOfLowerRightNumber);
        _item.setLowerRightNumber(_tmpLowerRightNumber);
        final int _tmpLocationStart;
        _tmpLocationStart = _cursor.getInt(_cursorIndexOfLocationStart);
        _item.setLocationStart(_tmpLocationStart);
        final int _tmpLocationEnd;
        _tmpLocationEnd = _cursor.getInt(_cursorIndexOfLocationEnd);
        _item.setLocationEnd(_tmpLocationEnd);
        final int _tmpUseBitrateType;
        _tmpUseBitrateType = _cursor.getInt(_cursorIndexOfUseBitrateType);
        _item.setUseBitrateType(_tmpUseBitrateType);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        _item.setVideoType(_tmpVideoType);
        final int _tmpVodType;
        _tmpVodType = _cursor.getInt(_cursorIndexOfVodType);
        _item.setVodType(_tmpVodType);
        // Each bean is added only after all 32 columns are copied, so no partially filled bean is
        // ever added to the list.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the query runs whether the loop finished or threw
      // part way through.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DownloadFinishBean> getAll() {
    final String _sql = "SELECT * FROM download_finish";
    // Acquired with zero argument slots because the SQL has no placeholders, so nothing is bound
    // before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
      final int _cursorIndexOfCoverImage = _cursor.getColumnIndexOrThrow("coverImage");
      final int _cursorIndexOfThumbnailUrl = _cursor.getColumnIndexOrThrow("thumbnailUrl");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
      final int _cursorIndexOfThumbnailPath = _cursor.getColumnIndexOrThrow("thumbnailPath");
      final int _cursorIndexOfFileType = _cursor.getColumnIndexOrThrow("fileType");
      final int _cursorIndexOfVodId = _cursor.getColumnIndexOrThrow("vodId");
      final int _cursorIndexOfVodName = _cursor.getColumnIndexOrThrow("vodName");
      final int _cursorIndexOfEpisodeId = _cursor.getColumnIndexOrThrow("episodeId");
      final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episodeName");
      final int _cursorIndexOfEpisodeNum = _cursor.getColumnIndexOrThrow("episodeNum");
      final int _cursorIndexOfBitrateType = _cursor.getColumnIndexOrThrow("bitrateType");
      final int _cursorIndexOfTaskStatus = _cursor.getColumnIndexOrThrow("taskStatus");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      final int _cursorIndexOfCompleteSize = _cursor.getColumnIndexOrThrow("completeSize");
      final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
      final int _cursorIndexOfFinishTime = _cursor.getColumnIndexOrThrow("FinishTime");
      final int _cursorIndexOfLocalPath = _cursor.getColumnIndexOrThrow("localPath");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfIsVipSaction = _cursor.getColumnIndexOrThrow("isVipSaction");
      final int _cursorIndexOfIsFreeLimit = _cursor.getColumnIndexOrThrow("isFreeLimit");
      final int _cursorIndexOfPlayProgress = _cursor.getColumnIndexOrThrow("playProgress");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfWatermarkStatus = _cursor.getColumnIndexOrThrow("watermarkStatus");
      final int _cursorIndexOfUpperRightNumber = _cursor.getColumnIndexOrThrow("upperRightNumber");
      final int _cursorIndexOfLowerRightNumber = _cursor.getColumnIndexOrThrow("lowerRightNumber");
      final int _cursorIndexOfLocationStart = _cursor.getColumnIndexOrThrow("locationStart");
      final int _cursorIndexOfLocationEnd = _cursor.getColumnIndexOrThrow("locationEnd");
      final int _cursorIndexOfUseBitrateType = _cursor.getColumnIndexOrThrow("useBitrateType");
      final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("videoType");
      final int _cursorIndexOfVodType = _cursor.getColumnIndexOrThrow("vodType");
      // Presized to the row count as in getByVodId; an empty table gives an empty list rather than
      // null.
      final List<DownloadFinishBean> _result = new ArrayList<DownloadFinishBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadFinishBean _item;
        _item = new DownloadFinishBean();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        _item.setMd5(_tmpMd5);
        final String _tmpCoverImage;
        _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
        _item.setCoverImage(_tmpCoverImage);
        final String _tmpThumbnailUrl;
        _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        _item.setThumbnailUrl(_tmpThumbnailUrl);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        _item.setDownloadUrl(_tmpDownloadUrl);
        final String _tmpThumbnailPath;
        _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
        _item.setThumbnailPath(_tmpThumbnailPath);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        final String _tmpVodId;
        _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
        _item.setVodId(_tmpVodId);
        final String _tmpVodName;
        _tmpVodName = _cursor.getString(_cursorIndexOfVodName);
        _item.setVodName(_tmpVodName);
        final String _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
        _item.setEpisodeId(_tmpEpisodeId);
        final String _tmpEpisodeName;
        _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
        _item.setEpisodeName(_tmpEpisodeName);
        final int _tmpEpisodeNum;
        _tmpEpisodeNum = _cursor.getInt(_cursorIndexOfEpisodeNum);
        _item.setEpisodeNum(_tmpEpisodeNum);
        final int _tmpBitrateType;
        _tmpBitrateType = _cursor.getInt(_cursorIndexOfBitrateType);
        _item.setBitrateType(_tmpBitrateType);
        final int _tmpTaskStatus;
        _tmpTaskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
        _item.setTaskStatus(_tmpTaskStatus);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final long _tmpCompleteSize;
        _tmpCompleteSize = _cursor.getLong(_cursorIndexOfCompleteSize);
        _item.setCompleteSize(_tmpCompleteSize);
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        _item.setCreationTime(_tmpCreationTime);
        final long _tmpFinishTime;
        _tmpFinishTime = _cursor.getLong(_cursorIndexOfFinishTime);
        _item.setFinishTime(_tmpFinishTime);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _item.setLocalPath(_tmpLocalPath);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final Integer _tmpIsVipSaction;
        // Same isNull check as the other readers, so an unset isVipSaction stays null on the
        // returned bean.
        if (_cursor.isNull(_cursorIndexOfIsVipSaction)) {
          _tmpIsVipSaction = null;
        } else {
          _tmpIsVipSaction = _cursor.getInt(_cursorIndexOfIsVipSaction);
        }
        _item.setIsVipSaction(_tmpIsVipSaction);
        final int _tmpIsFreeLimit;
        _tmpIsFreeLimit = _cursor.getInt(_cursorIndexOfIsFreeLimit);
        _item.setIsFreeLimit(_tmpIsFreeLimit);
        final int _tmpPlayProgress;
        _tmpPlayProgress = _cursor.getInt(_cursorIndexOfPlayProgress);
        _item.setPlayProgress(_tmpPlayProgress);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final int _tmpWatermarkStatus;
        _tmpWatermarkStatus = _cursor.getInt(_cursorIndexOfWatermarkStatus);
        _item.setWatermarkStatus(_tmpWatermarkStatus);
        final String _tmpUpperRightNumber;
        _tmpUpperRightNumber = _cursor.getString(_cursorIndexOfUpperRightNumber);
        _item.setUpperRightNumber(_tmpUpperRightNumber);
        final String _tmpLowerRightNumber;
        _tmpLowerRightNumber = _cursor.getString(_cursorIndexOfLowerRightNumber);
        _item.setLowerRightNumber(_tmpLowerRightNumber);
        final int _tmpLocationStart;
        _tmpLocationStart = _cursor.getInt(_cursorIndexOfLocationStart);
        _item.setLocationStart(_tmpLocationStart);
        final int _tmpLocationEnd;
        _tmpLocationEnd = _cursor.getInt(_cursorIndexOfLocationEnd);
        _item.setLocationEnd(_tmpLocationEnd);
        final int _tmpUseBitrateType;
        _tmpUseBitrateType = _cursor.getInt(_cursorIndexOfUseBitrateType);
        _item.setUseBitrateType(_tmpUseBitrateType);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        _item.setVideoType(_tmpVideoType);
        final int _tmpVodType;
        _tmpVodType = _cursor.getInt(_cursorIndexOfVodType);
        _item.setVodType(_tmpVodType);
        _result.add(_item);
      }
      // The finished list is returned after the loop, and the cursor is then closed by the finally
      // block.
      return _result;
    } finally {
      // Releasing the pooled query after the cursor is closed lets later reads reuse it.
      _cursor.close();
      _statement.release();
    }
  }
}
