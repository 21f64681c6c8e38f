/*
 * Defines the SQLite schema for three cache tables (M3U8Master, M3U8Ts, Mp4Cache) and plugs it
 * into Room. createOpenHelper builds a RoomOpenHelper whose delegate creates, drops and validates
 * those tables at schema version 6, and the configured factory wraps that delegate into the open
 * helper. On open, the delegate stores the database handle, starts invalidation tracking over the
 * same three table names, then runs the registered callbacks. clearAllTables empties all three
 * tables in one transaction and then reclaims file space, and three getters lazily build one DAO
 * per database instance that all threads share.
 */
package com.veldato.m3u8cachelib.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.cache.db.M3U8MasterDao;
import app.cache.db.M3u8MasterDaoImpl;
import app.cache.db.M3U8TsDao;
import app.cache.db.M3U8TsDaoImpl;
import app.cache.db.Mp4CacheDao;
import app.cache.db.Mp4CacheDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public final class M3U8Database_Impl extends M3U8Database {
  /**
   * The three DAO fields are volatile so that the unlocked first read in each getter sees an
   * instance fully published by another thread.
   */
  private volatile M3U8MasterDao _m3U8Dao;

  private volatile M3U8TsDao _m3U8TsDao;

  private volatile Mp4CacheDao _mp4Dao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The schema version is 6, and RoomOpenHelper compares the hash strings passed at the end of
    // this call with the one stored in room_master_table to detect a schema mismatch when the
    // database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and NOT NULL flags here must match validateMigration exactly, or
        // every migrated database fails validation; uuid is the only primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `M3U8Master` (`uuid` TEXT NOT NULL, `vodId` TEXT, `episodeId` TEXT NOT NULL, `episodeNum` INTEGER NOT NULL, `bitrateType` INTEGER NOT NULL, `cachePath` TEXT, `fileName` TEXT, `urlPath` TEXT, `isFinish` INTEGER NOT NULL, `creationTime` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `tsCount` INTEGER NOT NULL, `duration` REAL NOT NULL, `streamInf` TEXT, `otherInfo` TEXT, `vodName` TEXT, `episodeName` TEXT, `pcdnType` INTEGER NOT NULL, `url` TEXT, `cacheType` INTEGER NOT NULL, `md5` TEXT, PRIMARY KEY(`uuid`))");
        // m3u8Uuid holds a master row's uuid by value, but no foreign key or index is declared, so
        // the database neither enforces that link nor cascades deletes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `M3U8Ts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `m3u8Uuid` TEXT NOT NULL, `md5` TEXT, `fileSize` INTEGER NOT NULL, `creationTime` INTEGER NOT NULL, `cachePath` TEXT, `fileName` TEXT, `seconds` REAL NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Mp4Cache` (`uuid` TEXT NOT NULL, `vodId` TEXT, `episodeId` TEXT NOT NULL, `episodeNum` INTEGER NOT NULL, `bitrateType` INTEGER NOT NULL, `cachePath` TEXT, `fileName` TEXT, `urlPath` TEXT, `isFinish` INTEGER NOT NULL, `creationTime` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `duration` REAL NOT NULL, `otherInfo` TEXT, `vodName` TEXT, `episodeName` TEXT, `pcdnType` INTEGER NOT NULL, `url` TEXT, PRIMARY KEY(`uuid`))");
        // room_master_table is created alongside the entity tables so the hash row exists, and
        // INSERT OR REPLACE keeps a single row under its fixed id even if this runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c7bf137c42db1417a8ce2baddb2b363e\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped, so room_master_table survives and is rewritten
        // when createAllTables runs afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `M3U8Master`");
        _db.execSQL("DROP TABLE IF EXISTS `M3U8Ts`");
        _db.execSQL("DROP TABLE IF EXISTS `Mp4Cache`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, and each registered callback runs
        // in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker is initialized on this handle, and
        // the callbacks run last so they see a tracker that is ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // The map capacity equals the column count, 21. In each Column the boolean is NOT NULL and
        // the last argument is the primary key position: 1 for uuid, 0 for non-key columns.
        final HashMap<String, TableInfo.Column> _columnsM3U8Master = new HashMap<String, TableInfo.Column>(21);
        _columnsM3U8Master.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1));
        _columnsM3U8Master.put("vodId", new TableInfo.Column("vodId", "TEXT", false, 0));
        _columnsM3U8Master.put("episodeId", new TableInfo.Column("episodeId", "TEXT", true, 0));
        _columnsM3U8Master.put("episodeNum", new TableInfo.Column("episodeNum", "INTEGER", true, 0));
        _columnsM3U8Master.put("bitrateType", new TableInfo.Column("bitrateType", "INTEGER", true, 0));
        _columnsM3U8Master.put("cachePath", new TableInfo.Column("cachePath", "TEXT", false, 0));
        _columnsM3U8Master.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0));
        _columnsM3U8Master.put("urlPath", new TableInfo.Column("urlPath", "TEXT", false, 0));
        _columnsM3U8Master.put("isFinish", new TableInfo.Column("isFinish", "INTEGER", true, 0));
        _columnsM3U8Master.put("creationTime", new TableInfo.Column("creationTime", "INTEGER", true, 0));
        _columnsM3U8Master.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0));
        _columnsM3U8Master.put("tsCount", new TableInfo.Column("tsCount", "INTEGER", true, 0));
        _columnsM3U8Master.put("duration", new TableInfo.Column("duration", "REAL", true, 0));
        _columnsM3U8Master.put("streamInf", new TableInfo.Column("streamInf", "TEXT", false, 0));
        _columnsM3U8Master.put("otherInfo", new TableInfo.Column("otherInfo", "TEXT", false, 0));
        _columnsM3U8Master.put("vodName", new TableInfo.Column("vodName", "TEXT", false, 0));
        _columnsM3U8Master.put("episodeName", new TableInfo.Column("episodeName", "TEXT", false, 0));
        _columnsM3U8Master.put("pcdnType", new TableInfo.Column("pcdnType", "INTEGER", true, 0));
        _columnsM3U8Master.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsM3U8Master.put("cacheType", new TableInfo.Column("cacheType", "INTEGER", true, 0));
        _columnsM3U8Master.put("md5", new TableInfo.Column("md5", "TEXT", false, 0));
        // Empty sets mean the existing table must also have no foreign keys and no indices for
        // equals to pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysM3U8Master = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesM3U8Master = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoM3U8Master = new TableInfo("M3U8Master", _columnsM3U8Master, _foreignKeysM3U8Master, _indicesM3U8Master);
        // TableInfo.read inspects the live table, so any difference in columns, types, nullability
        // or key position from the expected shape fails the comparison.
        final TableInfo _existingM3U8Master = TableInfo.read(_db, "M3U8Master");
        // Tables are checked in order, so a mismatch here throws before M3U8Ts and Mp4Cache are
        // inspected; the message prints both the expected and the found shape.
        if (! _infoM3U8Master.equals(_existingM3U8Master)) {
          throw new IllegalStateException("Migration didn't properly handle M3U8Master(com.veldato.m3u8cachelib.database.entity.M3U8DBModel).\n"
                  + " Expected:\n" + _infoM3U8Master + "\n"
                  + " Found:\n" + _existingM3U8Master);
        }
        final HashMap<String, TableInfo.Column> _columnsM3U8Ts = new HashMap<String, TableInfo.Column>(8);
        // id is primary key position 1 and NOT NULL, matching the AUTOINCREMENT definition in
        // createAllTables.
        _columnsM3U8Ts.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsM3U8Ts.put("m3u8Uuid", new TableInfo.Column("m3u8Uuid", "TEXT", true, 0));
        _columnsM3U8Ts.put("md5", new TableInfo.Column("md5", "TEXT", false, 0));
        _columnsM3U8Ts.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0));
        _columnsM3U8Ts.put("creationTime", new TableInfo.Column("creationTime", "INTEGER", true, 0));
        _columnsM3U8Ts.put("cachePath", new TableInfo.Column("cachePath", "TEXT", false, 0));
        _columnsM3U8Ts.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0));
        _columnsM3U8Ts.put("seconds", new TableInfo.Column("seconds", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysM3U8Ts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesM3U8Ts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoM3U8Ts = new TableInfo("M3U8Ts", _columnsM3U8Ts, _foreignKeysM3U8Ts, _indicesM3U8Ts);
        final TableInfo _existingM3U8Ts = TableInfo.read(_db, "M3U8Ts");
        if (! _infoM3U8Ts.equals(_existingM3U8Ts)) {
          throw new IllegalStateException("Migration didn't properly handle M3U8Ts(com.veldato.m3u8cachelib.database.entity.M3U8TsDBModel).\n"
                  + " Expected:\n" + _infoM3U8Ts + "\n"
                  + " Found:\n" + _existingM3U8Ts);
        }
        // Mp4Cache repeats the M3U8Master columns except tsCount, streamInf, cacheType and md5,
        // which gives 17 columns instead of 21.
        final HashMap<String, TableInfo.Column> _columnsMp4Cache = new HashMap<String, TableInfo.Column>(17);
        _columnsMp4Cache.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1));
        _columnsMp4Cache.put("vodId", new TableInfo.Column("vodId", "TEXT", false, 0));
        _columnsMp4Cache.put("episodeId", new TableInfo.Column("episodeId", "TEXT", true, 0));
        _columnsMp4Cache.put("episodeNum", new TableInfo.Column("episodeNum", "INTEGER", true, 0));
        _columnsMp4Cache.put("bitrateType", new TableInfo.Column("bitrateType", "INTEGER", true, 0));
        _columnsMp4Cache.put("cachePath", new TableInfo.Column("cachePath", "TEXT", false, 0));
        _columnsMp4Cache.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0));
        _columnsMp4Cache.put("urlPath", new TableInfo.Column("urlPath", "TEXT", false, 0));
        _columnsMp4Cache.put("isFinish", new TableInfo.Column("isFinish", "INTEGER", true, 0));
        _columnsMp4Cache.put("creationTime", new TableInfo.Column("creationTime", "INTEGER", true, 0));
        _columnsMp4Cache.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0));
        _columnsMp4Cache.put("duration", new TableInfo.Column("duration", "REAL", true, 0));
        _columnsMp4Cache.put("otherInfo", new TableInfo.Column("otherInfo", "TEXT", false, 0));
        _columnsMp4Cache.put("vodName", new TableInfo.Column("vodName", "TEXT", false, 0));
        _columnsMp4Cache.put("episodeName", new TableInfo.Column("episodeName", "TEXT", false, 0));
        _columnsMp4Cache.put("pcdnType", new TableInfo.Column("pcdnType", "INTEGER", true, 0));
        _columnsMp4Cache.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMp4Cache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMp4Cache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMp4Cache = new TableInfo("Mp4Cache", _columnsMp4Cache, _foreignKeysMp4Cache, _indicesMp4Cache);
        final TableInfo _existingMp4Cache = TableInfo.read(_db, "Mp4Cache");
        if (! _infoMp4Cache.equals(_existingMp4Cache)) {
          throw new IllegalStateException("Migration didn't properly handle Mp4Cache(com.veldato.m3u8cachelib.database.entity.Mp4DBModel).\n"
                  + " Expected:\n" + _infoMp4Cache + "\n"
                  + " Found:\n" + _existingMp4Cache);
        }
      }
    }, "c7bf137c42db1417a8ce2baddb2b363e", "f51778e8603ee74e101d4c78310b41ca");
    // The database file name comes from the configuration, and the callback built above drives
    // creation, migration and opening.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // These names must match the tables created above, because observers are notified only when a
    // listed table changes.
    return new InvalidationTracker(this, "M3U8Master", "M3U8Ts", "Mp4Cache");
  }

  @Override
  public void clearAllTables() {
    // The method is refused on the main thread because the deletes, the checkpoint and VACUUM all
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so if any of them throws, endTransaction rolls
      // all of them back and no table is left half cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `M3U8Master`");
      _db.execSQL("DELETE FROM `M3U8Ts`");
      _db.execSQL("DELETE FROM `Mp4Cache`");
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally means it is always closed, so the checkpoint and VACUUM
      // run even after a failed delete.
      super.endTransaction();
      // A FULL checkpoint moves write-ahead log content into the main file so that VACUUM can
      // shrink it; the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction opened
      // by a caller is still active.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public M3U8MasterDao getM3U8Dao() {
    // Once the DAO exists, this fast path returns it without taking the lock.
    if (_m3U8Dao != null) {
      return _m3U8Dao;
    } else {
      synchronized(this) {
        // The second check inside the lock stops two threads that both passed the first check from
        // creating two DAO instances.
        if(_m3U8Dao == null) {
          _m3U8Dao = new M3u8MasterDaoImpl(this);
        }
        return _m3U8Dao;
      }
    }
  }

  @Override
  public M3U8TsDao getM3U8TsDao() {
    // The same double-checked pattern as getM3U8Dao applies here, with the lock on this database
    // instance.
    if (_m3U8TsDao != null) {
      return _m3U8TsDao;
    } else {
      synchronized(this) {
        if(_m3U8TsDao == null) {
          _m3U8TsDao = new M3U8TsDaoImpl(this);
        }
        return _m3U8TsDao;
      }
    }
  }

  @Override
  public Mp4CacheDao getMp4Dao() {
    // The same double-checked pattern applies, so exactly one Mp4CacheDaoImpl is built per
    // database instance.
    if (_mp4Dao != null) {
      return _mp4Dao;
    } else {
      synchronized(this) {
        if(_mp4Dao == null) {
          _mp4Dao = new Mp4CacheDaoImpl(this);
        }
        return _mp4Dao;
      }
    }
  }
}
