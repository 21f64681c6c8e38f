/*
 * Builds and maintains a SQLite schema of ten app tables plus room_master_table, and hands out ten
 * lazily created data-access objects over it. Control starts when the base class calls
 * createOpenHelper, which wraps a RoomOpenHelper delegate whose hooks create, drop, open and
 * validate the schema at version 19. The same ten table names recur in the create and drop
 * statements, the validation checks, the invalidation tracker and clearAllTables, so adding,
 * renaming or retyping a table means editing every one of those places together. The DAO getters
 * share this instance's lock and each builds its implementation at most once.
 */
package com.veldato.maiduidui.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import app.db.dao.AdBrandLimitDao;
import app.db.dao.AdBrandLimitDaoImpl;
import app.db.dao.ChatMessageDao;
import app.db.dao.ChatMessageDaoImpl;
import app.db.dao.ChatSessionDao;
import app.db.dao.ChatSessionDaoImpl;
import app.db.dao.DownloadFinishDao;
import app.db.dao.DownloadFinishDaoImpl;
import app.db.dao.DownloadRunningDao;
import app.db.dao.DownloadRunningDaoImpl;
import app.db.dao.H5GoodsViewRecordDao;
import app.db.dao.H5GoodsViewRecordDaoImpl;
import app.db.dao.KVDao;
import app.db.dao.KVDaoImpl;
import app.db.dao.LogInfoDao;
import app.db.dao.LogInfoDaoImpl;
import app.db.dao.VideoSearchKeywordDao;
import app.db.dao.VideoSearchKeywordDaoImpl;
import app.db.dao.PelneViaDao;
import app.db.dao.PelneViaDaoImpl;

