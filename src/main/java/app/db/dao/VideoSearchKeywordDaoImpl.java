/*
 * Carries out VideoSearchKeywordDao on the VideoSearchKeyword table through Room. Inserts go
 * through one insertion adapter. The three deletes use SharedSQLiteStatement objects that are
 * built in the constructor, acquired before each use and released after it. The newest-first read
 * uses a pooled query. trimKeywordHistory is a separate call, so insertKeyword on its own never
 * limits the number of rows.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veldato.maiduidui.db.entity.VideoSearchKeyword;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of VideoSearchKeywordDao over the VideoSearchKeyword table. Every write
 * runs in its own transaction.
 */
public final class VideoSearchKeywordDaoImpl implements VideoSearchKeywordDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<VideoSearchKeyword> insertionAdapter;

  /**
   * A shared statement is compiled on its first acquire and reused while no other caller holds it;
   * acquire hands out a separate statement when it is busy.
   */
  public final SharedSQLiteStatement deleteKeywordStatement;

  public final SharedSQLiteStatement deleteAllStatement;

  public final SharedSQLiteStatement trimStatement;

  public VideoSearchKeywordDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<VideoSearchKeyword>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // An id of 0 becomes NULL, so the table assigns the id. If the new row conflicts with a
        // stored one, OR REPLACE deletes that row first, and the keyword comes back under a newly
        // assigned id. A nonzero id that is already stored instead replaces that row and keeps
        // that id.
        return "INSERT OR REPLACE INTO `VideoSearchKeyword`(`id`,`keyword`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VideoSearchKeyword entity) {
        statement.bindLong(1, entity.getId());
        // A null keyword is stored as SQL NULL.
        if (entity.getKeyword() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getKeyword());
        }
      }
    };
    this.deleteKeywordStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM VideoSearchKeyword WHERE `keyword` = (?)";
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM VideoSearchKeyword";
      }
    };
    this.trimStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // MAX_HISTORY_SIZE is joined into the SQL text, so the statement takes no parameters. With
        // ids 1 to 12 stored, the subquery picks 12 down to 3 and rows 1 and 2 are deleted; with
        // 10 or fewer rows nothing is deleted.
        return "DELETE FROM VideoSearchKeyword WHERE `id` NOT IN (SELECT `id` FROM VideoSearchKeyword ORDER BY `id` DESC LIMIT " + MAX_HISTORY_SIZE + ")";
      }
    };
  }

  @Override
  public void insertKeyword(final VideoSearchKeyword keyword) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(keyword);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteKeyword(final String keyword) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteKeywordStatement.acquire();
    // With a null keyword the test "keyword = NULL" is never true in SQL, so no row is deleted,
    // not even one whose keyword is NULL.
    if (keyword == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, keyword);
    }
    // Binding happens on the acquired statement before the transaction. The release in finally
    // returns it for reuse whether or not the delete succeeded.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteKeywordStatement.release(_stmt);
    }
  }

  @Override
  public void deleteAllKeywords() {
    runStatement(deleteAllStatement);
  }

  @Override
  public void trimKeywordHistory() {
    runStatement(trimStatement);
  }

  /**
   * Serves deleteAllKeywords and trimKeywordHistory, whose statements take no arguments, so
   * nothing is bound between acquire and execute. The release in finally frees the statement even
   * when the delete throws.
   */
  private void runStatement(final SharedSQLiteStatement statement) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      statement.release(_stmt);
    }
  }

  @Override
  public List<VideoSearchKeyword> getAllKeywords() {
    // Largest id first, so the most recently inserted row leads the list.
    final String _sql = "SELECT * FROM VideoSearchKeyword ORDER BY `id` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfKeyword = _cursor.getColumnIndexOrThrow("keyword");
      final List<VideoSearchKeyword> _result = new ArrayList<VideoSearchKeyword>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VideoSearchKeyword _item = new VideoSearchKeyword();
        // The id is read as an int here, while LogInfoDaoImpl reads its ids as longs.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setKeyword(_cursor.isNull(_cursorIndexOfKeyword) ? null : _cursor.getString(_cursorIndexOfKeyword));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
