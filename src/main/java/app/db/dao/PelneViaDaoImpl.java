/*
 * Persists and queries viewing-history rows for one SQLite table through Room. Each instance
 * shares one RoomDatabase with a single insertion adapter and two reusable delete statements, and
 * those are borrowed and handed back on every call. The write methods commit only if the statement
 * finishes without throwing; otherwise ending the transaction rolls the change back. The read
 * methods bind their arguments into a pooled query and look up column positions once per cursor.
 * They then copy each row's nineteen columns into a fresh entity, and always close the cursor and
 * release the query, even on failure.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veldato.maiduidui.db.entity.PelneVia;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of PelneViaDao over the T_VOD_HISTORY table. Every write runs inside its
 * own transaction, and every read maps the full row by column name into a new PelneVia.
 */
public final class PelneViaDaoImpl implements PelneViaDao {
  /**
   * Shared by every method: it opens and ends transactions, compiles the ad hoc id-list delete and
   * runs all reads, so it must be the database that owns the history table.
   */
  public final RoomDatabase database;

  /**
   * Used only by insert; it supplies the INSERT text and copies one entity's fields into the
   * compiled statement's nineteen parameter slots.
   */
  public final EntityInsertionAdapter<PelneVia> insertionAdapter;

  /**
   * Reused statement for clearing the table; each use must pair acquire with release so the shared
   * instance can be handed out again.
   */
  public final SharedSQLiteStatement deleteAllStatement;

  /**
   * Reused statement for pruning by update time, bound with one cutoff value on each call and
   * released after every use.
   */
  public final SharedSQLiteStatement deleteBeforeStatement;