/**
 * Concrete database whose schema hooks, invalidation tracker and DAO getters all agree on the same
 * ten tables; the DAO fields below are written only inside synchronized(this) and read without the
 * lock.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that a thread reading a non-null reference outside the lock also sees a fully
  // constructed DAO; this holds for all ten DAO fields below.
  private volatile VideoSearchKeywordDao _videoSearchKeywordDao;

  private volatile LogInfoDao _logInfoDao;

  private volatile ChatMessageDao _chatMessageDao;

  private volatile ChatSessionDao _chatSessionDao;

  private volatile DownloadRunningDao _downloadRunningDao;

  private volatile DownloadFinishDao _downloadFinishDao;

  private volatile KVDao _kVDao;

  private volatile PelneViaDao _pelneViaDao;

  private volatile AdBrandLimitDao _adBrandLimitDao;

  private volatile H5GoodsViewRecordDao _h5GoodsViewRecordDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 19 passed to the Delegate is the schema version, and RoomOpenHelper uses it to decide
    // whether to create, migrate or only open the file; bump it whenever any statement in
    // createAllTables changes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(19) {
      // Runs once on a fresh file, and again after dropAllTables when a destructive migration is
      // allowed, so every statement must succeed on an empty database.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // keyword is nullable but has a unique index, so two rows with the keyword "a" conflict,
        // while any number of rows with a null keyword are allowed because SQLite treats nulls as
        // distinct.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VideoSearchKeyword` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT)");
        // Unlike the table statements, this has no IF NOT EXISTS, so it relies on running only
        // against a database that lacks the index.
        _db.execSQL("CREATE UNIQUE INDEX `index_VideoSearchKeyword_keyword` ON `VideoSearchKeyword` (`keyword`)");
        // type and time are NOT NULL, so inserting a row without them fails, while log may be
        // null; there is no index, so lookups by time scan the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LogInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `log` TEXT, `time` INTEGER NOT NULL)");
        // createTime, type, sendType, isRead and isDelete are NOT NULL integers, so flag columns
        // hold numbers rather than nulls; the text columns, including uuid and chatUuid, may be
        // null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT, `createTime` INTEGER NOT NULL, `chatUuid` TEXT, `senderId` TEXT, `receiveId` TEXT, `ownerId` TEXT, `content` TEXT, `type` INTEGER NOT NULL, `sendType` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `isDelete` INTEGER NOT NULL, `token` TEXT)");
        // Unlike ChatMessage, createTime and updateTime here may be null, while chatType,
        // newMessage and isFollow must be set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatSession` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createTime` INTEGER, `updateTime` INTEGER, `ownerId` TEXT, `chatUuid` TEXT, `otherName` TEXT, `otherLogo` TEXT, `otherUuid` TEXT, `mineName` TEXT, `mineLogo` TEXT, `mineUuid` TEXT, `syncData` TEXT, `chatType` INTEGER NOT NULL, `lastMsg` TEXT, `newMessage` INTEGER NOT NULL, `isFollow` INTEGER NOT NULL)");
        // The key is the text column episodeId, so there is one running row per episode and
        // inserting a second row with the same episodeId conflicts; cdnType and isVipSaction are
        // the only nullable integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `download_running` (`name` TEXT, `md5` TEXT, `coverImage` TEXT, `thumbnailUrl` TEXT, `downloadUrl` TEXT, `thumbnailPath` TEXT, `fileType` INTEGER NOT NULL, `vodId` TEXT, `vodName` TEXT, `episodeId` TEXT NOT NULL, `episodeName` TEXT, `bitrateType` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `cdnType` INTEGER, `isVipSaction` INTEGER, `isFreeLimit` INTEGER NOT NULL, `taskStatus` INTEGER NOT NULL, `episodeNum` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `completeSize` INTEGER NOT NULL, `creationTime` INTEGER NOT NULL, `FinishTime` INTEGER NOT NULL, `localPath` TEXT, `uuid` TEXT, `watermarkStatus` INTEGER NOT NULL, `upperRightNumber` TEXT, `lowerRightNumber` TEXT, `locationStart` INTEGER NOT NULL, `locationEnd` INTEGER NOT NULL, `useBitrateType` INTEGER NOT NULL, `videoType` INTEGER NOT NULL, `vodType` INTEGER NOT NULL, PRIMARY KEY(`episodeId`))");
        // Shares the episodeId key and most columns with download_running but adds playProgress
        // and duration and drops progress and cdnType; nothing links the two tables, so the same
        // episodeId can sit in both at once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `download_finish` (`name` TEXT, `md5` TEXT, `coverImage` TEXT, `thumbnailUrl` TEXT, `downloadUrl` TEXT, `thumbnailPath` TEXT, `fileType` INTEGER NOT NULL, `vodId` TEXT, `vodName` TEXT, `episodeId` TEXT NOT NULL, `episodeName` TEXT, `episodeNum` INTEGER NOT NULL, `bitrateType` INTEGER NOT NULL, `taskStatus` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `completeSize` INTEGER NOT NULL, `creationTime` INTEGER NOT NULL, `FinishTime` INTEGER NOT NULL, `localPath` TEXT, `uuid` TEXT, `isVipSaction` INTEGER, `isFreeLimit` INTEGER NOT NULL, `playProgress` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `watermarkStatus` INTEGER NOT NULL, `upperRightNumber` TEXT, `lowerRightNumber` TEXT, `locationStart` INTEGER NOT NULL, `locationEnd` INTEGER NOT NULL, `useBitrateType` INTEGER NOT NULL, `videoType` INTEGER NOT NULL, `vodType` INTEGER NOT NULL, PRIMARY KEY(`episodeId`))");
        // Stores key and value as text; the unique index on key below allows at most one row per
        // non-null key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `T_KV` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT, `value` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX `index_T_KV_key` ON `T_KV` (`key`)");
        // uuid here is an INTEGER NOT NULL, unlike the text uuid columns in the other tables, and
        // validateMigration repeats that type, so both places must change together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `T_VOD_HISTORY` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` INTEGER NOT NULL, `num` INTEGER NOT NULL, `time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `isDel` INTEGER NOT NULL, `isOver` INTEGER NOT NULL, `isThird` INTEGER NOT NULL, `memberUuid` TEXT, `vodUuid` TEXT, `name` TEXT, `sactionUuid` TEXT, `nextSactionUuid` TEXT, `updateTime` INTEGER NOT NULL, `percent` TEXT, `sideImage` TEXT, `isVip` INTEGER NOT NULL, `vodType` INTEGER NOT NULL, `cornerImage` TEXT)");
        // Holds one row per id, with uuid nullable and the four time columns required; no index or
        // unique rule stops two rows from sharing a uuid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AD_BRAND_SHOW_LIMIT` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT, `updateTime` INTEGER NOT NULL, `dayTime` INTEGER NOT NULL, `hourTime` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL)");
        // skuViewId is the text primary key, so a row for a given skuViewId replaces or conflicts
        // with the existing one depending on how the caller inserts; the price columns are stored
        // as text, not numbers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `H5_GOODS_VIEW_RECORD` (`name` TEXT, `skuViewId` TEXT NOT NULL, `headUrl` TEXT, `originalPrice` TEXT, `sellPrice` TEXT, `poiName` TEXT, `referralLink` TEXT, `referralScheme` TEXT, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`skuViewId`))");
        // Keeps a single row, id 42, holding the schema's identity hash; RoomOpenHelper reads it
        // on later opens and compares it with the hash arguments passed at the end of the
        // delegate.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The quoted string must equal the first hash argument given to RoomOpenHelper; if the
        // stored value matches neither that one nor the second, opening the database fails instead
        // of reading an unknown schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d34fd41c49a1e4eed38896600c073a2b\")");
      }

      // Used when a destructive migration is allowed; every statement uses IF EXISTS, so it also
      // succeeds on a partly built file, and the order does not matter because no table declares
      // foreign keys.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is not dropped here; createAllTables rewrites its row with INSERT OR
        // REPLACE afterward.
        _db.execSQL("DROP TABLE IF EXISTS `VideoSearchKeyword`");
        _db.execSQL("DROP TABLE IF EXISTS `LogInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `ChatMessage`");
        _db.execSQL("DROP TABLE IF EXISTS `ChatSession`");
        _db.execSQL("DROP TABLE IF EXISTS `download_running`");
        _db.execSQL("DROP TABLE IF EXISTS `download_finish`");
        _db.execSQL("DROP TABLE IF EXISTS `T_KV`");
        _db.execSQL("DROP TABLE IF EXISTS `T_VOD_HISTORY`");
        _db.execSQL("DROP TABLE IF EXISTS `AD_BRAND_SHOW_LIMIT`");
        _db.execSQL("DROP TABLE IF EXISTS `H5_GOODS_VIEW_RECORD`");
      }

      // Forwards creation to every callback registered with the database builder, in registration
      // order; with no builder callbacks mCallbacks is null and nothing runs.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialised and before callbacks run,
        // because both may issue queries through the base class.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection so that writes to the tables listed
        // in createInvalidationTracker can notify observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations finish; for each table it builds the expected description, reads the
      // real one with TableInfo.read and throws IllegalStateException on the first mismatch, which
      // stops the database from opening.
      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // In each TableInfo.Column the third argument is the not-null flag and the fourth is the
        // column's position in the primary key, with 0 meaning not part of the key; here id is
        // not-null and the first key column.
        final HashMap<String, TableInfo.Column> _columnsVideoSearchKeyword = new HashMap<String, TableInfo.Column>(2);
        _columnsVideoSearchKeyword.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsVideoSearchKeyword.put("keyword", new TableInfo.Column("keyword", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoSearchKeyword = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoSearchKeyword = new HashSet<TableInfo.Index>(1);
        // The expected index must match name, uniqueness and column list; a migration that creates
        // the index under another name, or as non-unique, fails this check.
        _indicesVideoSearchKeyword.add(new TableInfo.Index("index_VideoSearchKeyword_keyword", true, Arrays.asList("keyword")));
        final TableInfo _infoVideoSearchKeyword = new TableInfo("VideoSearchKeyword", _columnsVideoSearchKeyword, _foreignKeysVideoSearchKeyword, _indicesVideoSearchKeyword);
        // Reads the columns, foreign keys and indices actually present in the file, so the
        // comparison reflects what migrations produced rather than what createAllTables would
        // produce.
        final TableInfo _existingVideoSearchKeyword = TableInfo.read(_db, "VideoSearchKeyword");
        if (!_infoVideoSearchKeyword.equals(_existingVideoSearchKeyword)) {
          // The message prints both descriptions, so a failed check shows which column or index
          // differs.
          throw new IllegalStateException("Migration didn't properly handle VideoSearchKeyword(com.veldato.maiduidui.db.entity.VideoSearchKeyword).\n"
                  + " Expected:\n" + _infoVideoSearchKeyword + "\n"
                  + " Found:\n" + _existingVideoSearchKeyword);
        }
        // Four columns; type and time expect true for not-null, matching the NOT NULL in
        // createAllTables, and log expects false.
        final HashMap<String, TableInfo.Column> _columnsLogInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsLogInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLogInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsLogInfo.put("log", new TableInfo.Column("log", "TEXT", false, 0));
        _columnsLogInfo.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogInfo = new TableInfo("LogInfo", _columnsLogInfo, _foreignKeysLogInfo, _indicesLogInfo);
        final TableInfo _existingLogInfo = TableInfo.read(_db, "LogInfo");
        if (!_infoLogInfo.equals(_existingLogInfo)) {
          throw new IllegalStateException("Migration didn't properly handle LogInfo(com.veldato.maiduidui.db.entity.LogInfo).\n"
                  + " Expected:\n" + _infoLogInfo + "\n"
                  + " Found:\n" + _existingLogInfo);
        }
        // Thirteen columns with no indices and no foreign keys; a migration that adds an index to
        // ChatMessage would make this check fail, because the expected index set is empty.
        final HashMap<String, TableInfo.Column> _columnsChatMessage = new HashMap<String, TableInfo.Column>(13);
        _columnsChatMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsChatMessage.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0));
        _columnsChatMessage.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
        _columnsChatMessage.put("chatUuid", new TableInfo.Column("chatUuid", "TEXT", false, 0));
        _columnsChatMessage.put("senderId", new TableInfo.Column("senderId", "TEXT", false, 0));
        _columnsChatMessage.put("receiveId", new TableInfo.Column("receiveId", "TEXT", false, 0));
        _columnsChatMessage.put("ownerId", new TableInfo.Column("ownerId", "TEXT", false, 0));
        _columnsChatMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsChatMessage.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsChatMessage.put("sendType", new TableInfo.Column("sendType", "INTEGER", true, 0));
        _columnsChatMessage.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0));
        _columnsChatMessage.put("isDelete", new TableInfo.Column("isDelete", "INTEGER", true, 0));
        _columnsChatMessage.put("token", new TableInfo.Column("token", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatMessage = new TableInfo("ChatMessage", _columnsChatMessage, _foreignKeysChatMessage, _indicesChatMessage);
        final TableInfo _existingChatMessage = TableInfo.read(_db, "ChatMessage");
        if (!_infoChatMessage.equals(_existingChatMessage)) {
          throw new IllegalStateException("Migration didn't properly handle ChatMessage(com.veldato.maiduidui.db.entity.ChatMessage).\n"
                  + " Expected:\n" + _infoChatMessage + "\n"
                  + " Found:\n" + _existingChatMessage);
        }
        // createTime and updateTime are expected nullable here, so a migration that declares them
        // NOT NULL fails validation even though the data would fit.
        final HashMap<String, TableInfo.Column> _columnsChatSession = new HashMap<String, TableInfo.Column>(16);
        _columnsChatSession.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsChatSession.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0));
        _columnsChatSession.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0));
        _columnsChatSession.put("ownerId", new TableInfo.Column("ownerId", "TEXT", false, 0));
        _columnsChatSession.put("chatUuid", new TableInfo.Column("chatUuid", "TEXT", false, 0));
        _columnsChatSession.put("otherName", new TableInfo.Column("otherName", "TEXT", false, 0));
        _columnsChatSession.put("otherLogo", new TableInfo.Column("otherLogo", "TEXT", false, 0));
        _columnsChatSession.put("otherUuid", new TableInfo.Column("otherUuid", "TEXT", false, 0));
        _columnsChatSession.put("mineName", new TableInfo.Column("mineName", "TEXT", false, 0));
        _columnsChatSession.put("mineLogo", new TableInfo.Column("mineLogo", "TEXT", false, 0));
        _columnsChatSession.put("mineUuid", new TableInfo.Column("mineUuid", "TEXT", false, 0));
        _columnsChatSession.put("syncData", new TableInfo.Column("syncData", "TEXT", false, 0));
        _columnsChatSession.put("chatType", new TableInfo.Column("chatType", "INTEGER", true, 0));
        _columnsChatSession.put("lastMsg", new TableInfo.Column("lastMsg", "TEXT", false, 0));
        _columnsChatSession.put("newMessage", new TableInfo.Column("newMessage", "INTEGER", true, 0));
        _columnsChatSession.put("isFollow", new TableInfo.Column("isFollow", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatSession = new TableInfo("ChatSession", _columnsChatSession, _foreignKeysChatSession, _indicesChatSession);
        final TableInfo _existingChatSession = TableInfo.read(_db, "ChatSession");
        if (!_infoChatSession.equals(_existingChatSession)) {
          throw new IllegalStateException("Migration didn't properly handle ChatSession(com.veldato.maiduidui.db.entity.ChatSession).\n"
                  + " Expected:\n" + _infoChatSession + "\n"
                  + " Found:\n" + _existingChatSession);
        }
        // Expects exactly the 32 columns put below; a migration that leaves an extra or missing
        // column, or a different nullability such as cdnType becoming NOT NULL, throws here.
        final HashMap<String, TableInfo.Column> _columnsDownloadRunning = new HashMap<String, TableInfo.Column>(32);
        _columnsDownloadRunning.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsDownloadRunning.put("md5", new TableInfo.Column("md5", "TEXT", false, 0));
        _columnsDownloadRunning.put("coverImage", new TableInfo.Column("coverImage", "TEXT", false, 0));
        _columnsDownloadRunning.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0));
        _columnsDownloadRunning.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0));
        _columnsDownloadRunning.put("thumbnailPath", new TableInfo.Column("thumbnailPath", "TEXT", false, 0));
        _columnsDownloadRunning.put("fileType", new TableInfo.Column("fileType", "INTEGER", true, 0));
        _columnsDownloadRunning.put("vodId", new TableInfo.Column("vodId", "TEXT", false, 0));
        _columnsDownloadRunning.put("vodName", new TableInfo.Column("vodName", "TEXT", false, 0));
        // episodeId carries key position 1 and is the only key column, so a migration must rebuild
        // the table with episodeId as its sole primary key.
        _columnsDownloadRunning.put("episodeId", new TableInfo.Column("episodeId", "TEXT", true, 1));
        _columnsDownloadRunning.put("episodeName", new TableInfo.Column("episodeName", "TEXT", false, 0));
        _columnsDownloadRunning.put("bitrateType", new TableInfo.Column("bitrateType", "INTEGER", true, 0));
        _columnsDownloadRunning.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0));
        _columnsDownloadRunning.put("cdnType", new TableInfo.Column("cdnType", "INTEGER", false, 0));
        _columnsDownloadRunning.put("isVipSaction", new TableInfo.Column("isVipSaction", "INTEGER", false, 0));
        _columnsDownloadRunning.put("isFreeLimit", new TableInfo.Column("isFreeLimit", "INTEGER", true, 0));
        _columnsDownloadRunning.put("taskStatus", new TableInfo.Column("taskStatus", "INTEGER", true, 0));
        _columnsDownloadRunning.put("episodeNum", new TableInfo.Column("episodeNum", "INTEGER", true, 0));
        _columnsDownloadRunning.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0));
        _columnsDownloadRunning.put("completeSize", new TableInfo.Column("completeSize", "INTEGER", true, 0));
        _columnsDownloadRunning.put("creationTime", new TableInfo.Column("creationTime", "INTEGER", true, 0));
        _columnsDownloadRunning.put("FinishTime", new TableInfo.Column("FinishTime", "INTEGER", true, 0));
        _columnsDownloadRunning.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0));
        _columnsDownloadRunning.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0));
        _columnsDownloadRunning.put("watermarkStatus", new TableInfo.Column("watermarkStatus", "INTEGER", true, 0));
        _columnsDownloadRunning.put("upperRightNumber", new TableInfo.Column("upperRightNumber", "TEXT", false, 0));
        _columnsDownloadRunning.put("lowerRightNumber", new TableInfo.Column("lowerRightNumber", "TEXT", false, 0));
        _columnsDownloadRunning.put("locationStart", new TableInfo.Column("locationStart", "INTEGER", true, 0));
        _columnsDownloadRunning.put("locationEnd", new TableInfo.Column("locationEnd", "INTEGER", true, 0));
        _columnsDownloadRunning.put("useBitrateType", new TableInfo.Column("useBitrateType", "INTEGER", true, 0));
        _columnsDownloadRunning.put("videoType", new TableInfo.Column("videoType", "INTEGER", true, 0));
        _columnsDownloadRunning.put("vodType", new TableInfo.Column("vodType", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadRunning = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadRunning = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadRunning = new TableInfo("download_running", _columnsDownloadRunning, _foreignKeysDownloadRunning, _indicesDownloadRunning);
        final TableInfo _existingDownloadRunning = TableInfo.read(_db, "download_running");
        if (!_infoDownloadRunning.equals(_existingDownloadRunning)) {
          throw new IllegalStateException("Migration didn't properly handle download_running(com.veldato.maiduidui.db.entity.DownloadRunningBean).\n"
                  + " Expected:\n" + _infoDownloadRunning + "\n"
                  + " Found:\n" + _existingDownloadRunning);
        }
        // Also 32 columns, in a different set than download_running: playProgress and duration
        // replace progress and cdnType.
        final HashMap<String, TableInfo.Column> _columnsDownloadFinish = new HashMap<String, TableInfo.Column>(32);
        _columnsDownloadFinish.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsDownloadFinish.put("md5", new TableInfo.Column("md5", "TEXT", false, 0));
        _columnsDownloadFinish.put("coverImage", new TableInfo.Column("coverImage", "TEXT", false, 0));
        _columnsDownloadFinish.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0));
        _columnsDownloadFinish.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0));
        _columnsDownloadFinish.put("thumbnailPath", new TableInfo.Column("thumbnailPath", "TEXT", false, 0));
        _columnsDownloadFinish.put("fileType", new TableInfo.Column("fileType", "INTEGER", true, 0));
        _columnsDownloadFinish.put("vodId", new TableInfo.Column("vodId", "TEXT", false, 0));
        _columnsDownloadFinish.put("vodName", new TableInfo.Column("vodName", "TEXT", false, 0));
        _columnsDownloadFinish.put("episodeId", new TableInfo.Column("episodeId", "TEXT", true, 1));
        _columnsDownloadFinish.put("episodeName", new TableInfo.Column("episodeName", "TEXT", false, 0));
        _columnsDownloadFinish.put("episodeNum", new TableInfo.Column("episodeNum", "INTEGER", true, 0));
        _columnsDownloadFinish.put("bitrateType", new TableInfo.Column("bitrateType", "INTEGER", true, 0));
        _columnsDownloadFinish.put("taskStatus", new TableInfo.Column("taskStatus", "INTEGER", true, 0));
        _columnsDownloadFinish.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0));
        _columnsDownloadFinish.put("completeSize", new TableInfo.Column("completeSize", "INTEGER", true, 0));
        _columnsDownloadFinish.put("creationTime", new TableInfo.Column("creationTime", "INTEGER", true, 0));
        _columnsDownloadFinish.put("FinishTime", new TableInfo.Column("FinishTime", "INTEGER", true, 0));
        _columnsDownloadFinish.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0));
        _columnsDownloadFinish.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0));
        _columnsDownloadFinish.put("isVipSaction", new TableInfo.Column("isVipSaction", "INTEGER", false, 0));
        _columnsDownloadFinish.put("isFreeLimit", new TableInfo.Column("isFreeLimit", "INTEGER", true, 0));
        _columnsDownloadFinish.put("playProgress", new TableInfo.Column("playProgress", "INTEGER", true, 0));
        _columnsDownloadFinish.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsDownloadFinish.put("watermarkStatus", new TableInfo.Column("watermarkStatus", "INTEGER", true, 0));
        _columnsDownloadFinish.put("upperRightNumber", new TableInfo.Column("upperRightNumber", "TEXT", false, 0));
        _columnsDownloadFinish.put("lowerRightNumber", new TableInfo.Column("lowerRightNumber", "TEXT", false, 0));
        _columnsDownloadFinish.put("locationStart", new TableInfo.Column("locationStart", "INTEGER", true, 0));
        _columnsDownloadFinish.put("locationEnd", new TableInfo.Column("locationEnd", "INTEGER", true, 0));
        _columnsDownloadFinish.put("useBitrateType", new TableInfo.Column("useBitrateType", "INTEGER", true, 0));
        _columnsDownloadFinish.put("videoType", new TableInfo.Column("videoType", "INTEGER", true, 0));
        _columnsDownloadFinish.put("vodType", new TableInfo.Column("vodType", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadFinish = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadFinish = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadFinish = new TableInfo("download_finish", _columnsDownloadFinish, _foreignKeysDownloadFinish, _indicesDownloadFinish);
        final TableInfo _existingDownloadFinish = TableInfo.read(_db, "download_finish");
        if (!_infoDownloadFinish.equals(_existingDownloadFinish)) {
          throw new IllegalStateException("Migration didn't properly handle download_finish(com.veldato.maiduidui.db.entity.DownloadFinishBean).\n"
                  + " Expected:\n" + _infoDownloadFinish + "\n"
                  + " Found:\n" + _existingDownloadFinish);
        }
        // The expected unique index index_T_KV_key must be present after migration, or opening
        // fails.
        final HashMap<String, TableInfo.Column> _columnsTKV = new HashMap<String, TableInfo.Column>(3);
        _columnsTKV.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTKV.put("key", new TableInfo.Column("key", "TEXT", false, 0));
        _columnsTKV.put("value", new TableInfo.Column("value", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTKV = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTKV = new HashSet<TableInfo.Index>(1);
        _indicesTKV.add(new TableInfo.Index("index_T_KV_key", true, Arrays.asList("key")));
        final TableInfo _infoTKV = new TableInfo("T_KV", _columnsTKV, _foreignKeysTKV, _indicesTKV);
        final TableInfo _existingTKV = TableInfo.read(_db, "T_KV");
        if (!_infoTKV.equals(_existingTKV)) {
          throw new IllegalStateException("Migration didn't properly handle T_KV(com.veldato.maiduidui.db.entity.KVEntity).\n"
                  + " Expected:\n" + _infoTKV + "\n"
                  + " Found:\n" + _existingTKV);
        }
        // uuid is expected as INTEGER and not-null; a migration that stores it as TEXT fails this
        // check.
        final HashMap<String, TableInfo.Column> _columnsTVODHISTORY = new HashMap<String, TableInfo.Column>(19);
        _columnsTVODHISTORY.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTVODHISTORY.put("uuid", new TableInfo.Column("uuid", "INTEGER", true, 0));
        _columnsTVODHISTORY.put("num", new TableInfo.Column("num", "INTEGER", true, 0));
        _columnsTVODHISTORY.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsTVODHISTORY.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsTVODHISTORY.put("isDel", new TableInfo.Column("isDel", "INTEGER", true, 0));
        _columnsTVODHISTORY.put("isOver", new TableInfo.Column("isOver", "INTEGER", true, 0));
        _columnsTVODHISTORY.put("isThird", new TableInfo.Column("isThird", "INTEGER", true, 0));
        _columnsTVODHISTORY.put("memberUuid", new TableInfo.Column("memberUuid", "TEXT", false, 0));
        _columnsTVODHISTORY.put("vodUuid", new TableInfo.Column("vodUuid", "TEXT", false, 0));
        _columnsTVODHISTORY.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsTVODHISTORY.put("sactionUuid", new TableInfo.Column("sactionUuid", "TEXT", false, 0));
        _columnsTVODHISTORY.put("nextSactionUuid", new TableInfo.Column("nextSactionUuid", "TEXT", false, 0));
        _columnsTVODHISTORY.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        _columnsTVODHISTORY.put("percent", new TableInfo.Column("percent", "TEXT", false, 0));
        _columnsTVODHISTORY.put("sideImage", new TableInfo.Column("sideImage", "TEXT", false, 0));
        _columnsTVODHISTORY.put("isVip", new TableInfo.Column("isVip", "INTEGER", true, 0));
        _columnsTVODHISTORY.put("vodType", new TableInfo.Column("vodType", "INTEGER", true, 0));
        _columnsTVODHISTORY.put("cornerImage", new TableInfo.Column("cornerImage", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTVODHISTORY = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTVODHISTORY = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTVODHISTORY = new TableInfo("T_VOD_HISTORY", _columnsTVODHISTORY, _foreignKeysTVODHISTORY, _indicesTVODHISTORY);
        final TableInfo _existingTVODHISTORY = TableInfo.read(_db, "T_VOD_HISTORY");
        if (!_infoTVODHISTORY.equals(_existingTVODHISTORY)) {
          // The message names an entity for T_VOD_HISTORY; use that name as it stands when
          // matching the table to its entity class.
          throw new IllegalStateException("Migration didn't properly handle T_VOD_HISTORY(com.veldato.maiduidui.db.entity.PelneVia).\n"
                  + " Expected:\n" + _infoTVODHISTORY + "\n"
                  + " Found:\n" + _existingTVODHISTORY);
        }
        // Six columns, all time fields required, with no index on uuid expected.
        final HashMap<String, TableInfo.Column> _columnsADBRANDSHOWLIMIT = new HashMap<String, TableInfo.Column>(6);
        _columnsADBRANDSHOWLIMIT.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsADBRANDSHOWLIMIT.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0));
        _columnsADBRANDSHOWLIMIT.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        _columnsADBRANDSHOWLIMIT.put("dayTime", new TableInfo.Column("dayTime", "INTEGER", true, 0));
        _columnsADBRANDSHOWLIMIT.put("hourTime", new TableInfo.Column("hourTime", "INTEGER", true, 0));
        _columnsADBRANDSHOWLIMIT.put("lastShowTime", new TableInfo.Column("lastShowTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysADBRANDSHOWLIMIT = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesADBRANDSHOWLIMIT = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoADBRANDSHOWLIMIT = new TableInfo("AD_BRAND_SHOW_LIMIT", _columnsADBRANDSHOWLIMIT, _foreignKeysADBRANDSHOWLIMIT, _indicesADBRANDSHOWLIMIT);
        final TableInfo _existingADBRANDSHOWLIMIT = TableInfo.read(_db, "AD_BRAND_SHOW_LIMIT");
        if (!_infoADBRANDSHOWLIMIT.equals(_existingADBRANDSHOWLIMIT)) {
          throw new IllegalStateException("Migration didn't properly handle AD_BRAND_SHOW_LIMIT(com.veldato.maiduidui.db.entity.AdBrandLimitBean).\n"
                  + " Expected:\n" + _infoADBRANDSHOWLIMIT + "\n"
                  + " Found:\n" + _existingADBRANDSHOWLIMIT);
        }
        // skuViewId is the key at position 1; name and the price fields are expected nullable
        // text.
        final HashMap<String, TableInfo.Column> _columnsH5GOODSVIEWRECORD = new HashMap<String, TableInfo.Column>(9);
        _columnsH5GOODSVIEWRECORD.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsH5GOODSVIEWRECORD.put("skuViewId", new TableInfo.Column("skuViewId", "TEXT", true, 1));
        _columnsH5GOODSVIEWRECORD.put("headUrl", new TableInfo.Column("headUrl", "TEXT", false, 0));
        _columnsH5GOODSVIEWRECORD.put("originalPrice", new TableInfo.Column("originalPrice", "TEXT", false, 0));
        _columnsH5GOODSVIEWRECORD.put("sellPrice", new TableInfo.Column("sellPrice", "TEXT", false, 0));
        _columnsH5GOODSVIEWRECORD.put("poiName", new TableInfo.Column("poiName", "TEXT", false, 0));
        _columnsH5GOODSVIEWRECORD.put("referralLink", new TableInfo.Column("referralLink", "TEXT", false, 0));
        _columnsH5GOODSVIEWRECORD.put("referralScheme", new TableInfo.Column("referralScheme", "TEXT", false, 0));
        _columnsH5GOODSVIEWRECORD.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysH5GOODSVIEWRECORD = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesH5GOODSVIEWRECORD = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoH5GOODSVIEWRECORD = new TableInfo("H5_GOODS_VIEW_RECORD", _columnsH5GOODSVIEWRECORD, _foreignKeysH5GOODSVIEWRECORD, _indicesH5GOODSVIEWRECORD);
        final TableInfo _existingH5GOODSVIEWRECORD = TableInfo.read(_db, "H5_GOODS_VIEW_RECORD");
        if (!_infoH5GOODSVIEWRECORD.equals(_existingH5GOODSVIEWRECORD)) {
          throw new IllegalStateException("Migration didn't properly handle H5_GOODS_VIEW_RECORD(com.veldato.maiduidui.db.entity.H5GoodsViewRecord).\n"
                  + " Expected:\n" + _infoH5GOODSVIEWRECORD + "\n"
                  + " Found:\n" + _existingH5GOODSVIEWRECORD);
        }
      }
    }, "d34fd41c49a1e4eed38896600c073a2b", "4e30a2ec5a73b5214bfd52cc58569cfc");
    // A null configuration.name gives an in-memory database under the SupportSQLiteOpenHelper
    // contract; otherwise the file of that name is opened with the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
    .name(configuration.name)
    .callback(_openCallback)
    .build();
    // The factory from the builder decides the SQLite implementation; this method only wires the
    // schema callback into it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // The listed names must match the real tables, because observers register by table name and a
    // name missing here is never reported as changed.
    return new InvalidationTracker(this, "VideoSearchKeyword","LogInfo","ChatMessage","ChatSession","download_running","download_finish","T_KV","T_VOD_HISTORY","AD_BRAND_SHOW_LIMIT","H5_GOODS_VIEW_RECORD");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because deleting ten tables and vacuuming can block
    // for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The deletes run in one transaction: if any of them throws, setTransactionSuccessful is
    // skipped and endTransaction rolls all of them back.
    try {
      super.beginTransaction();
      // DELETE without WHERE removes the rows but keeps the AUTOINCREMENT counters, so new ids
      // continue past the highest id used before.
      _db.execSQL("DELETE FROM `VideoSearchKeyword`");
      _db.execSQL("DELETE FROM `LogInfo`");
      _db.execSQL("DELETE FROM `ChatMessage`");
      _db.execSQL("DELETE FROM `ChatSession`");
      _db.execSQL("DELETE FROM `download_running`");
      _db.execSQL("DELETE FROM `download_finish`");
      _db.execSQL("DELETE FROM `T_KV`");
      _db.execSQL("DELETE FROM `T_VOD_HISTORY`");
      _db.execSQL("DELETE FROM `AD_BRAND_SHOW_LIMIT`");
      _db.execSQL("DELETE FROM `H5_GOODS_VIEW_RECORD`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs even after a failed delete, so the checkpoint and vacuum may still
      // run before the exception reaches the caller.
      super.endTransaction();
      // A full checkpoint copies the write-ahead log back into the main file, so the vacuum that
      // follows works on the current contents; the cursor is closed at once because only the side
      // effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, and if the caller wrapped this call in an
      // outer transaction, endTransaction above closes only the inner level, so the vacuum is
      // skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked locking: the unlocked read serves the common case, and the second null check
  // under the lock stops two threads from each building an instance; the same pattern repeats in
  // every getter below.
  @Override
  public VideoSearchKeywordDao videoSearchKeywordDao() {
    if (_videoSearchKeywordDao != null) {
      return _videoSearchKeywordDao;
    } else {
      // Every getter locks this same database instance, so building one DAO briefly blocks the
      // first call to any other getter.
      synchronized(this) {
        if(_videoSearchKeywordDao == null) {
          // The implementation receives this database, so every DAO uses the same open helper and
          // invalidation tracker.
          _videoSearchKeywordDao = new VideoSearchKeywordDaoImpl(this);
        }
        return _videoSearchKeywordDao;
      }
    }
  }

  @Override
  public LogInfoDao logInfoDao() {
    if (_logInfoDao != null) {
      return _logInfoDao;
    } else {
      synchronized(this) {
        if(_logInfoDao == null) {
          _logInfoDao = new LogInfoDaoImpl(this);
        }
        return _logInfoDao;
      }
    }
  }

  @Override
  public ChatMessageDao chatMessageDao() {
    if (_chatMessageDao != null) {
      return _chatMessageDao;
    } else {
      synchronized(this) {
        if(_chatMessageDao == null) {
          _chatMessageDao = new ChatMessageDaoImpl(this);
        }
        return _chatMessageDao;
      }
    }
  }

  @Override
  public ChatSessionDao chatSessionDao() {
    if (_chatSessionDao != null) {
      return _chatSessionDao;
    } else {
      synchronized(this) {
        if(_chatSessionDao == null) {
          _chatSessionDao = new ChatSessionDaoImpl(this);
        }
        return _chatSessionDao;
      }
    }
  }

  // From here the getters carry a get prefix, but they follow the same lazy single-instance rule
  // as the four before them.
  @Override
  public DownloadRunningDao getDownloadRunningDao() {
    if (_downloadRunningDao != null) {
      return _downloadRunningDao;
    } else {
      synchronized(this) {
        if(_downloadRunningDao == null) {
          _downloadRunningDao = new DownloadRunningDaoImpl(this);
        }
        return _downloadRunningDao;
      }
    }
  }

  @Override
  public DownloadFinishDao getDownloadFinishDao() {
    if (_downloadFinishDao != null) {
      return _downloadFinishDao;
    } else {
      synchronized(this) {
        if(_downloadFinishDao == null) {
          _downloadFinishDao = new DownloadFinishDaoImpl(this);
        }
        return _downloadFinishDao;
      }
    }
  }

  @Override
  public KVDao getKVDao() {
    if (_kVDao != null) {
      return _kVDao;
    } else {
      synchronized(this) {
        if(_kVDao == null) {
          _kVDao = new KVDaoImpl(this);
        }
        return _kVDao;
      }
    }
  }

  // Lazily builds the PelneVia DAO once per database instance and returns that same object on
  // later calls.
  @Override
  public PelneViaDao getPelneViaDao() {
    if (_pelneViaDao != null) {
      return _pelneViaDao;
    } else {
      synchronized(this) {
        if(_pelneViaDao == null) {
          _pelneViaDao = new PelneViaDaoImpl(this);
        }
        return _pelneViaDao;
      }
    }
  }

  @Override
  public AdBrandLimitDao getAdBrandLimitDao() {
    if (_adBrandLimitDao != null) {
      return _adBrandLimitDao;
    } else {
      synchronized(this) {
        if(_adBrandLimitDao == null) {
          _adBrandLimitDao = new AdBrandLimitDaoImpl(this);
        }
        return _adBrandLimitDao;
      }
    }
  }

  // Last of the ten getters; a table added to the schema needs its own volatile field and getter
  // written this same way.
  @Override
  public H5GoodsViewRecordDao getH5GoodsViewRecordDao() {
    if (_h5GoodsViewRecordDao != null) {
      return _h5GoodsViewRecordDao;
    } else {
      synchronized(this) {
        if(_h5GoodsViewRecordDao == null) {
          _h5GoodsViewRecordDao = new H5GoodsViewRecordDaoImpl(this);
        }
        return _h5GoodsViewRecordDao;
      }
    }
  }
}
