/*
 * Stores and reads ChatSession objects in the ChatSession table through Room's RoomDatabase. The
 * constructor builds three statement adapters once: insert-or-replace, delete by id and update by
 * id. The insert, delete and update methods each run one of those adapters inside their own
 * transaction. The three read methods share one pattern: acquire a pooled query, bind arguments,
 * look up each column's index by name, copy every column into a new ChatSession through its
 * setters, then close the cursor and release the query in finally. The column order in each SQL
 * string must match the bind indices in the matching bind method.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veldato.maiduidui.db.entity.ChatSession;

import java.util.ArrayList;
import java.util.List;

/**
 * All state is the database handle and three adapters fixed at construction. The adapters hold the
 * SQL and the bind logic. Each public method only picks one of them, or runs a cursor loop.
 */
@SuppressWarnings("unchecked")
public final class ChatSessionDaoImpl implements ChatSessionDao {
  /**
   * Database that every adapter and query runs against; it also supplies the transaction calls
   * used by insert, delete and update.
   */
  public final RoomDatabase __db;

  /**
   * Writes a whole ChatSession, all 16 columns, with INSERT OR REPLACE.
   */
  public final EntityInsertionAdapter<ChatSession> __insertionAdapterOfChatSession;

  /**
   * Deletes by id alone; none of the other fields of the passed object are read.
   */
  public final EntityDeletionOrUpdateAdapter<ChatSession> __deletionAdapterOfChatSession;

  /**
   * Rewrites all 16 columns of the row whose id matches the object's id.
   */
  public final EntityDeletionOrUpdateAdapter<ChatSession> __updateAdapterOfChatSession;

