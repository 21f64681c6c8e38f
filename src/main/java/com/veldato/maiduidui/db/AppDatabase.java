/*
 * Declares the Room database that holds ten tables, one for each entity class listed in the
 * annotation. It hands out one DAO per table through abstract accessors, which Room implements in
 * a generated subclass. Callers build one instance and reach every table only through these DAOs.
 * RoomTypeConverters applies to all entities and DAOs here, mapping field types that SQLite cannot
 * store directly.
 */
package com.veldato.maiduidui.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.veldato.maiduidui.db.entity.AdBrandLimitBean;
import com.veldato.maiduidui.db.entity.ChatMessage;
import com.veldato.maiduidui.db.entity.ChatSession;
import com.veldato.maiduidui.db.entity.DownloadFinishBean;
import com.veldato.maiduidui.db.entity.DownloadRunningBean;
import com.veldato.maiduidui.db.entity.H5GoodsViewRecord;
import com.veldato.maiduidui.db.entity.KVEntity;
import com.veldato.maiduidui.db.entity.LogInfo;
import com.veldato.maiduidui.db.entity.VideoSearchKeyword;
import com.veldato.maiduidui.db.entity.PelneVia;

import app.db.RoomTypeConverters;

import app.db.dao.AdBrandLimitDao;
import app.db.dao.ChatMessageDao;
import app.db.dao.ChatSessionDao;
import app.db.dao.DownloadFinishDao;
import app.db.dao.DownloadRunningDao;
import app.db.dao.H5GoodsViewRecordDao;
import app.db.dao.KVDao;
import app.db.dao.LogInfoDao;
import app.db.dao.VideoSearchKeywordDao;
import app.db.dao.PelneViaDao;

/**
 * Room checks the entity schemas against version 19. Changing any listed entity's columns or table
 * requires raising this number. Opening an older database file then needs a migration or a
 * destructive fallback configured on the builder, or Room throws.
 */
@Database(entities = {VideoSearchKeyword.class, LogInfo.class, ChatMessage.class, ChatSession.class, DownloadRunningBean.class, DownloadFinishBean.class, KVEntity.class, PelneVia.class, AdBrandLimitBean.class, H5GoodsViewRecord.class}, version = 19)


@TypeConverters(RoomTypeConverters.class)
public abstract class AppDatabase extends RoomDatabase {

    public abstract VideoSearchKeywordDao videoSearchKeywordDao();

    public abstract LogInfoDao logInfoDao();

    public abstract ChatSessionDao chatSessionDao();

    public abstract ChatMessageDao chatMessageDao();

    public abstract DownloadRunningDao getDownloadRunningDao();

    public abstract DownloadFinishDao getDownloadFinishDao();

    public abstract KVDao getKVDao();

    public abstract PelneViaDao getPelneViaDao();

    public abstract AdBrandLimitDao getAdBrandLimitDao();

    public abstract H5GoodsViewRecordDao getH5GoodsViewRecordDao();

}
