/*
 * Stores and loads ChatMessage rows in a Room database through a fixed set of SQL statements. The
 * constructor builds the statements once: an upsert, an update and a delete that each take a whole
 * message, two reusable deletes keyed by token or by chat and owner, and several SELECTs that
 * rebuild ChatMessage objects column by column. Each write runs in its own transaction, which
 * commits only if the statement returns without throwing. Each read takes a pooled query, binds
 * its arguments in SQL order, copies every cursor row into a new ChatMessage, and closes the
 * cursor and releases the query in a finally block. Every chat, owner, uuid or token filter
 * compares with SQL equality, so a null argument matches no rows.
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

import com.veldato.maiduidui.db.entity.ChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Unchecked warnings are silenced because the adapter fields below are declared with raw types,
 * while the anonymous subclasses assigned to them are typed to ChatMessage.
 */
@SuppressWarnings("unchecked")
public final class ChatMessageDaoImpl implements ChatMessageDao {
  /**
   * Database that every adapter and statement is compiled against and every transaction is opened
   * on, shared by all methods of this class.
   */
  public final RoomDatabase __db;

  /**
   * Upsert adapter used by both insert and insertAll, so both single and bulk writes follow the
   * same conflict rule.
   */
  public final EntityInsertionAdapter __insertionAdapterOfChatMessage;

  /**
   * Deletes one row matched only by the message id; used by delete.
   */
  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfChatMessage;

  /**
   * Rewrites every column of the row whose id equals the message id; used by update.
   */
  public final EntityDeletionOrUpdateAdapter __updateAdapterOfChatMessage;

