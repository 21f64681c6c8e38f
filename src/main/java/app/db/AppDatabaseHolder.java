/*
 * Builds the app's single Room database and exposes its DAOs through static getters that all read
 * the shared static database field. init must run before any getter. It registers step migrations
 * covering schema versions 8 through 19, and Room chains them by version, so a database stored at
 * version 12 runs 12→13, then 13→14, and onward in order. Each migration only creates tables or
 * adds columns, using SQL built from TableNames constants. A stored version that no registered
 * path covers is handled by recreating the tables.
 */
package app.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.veldato.maiduidui.db.AppDatabase;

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

public class AppDatabaseHolder {
  /**
   * Null until init runs. Each getter below dereferences it, so calling one earlier throws
   * NullPointerException. Calling init again replaces it with a new instance.
   */
  public static AppDatabase database;

  public static void init(Context context) {

    // The application context keeps the static database from holding an Activity or other
    // short-lived context. The database file is named maiduidui.db.
    RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "maiduidui.db");

    // The order of these calls does not matter, because Room picks the path from each migration's
    // start and end versions.
    builder
            .addMigrations(MIGRATION_8_9)
            .addMigrations(MIGRATION_9_10)
            .addMigrations(MIGRATION_10_11)
            .addMigrations(MIGRATION_11_12)
            .addMigrations(MIGRATION_12_13)
            .addMigrations(MIGRATION_13_14)
            .addMigrations(MIGRATION_14_15)
            .addMigrations(MIGRATION_15_16)
            .addMigrations(MIGRATION_16_17)
            .addMigrations(MIGRATION_17_18)
            .addMigrations(MIGRATION_18_19)
    ;


    // When no registered path connects the stored version to the current one, as for a database at
    // version 7, Room drops and recreates the tables instead of failing, so their rows are lost.
    builder.fallbackToDestructiveMigration();

