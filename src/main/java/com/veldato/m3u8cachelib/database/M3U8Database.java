/*
 * Room database over three entity tables (M3u8Master, M3u8Ts, Mp4Cache), using Converters for
 * column types Room cannot store directly. Room implements each abstract getter to return the
 * matching DAO.
 */
package com.veldato.m3u8cachelib.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import app.cache.db.M3U8MasterDao;
import app.cache.db.M3U8TsDao;
import app.cache.db.Mp4CacheDao;

import app.cache.db2.M3u8Master;
import app.cache.db2.M3u8Ts;
import app.cache.db2.Mp4Cache;

import app.db.Converters;

/**
 * Room requires this version number to be raised whenever an entity's schema changes.
 */
@Database(entities = {M3u8Master.class, M3u8Ts.class, Mp4Cache.class}, version = 6)
@TypeConverters(Converters.class)
public abstract class M3U8Database extends RoomDatabase {
    public abstract M3U8MasterDao getM3U8Dao();

    public abstract M3U8TsDao getM3U8TsDao();

    public abstract Mp4CacheDao getMp4Dao();
}
