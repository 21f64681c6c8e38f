/*
 * Opens the Room database through initDatabase and keeps it in the static database field, which
 * every DAO getter below reads. initDatabase must therefore run before any getter, or the getter
 * throws NullPointerException. The builder registers a chain of schema migrations from version 8
 * through 19. Room runs them in sequence from the on-disk version up to the version the database
 * class declares. When no chain covers the stored version, Room drops and recreates the tables
 * instead. Each migration only adds columns or creates tables or an index, so the data already in
 * the tables is kept.
 */
package app.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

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

import com.veldato.maiduidui.db.AppDatabase;

public class DatabaseManager {

    /**
     * Null until initDatabase assigns it; the getters read whatever it holds at call time, and a
     * second initDatabase call replaces it.
     */
    public static AppDatabase database;

    /**
     * Passes the application context so the built instance does not keep an activity or other
     * short-lived context alive.
     */
    public static void initDatabase(Context context) {
        RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "maiduidui.db");
        // A device at version 12, for example, runs 12→13 through 18→19 in that order; a gap in
        // this chain would leave Room no path and trigger the destructive fallback below.
        builder.addMigrations(MIGRATION_8_9).addMigrations(MIGRATION_9_10).addMigrations(MIGRATION_10_11)
                .addMigrations(MIGRATION_11_12).addMigrations(MIGRATION_12_13).addMigrations(MIGRATION_13_14).
                addMigrations(MIGRATION_14_15).addMigrations(MIGRATION_15_16).addMigrations(MIGRATION_16_17)
                .addMigrations(MIGRATION_17_18).addMigrations(MIGRATION_18_19);
        // Applies when no registered path reaches the target, such as a database older than
        // version 8 or a downgrade; Room then drops all tables and their rows are lost.
        builder.fallbackToDestructiveMigration();
        // The cast is needed because the builder is held as a raw RoomDatabase.Builder, whose
        // build method then returns plain RoomDatabase.
        database = (AppDatabase) builder.build();
    }

    // ========================= 数据库迁移 ===============================================================
    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // 给表中添加playProgress字段
            database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_FINISH_EVENT + " ADD COLUMN playProgress INTEGER NOT NULL DEFAULT 0");
            // SQLite requires a DEFAULT when adding a NOT NULL column, so existing rows get 0 for
            // both playProgress and duration.
            database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_FINISH_EVENT + " ADD COLUMN duration INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * 迁移数据库
     */
    public static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        // Creates the key-value table and a unique index on key, named in Room's
        // index_<table>_<column> form so Room's schema check after migration finds the index it
        // expects.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 创建表
            String tableName = "T_KV";
            // AUTOINCREMENT stops SQLite from reusing the id of a deleted row; key and value are
            // nullable TEXT.
            String sql = "CREATE TABLE IF NOT EXISTS `" + tableName + "` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT " +
                    "NULL, `key` TEXT, `value` TEXT)";
            database.execSQL(sql);

            // 创建索引
            sql = "CREATE UNIQUE INDEX `index_T_KV_key` ON `" + tableName + "` (`key`)";
            // UNIQUE makes a plain insert of a second row with an existing key fail.
            database.execSQL(sql);
        }
    };

    /**
     * 迁移数据库
     */
    public static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 创建表
            String tableName = "T_VOD_HISTORY";
            // Creates the history table in one statement; its NOT NULL integer columns have no
            // default, so every insert must supply them.
            String sql = "CREATE TABLE IF NOT EXISTS `" + tableName + "` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT " +
                    "NULL, `uuid` INTEGER NOT NULL, `num` INTEGER NOT NULL, `time` INTEGER NOT NULL, `duration` " +
                    "INTEGER NOT NULL, `isDel` INTEGER NOT NULL, `isOver` INTEGER NOT NULL, `isThird` INTEGER NOT " +
                    "NULL, `memberUuid` TEXT, `vodUuid` TEXT, `name` TEXT, `sactionUuid` TEXT, `nextSactionUuid` " +
                    "TEXT, `updateTime` INTEGER NOT NULL, `percent` TEXT, `sideImage` TEXT, `isVip` INTEGER NOT " +
                    "NULL, `vodType` INTEGER NOT NULL, `cornerImage` TEXT)";
            database.execSQL(sql);
        }
    };

    /**
     * 迁移数据库
     */
    public static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Both download tables gain watermarkStatus, and existing rows receive 1 rather than
            // 0.
            database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_FINISH_EVENT + " ADD COLUMN watermarkStatus INTEGER NOT NULL DEFAULT 1");
            database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_RUNNING_EVENT + " ADD COLUMN watermarkStatus INTEGER NOT NULL DEFAULT 1");
        }
    };

    /**
     * 迁移数据库 to 13
     */
    public static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The time columns are NOT NULL integers with no default, while uuid stays nullable.
            String sql = "CREATE TABLE IF NOT EXISTS `" + TableNames.AD_BRAND_SHOW_LIMIT_TABLE+ "` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`uuid` TEXT, `updateTime` INTEGER NOT NULL, `dayTime` INTEGER NOT NULL, `hourTime` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL)";

            database.execSQL(sql);
        }
    };


    /**
     * 迁移数据库 to 14
     */
    public static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Adds the same four columns to both download tables: the integer ones need DEFAULT 0
            // because they are NOT NULL, while the TEXT ones are nullable and hold NULL in
            // existing rows.
            database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_FINISH_EVENT + " ADD COLUMN locationStart INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_FINISH_EVENT + " ADD COLUMN locationEnd INTEGER NOT NULL DEFAULT 0");

            database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_FINISH_EVENT + " ADD COLUMN upperRightNumber TEXT");
            database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_FINISH_EVENT + " ADD COLUMN lowerRightNumber TEXT");


            database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_RUNNING_EVENT + " ADD COLUMN locationStart INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_RUNNING_EVENT + " ADD COLUMN locationEnd INTEGER NOT NULL DEFAULT 0");

            database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_RUNNING_EVENT + " ADD COLUMN upperRightNumber TEXT");
            database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_RUNNING_EVENT + " ADD COLUMN lowerRightNumber TEXT");
        }
    };


    /**
     * 迁移数据库 to 15
     */
    public static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Existing rows in both download tables get useBitrateType 1.
            database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_FINISH_EVENT + " ADD COLUMN useBitrateType INTEGER NOT NULL DEFAULT 1");

            database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_RUNNING_EVENT + " ADD COLUMN useBitrateType INTEGER NOT NULL DEFAULT 1");
        }
    };


    /**
     * 迁移数据库 to 16
     * 增加视频商品观看记录
     */
    public static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 创建表
            String tableName = TableNames.H5_GOODS_VIEW_RECORD_TABLE;
            // skuViewId is the non-null TEXT primary key, so there is one row per id; updateTime
            // is the only other NOT NULL column.
            String sql = "CREATE TABLE IF NOT EXISTS `" + tableName + "` (`skuViewId` TEXT PRIMARY KEY NOT NULL, " +
                    "`name` TEXT, `headUrl` TEXT, `originalPrice` TEXT, " +
                    "`sellPrice` TEXT, `poiName` TEXT, `referralLink` TEXT, `referralScheme` TEXT, `updateTime` INTEGER NOT NULL)";
            database.execSQL(sql);
        }
    };

    /**
     * 迁移数据库 to 17
     * 增加视频商品观看记录
     */
    public static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 创建表
            String tableName = TableNames.H5_GOODS_VIEW_RECORD_TABLE;
            // Runs the same statement as 15→16; IF NOT EXISTS leaves the table untouched when it
            // is already there and creates it otherwise.
            String sql = "CREATE TABLE IF NOT EXISTS `" + tableName + "` (`skuViewId` TEXT PRIMARY KEY NOT NULL, " +
                    "`name` TEXT, `headUrl` TEXT, `originalPrice` TEXT, " +
                    "`sellPrice` TEXT, `poiName` TEXT, `referralLink` TEXT, `referralScheme` TEXT, `updateTime` INTEGER NOT NULL)";
            database.execSQL(sql);
        }
    };

    public static final Migration MIGRATION_17_18 = new Migration(17, 18) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Existing rows in both download tables get videoType 1.
            database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_FINISH_EVENT + " ADD COLUMN videoType INTEGER NOT NULL DEFAULT 1");
            database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_RUNNING_EVENT + " ADD COLUMN videoType INTEGER NOT NULL DEFAULT 1");
        }
    };

    public static final Migration MIGRATION_18_19 = new Migration(18, 19) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Existing rows in both download tables get vodType -1, unlike the default of 1 used
            // for videoType.
            database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_FINISH_EVENT + " ADD COLUMN vodType INTEGER NOT NULL DEFAULT -1");
            database.execSQL("ALTER TABLE " + TableNames.DOWNLOAD_RUNNING_EVENT + " ADD COLUMN vodType INTEGER NOT NULL DEFAULT -1");
        }
    };

    /**
     * Each getter returns the DAO from the instance currently in database and caches nothing, so
     * it reflects any re-initialisation.
     */
    public static AdBrandLimitDao getAdBrandLimitDao() {
        return database.getAdBrandLimitDao();
    }

    public static ChatMessageDao getChatMessageDao() {
        return database.chatMessageDao();
    }

    public static ChatSessionDao getChatSessionDao() {
        return database.chatSessionDao();
    }

    public static DownloadFinishDao getDownloadFinishDao() {
        return database.getDownloadFinishDao();
    }

    public static DownloadRunningDao getDownloadRunningDao() {
        return database.getDownloadRunningDao();
    }

    public static H5GoodsViewRecordDao getH5GoodsViewRecordDao() {
        return database.getH5GoodsViewRecordDao();
    }

    public static KVDao getKVDao() {
        return database.getKVDao();
    }

    public static LogInfoDao getLogInfoDao() {
        return database.logInfoDao();
    }

    public static VideoSearchKeywordDao getVideoSearchKeywordDao() {
        return database.videoSearchKeywordDao();
    }

    public static PelneViaDao getPelneViaDao() {
        return database.getPelneViaDao();
    }
}