  /**
   * Reusable compiled statement for deleteByToken; each use must acquire it and then release it so
   * the next call can take it again.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByToken;

  /**
   * Reusable compiled statement for deleteByChat, acquired and released around each call in the
   * same way.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByChatAndOwner;

  /**
   * Builds every adapter and shared statement once against the same database, so all later calls
   * reuse them instead of rebuilding SQL.
   */
  public ChatMessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatMessage = new EntityInsertionAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        // The thirteen placeholders match the thirteen listed columns in order, and bind below
        // must fill them in that same order. nullif(?, 0) passes an id of 0 as NULL rather than 0,
        // which leaves the key for the database to assign; any other id is written as given. OR
        // REPLACE makes a row that collides on its key or on a unique value replace the stored row
        // instead of failing.
        return "INSERT OR REPLACE INTO `ChatMessage`(`id`,`uuid`,`createTime`,`chatUuid`,`senderId`,`receiveId`,`ownerId`,`content`,`type`,`sendType`,`isRead`,`isDelete`,`token`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        // The raw id goes to index 1; the 0 case is handled by nullif in the SQL, not here.
        stmt.bindLong(1, value.getId());
        // A null getter value is bound with bindNull so the column stores SQL NULL; every String
        // column below follows this same pattern.
        if (value.getUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid());
        }
        // createTime is a primitive long, so it is bound directly without a null check.
        stmt.bindLong(3, value.getCreateTime());
        if (value.getChatUuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChatUuid());
        }
        if (value.getSenderId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSenderId());
        }
        if (value.getReceiveId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReceiveId());
        }
        if (value.getOwnerId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOwnerId());
        }
        if (value.getContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContent());
        }
        // type, sendType, isRead and isDelete are numeric and fill indexes 9 to 12 as longs. A new
        // entity column needs both a placeholder in createQuery and a bind here at the matching
        // position.
        stmt.bindLong(9, value.getType());
        stmt.bindLong(10, value.getSendType());
        stmt.bindLong(11, value.getIsRead());
        stmt.bindLong(12, value.getIsDelete());
        // token is the last column, so it takes index 13.
        if (value.getToken() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getToken());
        }
      }
    };
    this.__deletionAdapterOfChatMessage = new EntityDeletionOrUpdateAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row. A message whose other fields differ from the stored row
        // is still deleted, and an id with no row deletes nothing.
        return "DELETE FROM `ChatMessage` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfChatMessage = new EntityDeletionOrUpdateAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception rather than
        // replace rows. id appears both in SET and in WHERE, so fourteen values are bound.
        return "UPDATE OR ABORT `ChatMessage` SET `id` = ?,`uuid` = ?,`createTime` = ?,`chatUuid` = ?,`senderId` = ?,`receiveId` = ?,`ownerId` = ?,`content` = ?,`type` = ?,`sendType` = ?,`isRead` = ?,`isDelete` = ?,`token` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        // Indexes 1 to 13 are bound as in the insert adapter, except that no nullif applies here,
        // so an id of 0 is written as 0.
        stmt.bindLong(1, value.getId());
        if (value.getUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid());
        }
        stmt.bindLong(3, value.getCreateTime());
        if (value.getChatUuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChatUuid());
        }
        if (value.getSenderId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSenderId());
        }
        if (value.getReceiveId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReceiveId());
        }
        if (value.getOwnerId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOwnerId());
        }
        if (value.getContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContent());
        }
        stmt.bindLong(9, value.getType());
        stmt.bindLong(10, value.getSendType());
        stmt.bindLong(11, value.getIsRead());
        stmt.bindLong(12, value.getIsDelete());
        if (value.getToken() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getToken());
        }
        // The WHERE id at index 14 comes from the same getter as index 1, so an update never moves
        // a row to another id. For example, id 7 runs SET id = 7, … WHERE id = 7.
        stmt.bindLong(14, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null token bound here compares with NULL, which is never true, so nothing is deleted.
        final String _query = "DELETE FROM ChatMessage WHERE token == (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByChatAndOwner = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both columns must match, so rows with the same chatUuid but another ownerId are left in
        // place.
        final String _query = "delete from ChatMessage where chatUuid == (?) and ownerId == (?)";
        return _query;
      }
    };
  }

  @Override
  public List<ChatMessage> getAll() {
    final String _sql = "SELECT * FROM ChatMessage";
    // Takes a pooled query object with zero arguments. The finally block hands it back with
    // release, and it must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the result lacks any of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfChatUuid = _cursor.getColumnIndexOrThrow("chatUuid");
      final int _cursorIndexOfSenderId = _cursor.getColumnIndexOrThrow("senderId");
      final int _cursorIndexOfReceiveId = _cursor.getColumnIndexOrThrow("receiveId");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfSendType = _cursor.getColumnIndexOrThrow("sendType");
      final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
      final int _cursorIndexOfIsDelete = _cursor.getColumnIndexOrThrow("isDelete");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      // The row count only sizes the list up front; the loop below decides what it holds.
      final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
      // Each row becomes a new ChatMessage, filled through its setters one column at a time.
      while (_cursor.moveToNext()) {
        final ChatMessage _item;
        _item = new ChatMessage();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUuid;
        // A NULL stored in a text column comes back from getString as null and is passed to the
        // setter unchanged.
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpChatUuid;
        _tmpChatUuid = _cursor.getString(_cursorIndexOfChatUuid);
        _item.setChatUuid(_tmpChatUuid);
        final String _tmpSenderId;
        _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
        _item.setSenderId(_tmpSenderId);
        final String _tmpReceiveId;
        _tmpReceiveId = _cursor.getString(_cursorIndexOfReceiveId);
        _item.setReceiveId(_tmpReceiveId);
        final String _tmpOwnerId;
        _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        _item.setOwnerId(_tmpOwnerId);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpSendType;
        _tmpSendType = _cursor.getInt(_cursorIndexOfSendType);
        _item.setSendType(_tmpSendType);
        final int _tmpIsRead;
        _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
        _item.setIsRead(_tmpIsRead);
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        _item.setIsDelete(_tmpIsDelete);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _item.setToken(_tmpToken);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both steps sit in finally, so the cursor is closed and the query released even when a
      // lookup or setter throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(ChatMessage chatMessage) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatMessage.insert(chatMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByToken(String token) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByToken.acquire();
    __db.beginTransaction();
    try {
      if (token == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, token);
      }
      // The count of deleted rows is discarded, so a caller cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByToken.release(_stmt);
    }
  }

  @Override
  public List<ChatMessage> getPageByChat(String chatUuid, String ownerId, int limit, int offset) {
    // Rows that share a createTime have no tie-breaker in the ORDER BY, so their order, and which
    // page they land on, is not fixed between calls.
    final String _sql = "select * from ChatMessage  where chatUuid == (?) and ownerId == (?)  order by createTime desc limit (?) offset (?)";
    // The four placeholders are bound in SQL order: chat, owner, limit, offset.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (chatUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatUuid);
    }
    _argIndex = 2;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    _argIndex = 3;
    // limit and offset are ints widened to longs. In SQLite a negative LIMIT means no limit, so it
    // returns every remaining row.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    // Reads run through query without an explicit transaction, unlike the write methods.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfChatUuid = _cursor.getColumnIndexOrThrow("chatUuid");
      final int _cursorIndexOfSenderId = _cursor.getColumnIndexOrThrow("senderId");
      final int _cursorIndexOfReceiveId = _cursor.getColumnIndexOrThrow("receiveId");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfSendType = _cursor.getColumnIndexOrThrow("sendType");
      final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
      final int _cursorIndexOfIsDelete = _cursor.getColumnIndexOrThrow("isDelete");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatMessage _item;
        _item = new ChatMessage();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpChatUuid;
        _tmpChatUuid = _cursor.getString(_cursorIndexOfChatUuid);
        _item.setChatUuid(_tmpChatUuid);
        final String _tmpSenderId;
        _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
        _item.setSenderId(_tmpSenderId);
        final String _tmpReceiveId;
        _tmpReceiveId = _cursor.getString(_cursorIndexOfReceiveId);
        _item.setReceiveId(_tmpReceiveId);
        final String _tmpOwnerId;
        _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        _item.setOwnerId(_tmpOwnerId);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpSendType;
        _tmpSendType = _cursor.getInt(_cursorIndexOfSendType);
        _item.setSendType(_tmpSendType);
        final int _tmpIsRead;
        _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
        _item.setIsRead(_tmpIsRead);
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        _item.setIsDelete(_tmpIsDelete);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _item.setToken(_tmpToken);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(ChatMessage chatMessage) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfChatMessage.handle(chatMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ChatMessage> getByUuids(List<String> uuids, String ownerId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from ChatMessage where uuid in(");
    final int _inputSize = uuids.size();
    // Appends one comma-separated ? per uuid. For example, three uuids produce "uuid in(?,?,?) and
    // ownerId == (?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and ownerId == (");
    // _tmp counts the single owner placeholder that follows the list.
    final int _tmp = 1;
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One placeholder per uuid, followed by the owner id
    final int _argCount = _inputSize + _tmp;
    // This argument count must equal the number of ? marks in _sql; with three uuids it is 4.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Uuids fill indexes 1 to n in list order. A null entry binds NULL, which IN never matches,
    // and a repeated uuid only repeats a placeholder without duplicating result rows.
    for (String _item : uuids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The owner always goes just after the last uuid; with three uuids that is index 4.
    _argIndex = 1 + _inputSize;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfChatUuid = _cursor.getColumnIndexOrThrow("chatUuid");
      final int _cursorIndexOfSenderId = _cursor.getColumnIndexOrThrow("senderId");
      final int _cursorIndexOfReceiveId = _cursor.getColumnIndexOrThrow("receiveId");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfSendType = _cursor.getColumnIndexOrThrow("sendType");
      final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
      final int _cursorIndexOfIsDelete = _cursor.getColumnIndexOrThrow("isDelete");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      // With no ORDER BY, the result need not follow the order of uuids. Uuids that have no row
      // for this owner are simply absent from the list.
      final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatMessage _item_1;
        _item_1 = new ChatMessage();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item_1.setUuid(_tmpUuid);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item_1.setCreateTime(_tmpCreateTime);
        final String _tmpChatUuid;
        _tmpChatUuid = _cursor.getString(_cursorIndexOfChatUuid);
        _item_1.setChatUuid(_tmpChatUuid);
        final String _tmpSenderId;
        _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
        _item_1.setSenderId(_tmpSenderId);
        final String _tmpReceiveId;
        _tmpReceiveId = _cursor.getString(_cursorIndexOfReceiveId);
        _item_1.setReceiveId(_tmpReceiveId);
        final String _tmpOwnerId;
        _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        _item_1.setOwnerId(_tmpOwnerId);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item_1.setContent(_tmpContent);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item_1.setType(_tmpType);
        final int _tmpSendType;
        _tmpSendType = _cursor.getInt(_cursorIndexOfSendType);
        _item_1.setSendType(_tmpSendType);
        final int _tmpIsRead;
        _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
        _item_1.setIsRead(_tmpIsRead);
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        _item_1.setIsDelete(_tmpIsDelete);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _item_1.setToken(_tmpToken);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatMessage> getOlderMessagesByType(String chatUuid, String ownerId, long createTime,
      int sendType, int limit, int offset) {
    final String _sql = "select * from ChatMessage where createTime < (?) and sendType == (?) and chatUuid == (?) and ownerId == (?) order by createTime desc limit (?) offset (?)";
    // Six arguments are bound in SQL order (time, sendType, chat, owner, limit, offset), which
    // differs from the order of the method's parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    // createTime goes first because it is the first condition in the WHERE clause, not the first
    // parameter.
    _statement.bindLong(_argIndex, createTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sendType);
    _argIndex = 3;
    if (chatUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatUuid);
    }
    _argIndex = 4;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    _argIndex = 5;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 6;
    _statement.bindLong(_argIndex, offset);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfChatUuid = _cursor.getColumnIndexOrThrow("chatUuid");
      final int _cursorIndexOfSenderId = _cursor.getColumnIndexOrThrow("senderId");
      final int _cursorIndexOfReceiveId = _cursor.getColumnIndexOrThrow("receiveId");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfSendType = _cursor.getColumnIndexOrThrow("sendType");
      final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
      final int _cursorIndexOfIsDelete = _cursor.getColumnIndexOrThrow("isDelete");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatMessage _item;
        _item = new ChatMessage();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpChatUuid;
        _tmpChatUuid = _cursor.getString(_cursorIndexOfChatUuid);
        _item.setChatUuid(_tmpChatUuid);
        final String _tmpSenderId;
        _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
        _item.setSenderId(_tmpSenderId);
        final String _tmpReceiveId;
        _tmpReceiveId = _cursor.getString(_cursorIndexOfReceiveId);
        _item.setReceiveId(_tmpReceiveId);
        final String _tmpOwnerId;
        _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        _item.setOwnerId(_tmpOwnerId);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpSendType;
        _tmpSendType = _cursor.getInt(_cursorIndexOfSendType);
        _item.setSendType(_tmpSendType);
        final int _tmpIsRead;
        _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
        _item.setIsRead(_tmpIsRead);
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        _item.setIsDelete(_tmpIsDelete);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _item.setToken(_tmpToken);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatMessage> getOlderMessages(String chatUuid, String ownerId, long createTime,
      int limit, int offset) {
    // offset counts from the boundary, not from the newest message. For example, createTime 1000,
    // limit 10 and offset 10 return the 11th to 20th newest rows older than 1000.
    final String _sql = "select * from ChatMessage where createTime < (?) and chatUuid == (?) and ownerId == (?) order by createTime desc limit (?) offset (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // The boundary time is bound first, then chat and owner, then limit and offset, matching the
    // placeholders in _sql.
    _statement.bindLong(_argIndex, createTime);
    _argIndex = 2;
    if (chatUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatUuid);
    }
    _argIndex = 3;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 5;
    _statement.bindLong(_argIndex, offset);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfChatUuid = _cursor.getColumnIndexOrThrow("chatUuid");
      final int _cursorIndexOfSenderId = _cursor.getColumnIndexOrThrow("senderId");
      final int _cursorIndexOfReceiveId = _cursor.getColumnIndexOrThrow("receiveId");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfSendType = _cursor.getColumnIndexOrThrow("sendType");
      final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
      final int _cursorIndexOfIsDelete = _cursor.getColumnIndexOrThrow("isDelete");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatMessage _item;
        _item = new ChatMessage();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpChatUuid;
        _tmpChatUuid = _cursor.getString(_cursorIndexOfChatUuid);
        _item.setChatUuid(_tmpChatUuid);
        final String _tmpSenderId;
        _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
        _item.setSenderId(_tmpSenderId);
        final String _tmpReceiveId;
        _tmpReceiveId = _cursor.getString(_cursorIndexOfReceiveId);
        _item.setReceiveId(_tmpReceiveId);
        final String _tmpOwnerId;
        _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        _item.setOwnerId(_tmpOwnerId);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpSendType;
        _tmpSendType = _cursor.getInt(_cursorIndexOfSendType);
        _item.setSendType(_tmpSendType);
        final int _tmpIsRead;
        _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
        _item.setIsRead(_tmpIsRead);
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        _item.setIsDelete(_tmpIsDelete);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _item.setToken(_tmpToken);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(List<ChatMessage> chatMessages) {
    __db.beginTransaction();
    try {
      // Each element goes through the same INSERT OR REPLACE with nullif as insert, so ids of 0
      // are assigned by the database one by one.
      __insertionAdapterOfChatMessage.insert(chatMessages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ChatMessage getByToken(String token) {
    final String _sql = "SELECT * FROM ChatMessage WHERE token == (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (token == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, token);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfChatUuid = _cursor.getColumnIndexOrThrow("chatUuid");
      final int _cursorIndexOfSenderId = _cursor.getColumnIndexOrThrow("senderId");
      final int _cursorIndexOfReceiveId = _cursor.getColumnIndexOrThrow("receiveId");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfSendType = _cursor.getColumnIndexOrThrow("sendType");
      final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
      final int _cursorIndexOfIsDelete = _cursor.getColumnIndexOrThrow("isDelete");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final ChatMessage _result;
      // moveToFirst returns false on an empty result, which sends control to the null branch
      // below; any rows after the first are ignored.
      if (_cursor.moveToFirst()) {
        _result = new ChatMessage();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _result.setUuid(_tmpUuid);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final String _tmpChatUuid;
        _tmpChatUuid = _cursor.getString(_cursorIndexOfChatUuid);
        _result.setChatUuid(_tmpChatUuid);
        final String _tmpSenderId;
        _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
        _result.setSenderId(_tmpSenderId);
        final String _tmpReceiveId;
        _tmpReceiveId = _cursor.getString(_cursorIndexOfReceiveId);
        _result.setReceiveId(_tmpReceiveId);
        final String _tmpOwnerId;
        _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        _result.setOwnerId(_tmpOwnerId);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpSendType;
        _tmpSendType = _cursor.getInt(_cursorIndexOfSendType);
        _result.setSendType(_tmpSendType);
        final int _tmpIsRead;
        _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
        _result.setIsRead(_tmpIsRead);
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        _result.setIsDelete(_tmpIsDelete);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _result.setToken(_tmpToken);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByChat(String chatUuid, String ownerId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByChatAndOwner.acquire();
    __db.beginTransaction();
    try {
      // Chat is bound at index 1 and owner at index 2, matching the placeholder order in the
      // shared statement's SQL.
      int _argIndex = 1;
      if (chatUuid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, chatUuid);
      }
      _argIndex = 2;
      if (ownerId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, ownerId);
      }
      // As in deleteByToken, the count of deleted rows is dropped.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByChatAndOwner.release(_stmt);
    }
  }

  @Override
  public List<ChatMessage> getByChat(String chatUuid, String ownerId) {
    final String _sql = "select * from ChatMessage where chatUuid == (?) and ownerId == (?) order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (chatUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatUuid);
    }
    _argIndex = 2;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfChatUuid = _cursor.getColumnIndexOrThrow("chatUuid");
      final int _cursorIndexOfSenderId = _cursor.getColumnIndexOrThrow("senderId");
      final int _cursorIndexOfReceiveId = _cursor.getColumnIndexOrThrow("receiveId");
      final int _cursorIndexOfOwnerId = _cursor.getColumnIndexOrThrow("ownerId");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfSendType = _cursor.getColumnIndexOrThrow("sendType");
      final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
      final int _cursorIndexOfIsDelete = _cursor.getColumnIndexOrThrow("isDelete");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatMessage _item;
        _item = new ChatMessage();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpChatUuid;
        _tmpChatUuid = _cursor.getString(_cursorIndexOfChatUuid);
        _item.setChatUuid(_tmpChatUuid);
        final String _tmpSenderId;
        _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
        _item.setSenderId(_tmpSenderId);
        final String _tmpReceiveId;
        _tmpReceiveId = _cursor.getString(_cursorIndexOfReceiveId);
        _item.setReceiveId(_tmpReceiveId);
        final String _tmpOwnerId;
        _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        _item.setOwnerId(_tmpOwnerId);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpSendType;
        _tmpSendType = _cursor.getInt(_cursorIndexOfSendType);
        _item.setSendType(_tmpSendType);
        final int _tmpIsRead;
        _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
        _item.setIsRead(_tmpIsRead);
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        _item.setIsDelete(_tmpIsDelete);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _item.setToken(_tmpToken);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(ChatMessage chatMessage) {
    __db.beginTransaction();
    try {
      // handle binds the message and runs the update; the count of affected rows it reports is not
      // used here.
      __updateAdapterOfChatMessage.handle(chatMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