  /**
   * The adapters are built once here and reused for every call, rather than being created per
   * write.
   */
  public ChatSessionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatSession = new EntityInsertionAdapter<ChatSession>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an unsaved session holding id 0 never writes
        // the literal key 0. Any other id is written as given. With OR REPLACE, an existing row
        // that clashes on the id or on any unique column is removed and replaced by this one.
        return "INSERT OR REPLACE INTO `ChatSession`(`id`,`createTime`,`updateTime`,`ownerId`,`chatUuid`,`otherName`,`otherLogo`,`otherUuid`,`mineName`,`mineLogo`,`mineUuid`,`syncData`,`chatType`,`lastMsg`,`newMessage`,`isFollow`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatSession value) {
        // Bind index k fills the k-th column in the INSERT column list. id is a primitive long, so
        // it is bound directly, and a 0 is then nulled by the SQL above.
        stmt.bindLong(1, value.getId());
        // createTime and updateTime are boxed Long values, so a null is written as SQL NULL rather
        // than being unboxed.
        if (value.getCreateTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getCreateTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUpdateTime());
        }
        if (value.getOwnerId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOwnerId());
        }
        if (value.getChatUuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChatUuid());
        }
        if (value.getOtherName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOtherName());
        }
        if (value.getOtherLogo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOtherLogo());
        }
        if (value.getOtherUuid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOtherUuid());
        }
        if (value.getMineName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMineName());
        }
        if (value.getMineLogo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMineLogo());
        }
        if (value.getMineUuid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMineUuid());
        }
        if (value.getSyncData() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSyncData());
        }
        // chatType, newMessage and isFollow come from primitive getters, so they are always bound
        // as numbers and never as NULL.
        stmt.bindLong(13, value.getChatType());
        if (value.getLastMsg() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLastMsg());
        }
        stmt.bindLong(15, value.getNewMessage());
        stmt.bindLong(16, value.getIsFollow());
      }
    };
    this.__deletionAdapterOfChatSession = new EntityDeletionOrUpdateAdapter<ChatSession>(__db) {
      @Override
      public String createQuery() {
        // Deletes every row with this id; an id with no row deletes nothing and raises no error.
        return "DELETE FROM `ChatSession` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatSession value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfChatSession = new EntityDeletionOrUpdateAdapter<ChatSession>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: if the new values break a constraint, the statement's changes are undone and
        // an exception reaches the caller. If no row has the id, nothing is written.
        return "UPDATE OR ABORT `ChatSession` SET `id` = ?,`createTime` = ?,`updateTime` = ?,`ownerId` = ?,`chatUuid` = ?,`otherName` = ?,`otherLogo` = ?,`otherUuid` = ?,`mineName` = ?,`mineLogo` = ?,`mineUuid` = ?,`syncData` = ?,`chatType` = ?,`lastMsg` = ?,`newMessage` = ?,`isFollow` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatSession value) {
        // Indices 1 to 16 fill the SET list in the same column order the insert adapter uses.
        stmt.bindLong(1, value.getId());
        if (value.getCreateTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getCreateTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUpdateTime());
        }
        if (value.getOwnerId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOwnerId());
        }
        if (value.getChatUuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChatUuid());
        }
        if (value.getOtherName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOtherName());
        }
        if (value.getOtherLogo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOtherLogo());
        }
        if (value.getOtherUuid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOtherUuid());
        }
        if (value.getMineName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMineName());
        }
        if (value.getMineLogo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMineLogo());
        }
        if (value.getMineUuid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMineUuid());
        }
        if (value.getSyncData() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSyncData());
        }
        stmt.bindLong(13, value.getChatType());
        if (value.getLastMsg() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLastMsg());
        }
        stmt.bindLong(15, value.getNewMessage());
        stmt.bindLong(16, value.getIsFollow());
        // Index 17 is the WHERE id. Index 1 binds the same id, so the key column is rewritten with
        // its own value and never changes. Moving a session to a new id therefore cannot be done
        // with this update.
        stmt.bindLong(17, value.getId());
      }
    };
  }

  /**
   * Reads every row with no filter or ORDER BY, so the list order is whatever SQLite returns. An
   * empty table yields an empty list, not null.
   */
  @Override
  public List<ChatSession> getAll() {
    final String _sql = "SELECT * FROM ChatSession";
    // Taken from Room's shared statement pool with 0 bindings. release() in finally hands it back,
    // so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs outside any transaction, and the cursor must be closed in finally even if
    // mapping a row throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indices are looked up by name once per query, not once per row. getColumnIndexOrThrow
      // throws IllegalArgumentException for a missing column, so a renamed column fails here
      // before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfChatUuid = _cursor.getColumnIndexOrThrow("chatUuid");
      final int _cursorIndexOfOtherName = _cursor.getColumnIndexOrThrow("otherName");
      final int _cursorIndexOfOtherLogo = _cursor.getColumnIndexOrThrow("otherLogo");
      final int _cursorIndexOfOtherUuid = _cursor.getColumnIndexOrThrow("otherUuid");
      final int _cursorIndexOfMineName = _cursor.getColumnIndexOrThrow("mineName");
      final int _cursorIndexOfMineLogo = _cursor.getColumnIndexOrThrow("mineLogo");
      final int _cursorIndexOfMineUuid = _cursor.getColumnIndexOrThrow("mineUuid");
      final int _cursorIndexOfSyncData = _cursor.getColumnIndexOrThrow("syncData");
      final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
      final int _cursorIndexOfLastMsg = _cursor.getColumnIndexOrThrow("lastMsg");
      final int _cursorIndexOfNewMessage = _cursor.getColumnIndexOrThrow("newMessage");
      final int _cursorIndexOfIsFollow = _cursor.getColumnIndexOrThrow("isFollow");
      // Sized from the row count so the list does not regrow. moveToNext starts before the first
      // row, so the loop visits each row exactly once.
      final List<ChatSession> _result = new ArrayList<ChatSession>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatSession _item;
        final Long _tmpCreateTime;
        // isNull is checked first so a NULL column stays null in the Long field instead of being
        // read as a number.
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final Long _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _item = new ChatSession();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _item.setCreateTime(_tmpCreateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpOwnerId;
        // String columns go to the setters exactly as getString returns them, with no isNull
        // check.
        _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        _item.setOwnerId(_tmpOwnerId);
        final String _tmpChatUuid;
        _tmpChatUuid = _cursor.getString(_cursorIndexOfChatUuid);
        _item.setChatUuid(_tmpChatUuid);
        final String _tmpOtherName;
        _tmpOtherName = _cursor.getString(_cursorIndexOfOtherName);
        _item.setOtherName(_tmpOtherName);
        final String _tmpOtherLogo;
        _tmpOtherLogo = _cursor.getString(_cursorIndexOfOtherLogo);
        _item.setOtherLogo(_tmpOtherLogo);
        final String _tmpOtherUuid;
        _tmpOtherUuid = _cursor.getString(_cursorIndexOfOtherUuid);
        _item.setOtherUuid(_tmpOtherUuid);
        final String _tmpMineName;
        _tmpMineName = _cursor.getString(_cursorIndexOfMineName);
        _item.setMineName(_tmpMineName);
        final String _tmpMineLogo;
        _tmpMineLogo = _cursor.getString(_cursorIndexOfMineLogo);
        _item.setMineLogo(_tmpMineLogo);
        final String _tmpMineUuid;
        _tmpMineUuid = _cursor.getString(_cursorIndexOfMineUuid);
        _item.setMineUuid(_tmpMineUuid);
        final String _tmpSyncData;
        _tmpSyncData = _cursor.getString(_cursorIndexOfSyncData);
        _item.setSyncData(_tmpSyncData);
        final int _tmpChatType;
        // The int columns are read without an isNull check and passed to primitive int setters.
        _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
        _item.setChatType(_tmpChatType);
        final String _tmpLastMsg;
        _tmpLastMsg = _cursor.getString(_cursorIndexOfLastMsg);
        _item.setLastMsg(_tmpLastMsg);
        final int _tmpNewMessage;
        _tmpNewMessage = _cursor.getInt(_cursorIndexOfNewMessage);
        _item.setNewMessage(_tmpNewMessage);
        final int _tmpIsFollow;
        _tmpIsFollow = _cursor.getInt(_cursorIndexOfIsFollow);
        _item.setIsFollow(_tmpIsFollow);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on exception alike, so neither the cursor nor the pooled query is left
      // open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one session matching both ownerId and chatUuid, or null when none does.
   */
  @Override
  public ChatSession getByChat(final String ownerId, final String chatUuid) {
    // In SQL, a comparison with NULL is never true, so a null ownerId or chatUuid matches no row
    // and the method returns null. When several rows match, limit 1 without ORDER BY leaves the
    // choice of row to SQLite. The lower-case chatsession still names the ChatSession table
    // because SQLite table names are case-insensitive.
    final String _sql = "SELECT * FROM chatsession where ownerId == (?) and chatUuid == (?) limit 1;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind indices are 1-based: ownerId fills the first ?, chatUuid the second.
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    _argIndex = 2;
    if (chatUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatUuid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfChatUuid = _cursor.getColumnIndexOrThrow("chatUuid");
      final int _cursorIndexOfOtherName = _cursor.getColumnIndexOrThrow("otherName");
      final int _cursorIndexOfOtherLogo = _cursor.getColumnIndexOrThrow("otherLogo");
      final int _cursorIndexOfOtherUuid = _cursor.getColumnIndexOrThrow("otherUuid");
      final int _cursorIndexOfMineName = _cursor.getColumnIndexOrThrow("mineName");
      final int _cursorIndexOfMineLogo = _cursor.getColumnIndexOrThrow("mineLogo");
      final int _cursorIndexOfMineUuid = _cursor.getColumnIndexOrThrow("mineUuid");
      final int _cursorIndexOfSyncData = _cursor.getColumnIndexOrThrow("syncData");
      final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
      final int _cursorIndexOfLastMsg = _cursor.getColumnIndexOrThrow("lastMsg");
      final int _cursorIndexOfNewMessage = _cursor.getColumnIndexOrThrow("newMessage");
      final int _cursorIndexOfIsFollow = _cursor.getColumnIndexOrThrow("isFollow");
      final ChatSession _result;
      // moveToFirst is false on an empty result, which leads to the null return below; at most one
      // row is ever mapped.
      if(_cursor.moveToFirst()) {
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final Long _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _result = new ChatSession();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        _result.setCreateTime(_tmpCreateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpOwnerId;
        _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        _result.setOwnerId(_tmpOwnerId);
        final String _tmpChatUuid;
        _tmpChatUuid = _cursor.getString(_cursorIndexOfChatUuid);
        _result.setChatUuid(_tmpChatUuid);
        final String _tmpOtherName;
        _tmpOtherName = _cursor.getString(_cursorIndexOfOtherName);
        _result.setOtherName(_tmpOtherName);
        final String _tmpOtherLogo;
        _tmpOtherLogo = _cursor.getString(_cursorIndexOfOtherLogo);
        _result.setOtherLogo(_tmpOtherLogo);
        final String _tmpOtherUuid;
        _tmpOtherUuid = _cursor.getString(_cursorIndexOfOtherUuid);
        _result.setOtherUuid(_tmpOtherUuid);
        final String _tmpMineName;
        _tmpMineName = _cursor.getString(_cursorIndexOfMineName);
        _result.setMineName(_tmpMineName);
        final String _tmpMineLogo;
        _tmpMineLogo = _cursor.getString(_cursorIndexOfMineLogo);
        _result.setMineLogo(_tmpMineLogo);
        final String _tmpMineUuid;
        _tmpMineUuid = _cursor.getString(_cursorIndexOfMineUuid);
        _result.setMineUuid(_tmpMineUuid);
        final String _tmpSyncData;
        _tmpSyncData = _cursor.getString(_cursorIndexOfSyncData);
        _result.setSyncData(_tmpSyncData);
        final int _tmpChatType;
        _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
        _result.setChatType(_tmpChatType);
        final String _tmpLastMsg;
        _tmpLastMsg = _cursor.getString(_cursorIndexOfLastMsg);
        _result.setLastMsg(_tmpLastMsg);
        final int _tmpNewMessage;
        _tmpNewMessage = _cursor.getInt(_cursorIndexOfNewMessage);
        _result.setNewMessage(_tmpNewMessage);
        final int _tmpIsFollow;
        _tmpIsFollow = _cursor.getInt(_cursorIndexOfIsFollow);
        _result.setIsFollow(_tmpIsFollow);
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
   * If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
   * back.
   */
  @Override
  public void insert(final ChatSession msgs) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatSession.insert(msgs);
      // Must come after the adapter call, so that a failed write is never marked for commit.
      __db.setTransactionSuccessful();
    } finally {
      // Always runs; it commits if the work was marked successful and rolls back otherwise.
      __db.endTransaction();
    }
  }

  /**
   * The same lookup as getByChat but matched on otherUuid, so the same null and multiple-match
   * rules apply.
   */
  @Override
  public ChatSession getByOtherUuid(final String ownerId, final String otherUuid) {
    final String _sql = "SELECT * FROM chatsession where ownerId == (?) and otherUuid == (?) limit 1;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    _argIndex = 2;
    if (otherUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, otherUuid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfChatUuid = _cursor.getColumnIndexOrThrow("chatUuid");
      final int _cursorIndexOfOtherName = _cursor.getColumnIndexOrThrow("otherName");
      final int _cursorIndexOfOtherLogo = _cursor.getColumnIndexOrThrow("otherLogo");
      final int _cursorIndexOfOtherUuid = _cursor.getColumnIndexOrThrow("otherUuid");
      final int _cursorIndexOfMineName = _cursor.getColumnIndexOrThrow("mineName");
      final int _cursorIndexOfMineLogo = _cursor.getColumnIndexOrThrow("mineLogo");
      final int _cursorIndexOfMineUuid = _cursor.getColumnIndexOrThrow("mineUuid");
      final int _cursorIndexOfSyncData = _cursor.getColumnIndexOrThrow("syncData");
      final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
      final int _cursorIndexOfLastMsg = _cursor.getColumnIndexOrThrow("lastMsg");
      final int _cursorIndexOfNewMessage = _cursor.getColumnIndexOrThrow("newMessage");
      final int _cursorIndexOfIsFollow = _cursor.getColumnIndexOrThrow("isFollow");
      final ChatSession _result;
      if(_cursor.moveToFirst()) {
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final Long _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _result = new ChatSession();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        _result.setCreateTime(_tmpCreateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final String _tmpOwnerId;
        _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        _result.setOwnerId(_tmpOwnerId);
        final String _tmpChatUuid;
        _tmpChatUuid = _cursor.getString(_cursorIndexOfChatUuid);
        _result.setChatUuid(_tmpChatUuid);
        final String _tmpOtherName;
        _tmpOtherName = _cursor.getString(_cursorIndexOfOtherName);
        _result.setOtherName(_tmpOtherName);
        final String _tmpOtherLogo;
        _tmpOtherLogo = _cursor.getString(_cursorIndexOfOtherLogo);
        _result.setOtherLogo(_tmpOtherLogo);
        final String _tmpOtherUuid;
        _tmpOtherUuid = _cursor.getString(_cursorIndexOfOtherUuid);
        _result.setOtherUuid(_tmpOtherUuid);
        final String _tmpMineName;
        _tmpMineName = _cursor.getString(_cursorIndexOfMineName);
        _result.setMineName(_tmpMineName);
        final String _tmpMineLogo;
        _tmpMineLogo = _cursor.getString(_cursorIndexOfMineLogo);
        _result.setMineLogo(_tmpMineLogo);
        final String _tmpMineUuid;
        _tmpMineUuid = _cursor.getString(_cursorIndexOfMineUuid);
        _result.setMineUuid(_tmpMineUuid);
        final String _tmpSyncData;
        _tmpSyncData = _cursor.getString(_cursorIndexOfSyncData);
        _result.setSyncData(_tmpSyncData);
        final int _tmpChatType;
        _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
        _result.setChatType(_tmpChatType);
        final String _tmpLastMsg;
        _tmpLastMsg = _cursor.getString(_cursorIndexOfLastMsg);
        _result.setLastMsg(_tmpLastMsg);
        final int _tmpNewMessage;
        _tmpNewMessage = _cursor.getInt(_cursorIndexOfNewMessage);
        _result.setNewMessage(_tmpNewMessage);
        final int _tmpIsFollow;
        _tmpIsFollow = _cursor.getInt(_cursorIndexOfIsFollow);
        _result.setIsFollow(_tmpIsFollow);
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
   * Deletes the row whose id equals the session's getId() inside a transaction; a missing row is
   * not an error.
   */
  @Override
  public void delete(final ChatSession msgs) {
    __db.beginTransaction();
    try {
      // handle returns the affected row count, which is not kept here, so callers cannot tell
      // whether anything was deleted.
      __deletionAdapterOfChatSession.handle(msgs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes every field of the session over the row with the same id, in a transaction. A
   * constraint clash aborts the statement, and the resulting exception rolls the transaction back.
   */
  @Override
  public void update(final ChatSession msgs) {
    __db.beginTransaction();
    try {
      // An id with no matching row updates nothing and raises no error.
      __updateAdapterOfChatSession.handle(msgs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
