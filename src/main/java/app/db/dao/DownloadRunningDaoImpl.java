/*
 * Maps DownloadRunningBean objects to and from rows of the download_running table through Room, so
 * callers work with beans and method calls instead of SQL. The constructor builds one insertion
 * adapter, one deletion adapter and twelve shared update/delete statements, all against the single
 * RoomDatabase. Each write method acquires its statement, binds arguments by placeholder position,
 * runs it inside its own transaction and releases it. The two read methods bind a pooled query,
 * copy every column of each row onto a new bean and close the cursor afterwards. Single-row
 * methods find their rows by episodeId, and taskStatus is the column most methods rewrite, either
 * for one episode or across the whole table.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veldato.maiduidui.db.entity.DownloadRunningBean;

import java.util.ArrayList;
import java.util.List;

/**
 * All fields are final and set once in the constructor; every method reads and writes only through
 * __db and these prepared objects.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadRunningDaoImpl implements DownloadRunningDao {
  // The database every statement below is bound to; its beginTransaction, setTransactionSuccessful
  // and endTransaction calls wrap each write so that a thrown exception leaves the change
  // uncommitted.
  public final RoomDatabase __db;

  // Writes all 32 columns of a bean in one INSERT; both insert and insertAll go through it.
  public final EntityInsertionAdapter<DownloadRunningBean> __insertionAdapterOfDownloadRunningBean;

  // Although it is handed a whole bean, it matches rows only on the bean's episodeId; no other
  // field is consulted.
  public final EntityDeletionOrUpdateAdapter<DownloadRunningBean> __deletionAdapterOfDownloadRunningBean;

  // Each shared statement below supplies fixed SQL and must be given back with release after every
  // acquire, which each method does in its finally block.
  public final SharedSQLiteStatement __preparedStmtOfMarkTaskStopped;

  public final SharedSQLiteStatement __preparedStmtOfUpdateAllTaskStatus;

  public final SharedSQLiteStatement __preparedStmtOfMarkAllWaiting;

  public final SharedSQLiteStatement __preparedStmtOfResetInterruptedTasks;

  public final SharedSQLiteStatement __preparedStmtOfResetStalledTasks;

  public final SharedSQLiteStatement __preparedStmtOfResetWaitingTasks;

  public final SharedSQLiteStatement __preparedStmtOfResetTaskStatus;

  // Takes the new status as its first placeholder and the episodeId as its second, the order in
  // which updateTaskStatus binds them.
  public final SharedSQLiteStatement __preparedStmtOfUpdateTaskStatus;

  public final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  public final SharedSQLiteStatement __preparedStmtOfUpdateInfo;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByEpisodeId;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // No SQL is executed here; each adapter and statement only supplies its query text for later
  // acquire, insert or handle calls.
  public DownloadRunningDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadRunningBean = new EntityInsertionAdapter<DownloadRunningBean>(__db) {
      @Override
      public String createQuery() {
        // The column list and placeholder count must stay in step with bind below: 32 columns and
        // 32 question marks, bound as indices 1 to 32 in the same order. With OR ABORT, a row that
        // breaks a table constraint makes the statement throw rather than replace or skip the
        // existing row.
        return "INSERT OR ABORT INTO `download_running`(`name`,`md5`,`coverImage`,`thumbnailUrl`,`downloadUrl`,`thumbnailPath`,`fileType`,`vodId`,`vodName`,`episodeId`,`episodeName`,`bitrateType`,`progress`,`cdnType`,`isVipSaction`,`isFreeLimit`,`taskStatus`,`episodeNum`,`fileSize`,`completeSize`,`creationTime`,`FinishTime`,`localPath`,`uuid`,`watermarkStatus`,`upperRightNumber`,`lowerRightNumber`,`locationStart`,`locationEnd`,`useBitrateType`,`videoType`,`vodType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadRunningBean value) {
        // String fields are bound as NULL when absent, so the column holds SQL NULL, and the
        // readers below get it back as null from getString.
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
        // Primitive getters cannot be null, so their values go straight in with bindLong.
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
        stmt.bindLong(12, value.getBitrateType());
        stmt.bindLong(13, value.getProgress());
        // cdnType and isVipSaction are boxed Integers, so they get the same null handling as the
        // strings; the readers check isNull to restore that null.
        if (value.getCdnType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getCdnType());
        }
        if (value.getIsVipSaction() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getIsVipSaction());
        }
        stmt.bindLong(16, value.getIsFreeLimit());
        stmt.bindLong(17, value.getTaskStatus());
        stmt.bindLong(18, value.getEpisodeNum());
        stmt.bindLong(19, value.getFileSize());
        stmt.bindLong(20, value.getCompleteSize());
        stmt.bindLong(21, value.getCreationTime());
        stmt.bindLong(22, value.getFinishTime());
        if (value.getLocalPath() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLocalPath());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getUuid());
        }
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
        // Index 32 is the last placeholder. A new column has to be added here, to the column list
        // above and to both cursor readers.
        stmt.bindLong(32, value.getVodType());
      }
    };
    // Despite the adapter type, its query only deletes.
    this.__deletionAdapterOfDownloadRunningBean = new EntityDeletionOrUpdateAdapter<DownloadRunningBean>(__db) {
      @Override
      public String createQuery() {
        // A null episodeId binds WHERE episodeId = NULL, which SQL never treats as true, so such a
        // bean deletes nothing.
        return "DELETE FROM `download_running` WHERE `episodeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadRunningBean value) {
        if (value.getEpisodeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEpisodeId());
        }
      }
    };
    this.__preparedStmtOfMarkTaskStopped = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes status 4 for the matching episode only; updateAllTaskStatus writes the same value
        // to every row.
        final String _query = "UPDATE download_running SET taskStatus = 4 where episodeId = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllTaskStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row in the table takes status 4.
        final String _query = "UPDATE download_running SET taskStatus = 4";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllWaiting = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row becomes 2, whatever its current status.
        final String _query = "UPDATE download_running SET taskStatus = 2";
        return _query;
      }
    };
    this.__preparedStmtOfResetInterruptedTasks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Widest reset. Example: rows with statuses 2, 4, 6 and 1 become 0, 0, 0 and 1; any status
        // other than these three is left alone.
        final String _query = "UPDATE download_running SET taskStatus = 0 where taskStatus = 2 or taskStatus = 4 or taskStatus = 6";
        return _query;
      }
    };
    this.__preparedStmtOfResetStalledTasks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Narrowest reset: the same rows 2, 4, 6, 1 become 0, 4, 6, 1.
        final String _query = "UPDATE download_running SET taskStatus = 0 where taskStatus = 2 ";
        return _query;
      }
    };
    this.__preparedStmtOfResetWaitingTasks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Middle reset: rows 2, 4, 6, 1 become 0, 4, 0, 1, so status 4 survives here but not in
        // resetInterruptedTasks.
        final String _query = "UPDATE download_running SET taskStatus = 0 where taskStatus = 2 or taskStatus = 6";
        return _query;
      }
    };
    this.__preparedStmtOfResetTaskStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes the same 0 as the bulk resets, but to one episode and regardless of its current
        // status.
        final String _query = "UPDATE download_running SET taskStatus = 0 where episodeId = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTaskStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the fixed-status updates above, the value comes from the caller, so any int can
        // be stored.
        final String _query = "UPDATE download_running SET taskStatus = ? where episodeId = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Five placeholders in the order progress, completeSize, fileSize, fileType, episodeId;
        // updateProgress binds by these positions, not by its own parameter order.
        final String _query = "UPDATE download_running SET progress = ? ,completeSize = ?,fileSize = ?,fileType = ? where episodeId = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Six placeholders: downloadUrl, cdnType, isVipSaction, isFreeLimit, watermarkStatus, and
        // episodeId last.
        final String _query = "UPDATE download_running SET downloadUrl = ? , cdnType = ? , isVipSaction=?, isFreeLimit=?, watermarkStatus=? where episodeId = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByEpisodeId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as delete(bean), but it takes the id directly and runs through a shared
        // statement instead of the deletion adapter.
        final String _query = "DELETE FROM download_running WHERE episodeId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row; the table itself stays.
        final String _query = "DELETE FROM download_running";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DownloadRunningBean bean) {
    // The insert runs in its own transaction. If the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadRunningBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DownloadRunningBean bean) {
    __db.beginTransaction();
    try {
      // handle binds the bean's episodeId and runs the DELETE. The count of removed rows it
      // returns is discarded, so callers cannot tell whether anything matched.
      __deletionAdapterOfDownloadRunningBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markTaskStopped(final String episodeId) {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned even when binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkTaskStopped.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id binds NULL, and episodeId = NULL matches no row, so the call then changes
      // nothing and raises no error.
      if (episodeId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, episodeId);
      }
      // executeUpdateDelete returns the number of rows changed. That number is ignored, so an
      // unknown episodeId passes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkTaskStopped.release(_stmt);
    }
  }

  @Override
  public void updateAllTaskStatus() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllTaskStatus.acquire();
    __db.beginTransaction();
    try {
      // Touches every row; on an empty table it succeeds and changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllTaskStatus.release(_stmt);
    }
  }

  @Override
  public void markAllWaiting() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllWaiting.acquire();
    __db.beginTransaction();
    try {
      // This update is unconditional, like updateAllTaskStatus: rows with any status, including
      // ones just reset to 0, end at 2.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAllWaiting.release(_stmt);
    }
  }

  @Override
  public void resetInterruptedTasks() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetInterruptedTasks.acquire();
    __db.beginTransaction();
    try {
      // One statement inside one transaction, so either every qualifying row is reset or, on
      // failure, none is.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetInterruptedTasks.release(_stmt);
    }
  }

  @Override
  public void resetStalledTasks() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetStalledTasks.acquire();
    __db.beginTransaction();
    try {
      // Only status 2 is moved; rows at 4 or 6 need one of the wider resets.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetStalledTasks.release(_stmt);
    }
  }

  @Override
  public void resetWaitingTasks() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetWaitingTasks.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetWaitingTasks.release(_stmt);
    }
  }

  @Override
  public void resetTaskStatus(final String episodeId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetTaskStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // There is no status argument, so the value written is always 0.
      if (episodeId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, episodeId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetTaskStatus.release(_stmt);
    }
  }

  @Override
  public void updateTaskStatus(final String episodeId, final int status) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTaskStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Status goes to placeholder 1 although it is the method's second parameter, because the SQL
      // sets the value before naming the row.
      _stmt.bindLong(_argIndex, status);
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
      __preparedStmtOfUpdateTaskStatus.release(_stmt);
    }
  }

  @Override
  public void updateProgress(final String episodeId, final int progress, final long completeSize,
      final long fileSize, final int fileType) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Example: updateProgress("e1", 50, 500, 1000, 1) binds 50, 500, 1000 and 1 to positions 1
      // to 4 and "e1" to 5, changing only those four columns on e1's rows.
      _stmt.bindLong(_argIndex, progress);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, completeSize);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, fileSize);
      _argIndex = 4;
      _stmt.bindLong(_argIndex, fileType);
      _argIndex = 5;
      if (episodeId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, episodeId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProgress.release(_stmt);
    }
  }

  @Override
  public void updateDownloadInfo(final String episodeId, final String downloadUrl,
      final Integer cdnType, final Integer isVipSaction, final int isFreeLimit,
      final int watermarkStatus) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInfo.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (downloadUrl == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, downloadUrl);
      }
      _argIndex = 2;
      // A null cdnType or isVipSaction writes SQL NULL over the stored value rather than keeping
      // it, so a caller that wants the old value kept has to pass it back in.
      if (cdnType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, cdnType);
      }
      _argIndex = 3;
      if (isVipSaction == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, isVipSaction);
      }
      _argIndex = 4;
      // isFreeLimit and watermarkStatus are primitives and always overwrite their columns.
      _stmt.bindLong(_argIndex, isFreeLimit);
      _argIndex = 5;
      _stmt.bindLong(_argIndex, watermarkStatus);
      _argIndex = 6;
      if (episodeId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, episodeId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateInfo.release(_stmt);
    }
  }

  @Override
  public void deleteByEpisodeId(final String episodeId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByEpisodeId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // As in delete(bean), a null id deletes nothing.
      if (episodeId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, episodeId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByEpisodeId.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // A single statement in a single transaction, so a failure leaves every row in place.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public DownloadRunningBean getByEpisodeId(final String episodeId) {
    final String _sql = "SELECT * FROM download_running where episodeId = ? ";
    // RoomSQLiteQuery.acquire takes the SQL and its argument count, here 1 for the single
    // placeholder. The query goes back to the pool in the finally block, after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    // Read without a transaction, unlike every write method.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read, so the mapping does
      // not depend on the order SELECT * returns. A missing column makes getColumnIndexOrThrow
      // throw IllegalArgumentException.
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
      final int _cursorIndexOfBitrateType = _cursor.getColumnIndexOrThrow("bitrateType");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfCdnType = _cursor.getColumnIndexOrThrow("cdnType");
      final int _cursorIndexOfIsVipSaction = _cursor.getColumnIndexOrThrow("isVipSaction");
      final int _cursorIndexOfIsFreeLimit = _cursor.getColumnIndexOrThrow("isFreeLimit");
      final int _cursorIndexOfTaskStatus = _cursor.getColumnIndexOrThrow("taskStatus");
      final int _cursorIndexOfEpisodeNum = _cursor.getColumnIndexOrThrow("episodeNum");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      final int _cursorIndexOfCompleteSize = _cursor.getColumnIndexOrThrow("completeSize");
      final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
      // FinishTime is looked up with the same capital F that the INSERT uses.
      final int _cursorIndexOfFinishTime = _cursor.getColumnIndexOrThrow("FinishTime");
      final int _cursorIndexOfLocalPath = _cursor.getColumnIndexOrThrow("localPath");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfWatermarkStatus = _cursor.getColumnIndexOrThrow("watermarkStatus");
      final int _cursorIndexOfUpperRightNumber = _cursor.getColumnIndexOrThrow("upperRightNumber");
      final int _cursorIndexOfLowerRightNumber = _cursor.getColumnIndexOrThrow("lowerRightNumber");
      final int _cursorIndexOfLocationStart = _cursor.getColumnIndexOrThrow("locationStart");
      final int _cursorIndexOfLocationEnd = _cursor.getColumnIndexOrThrow("locationEnd");
      final int _cursorIndexOfUseBitrateType = _cursor.getColumnIndexOrThrow("useBitrateType");
      final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("videoType");
      final int _cursorIndexOfVodType = _cursor.getColumnIndexOrThrow("vodType");
      final DownloadRunningBean _result;
      // Only the first row is read. If several rows share the episodeId the rest are ignored, and
      // with no ORDER BY the one that comes first is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new DownloadRunningBean();
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setMd5(_cursor.getString(_cursorIndexOfMd5));
        _result.setCoverImage(_cursor.getString(_cursorIndexOfCoverImage));
        _result.setThumbnailUrl(_cursor.getString(_cursorIndexOfThumbnailUrl));
        _result.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
        _result.setThumbnailPath(_cursor.getString(_cursorIndexOfThumbnailPath));
        _result.setFileType(_cursor.getInt(_cursorIndexOfFileType));
        _result.setVodId(_cursor.getString(_cursorIndexOfVodId));
        _result.setVodName(_cursor.getString(_cursorIndexOfVodName));
        _result.setEpisodeId(_cursor.getString(_cursorIndexOfEpisodeId));
        _result.setEpisodeName(_cursor.getString(_cursorIndexOfEpisodeName));
        _result.setBitrateType(_cursor.getInt(_cursorIndexOfBitrateType));
        _result.setProgress(_cursor.getInt(_cursorIndexOfProgress));
        final Integer _tmpCdnType;
        // isNull is checked first so that a stored NULL comes back as null instead of a number
        // from getInt.
        if (_cursor.isNull(_cursorIndexOfCdnType)) {
          _tmpCdnType = null;
        } else {
          _tmpCdnType = _cursor.getInt(_cursorIndexOfCdnType);
        }
        _result.setCdnType(_tmpCdnType);
        final Integer _tmpIsVipSaction;
        if (_cursor.isNull(_cursorIndexOfIsVipSaction)) {
          _tmpIsVipSaction = null;
        } else {
          _tmpIsVipSaction = _cursor.getInt(_cursorIndexOfIsVipSaction);
        }
        _result.setIsVipSaction(_tmpIsVipSaction);
        _result.setIsFreeLimit(_cursor.getInt(_cursorIndexOfIsFreeLimit));
        _result.setTaskStatus(_cursor.getInt(_cursorIndexOfTaskStatus));
        _result.setEpisodeNum(_cursor.getInt(_cursorIndexOfEpisodeNum));
        // Sizes and times are read with getLong so that values beyond int range come back intact;
        // the other numeric columns are read as int.
        _result.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
        _result.setCompleteSize(_cursor.getLong(_cursorIndexOfCompleteSize));
        _result.setCreationTime(_cursor.getLong(_cursorIndexOfCreationTime));
        _result.setFinishTime(_cursor.getLong(_cursorIndexOfFinishTime));
        _result.setLocalPath(_cursor.getString(_cursorIndexOfLocalPath));
        _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
        _result.setWatermarkStatus(_cursor.getInt(_cursorIndexOfWatermarkStatus));
        _result.setUpperRightNumber(_cursor.getString(_cursorIndexOfUpperRightNumber));
        _result.setLowerRightNumber(_cursor.getString(_cursorIndexOfLowerRightNumber));
        _result.setLocationStart(_cursor.getInt(_cursorIndexOfLocationStart));
        _result.setLocationEnd(_cursor.getInt(_cursorIndexOfLocationEnd));
        _result.setUseBitrateType(_cursor.getInt(_cursorIndexOfUseBitrateType));
        _result.setVideoType(_cursor.getInt(_cursorIndexOfVideoType));
        _result.setVodType(_cursor.getInt(_cursorIndexOfVodType));
      } else {
        // No matching row, which includes any null episodeId, yields null rather than an empty
        // bean, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, and both happen even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DownloadRunningBean> getAll() {
    final String _sql = "SELECT * FROM download_running";
    // Zero arguments, because the SQL has no placeholder.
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
      final int _cursorIndexOfBitrateType = _cursor.getColumnIndexOrThrow("bitrateType");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfCdnType = _cursor.getColumnIndexOrThrow("cdnType");
      final int _cursorIndexOfIsVipSaction = _cursor.getColumnIndexOrThrow("isVipSaction");
      final int _cursorIndexOfIsFreeLimit = _cursor.getColumnIndexOrThrow("isFreeLimit");
      final int _cursorIndexOfTaskStatus = _cursor.getColumnIndexOrThrow("taskStatus");
      final int _cursorIndexOfEpisodeNum = _cursor.getColumnIndexOrThrow("episodeNum");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
      final int _cursorIndexOfCompleteSize = _cursor.getColumnIndexOrThrow("completeSize");
      final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
      final int _cursorIndexOfFinishTime = _cursor.getColumnIndexOrThrow("FinishTime");
      final int _cursorIndexOfLocalPath = _cursor.getColumnIndexOrThrow("localPath");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfWatermarkStatus = _cursor.getColumnIndexOrThrow("watermarkStatus");
      final int _cursorIndexOfUpperRightNumber = _cursor.getColumnIndexOrThrow("upperRightNumber");
      final int _cursorIndexOfLowerRightNumber = _cursor.getColumnIndexOrThrow("lowerRightNumber");
      final int _cursorIndexOfLocationStart = _cursor.getColumnIndexOrThrow("locationStart");
      final int _cursorIndexOfLocationEnd = _cursor.getColumnIndexOrThrow("locationEnd");
      final int _cursorIndexOfUseBitrateType = _cursor.getColumnIndexOrThrow("useBitrateType");
      final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("videoType");
      final int _cursorIndexOfVodType = _cursor.getColumnIndexOrThrow("vodType");
      // Capacity is preset to the row count so the list does not regrow. An empty table returns an
      // empty list, never null.
      final List<DownloadRunningBean> _result = new ArrayList<DownloadRunningBean>(_cursor.getCount());
      // Starting before the first row, moveToNext visits each row once, in whatever order SQLite
      // returns them since there is no ORDER BY.
      while(_cursor.moveToNext()) {
        final DownloadRunningBean _item;
        _item = new DownloadRunningBean();
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setMd5(_cursor.getString(_cursorIndexOfMd5));
        _item.setCoverImage(_cursor.getString(_cursorIndexOfCoverImage));
        _item.setThumbnailUrl(_cursor.getString(_cursorIndexOfThumbnailUrl));
        _item.setDownloadUrl(_cursor.getString(_cursorIndexOfDownloadUrl));
        _item.setThumbnailPath(_cursor.getString(_cursorIndexOfThumbnailPath));
        _item.setFileType(_cursor.getInt(_cursorIndexOfFileType));
        _item.setVodId(_cursor.getString(_cursorIndexOfVodId));
        _item.setVodName(_cursor.getString(_cursorIndexOfVodName));
        _item.setEpisodeId(_cursor.getString(_cursorIndexOfEpisodeId));
        _item.setEpisodeName(_cursor.getString(_cursorIndexOfEpisodeName));
        _item.setBitrateType(_cursor.getInt(_cursorIndexOfBitrateType));
        _item.setProgress(_cursor.getInt(_cursorIndexOfProgress));
        final Integer _tmpCdnType;
        if (_cursor.isNull(_cursorIndexOfCdnType)) {
          _tmpCdnType = null;
        } else {
          _tmpCdnType = _cursor.getInt(_cursorIndexOfCdnType);
        }
        _item.setCdnType(_tmpCdnType);
        final Integer _tmpIsVipSaction;
        if (_cursor.isNull(_cursorIndexOfIsVipSaction)) {
          _tmpIsVipSaction = null;
        } else {
          _tmpIsVipSaction = _cursor.getInt(_cursorIndexOfIsVipSaction);
        }
        _item.setIsVipSaction(_tmpIsVipSaction);
        _item.setIsFreeLimit(_cursor.getInt(_cursorIndexOfIsFreeLimit));
        _item.setTaskStatus(_cursor.getInt(_cursorIndexOfTaskStatus));
        _item.setEpisodeNum(_cursor.getInt(_cursorIndexOfEpisodeNum));
        _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
        _item.setCompleteSize(_cursor.getLong(_cursorIndexOfCompleteSize));
        _item.setCreationTime(_cursor.getLong(_cursorIndexOfCreationTime));
        _item.setFinishTime(_cursor.getLong(_cursorIndexOfFinishTime));
        _item.setLocalPath(_cursor.getString(_cursorIndexOfLocalPath));
        _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
        _item.setWatermarkStatus(_cursor.getInt(_cursorIndexOfWatermarkStatus));
        _item.setUpperRightNumber(_cursor.getString(_cursorIndexOfUpperRightNumber));
        _item.setLowerRightNumber(_cursor.getString(_cursorIndexOfLowerRightNumber));
        _item.setLocationStart(_cursor.getInt(_cursorIndexOfLocationStart));
        _item.setLocationEnd(_cursor.getInt(_cursorIndexOfLocationEnd));
        _item.setUseBitrateType(_cursor.getInt(_cursorIndexOfUseBitrateType));
        _item.setVideoType(_cursor.getInt(_cursorIndexOfVideoType));
        _item.setVodType(_cursor.getInt(_cursorIndexOfVodType));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<DownloadRunningBean> list) {
    __db.beginTransaction();
    try {
      // The whole list is inserted inside one transaction. If any bean breaks a constraint, OR
      // ABORT throws, the transaction ends without success, and the beans already inserted from
      // the list are rolled back too.
      __insertionAdapterOfDownloadRunningBean.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