    // The database file is opened on first use, not here.
    database = builder.build();
  }

  /**
   * 从数据库8---9的时候 增加了 playProgress 和 duration 字段
   */
  public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      // SQLite requires a non-null default when adding a NOT NULL column, so existing
      // download_finish rows get playProgress 0 and, on the next line, duration 0.
      database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_FINISH_EVENT + " ADD COLUMN playProgress INTEGER NOT NULL DEFAULT 0");
      database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_FINISH_EVENT + " ADD COLUMN duration INTEGER NOT NULL DEFAULT 0");
    }
  };

  /**
   * 从数据库9---10 T_KV表
   */
  public static final Migration MIGRATION_9_10 = new Migration(9, 10) {
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      // The column set and the index name, in Room's index_<table>_<column> form, have to match
      // what Room expects for this table, or its schema check fails when the database opens.
      database.execSQL("CREATE TABLE IF NOT EXISTS `" + TableNames.KV_TABLE + "` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT, `value` TEXT)");
      // The unique index allows at most one row per non-null key. SQLite still permits several
      // rows whose key is NULL.
      database.execSQL("CREATE UNIQUE INDEX `index_" + TableNames.KV_TABLE + "_key` ON `" + TableNames.KV_TABLE + "` (`key`)");
    }
  };

  /**
   * 从数据库10---11 VOD_HISTORY_TABLE表
   */
  public static final Migration MIGRATION_10_11 = new Migration(10, 11) {
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      // These NOT NULL integer columns need no default because the table is created empty. Only id
      // is autoincrement.
      database.execSQL("CREATE TABLE IF NOT EXISTS `" + TableNames.VOD_HISTORY_TABLE + "` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
              "`uuid` INTEGER NOT NULL, `num` INTEGER NOT NULL, `time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, " +
              "`isDel` INTEGER NOT NULL, `isOver` INTEGER NOT NULL, `isThird` INTEGER NOT NULL, " +
              "`memberUuid` TEXT, `vodUuid` TEXT, `name` TEXT, `sactionUuid` TEXT, `nextSactionUuid` TEXT, " +
              "`updateTime` INTEGER NOT NULL, " +// 更新时间
              "`percent` TEXT, " +//  看到百分之几了
              "`sideImage` TEXT, `isVip` INTEGER NOT NULL, `vodType` INTEGER NOT NULL, " +
              "`cornerImage` TEXT)");
    }
  };

  /**
   * 从数据库11---12 download_finish
   */
  public static final Migration MIGRATION_11_12 = new Migration(11, 12) {
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      // Existing rows in both download tables get watermarkStatus 1, not 0.
      database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_FINISH_EVENT + " ADD COLUMN watermarkStatus INTEGER NOT NULL DEFAULT 1");
      database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_RUNNING_EVENT + " ADD COLUMN watermarkStatus INTEGER NOT NULL DEFAULT 1");
    }
  };

  /**
   * 从数据库12---13 AD_BRAND_SHOW_LIMIT_TABLE
   */
  public static final Migration MIGRATION_12_13 = new Migration(12, 13) {
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      // Every column but uuid is NOT NULL, which is safe without defaults only because the table
      // starts empty.
      database.execSQL("CREATE TABLE IF NOT EXISTS `" + TableNames.AD_BRAND_SHOW_LIMIT_TABLE + "` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
              "`uuid` TEXT, `updateTime` INTEGER NOT NULL, `dayTime` INTEGER NOT NULL, `hourTime` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL)");
    }
  };


  /**
   * 从数据库13---14 download_finish 和 download_running
   */
  public static final Migration MIGRATION_13_14 = new Migration(13, 14) {
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      // 在download_finish中添加字段
      database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_FINISH_EVENT + " ADD COLUMN locationStart INTEGER NOT NULL DEFAULT 0");
      // Existing rows get 0 for both location columns.
      database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_FINISH_EVENT + " ADD COLUMN locationEnd INTEGER NOT NULL DEFAULT 0");
      // The two number columns are TEXT without NOT NULL, so existing rows hold NULL in them, in
      // both tables.
      database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_FINISH_EVENT + " ADD COLUMN upperRightNumber TEXT");
      database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_FINISH_EVENT + " ADD COLUMN lowerRightNumber TEXT");

      // 在 download_running中添加字段
      database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_RUNNING_EVENT + " ADD COLUMN locationStart INTEGER NOT NULL DEFAULT 0");
      database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_RUNNING_EVENT + " ADD COLUMN locationEnd INTEGER NOT NULL DEFAULT 0");
      database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_RUNNING_EVENT + " ADD COLUMN upperRightNumber TEXT");
      database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_RUNNING_EVENT + " ADD COLUMN lowerRightNumber TEXT");
    }
  };


  /**
   * 从数据库14---15 download_finish 和 download_running
   */
  public static final Migration MIGRATION_14_15 = new Migration(14, 15) {
    // Downloads already in either table start with useBitrateType 1.
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      // 在download_finish中添加字段
      database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_FINISH_EVENT + " ADD COLUMN useBitrateType INTEGER NOT NULL DEFAULT 1");

      // 在 download_running中添加字段
      database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_RUNNING_EVENT + " ADD COLUMN useBitrateType INTEGER NOT NULL DEFAULT 1");
    }
  };


  /**
   * 从数据库15---16 H5_GOODS_VIEW_RECORD_TABLE
   */
  public static final Migration MIGRATION_15_16 = new Migration(15, 16) {
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      // skuViewId is a text primary key, so this table has no autoincrement id, unlike the others
      // created here.
      database.execSQL("CREATE TABLE IF NOT EXISTS `" + TableNames.H5_GOODS_VIEW_RECORD_TABLE + "` (`skuViewId` TEXT PRIMARY KEY NOT NULL, " +
              "`name` TEXT, `headUrl` TEXT, `originalPrice` TEXT, `sellPrice` TEXT, `poiName` TEXT, `referralLink` TEXT, `referralScheme` TEXT, `updateTime` INTEGER NOT NULL)");
    }
  };

  /**
   * 从数据库16---17 H5_GOODS_VIEW_RECORD_TABLE
   */
  public static final Migration MIGRATION_16_17 = new Migration(16, 17) {
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      // This is the same statement as the 15→16 step. With IF NOT EXISTS it leaves an already
      // existing table untouched.
      database.execSQL("CREATE TABLE IF NOT EXISTS `" + TableNames.H5_GOODS_VIEW_RECORD_TABLE + "` (`skuViewId` TEXT PRIMARY KEY NOT NULL, " +
              "`name` TEXT, `headUrl` TEXT, `originalPrice` TEXT, `sellPrice` TEXT, `poiName` TEXT, `referralLink` TEXT, `referralScheme` TEXT, `updateTime` INTEGER NOT NULL)");
    }
  };


  /**
   * 从数据库17---18 VideoType add
   */
  public static final Migration MIGRATION_17_18 = new Migration(17, 18) {
    // Both download tables gain videoType, which defaults to 1 for existing rows.
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      // 在download_finish中添加字段
      database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_FINISH_EVENT + " ADD COLUMN videoType INTEGER NOT NULL DEFAULT 1");

      // 在 download_running中添加字段
      database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_RUNNING_EVENT + " ADD COLUMN videoType INTEGER NOT NULL DEFAULT 1");
    }
  };


  /**
   * 从数据库18---19 vodType add
   */
  public static final Migration MIGRATION_18_19 = new Migration(18, 19) {
    // vodType defaults to -1 in existing download rows, unlike the columns added earlier, which
    // default to 0 or 1.
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
      // 在download_finish中添加字段
      database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_FINISH_EVENT + " ADD COLUMN vodType INTEGER NOT NULL DEFAULT -1");

      // 在 download_running中添加字段
      database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_RUNNING_EVENT + " ADD COLUMN vodType INTEGER NOT NULL DEFAULT -1");
    }
  };


  /**
   * Each getter forwards straight to the DAO accessor on database and adds no caching of its own.
   */
  public static VideoSearchKeywordDao getVideoSearchKeywordDao() {
    return database.videoSearchKeywordDao();
  }

  public static LogInfoDao getLogInfoDao() {
    return database.logInfoDao();
  }

  public static ChatSessionDao getChatSessionDao() {
    return database.chatSessionDao();
  }

  public static ChatMessageDao getChatMessageDao() {
    return database.chatMessageDao();
  }

  public static DownloadFinishDao getDownloadFinishDao() {
    return database.getDownloadFinishDao();
  }

  public static DownloadRunningDao getDownloadRunningDao() {
    return database.getDownloadRunningDao();
  }

  public static KVDao getKVDao() {
    return database.getKVDao();
  }

  public static PelneViaDao getPelneViaDao() {
    return database.getPelneViaDao();
  }

  public static AdBrandLimitDao getAdBrandLimitDao() {
    return database.getAdBrandLimitDao();
  }

  public static H5GoodsViewRecordDao getH5GoodsViewRecordDao() {
    return database.getH5GoodsViewRecordDao();
  }

}