  /**
   * Only the three statement holders are built here; their SQL is supplied through createQuery
   * when a statement is actually needed, so construction runs no SQL.
   */
  public PelneViaDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<PelneVia>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Column order here fixes the parameter numbers used in bind below, so adding or moving a
        // column means renumbering every bind call. OR REPLACE makes a key conflict overwrite the
        // old row instead of failing. nullif(?, 0) stores NULL rather than 0 when the entity's id
        // is 0.
        return "INSERT OR REPLACE INTO `T_VOD_HISTORY`(`id`,`uuid`,`num`,`time`,`duration`,`isDel`,`isOver`,`isThird`,`memberUuid`,`vodUuid`,`name`,`sactionUuid`,`nextSactionUuid`,`updateTime`,`percent`,`sideImage`,`isVip`,`vodType`,`cornerImage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Numeric getters go through bindLong. Each String getter is checked first, because a null
      // must be written with bindNull to store SQL NULL, while bindString does not accept null.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PelneVia entity) {
        // Bound even when it is 0; the nullif in the INSERT text is what turns 0 into NULL.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getUuid());
        statement.bindLong(3, entity.getNum());
        statement.bindLong(4, entity.getTime());
        statement.bindLong(5, entity.getDuration());
        statement.bindLong(6, entity.getIsDel());
        statement.bindLong(7, entity.getIsOver());
        statement.bindLong(8, entity.getIsThird());
        // Parameters 9 through 13 are the nullable text columns for member, video, name and the
        // two section references, each stored as NULL when the getter returns null.
        if (entity.getMemberUuid() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getMemberUuid());
        }
        if (entity.getVodUuid() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getVodUuid());
        }
        if (entity.getName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getName());
        }
        if (entity.getSactionUuid() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSactionUuid());
        }
        if (entity.getNextSactionUuid() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getNextSactionUuid());
        }
        // updateTime is the only long-valued field. It is the column the cutoff delete compares
        // against and the column the newest-first reads sort on.
        statement.bindLong(14, entity.getUpdateTime());
        if (entity.getPercent() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getPercent());
        }
        if (entity.getSideImage() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getSideImage());
        }
        // Parameters 17 and 18 are plain ints; findByVodTypePage filters on the value written to
        // parameter 18.
        statement.bindLong(17, entity.getIsVip());
        statement.bindLong(18, entity.getVodType());
        if (entity.getCornerImage() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getCornerImage());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause, so every row in the table is removed whatever its values.
        final String _query = "DELETE FROM T_VOD_HISTORY";
        return _query;
      }
    };
    this.deleteBeforeStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // The comparison is strict: with a cutoff of 1000, a row stamped 999 is deleted and a row
        // stamped exactly 1000 is kept.
        final String _query = "DELETE FROM T_VOD_HISTORY WHERE `updateTime` < ?";
        return _query;
      }
    };
  }

  /**
   * If insertionAdapter.insert throws, setTransactionSuccessful is skipped, so endTransaction in
   * the finally block rolls the insert back and the exception reaches the caller.
   */
  @Override
  public void insert(final PelneVia pelneVia) {
    database.beginTransaction();
    try {
      insertionAdapter.insert(pelneVia);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns how many rows had updateTime below timeBefore, for example 2 when the table holds
   * stamps 500, 900 and 1500 and the cutoff is 1000. Zero means nothing was old enough.
   */
  @Override
  public int delete(final long timeBefore) {
    // The shared statement is borrowed before the transaction opens and returned only after it
    // ends, in the finally block, so it goes back to the holder even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteBeforeStatement.acquire();
    database.beginTransaction();
    try {
      int _argIndex = 1;
      // The query has a single placeholder, so the cutoff always takes parameter 1.
      _stmt.bindLong(_argIndex, timeBefore);
      final int _result = _stmt.executeUpdateDelete();
      // Marking success before returning is what lets endTransaction commit; reordering these
      // lines would leave the delete uncommitted.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteBeforeStatement.release(_stmt);
    }
  }

  /**
   * Returns the number of rows removed, which is 0 when the table was already empty.
   */
  @Override
  public int deleteAll() {
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // The transaction ends before the statement is released, the same order delete(long) uses.
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  /**
   * The SQL is rebuilt on each call because the number of placeholders follows ids.length. A null
   * array fails with NullPointerException at ids.length, before anything is compiled.
   */
  @Override
  public int delete(final int[] ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM T_VOD_HISTORY WHERE `id` IN (");
    // One placeholder per element is written into the IN list; for ids {4, 7, 9} the text becomes
    // DELETE FROM T_VOD_HISTORY WHERE `id` IN (?,?,?);
    StringUtil.appendPlaceholders(_stringBuilder, ids.length);
    _stringBuilder.append(");");
    final String _sql = _stringBuilder.toString();
    // Compiled against the database directly rather than taken from a shared holder, since the
    // text differs with each array length.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    // Values are bound in array order starting at parameter 1, matching the placeholders left to
    // right. A repeated id still matches its row once, so it adds nothing to the returned count.
    for (int _item : ids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Binding happens outside the transaction; only the execution and commit run inside it, so a
    // throwing delete leaves the table unchanged.
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Finds the first row whose vodUuid equals the argument, or returns null if none does. Because
   * the query has no ORDER BY, which row comes back when several share the value is left to
   * SQLite. A null argument binds SQL NULL, and `= NULL` never matches, so it always yields null.
   */
  @Override
  public PelneVia findByVodUuid(final String uuid) {
    final String _sql = "SELECT * FROM T_VOD_HISTORY WHERE `vodUuid` = (?) limit 1;";
    // Borrows a pooled query sized for one argument; it must be given back with release, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // The read runs outside any explicit transaction and returns the cursor positioned before the
    // first row.
    final Cursor _cursor = database.query(_statement);
    try {
      // Positions are looked up by name, so the mapping below does not depend on the table's
      // column order. A missing column makes getColumnIndexOrThrow throw IllegalArgumentException
      // before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfNum = _cursor.getColumnIndexOrThrow("num");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfIsDel = _cursor.getColumnIndexOrThrow("isDel");
      final int _cursorIndexOfIsOver = _cursor.getColumnIndexOrThrow("isOver");
      final int _cursorIndexOfIsThird = _cursor.getColumnIndexOrThrow("isThird");
      final int _cursorIndexOfMemberUuid = _cursor.getColumnIndexOrThrow("memberUuid");
      final int _cursorIndexOfVodUuid = _cursor.getColumnIndexOrThrow("vodUuid");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSactionUuid = _cursor.getColumnIndexOrThrow("sactionUuid");
      final int _cursorIndexOfNextSactionUuid = _cursor.getColumnIndexOrThrow("nextSactionUuid");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfPercent = _cursor.getColumnIndexOrThrow("percent");
      final int _cursorIndexOfSideImage = _cursor.getColumnIndexOrThrow("sideImage");
      final int _cursorIndexOfIsVip = _cursor.getColumnIndexOrThrow("isVip");
      final int _cursorIndexOfVodType = _cursor.getColumnIndexOrThrow("vodType");
      final int _cursorIndexOfCornerImage = _cursor.getColumnIndexOrThrow("cornerImage");
      final PelneVia _result;
      // moveToFirst is false on an empty result, which is the only path that produces the null
      // return.
      if (_cursor.moveToFirst()) {
        _result = new PelneVia();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpUuid;
        _tmpUuid = _cursor.getInt(_cursorIndexOfUuid);
        _result.setUuid(_tmpUuid);
        final int _tmpNum;
        _tmpNum = _cursor.getInt(_cursorIndexOfNum);
        _result.setNum(_tmpNum);
        final int _tmpTime;
        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final int _tmpIsDel;
        _tmpIsDel = _cursor.getInt(_cursorIndexOfIsDel);
        _result.setIsDel(_tmpIsDel);
        final int _tmpIsOver;
        _tmpIsOver = _cursor.getInt(_cursorIndexOfIsOver);
        _result.setIsOver(_tmpIsOver);
        final int _tmpIsThird;
        _tmpIsThird = _cursor.getInt(_cursorIndexOfIsThird);
        _result.setIsThird(_tmpIsThird);
        final String _tmpMemberUuid;
        // Text columns come back through getString and keep SQL NULL as a Java null, so callers
        // must allow null in any of these fields.
        _tmpMemberUuid = _cursor.getString(_cursorIndexOfMemberUuid);
        _result.setMemberUuid(_tmpMemberUuid);
        final String _tmpVodUuid;
        _tmpVodUuid = _cursor.getString(_cursorIndexOfVodUuid);
        _result.setVodUuid(_tmpVodUuid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpSactionUuid;
        _tmpSactionUuid = _cursor.getString(_cursorIndexOfSactionUuid);
        _result.setSactionUuid(_tmpSactionUuid);
        final String _tmpNextSactionUuid;
        _tmpNextSactionUuid = _cursor.getString(_cursorIndexOfNextSactionUuid);
        _result.setNextSactionUuid(_tmpNextSactionUuid);
        final long _tmpUpdateTime;
        // Read with getLong to match the long written by bindLong at parameter 14 on insert.
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpPercent;
        _tmpPercent = _cursor.getString(_cursorIndexOfPercent);
        _result.setPercent(_tmpPercent);
        final String _tmpSideImage;
        _tmpSideImage = _cursor.getString(_cursorIndexOfSideImage);
        _result.setSideImage(_tmpSideImage);
        final int _tmpIsVip;
        _tmpIsVip = _cursor.getInt(_cursorIndexOfIsVip);
        _result.setIsVip(_tmpIsVip);
        final int _tmpVodType;
        _tmpVodType = _cursor.getInt(_cursorIndexOfVodType);
        _result.setVodType(_tmpVodType);
        final String _tmpCornerImage;
        _tmpCornerImage = _cursor.getString(_cursorIndexOfCornerImage);
        _result.setCornerImage(_tmpCornerImage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both happen on every exit,
      // including when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Works exactly like findByVodUuid but matches the sactionUuid column. It returns null for no
   * match or a null argument, and picks an unspecified row among duplicates.
   */
  @Override
  public PelneVia findBySactionUuid(final String uuid) {
    final String _sql = "SELECT * FROM T_VOD_HISTORY WHERE `sactionUuid` = (?) limit 1;";
    // Same one-slot pooled query as the other single-row finders, returned in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfNum = _cursor.getColumnIndexOrThrow("num");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfIsDel = _cursor.getColumnIndexOrThrow("isDel");
      final int _cursorIndexOfIsOver = _cursor.getColumnIndexOrThrow("isOver");
      final int _cursorIndexOfIsThird = _cursor.getColumnIndexOrThrow("isThird");
      final int _cursorIndexOfMemberUuid = _cursor.getColumnIndexOrThrow("memberUuid");
      final int _cursorIndexOfVodUuid = _cursor.getColumnIndexOrThrow("vodUuid");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSactionUuid = _cursor.getColumnIndexOrThrow("sactionUuid");
      final int _cursorIndexOfNextSactionUuid = _cursor.getColumnIndexOrThrow("nextSactionUuid");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfPercent = _cursor.getColumnIndexOrThrow("percent");
      final int _cursorIndexOfSideImage = _cursor.getColumnIndexOrThrow("sideImage");
      final int _cursorIndexOfIsVip = _cursor.getColumnIndexOrThrow("isVip");
      final int _cursorIndexOfVodType = _cursor.getColumnIndexOrThrow("vodType");
      final int _cursorIndexOfCornerImage = _cursor.getColumnIndexOrThrow("cornerImage");
      final PelneVia _result;
      // Only the first row is read; the limit 1 in the SQL already keeps the cursor to at most one
      // row.
      if (_cursor.moveToFirst()) {
        _result = new PelneVia();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpUuid;
        _tmpUuid = _cursor.getInt(_cursorIndexOfUuid);
        _result.setUuid(_tmpUuid);
        final int _tmpNum;
        _tmpNum = _cursor.getInt(_cursorIndexOfNum);
        _result.setNum(_tmpNum);
        final int _tmpTime;
        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final int _tmpIsDel;
        _tmpIsDel = _cursor.getInt(_cursorIndexOfIsDel);
        _result.setIsDel(_tmpIsDel);
        final int _tmpIsOver;
        _tmpIsOver = _cursor.getInt(_cursorIndexOfIsOver);
        _result.setIsOver(_tmpIsOver);
        final int _tmpIsThird;
        _tmpIsThird = _cursor.getInt(_cursorIndexOfIsThird);
        _result.setIsThird(_tmpIsThird);
        final String _tmpMemberUuid;
        _tmpMemberUuid = _cursor.getString(_cursorIndexOfMemberUuid);
        _result.setMemberUuid(_tmpMemberUuid);
        final String _tmpVodUuid;
        _tmpVodUuid = _cursor.getString(_cursorIndexOfVodUuid);
        _result.setVodUuid(_tmpVodUuid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpSactionUuid;
        _tmpSactionUuid = _cursor.getString(_cursorIndexOfSactionUuid);
        _result.setSactionUuid(_tmpSactionUuid);
        final String _tmpNextSactionUuid;
        _tmpNextSactionUuid = _cursor.getString(_cursorIndexOfNextSactionUuid);
        _result.setNextSactionUuid(_tmpNextSactionUuid);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpPercent;
        _tmpPercent = _cursor.getString(_cursorIndexOfPercent);
        _result.setPercent(_tmpPercent);
        final String _tmpSideImage;
        _tmpSideImage = _cursor.getString(_cursorIndexOfSideImage);
        _result.setSideImage(_tmpSideImage);
        final int _tmpIsVip;
        _tmpIsVip = _cursor.getInt(_cursorIndexOfIsVip);
        _result.setIsVip(_tmpIsVip);
        final int _tmpVodType;
        _tmpVodType = _cursor.getInt(_cursorIndexOfVodType);
        _result.setVodType(_tmpVodType);
        final String _tmpCornerImage;
        _tmpCornerImage = _cursor.getString(_cursorIndexOfCornerImage);
        _result.setCornerImage(_tmpCornerImage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Among the rows for the given vodUuid, returns the one with the largest updateTime. For stamps
   * 100, 250 and 180 the 250 row comes back. Rows tied on the top stamp come back in no fixed
   * order, and no match gives null.
   */
  @Override
  public PelneVia findLatestByVodUuid(final String uuid) {
    // DESC with limit 1 is what makes this the newest row; dropping either part would return an
    // arbitrary match for the same video.
    final String _sql = "SELECT * FROM T_VOD_HISTORY WHERE `vodUuid` = (?) ORDER BY `updateTime` DESC limit 1;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfNum = _cursor.getColumnIndexOrThrow("num");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfIsDel = _cursor.getColumnIndexOrThrow("isDel");
      final int _cursorIndexOfIsOver = _cursor.getColumnIndexOrThrow("isOver");
      final int _cursorIndexOfIsThird = _cursor.getColumnIndexOrThrow("isThird");
      final int _cursorIndexOfMemberUuid = _cursor.getColumnIndexOrThrow("memberUuid");
      final int _cursorIndexOfVodUuid = _cursor.getColumnIndexOrThrow("vodUuid");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSactionUuid = _cursor.getColumnIndexOrThrow("sactionUuid");
      final int _cursorIndexOfNextSactionUuid = _cursor.getColumnIndexOrThrow("nextSactionUuid");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfPercent = _cursor.getColumnIndexOrThrow("percent");
      final int _cursorIndexOfSideImage = _cursor.getColumnIndexOrThrow("sideImage");
      final int _cursorIndexOfIsVip = _cursor.getColumnIndexOrThrow("isVip");
      final int _cursorIndexOfVodType = _cursor.getColumnIndexOrThrow("vodType");
      final int _cursorIndexOfCornerImage = _cursor.getColumnIndexOrThrow("cornerImage");
      final PelneVia _result;
      // An empty cursor here means no row carries that vodUuid, and the method returns null rather
      // than an empty entity.
      if (_cursor.moveToFirst()) {
        _result = new PelneVia();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpUuid;
        _tmpUuid = _cursor.getInt(_cursorIndexOfUuid);
        _result.setUuid(_tmpUuid);
        final int _tmpNum;
        _tmpNum = _cursor.getInt(_cursorIndexOfNum);
        _result.setNum(_tmpNum);
        final int _tmpTime;
        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final int _tmpIsDel;
        _tmpIsDel = _cursor.getInt(_cursorIndexOfIsDel);
        _result.setIsDel(_tmpIsDel);
        final int _tmpIsOver;
        _tmpIsOver = _cursor.getInt(_cursorIndexOfIsOver);
        _result.setIsOver(_tmpIsOver);
        final int _tmpIsThird;
        _tmpIsThird = _cursor.getInt(_cursorIndexOfIsThird);
        _result.setIsThird(_tmpIsThird);
        final String _tmpMemberUuid;
        _tmpMemberUuid = _cursor.getString(_cursorIndexOfMemberUuid);
        _result.setMemberUuid(_tmpMemberUuid);
        final String _tmpVodUuid;
        _tmpVodUuid = _cursor.getString(_cursorIndexOfVodUuid);
        _result.setVodUuid(_tmpVodUuid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpSactionUuid;
        _tmpSactionUuid = _cursor.getString(_cursorIndexOfSactionUuid);
        _result.setSactionUuid(_tmpSactionUuid);
        final String _tmpNextSactionUuid;
        _tmpNextSactionUuid = _cursor.getString(_cursorIndexOfNextSactionUuid);
        _result.setNextSactionUuid(_tmpNextSactionUuid);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpPercent;
        _tmpPercent = _cursor.getString(_cursorIndexOfPercent);
        _result.setPercent(_tmpPercent);
        final String _tmpSideImage;
        _tmpSideImage = _cursor.getString(_cursorIndexOfSideImage);
        _result.setSideImage(_tmpSideImage);
        final int _tmpIsVip;
        _tmpIsVip = _cursor.getInt(_cursorIndexOfIsVip);
        _result.setIsVip(_tmpIsVip);
        final int _tmpVodType;
        _tmpVodType = _cursor.getInt(_cursorIndexOfVodType);
        _result.setVodType(_tmpVodType);
        final String _tmpCornerImage;
        _tmpCornerImage = _cursor.getString(_cursorIndexOfCornerImage);
        _result.setCornerImage(_tmpCornerImage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one page of the whole table, newest updateTime first, as a list that is empty but
   * never null when nothing is left.
   */
  @Override
  public List<PelneVia> findRecentPage(final int skip, final int limit) {
    // SQLite reads limit (?),(?) as offset then count, so the first bound value is skipped rows
    // and the second is page size. A negative count means no upper bound in SQLite.
    final String _sql = "SELECT * FROM T_VOD_HISTORY ORDER BY `updateTime` DESC limit (?),(?);";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // With skip 20 and limit 10, rows 21 through 30 of the newest-first order are returned.
    _statement.bindLong(_argIndex, skip);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfNum = _cursor.getColumnIndexOrThrow("num");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfIsDel = _cursor.getColumnIndexOrThrow("isDel");
      final int _cursorIndexOfIsOver = _cursor.getColumnIndexOrThrow("isOver");
      final int _cursorIndexOfIsThird = _cursor.getColumnIndexOrThrow("isThird");
      final int _cursorIndexOfMemberUuid = _cursor.getColumnIndexOrThrow("memberUuid");
      final int _cursorIndexOfVodUuid = _cursor.getColumnIndexOrThrow("vodUuid");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSactionUuid = _cursor.getColumnIndexOrThrow("sactionUuid");
      final int _cursorIndexOfNextSactionUuid = _cursor.getColumnIndexOrThrow("nextSactionUuid");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfPercent = _cursor.getColumnIndexOrThrow("percent");
      final int _cursorIndexOfSideImage = _cursor.getColumnIndexOrThrow("sideImage");
      final int _cursorIndexOfIsVip = _cursor.getColumnIndexOrThrow("isVip");
      final int _cursorIndexOfVodType = _cursor.getColumnIndexOrThrow("vodType");
      final int _cursorIndexOfCornerImage = _cursor.getColumnIndexOrThrow("cornerImage");
      // Sized from getCount so the list never grows while filling; it starts empty when the page
      // is past the end of the table.
      final List<PelneVia> _result = new ArrayList<PelneVia>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each returned row exactly
      // once, in the query's order.
      while (_cursor.moveToNext()) {
        final PelneVia _item;
        _item = new PelneVia();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpUuid;
        _tmpUuid = _cursor.getInt(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final int _tmpNum;
        _tmpNum = _cursor.getInt(_cursorIndexOfNum);
        _item.setNum(_tmpNum);
        final int _tmpTime;
        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final int _tmpIsDel;
        _tmpIsDel = _cursor.getInt(_cursorIndexOfIsDel);
        _item.setIsDel(_tmpIsDel);
        final int _tmpIsOver;
        _tmpIsOver = _cursor.getInt(_cursorIndexOfIsOver);
        _item.setIsOver(_tmpIsOver);
        final int _tmpIsThird;
        _tmpIsThird = _cursor.getInt(_cursorIndexOfIsThird);
        _item.setIsThird(_tmpIsThird);
        final String _tmpMemberUuid;
        _tmpMemberUuid = _cursor.getString(_cursorIndexOfMemberUuid);
        _item.setMemberUuid(_tmpMemberUuid);
        final String _tmpVodUuid;
        _tmpVodUuid = _cursor.getString(_cursorIndexOfVodUuid);
        _item.setVodUuid(_tmpVodUuid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpSactionUuid;
        _tmpSactionUuid = _cursor.getString(_cursorIndexOfSactionUuid);
        _item.setSactionUuid(_tmpSactionUuid);
        final String _tmpNextSactionUuid;
        _tmpNextSactionUuid = _cursor.getString(_cursorIndexOfNextSactionUuid);
        _item.setNextSactionUuid(_tmpNextSactionUuid);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpPercent;
        _tmpPercent = _cursor.getString(_cursorIndexOfPercent);
        _item.setPercent(_tmpPercent);
        final String _tmpSideImage;
        _tmpSideImage = _cursor.getString(_cursorIndexOfSideImage);
        _item.setSideImage(_tmpSideImage);
        final int _tmpIsVip;
        _tmpIsVip = _cursor.getInt(_cursorIndexOfIsVip);
        _item.setIsVip(_tmpIsVip);
        final int _tmpVodType;
        _tmpVodType = _cursor.getInt(_cursorIndexOfVodType);
        _item.setVodType(_tmpVodType);
        final String _tmpCornerImage;
        _tmpCornerImage = _cursor.getString(_cursorIndexOfCornerImage);
        _item.setCornerImage(_tmpCornerImage);
        // Each row gets its own entity, so changing one returned item does not affect another.
        _result.add(_item);
      }
      // Returned only after the loop has copied every row, since the cursor is closed in the
      // finally block below.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one page of rows whose vodType equals the argument. The query has no ORDER BY, so rows
   * arrive in whatever order SQLite scans them, and consecutive pages are not tied to any column's
   * order.
   */
  @Override
  public List<PelneVia> findByVodTypePage(final int vodType, final int skip, final int limit) {
    // Uses the same offset-then-count limit form as findRecentPage, after the vodType filter.
    final String _sql = "SELECT * FROM T_VOD_HISTORY WHERE `vodType` = (?) limit (?),(?);";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Parameters must follow the placeholder order: type, then skip, then limit. For vodType 2,
    // skip 0 and limit 5, up to five rows of type 2 come back.
    _statement.bindLong(_argIndex, vodType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, skip);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfNum = _cursor.getColumnIndexOrThrow("num");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfIsDel = _cursor.getColumnIndexOrThrow("isDel");
      final int _cursorIndexOfIsOver = _cursor.getColumnIndexOrThrow("isOver");
      final int _cursorIndexOfIsThird = _cursor.getColumnIndexOrThrow("isThird");
      final int _cursorIndexOfMemberUuid = _cursor.getColumnIndexOrThrow("memberUuid");
      final int _cursorIndexOfVodUuid = _cursor.getColumnIndexOrThrow("vodUuid");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSactionUuid = _cursor.getColumnIndexOrThrow("sactionUuid");
      final int _cursorIndexOfNextSactionUuid = _cursor.getColumnIndexOrThrow("nextSactionUuid");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfPercent = _cursor.getColumnIndexOrThrow("percent");
      final int _cursorIndexOfSideImage = _cursor.getColumnIndexOrThrow("sideImage");
      final int _cursorIndexOfIsVip = _cursor.getColumnIndexOrThrow("isVip");
      final int _cursorIndexOfVodType = _cursor.getColumnIndexOrThrow("vodType");
      final int _cursorIndexOfCornerImage = _cursor.getColumnIndexOrThrow("cornerImage");
      // A type with no rows, or a skip past the last match, yields an empty list rather than null.
      final List<PelneVia> _result = new ArrayList<PelneVia>(_cursor.getCount());
      // Each matching row becomes one new entity appended in cursor order.
      while (_cursor.moveToNext()) {
        final PelneVia _item;
        _item = new PelneVia();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpUuid;
        _tmpUuid = _cursor.getInt(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final int _tmpNum;
        _tmpNum = _cursor.getInt(_cursorIndexOfNum);
        _item.setNum(_tmpNum);
        final int _tmpTime;
        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final int _tmpIsDel;
        _tmpIsDel = _cursor.getInt(_cursorIndexOfIsDel);
        _item.setIsDel(_tmpIsDel);
        final int _tmpIsOver;
        _tmpIsOver = _cursor.getInt(_cursorIndexOfIsOver);
        _item.setIsOver(_tmpIsOver);
        final int _tmpIsThird;
        _tmpIsThird = _cursor.getInt(_cursorIndexOfIsThird);
        _item.setIsThird(_tmpIsThird);
        final String _tmpMemberUuid;
        _tmpMemberUuid = _cursor.getString(_cursorIndexOfMemberUuid);
        _item.setMemberUuid(_tmpMemberUuid);
        final String _tmpVodUuid;
        _tmpVodUuid = _cursor.getString(_cursorIndexOfVodUuid);
        _item.setVodUuid(_tmpVodUuid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpSactionUuid;
        _tmpSactionUuid = _cursor.getString(_cursorIndexOfSactionUuid);
        _item.setSactionUuid(_tmpSactionUuid);
        final String _tmpNextSactionUuid;
        _tmpNextSactionUuid = _cursor.getString(_cursorIndexOfNextSactionUuid);
        _item.setNextSactionUuid(_tmpNextSactionUuid);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpPercent;
        _tmpPercent = _cursor.getString(_cursorIndexOfPercent);
        _item.setPercent(_tmpPercent);
        final String _tmpSideImage;
        _tmpSideImage = _cursor.getString(_cursorIndexOfSideImage);
        _item.setSideImage(_tmpSideImage);
        final int _tmpIsVip;
        _tmpIsVip = _cursor.getInt(_cursorIndexOfIsVip);
        _item.setIsVip(_tmpIsVip);
        final int _tmpVodType;
        _tmpVodType = _cursor.getInt(_cursorIndexOfVodType);
        _item.setVodType(_tmpVodType);
        final String _tmpCornerImage;
        _tmpCornerImage = _cursor.getString(_cursorIndexOfCornerImage);
        _item.setCornerImage(_tmpCornerImage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing happen on every path, so the pooled three-argument query is always
      // returned even if mapping a row fails.
      _cursor.close();
      _statement.release();
    }
  }
}
