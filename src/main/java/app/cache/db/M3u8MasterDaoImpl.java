/*
 * Persists and loads M3u8Master rows in the M3U8Master table through the RoomDatabase passed to
 * the constructor. The constructor compiles four reusable statement holders: an insert-or-replace
 * writer, a delete keyed on uuid, a full-row update keyed on uuid, and a narrow update of isFinish
 * and md5. Every write method wraps its statement in a begin/success/end transaction, so a failure
 * part-way through rolls the whole call back. The finder methods share one pattern: acquire a
 * pooled query, bind the filter values in placeholder order, map each cursor row onto a fresh
 * M3u8Master, then close the cursor and release the query in a finally block.
 */
package app.cache.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.db2.M3u8Master;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements M3U8MasterDao on one RoomDatabase; all its fields are final and set once in the
 * constructor, so an instance can be shared and every statement holder is bound to that database
 * for its lifetime.
 */
public final class M3u8MasterDaoImpl implements M3U8MasterDao {
    /**
     * Database that owns every transaction and query in this class; each write method opens and
     * ends a transaction on it, and each finder runs its cursor query through it.
     */
    public final RoomDatabase __db;

    /**
     * Writer for the INSERT OR REPLACE statement, used by insertAll for a list and by insert for a
     * single entity; it binds all 21 columns from an M3u8Master.
     */
    public final EntityInsertionAdapter __insertionAdapterOfM3u8Master;

    /**
     * Writer for the delete-by-uuid statement, used by both delete overloads; only the uuid of the
     * passed entity is read, so the other fields of the entity do not matter.
     */
    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfM3u8Master;

    /**
     * Writer for the full-row update keyed on uuid, used by both update overloads; it binds 22
     * values, the 21 column values plus the uuid again for the WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfM3u8Master;

    /**
     * Reusable compiled statement for the two-column update in updateFinish; a
     * SharedSQLiteStatement hands out one cached statement when it is free, so acquire and release
     * must always be paired.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

    /**
     * Builds the four statement holders up front from the same database; none of them runs SQL
     * here, since each compiles its query only when first used.
     */
    public M3u8MasterDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Insert adapter whose createQuery and bind must agree on column order: placeholder n in
        // the SQL receives the value bound at index n in bind, so adding or reordering a column
        // means changing both in step.
        this.__insertionAdapterOfM3u8Master = new EntityInsertionAdapter<M3u8Master>(__db) {
            @Override
            public String createQuery() {
                // Column order here fixes the bind positions 1 to 21, from uuid at 1 to md5 at 21.
                // OR REPLACE means a new row that clashes with an existing row on a unique key
                // removes the old row and writes the new one, so re-inserting an entity with an
                // existing uuid replaces it instead of throwing.
                return "INSERT OR REPLACE INTO `M3U8Master`(`uuid`,`vodId`,`episodeId`,`episodeNum`,`bitrateType`,`cachePath`,`fileName`,`urlPath`,`isFinish`,`creationTime`,`fileSize`,`tsCount`,`duration`,`streamInf`,`otherInfo`,`vodName`,`episodeName`,`pcdnType`,`url`,`cacheType`,`md5`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Copies one entity into the compiled insert statement. Object-typed fields go through
            // a null check so that a null becomes SQL NULL, while primitive getters are bound
            // directly because they cannot be null.
            @Override
            public void bind(SupportSQLiteStatement stmt, M3u8Master value) {
                // Position 1 is uuid, the value that the delete and update statements use to find
                // the row; a null uuid is stored as SQL NULL, and such a row can never be reached
                // later by the uuid = ? comparisons, since comparing with NULL matches nothing.
                if (value.getUuid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUuid());
                }
                if (value.getVodId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getVodId());
                }
                if (value.getEpisodeId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEpisodeId());
                }
                // episodeNum and bitrateType are primitives bound with bindLong; an int widens to
                // long here without loss, and the finders read them back with getInt.
                stmt.bindLong(4, value.getEpisodeNum());
                stmt.bindLong(5, value.getBitrateType());
                if (value.getCachePath() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCachePath());
                }
                if (value.getFileName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getFileName());
                }
                if (value.getUrlPath() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getUrlPath());
                }
                // isFinish at position 9 is the same column that updateFinish later rewrites on
                // its own, together with md5 at position 21.
                stmt.bindLong(9, value.getIsFinish());
                // creationTime and fileSize are read back with getLong, so their full long range
                // round-trips; tsCount at 12 is read back with getInt.
                stmt.bindLong(10, value.getCreationTime());
                stmt.bindLong(11, value.getFileSize());
                stmt.bindLong(12, value.getTsCount());
                // duration is the only floating-point column; it is written with bindDouble but
                // the finders read it with getFloat, so the value set back on a loaded entity
                // carries float precision, for example 10.000001 written comes back near 10.0.
                stmt.bindDouble(13, value.getDuration());
                if (value.getStreamInf() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getStreamInf());
                }
                if (value.getOtherInfo() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getOtherInfo());
                }
                if (value.getVodName() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getVodName());
                }
                if (value.getEpisodeName() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getEpisodeName());
                }
                // pcdnType at 18 and cacheType at 20 are primitives bound without a null check;
                // cacheType is the column that most finders below filter on.
                stmt.bindLong(18, value.getPcdnType());
                if (value.getUrl() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getUrl());
                }
                stmt.bindLong(20, value.getCacheType());
                // md5 closes the 21 positions; a null md5 is stored as SQL NULL, matching how
                // updateFinish writes a null md5.
                if (value.getMd5() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getMd5());
                }
            }
        };
        // Delete adapter that removes rows by uuid alone; handle runs the statement for one entity
        // and handleMultiple runs it once per entity.
        this.__deletionAdapterOfM3u8Master = new EntityDeletionOrUpdateAdapter<M3u8Master>(__db) {
            @Override
            public String createQuery() {
                // The WHERE clause compares only uuid, so every row whose uuid equals the entity's
                // uuid is removed, and an entity whose uuid matches no row deletes nothing without
                // raising an error.
                return "DELETE FROM `M3U8Master` WHERE `uuid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, M3u8Master value) {
                // A null uuid binds SQL NULL, and uuid = NULL is never true in SQL, so deleting an
                // entity with a null uuid removes no row, not even a row stored with a null uuid.
                if (value.getUuid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUuid());
                }
            }
        };
        // Update adapter that rewrites every column of the row found by uuid; unlike the insert
        // adapter it never creates a row, so updating an entity that was never inserted changes
        // nothing.
        this.__updateAdapterOfM3u8Master = new EntityDeletionOrUpdateAdapter<M3u8Master>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT means a constraint violation stops this statement and throws; because
                // update runs it inside a transaction without reaching setTransactionSuccessful,
                // the whole call is rolled back. There are 22 placeholders: 21 in SET and the uuid
                // in WHERE.
                return "UPDATE OR ABORT `M3U8Master` SET `uuid` = ?,`vodId` = ?,`episodeId` = ?,`episodeNum` = ?,`bitrateType` = ?,`cachePath` = ?,`fileName` = ?,`urlPath` = ?,`isFinish` = ?,`creationTime` = ?,`fileSize` = ?,`tsCount` = ?,`duration` = ?,`streamInf` = ?,`otherInfo` = ?,`vodName` = ?,`episodeName` = ?,`pcdnType` = ?,`url` = ?,`cacheType` = ?,`md5` = ? WHERE `uuid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, M3u8Master value) {
                // Positions 1 to 21 follow the SET list in the same order as the insert adapter,
                // so the two bind methods mirror each other line for line until position 22.
                if (value.getUuid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUuid());
                }
                if (value.getVodId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getVodId());
                }
                if (value.getEpisodeId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEpisodeId());
                }
                stmt.bindLong(4, value.getEpisodeNum());
                stmt.bindLong(5, value.getBitrateType());
                if (value.getCachePath() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCachePath());
                }
                if (value.getFileName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getFileName());
                }
                if (value.getUrlPath() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getUrlPath());
                }
                stmt.bindLong(9, value.getIsFinish());
                stmt.bindLong(10, value.getCreationTime());
                stmt.bindLong(11, value.getFileSize());
                stmt.bindLong(12, value.getTsCount());
                stmt.bindDouble(13, value.getDuration());
                if (value.getStreamInf() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getStreamInf());
                }
                if (value.getOtherInfo() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getOtherInfo());
                }
                if (value.getVodName() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getVodName());
                }
                if (value.getEpisodeName() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getEpisodeName());
                }
                stmt.bindLong(18, value.getPcdnType());
                if (value.getUrl() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getUrl());
                }
                stmt.bindLong(20, value.getCacheType());
                if (value.getMd5() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getMd5());
                }
                // Position 22 is the uuid in the WHERE clause. The same uuid is also bound at
                // position 1, so for an entity with uuid "a1" the statement reads SET uuid = 'a1',
                // ... WHERE uuid = 'a1' and the key stays unchanged while the other 20 columns are
                // overwritten.
                if (value.getUuid() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getUuid());
                }
            }
        };
        // Shared statement for updateFinish; it holds only the SQL text, and the values are bound
        // fresh on each call after acquire.
        this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder order is isFinish at 1, md5 at 2 and uuid at 3, which differs from
                // the parameter order of updateFinish, so the bind indexes there follow this
                // string, not the method signature.
                final String _query = "UPDATE M3U8Master SET isFinish= ?, md5= ? WHERE uuid = (?)";
                return _query;
            }
        };
    }

    /**
     * Writes a batch of entities in one transaction, so either every row of the list is inserted
     * or replaced, or none is if any insert throws. An empty list opens and commits a transaction
     * that writes nothing.
     */
    @Override
    public void insertAll(ArrayList<M3u8Master> data) {
        // beginTransaction must come before any write so that the list is applied atomically; the
        // try/finally guarantees the matching endTransaction.
        __db.beginTransaction();
        try {
            // The insertion adapter runs its compiled statement once per element in list order;
            // because of OR REPLACE, two elements with the same uuid leave only the later one
            // stored.
            __insertionAdapterOfM3u8Master.insert(data);
            // Marking success only after the last insert means an exception from any element skips
            // this line, and endTransaction then rolls back the rows already written in this call.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns every row whose episodeId and bitrateType both equal the arguments, as a new list
     * built from the cursor; no matching rows gives an empty list, never null.
     */
    @Override
    public List<M3u8Master> findByEpisodeAndBitrate(String episodeId, int bitrateType) {
        final String _sql = "SELECT * FROM M3U8Master WHERE episodeId = (?) and bitrateType = (?)";
        // Takes a query object from the pool sized for 2 arguments; it must be handed back with
        // release in the finally block below or it stays out of the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null episodeId binds SQL NULL, and episodeId = NULL is never true, so a null argument
        // always yields an empty list.
        if (episodeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, episodeId);
        }
        _argIndex = 2;
        // bitrateType is bound as a long at position 2; the (?) parentheses in the SQL do not
        // change the comparison.
        _statement.bindLong(_argIndex, bitrateType);
        // The cursor is opened before the try, so if query itself throws, nothing needs closing;
        // once it exists, the finally block always closes it.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up once by name before the loop instead of per row;
            // getColumnIndexOrThrow throws if the table lacks a column, which surfaces a schema
            // mismatch before any row is mapped.
            final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
            final int _cursorIndexOfVodId = _cursor.getColumnIndexOrThrow("vodId");
            final int _cursorIndexOfEpisodeId = _cursor.getColumnIndexOrThrow("episodeId");
            final int _cursorIndexOfEpisodeNum = _cursor.getColumnIndexOrThrow("episodeNum");
            final int _cursorIndexOfBitrateType = _cursor.getColumnIndexOrThrow("bitrateType");
            final int _cursorIndexOfCachePath = _cursor.getColumnIndexOrThrow("cachePath");
            final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
            final int _cursorIndexOfUrlPath = _cursor.getColumnIndexOrThrow("urlPath");
            final int _cursorIndexOfIsFinish = _cursor.getColumnIndexOrThrow("isFinish");
            final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
            final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
            final int _cursorIndexOfTsCount = _cursor.getColumnIndexOrThrow("tsCount");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfStreamInf = _cursor.getColumnIndexOrThrow("streamInf");
            final int _cursorIndexOfOtherInfo = _cursor.getColumnIndexOrThrow("otherInfo");
            final int _cursorIndexOfVodName = _cursor.getColumnIndexOrThrow("vodName");
            final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episodeName");
            final int _cursorIndexOfPcdnType = _cursor.getColumnIndexOrThrow("pcdnType");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfCacheType = _cursor.getColumnIndexOrThrow("cacheType");
            final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
            // Pre-sizes the list to the row count so adding rows never needs to grow the backing
            // array; a count of 0 still yields a valid empty list.
            final List<M3u8Master> _result = new ArrayList<M3u8Master>(_cursor.getCount());
            // Each moveToNext advances one row and returns false after the last, so the loop
            // builds exactly one M3u8Master per matching row, in the order the database returns
            // them.
            while(_cursor.moveToNext()) {
                final M3u8Master _item;
                _item = new M3u8Master();
                final String _tmpUuid;
                // getString returns null for a NULL column, so string fields stored as NULL by the
                // adapters' bindNull come back as null on the entity.
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                _item.setUuid(_tmpUuid);
                final String _tmpVodId;
                _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
                _item.setVodId(_tmpVodId);
                final String _tmpEpisodeId;
                _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
                _item.setEpisodeId(_tmpEpisodeId);
                final int _tmpEpisodeNum;
                _tmpEpisodeNum = _cursor.getInt(_cursorIndexOfEpisodeNum);
                _item.setEpisodeNum(_tmpEpisodeNum);
                final int _tmpBitrateType;
                _tmpBitrateType = _cursor.getInt(_cursorIndexOfBitrateType);
                _item.setBitrateType(_tmpBitrateType);
                final String _tmpCachePath;
                _tmpCachePath = _cursor.getString(_cursorIndexOfCachePath);
                _item.setCachePath(_tmpCachePath);
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                _item.setFileName(_tmpFileName);
                final String _tmpUrlPath;
                _tmpUrlPath = _cursor.getString(_cursorIndexOfUrlPath);
                _item.setUrlPath(_tmpUrlPath);
                final int _tmpIsFinish;
                _tmpIsFinish = _cursor.getInt(_cursorIndexOfIsFinish);
                _item.setIsFinish(_tmpIsFinish);
                final long _tmpCreationTime;
                _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
                _item.setCreationTime(_tmpCreationTime);
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                _item.setFileSize(_tmpFileSize);
                final int _tmpTsCount;
                _tmpTsCount = _cursor.getInt(_cursorIndexOfTsCount);
                _item.setTsCount(_tmpTsCount);
                final float _tmpDuration;
                // Reading duration with getFloat narrows the stored double, as noted at the insert
                // bind; the same read appears in every finder.
                _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final String _tmpStreamInf;
                _tmpStreamInf = _cursor.getString(_cursorIndexOfStreamInf);
                _item.setStreamInf(_tmpStreamInf);
                final String _tmpOtherInfo;
                _tmpOtherInfo = _cursor.getString(_cursorIndexOfOtherInfo);
                _item.setOtherInfo(_tmpOtherInfo);
                final String _tmpVodName;
                _tmpVodName = _cursor.getString(_cursorIndexOfVodName);
                _item.setVodName(_tmpVodName);
                final String _tmpEpisodeName;
                _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
                _item.setEpisodeName(_tmpEpisodeName);
                final int _tmpPcdnType;
                _tmpPcdnType = _cursor.getInt(_cursorIndexOfPcdnType);
                _item.setPcdnType(_tmpPcdnType);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final int _tmpCacheType;
                _tmpCacheType = _cursor.getInt(_cursorIndexOfCacheType);
                _item.setCacheType(_tmpCacheType);
                final String _tmpMd5;
                _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                _item.setMd5(_tmpMd5);
                _result.add(_item);
            }
            // The returned list is built here and not held by the DAO, so callers may modify it
            // freely without affecting later queries.
            return _result;
        } finally {
            // The cursor is closed before the query object is released back to the pool; both run
            // whether mapping succeeds or throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Despite its name this method filters on vodId, episodeId and cacheType, not on bitrateType;
     * its SQL text is identical to the one in findByVodEpisodeAndCacheType, so the two return the
     * same rows for the same arguments.
     */
    @Override
    public List<M3u8Master> findByVodEpisodeBitrate(String vodId, String episodeId, int cacheType) {
        final String _sql = "SELECT * FROM M3U8Master WHERE vodId =(?) and episodeId = (?) and cacheType = (?)";
        // Pool acquire for 3 arguments, bound in the order vodId, episodeId, cacheType to match
        // the placeholders left to right.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // Either string argument being null makes its comparison never true, so the list comes
        // back empty if vodId or episodeId is null.
        if (vodId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, vodId);
        }
        _argIndex = 2;
        if (episodeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, episodeId);
        }
        _argIndex = 3;
        // cacheType goes in last at position 3; an int argument cannot be null, so no null branch
        // is needed here.
        _statement.bindLong(_argIndex, cacheType);
        // Runs the query outside any explicit transaction, so it reads whatever is committed at
        // this moment; a write method running on another thread is seen only after it commits.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
            final int _cursorIndexOfVodId = _cursor.getColumnIndexOrThrow("vodId");
            final int _cursorIndexOfEpisodeId = _cursor.getColumnIndexOrThrow("episodeId");
            final int _cursorIndexOfEpisodeNum = _cursor.getColumnIndexOrThrow("episodeNum");
            final int _cursorIndexOfBitrateType = _cursor.getColumnIndexOrThrow("bitrateType");
            final int _cursorIndexOfCachePath = _cursor.getColumnIndexOrThrow("cachePath");
            final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
            final int _cursorIndexOfUrlPath = _cursor.getColumnIndexOrThrow("urlPath");
            final int _cursorIndexOfIsFinish = _cursor.getColumnIndexOrThrow("isFinish");
            final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
            final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
            final int _cursorIndexOfTsCount = _cursor.getColumnIndexOrThrow("tsCount");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfStreamInf = _cursor.getColumnIndexOrThrow("streamInf");
            final int _cursorIndexOfOtherInfo = _cursor.getColumnIndexOrThrow("otherInfo");
            final int _cursorIndexOfVodName = _cursor.getColumnIndexOrThrow("vodName");
            final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episodeName");
            final int _cursorIndexOfPcdnType = _cursor.getColumnIndexOrThrow("pcdnType");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfCacheType = _cursor.getColumnIndexOrThrow("cacheType");
            final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
            // Mapping from here to the return is the same column-by-column copy used by the other
            // finders, so a new column must be added to every finder as well as to both bind
            // methods.
            final List<M3u8Master> _result = new ArrayList<M3u8Master>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final M3u8Master _item;
                _item = new M3u8Master();
                final String _tmpUuid;
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                _item.setUuid(_tmpUuid);
                final String _tmpVodId;
                _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
                _item.setVodId(_tmpVodId);
                final String _tmpEpisodeId;
                _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
                _item.setEpisodeId(_tmpEpisodeId);
                final int _tmpEpisodeNum;
                _tmpEpisodeNum = _cursor.getInt(_cursorIndexOfEpisodeNum);
                _item.setEpisodeNum(_tmpEpisodeNum);
                final int _tmpBitrateType;
                _tmpBitrateType = _cursor.getInt(_cursorIndexOfBitrateType);
                _item.setBitrateType(_tmpBitrateType);
                final String _tmpCachePath;
                _tmpCachePath = _cursor.getString(_cursorIndexOfCachePath);
                _item.setCachePath(_tmpCachePath);
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                _item.setFileName(_tmpFileName);
                final String _tmpUrlPath;
                _tmpUrlPath = _cursor.getString(_cursorIndexOfUrlPath);
                _item.setUrlPath(_tmpUrlPath);
                final int _tmpIsFinish;
                _tmpIsFinish = _cursor.getInt(_cursorIndexOfIsFinish);
                _item.setIsFinish(_tmpIsFinish);
                final long _tmpCreationTime;
                _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
                _item.setCreationTime(_tmpCreationTime);
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                _item.setFileSize(_tmpFileSize);
                final int _tmpTsCount;
                _tmpTsCount = _cursor.getInt(_cursorIndexOfTsCount);
                _item.setTsCount(_tmpTsCount);
                final float _tmpDuration;
                _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final String _tmpStreamInf;
                _tmpStreamInf = _cursor.getString(_cursorIndexOfStreamInf);
                _item.setStreamInf(_tmpStreamInf);
                final String _tmpOtherInfo;
                _tmpOtherInfo = _cursor.getString(_cursorIndexOfOtherInfo);
                _item.setOtherInfo(_tmpOtherInfo);
                final String _tmpVodName;
                _tmpVodName = _cursor.getString(_cursorIndexOfVodName);
                _item.setVodName(_tmpVodName);
                final String _tmpEpisodeName;
                _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
                _item.setEpisodeName(_tmpEpisodeName);
                final int _tmpPcdnType;
                _tmpPcdnType = _cursor.getInt(_cursorIndexOfPcdnType);
                _item.setPcdnType(_tmpPcdnType);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final int _tmpCacheType;
                _tmpCacheType = _cursor.getInt(_cursorIndexOfCacheType);
                _item.setCacheType(_tmpCacheType);
                final String _tmpMd5;
                _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                _item.setMd5(_tmpMd5);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks rows up by uuid and returns a list; a uuid that matches no row gives an empty list,
     * and a null uuid also gives an empty list because uuid = NULL never matches.
     */
    @Override
    public List<M3u8Master> findByUuid(String uuid) {
        final String _sql = "SELECT * FROM M3U8Master WHERE uuid = (?)";
        // Pool acquire for a single argument; the count passed here must equal the number of ?
        // marks in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Only one argument to bind, at position 1; there is no further index because the SQL has
        // a single placeholder.
        if (uuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uuid);
        }
        // As in the other finders, the cursor is closed and the query released in the finally
        // block even if a column lookup throws.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
            final int _cursorIndexOfVodId = _cursor.getColumnIndexOrThrow("vodId");
            final int _cursorIndexOfEpisodeId = _cursor.getColumnIndexOrThrow("episodeId");
            final int _cursorIndexOfEpisodeNum = _cursor.getColumnIndexOrThrow("episodeNum");
            final int _cursorIndexOfBitrateType = _cursor.getColumnIndexOrThrow("bitrateType");
            final int _cursorIndexOfCachePath = _cursor.getColumnIndexOrThrow("cachePath");
            final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
            final int _cursorIndexOfUrlPath = _cursor.getColumnIndexOrThrow("urlPath");
            final int _cursorIndexOfIsFinish = _cursor.getColumnIndexOrThrow("isFinish");
            final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
            final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
            final int _cursorIndexOfTsCount = _cursor.getColumnIndexOrThrow("tsCount");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfStreamInf = _cursor.getColumnIndexOrThrow("streamInf");
            final int _cursorIndexOfOtherInfo = _cursor.getColumnIndexOrThrow("otherInfo");
            final int _cursorIndexOfVodName = _cursor.getColumnIndexOrThrow("vodName");
            final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episodeName");
            final int _cursorIndexOfPcdnType = _cursor.getColumnIndexOrThrow("pcdnType");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfCacheType = _cursor.getColumnIndexOrThrow("cacheType");
            final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
            // The size of the list equals the number of rows whose uuid matched; callers that
            // expect one entity should check for an empty list before reading index 0.
            final List<M3u8Master> _result = new ArrayList<M3u8Master>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final M3u8Master _item;
                _item = new M3u8Master();
                final String _tmpUuid;
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                _item.setUuid(_tmpUuid);
                final String _tmpVodId;
                _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
                _item.setVodId(_tmpVodId);
                final String _tmpEpisodeId;
                _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
                _item.setEpisodeId(_tmpEpisodeId);
                final int _tmpEpisodeNum;
                _tmpEpisodeNum = _cursor.getInt(_cursorIndexOfEpisodeNum);
                _item.setEpisodeNum(_tmpEpisodeNum);
                final int _tmpBitrateType;
                _tmpBitrateType = _cursor.getInt(_cursorIndexOfBitrateType);
                _item.setBitrateType(_tmpBitrateType);
                final String _tmpCachePath;
                _tmpCachePath = _cursor.getString(_cursorIndexOfCachePath);
                _item.setCachePath(_tmpCachePath);
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                _item.setFileName(_tmpFileName);
                final String _tmpUrlPath;
                _tmpUrlPath = _cursor.getString(_cursorIndexOfUrlPath);
                _item.setUrlPath(_tmpUrlPath);
                final int _tmpIsFinish;
                _tmpIsFinish = _cursor.getInt(_cursorIndexOfIsFinish);
                _item.setIsFinish(_tmpIsFinish);
                final long _tmpCreationTime;
                _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
                _item.setCreationTime(_tmpCreationTime);
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                _item.setFileSize(_tmpFileSize);
                final int _tmpTsCount;
                _tmpTsCount = _cursor.getInt(_cursorIndexOfTsCount);
                _item.setTsCount(_tmpTsCount);
                final float _tmpDuration;
                _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final String _tmpStreamInf;
                _tmpStreamInf = _cursor.getString(_cursorIndexOfStreamInf);
                _item.setStreamInf(_tmpStreamInf);
                final String _tmpOtherInfo;
                _tmpOtherInfo = _cursor.getString(_cursorIndexOfOtherInfo);
                _item.setOtherInfo(_tmpOtherInfo);
                final String _tmpVodName;
                _tmpVodName = _cursor.getString(_cursorIndexOfVodName);
                _item.setVodName(_tmpVodName);
                final String _tmpEpisodeName;
                _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
                _item.setEpisodeName(_tmpEpisodeName);
                final int _tmpPcdnType;
                _tmpPcdnType = _cursor.getInt(_cursorIndexOfPcdnType);
                _item.setPcdnType(_tmpPcdnType);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final int _tmpCacheType;
                _tmpCacheType = _cursor.getInt(_cursorIndexOfCacheType);
                _item.setCacheType(_tmpCacheType);
                final String _tmpMd5;
                _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                _item.setMd5(_tmpMd5);
                _result.add(_item);
            }
            // Returns a fresh list on every call; calling this twice with the same uuid creates
            // two separate sets of entity objects.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes the row matching the entity's uuid inside a transaction; no row matching is not an
     * error and leaves the table unchanged.
     */
    @Override
    public void delete(M3u8Master master) {
        __db.beginTransaction();
        try {
            // handle binds the uuid through the deletion adapter's bind and executes the statement
            // once; its returned row count is not used here.
            __deletionAdapterOfM3u8Master.handle(master);
            // Reached only if the delete did not throw, so a failing delete is rolled back by the
            // endTransaction below.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Narrows a uuid lookup further by cacheType; a row with the right uuid but a different
     * cacheType is left out, and a null uuid yields an empty list.
     */
    @Override
    public List<M3u8Master> findByUuidAndCacheType(String uuid, int cacheType) {
        final String _sql = "SELECT * FROM M3U8Master WHERE uuid = (?) and cacheType = (?)";
        // Two arguments, bound as uuid at position 1 then cacheType at position 2 to match the
        // SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (uuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uuid);
        }
        _argIndex = 2;
        // cacheType is bound as a long; for example uuid "a1" and cacheType 2 return only rows
        // where both columns equal those values.
        _statement.bindLong(_argIndex, cacheType);
        // Query runs directly on the database without a transaction, as in the other finders.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
            final int _cursorIndexOfVodId = _cursor.getColumnIndexOrThrow("vodId");
            final int _cursorIndexOfEpisodeId = _cursor.getColumnIndexOrThrow("episodeId");
            final int _cursorIndexOfEpisodeNum = _cursor.getColumnIndexOrThrow("episodeNum");
            final int _cursorIndexOfBitrateType = _cursor.getColumnIndexOrThrow("bitrateType");
            final int _cursorIndexOfCachePath = _cursor.getColumnIndexOrThrow("cachePath");
            final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
            final int _cursorIndexOfUrlPath = _cursor.getColumnIndexOrThrow("urlPath");
            final int _cursorIndexOfIsFinish = _cursor.getColumnIndexOrThrow("isFinish");
            final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
            final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
            final int _cursorIndexOfTsCount = _cursor.getColumnIndexOrThrow("tsCount");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfStreamInf = _cursor.getColumnIndexOrThrow("streamInf");
            final int _cursorIndexOfOtherInfo = _cursor.getColumnIndexOrThrow("otherInfo");
            final int _cursorIndexOfVodName = _cursor.getColumnIndexOrThrow("vodName");
            final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episodeName");
            final int _cursorIndexOfPcdnType = _cursor.getColumnIndexOrThrow("pcdnType");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfCacheType = _cursor.getColumnIndexOrThrow("cacheType");
            final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
            // Capacity from getCount, then one entity per row, the same mapping used throughout
            // this class.
            final List<M3u8Master> _result = new ArrayList<M3u8Master>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final M3u8Master _item;
                _item = new M3u8Master();
                final String _tmpUuid;
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                _item.setUuid(_tmpUuid);
                final String _tmpVodId;
                _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
                _item.setVodId(_tmpVodId);
                final String _tmpEpisodeId;
                _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
                _item.setEpisodeId(_tmpEpisodeId);
                final int _tmpEpisodeNum;
                _tmpEpisodeNum = _cursor.getInt(_cursorIndexOfEpisodeNum);
                _item.setEpisodeNum(_tmpEpisodeNum);
                final int _tmpBitrateType;
                _tmpBitrateType = _cursor.getInt(_cursorIndexOfBitrateType);
                _item.setBitrateType(_tmpBitrateType);
                final String _tmpCachePath;
                _tmpCachePath = _cursor.getString(_cursorIndexOfCachePath);
                _item.setCachePath(_tmpCachePath);
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                _item.setFileName(_tmpFileName);
                final String _tmpUrlPath;
                _tmpUrlPath = _cursor.getString(_cursorIndexOfUrlPath);
                _item.setUrlPath(_tmpUrlPath);
                final int _tmpIsFinish;
                _tmpIsFinish = _cursor.getInt(_cursorIndexOfIsFinish);
                _item.setIsFinish(_tmpIsFinish);
                final long _tmpCreationTime;
                _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
                _item.setCreationTime(_tmpCreationTime);
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                _item.setFileSize(_tmpFileSize);
                final int _tmpTsCount;
                _tmpTsCount = _cursor.getInt(_cursorIndexOfTsCount);
                _item.setTsCount(_tmpTsCount);
                final float _tmpDuration;
                _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final String _tmpStreamInf;
                _tmpStreamInf = _cursor.getString(_cursorIndexOfStreamInf);
                _item.setStreamInf(_tmpStreamInf);
                final String _tmpOtherInfo;
                _tmpOtherInfo = _cursor.getString(_cursorIndexOfOtherInfo);
                _item.setOtherInfo(_tmpOtherInfo);
                final String _tmpVodName;
                _tmpVodName = _cursor.getString(_cursorIndexOfVodName);
                _item.setVodName(_tmpVodName);
                final String _tmpEpisodeName;
                _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
                _item.setEpisodeName(_tmpEpisodeName);
                final int _tmpPcdnType;
                _tmpPcdnType = _cursor.getInt(_cursorIndexOfPcdnType);
                _item.setPcdnType(_tmpPcdnType);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final int _tmpCacheType;
                _tmpCacheType = _cursor.getInt(_cursorIndexOfCacheType);
                _item.setCacheType(_tmpCacheType);
                final String _tmpMd5;
                _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                _item.setMd5(_tmpMd5);
                _result.add(_item);
            }
            // The list holds only rows matching both conditions; it is empty rather than null when
            // none match.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns all rows of one vodId with the given cacheType, across every episodeId and
     * bitrateType; a null vodId yields an empty list.
     */
    @Override
    public List<M3u8Master> findByVodAndCacheType(String vodId, int cacheType) {
        final String _sql = "SELECT * FROM M3U8Master WHERE vodId =(?) and cacheType = (?)";
        // Two placeholders, bound vodId then cacheType, as in the SQL left to right.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (vodId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, vodId);
        }
        _argIndex = 2;
        // Position 2 receives cacheType as a long; the order of the two bind calls must follow the
        // placeholder order in the SQL.
        _statement.bindLong(_argIndex, cacheType);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
            final int _cursorIndexOfVodId = _cursor.getColumnIndexOrThrow("vodId");
            final int _cursorIndexOfEpisodeId = _cursor.getColumnIndexOrThrow("episodeId");
            final int _cursorIndexOfEpisodeNum = _cursor.getColumnIndexOrThrow("episodeNum");
            final int _cursorIndexOfBitrateType = _cursor.getColumnIndexOrThrow("bitrateType");
            final int _cursorIndexOfCachePath = _cursor.getColumnIndexOrThrow("cachePath");
            final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
            final int _cursorIndexOfUrlPath = _cursor.getColumnIndexOrThrow("urlPath");
            final int _cursorIndexOfIsFinish = _cursor.getColumnIndexOrThrow("isFinish");
            final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
            final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
            final int _cursorIndexOfTsCount = _cursor.getColumnIndexOrThrow("tsCount");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfStreamInf = _cursor.getColumnIndexOrThrow("streamInf");
            final int _cursorIndexOfOtherInfo = _cursor.getColumnIndexOrThrow("otherInfo");
            final int _cursorIndexOfVodName = _cursor.getColumnIndexOrThrow("vodName");
            final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episodeName");
            final int _cursorIndexOfPcdnType = _cursor.getColumnIndexOrThrow("pcdnType");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfCacheType = _cursor.getColumnIndexOrThrow("cacheType");
            final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
            // No ORDER BY is used, so the order of rows in the list is whatever the database
            // returns and should not be relied on.
            final List<M3u8Master> _result = new ArrayList<M3u8Master>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final M3u8Master _item;
                _item = new M3u8Master();
                final String _tmpUuid;
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                _item.setUuid(_tmpUuid);
                final String _tmpVodId;
                _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
                _item.setVodId(_tmpVodId);
                final String _tmpEpisodeId;
                _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
                _item.setEpisodeId(_tmpEpisodeId);
                final int _tmpEpisodeNum;
                _tmpEpisodeNum = _cursor.getInt(_cursorIndexOfEpisodeNum);
                _item.setEpisodeNum(_tmpEpisodeNum);
                final int _tmpBitrateType;
                _tmpBitrateType = _cursor.getInt(_cursorIndexOfBitrateType);
                _item.setBitrateType(_tmpBitrateType);
                final String _tmpCachePath;
                _tmpCachePath = _cursor.getString(_cursorIndexOfCachePath);
                _item.setCachePath(_tmpCachePath);
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                _item.setFileName(_tmpFileName);
                final String _tmpUrlPath;
                _tmpUrlPath = _cursor.getString(_cursorIndexOfUrlPath);
                _item.setUrlPath(_tmpUrlPath);
                final int _tmpIsFinish;
                _tmpIsFinish = _cursor.getInt(_cursorIndexOfIsFinish);
                _item.setIsFinish(_tmpIsFinish);
                final long _tmpCreationTime;
                _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
                _item.setCreationTime(_tmpCreationTime);
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                _item.setFileSize(_tmpFileSize);
                final int _tmpTsCount;
                _tmpTsCount = _cursor.getInt(_cursorIndexOfTsCount);
                _item.setTsCount(_tmpTsCount);
                final float _tmpDuration;
                _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final String _tmpStreamInf;
                _tmpStreamInf = _cursor.getString(_cursorIndexOfStreamInf);
                _item.setStreamInf(_tmpStreamInf);
                final String _tmpOtherInfo;
                _tmpOtherInfo = _cursor.getString(_cursorIndexOfOtherInfo);
                _item.setOtherInfo(_tmpOtherInfo);
                final String _tmpVodName;
                _tmpVodName = _cursor.getString(_cursorIndexOfVodName);
                _item.setVodName(_tmpVodName);
                final String _tmpEpisodeName;
                _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
                _item.setEpisodeName(_tmpEpisodeName);
                final int _tmpPcdnType;
                _tmpPcdnType = _cursor.getInt(_cursorIndexOfPcdnType);
                _item.setPcdnType(_tmpPcdnType);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final int _tmpCacheType;
                _tmpCacheType = _cursor.getInt(_cursorIndexOfCacheType);
                _item.setCacheType(_tmpCacheType);
                final String _tmpMd5;
                _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                _item.setMd5(_tmpMd5);
                _result.add(_item);
            }
            // The returned list may hold rows for several episodes of the same vodId.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row with the given cacheType regardless of vodId, episodeId or uuid, so the
     * list can cover the whole table for that value.
     */
    @Override
    public List<M3u8Master> findByCacheType(int cacheType) {
        final String _sql = "SELECT * FROM M3U8Master WHERE cacheType = (?)";
        // One placeholder, so the pooled query is acquired for a single argument.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // cacheType is an int and cannot be null, so this is the one finder with no bindNull
        // branch; any int value, including 0 or a negative one, is bound as is.
        _statement.bindLong(_argIndex, cacheType);
        // The full result set is read into memory before returning, so a large table yields a
        // large list in one call.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
            final int _cursorIndexOfVodId = _cursor.getColumnIndexOrThrow("vodId");
            final int _cursorIndexOfEpisodeId = _cursor.getColumnIndexOrThrow("episodeId");
            final int _cursorIndexOfEpisodeNum = _cursor.getColumnIndexOrThrow("episodeNum");
            final int _cursorIndexOfBitrateType = _cursor.getColumnIndexOrThrow("bitrateType");
            final int _cursorIndexOfCachePath = _cursor.getColumnIndexOrThrow("cachePath");
            final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
            final int _cursorIndexOfUrlPath = _cursor.getColumnIndexOrThrow("urlPath");
            final int _cursorIndexOfIsFinish = _cursor.getColumnIndexOrThrow("isFinish");
            final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
            final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
            final int _cursorIndexOfTsCount = _cursor.getColumnIndexOrThrow("tsCount");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfStreamInf = _cursor.getColumnIndexOrThrow("streamInf");
            final int _cursorIndexOfOtherInfo = _cursor.getColumnIndexOrThrow("otherInfo");
            final int _cursorIndexOfVodName = _cursor.getColumnIndexOrThrow("vodName");
            final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episodeName");
            final int _cursorIndexOfPcdnType = _cursor.getColumnIndexOrThrow("pcdnType");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfCacheType = _cursor.getColumnIndexOrThrow("cacheType");
            final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
            // Pre-sized to the row count; the loop below fills it with one mapped entity per row.
            final List<M3u8Master> _result = new ArrayList<M3u8Master>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final M3u8Master _item;
                _item = new M3u8Master();
                final String _tmpUuid;
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                _item.setUuid(_tmpUuid);
                final String _tmpVodId;
                _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
                _item.setVodId(_tmpVodId);
                final String _tmpEpisodeId;
                _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
                _item.setEpisodeId(_tmpEpisodeId);
                final int _tmpEpisodeNum;
                _tmpEpisodeNum = _cursor.getInt(_cursorIndexOfEpisodeNum);
                _item.setEpisodeNum(_tmpEpisodeNum);
                final int _tmpBitrateType;
                _tmpBitrateType = _cursor.getInt(_cursorIndexOfBitrateType);
                _item.setBitrateType(_tmpBitrateType);
                final String _tmpCachePath;
                _tmpCachePath = _cursor.getString(_cursorIndexOfCachePath);
                _item.setCachePath(_tmpCachePath);
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                _item.setFileName(_tmpFileName);
                final String _tmpUrlPath;
                _tmpUrlPath = _cursor.getString(_cursorIndexOfUrlPath);
                _item.setUrlPath(_tmpUrlPath);
                final int _tmpIsFinish;
                _tmpIsFinish = _cursor.getInt(_cursorIndexOfIsFinish);
                _item.setIsFinish(_tmpIsFinish);
                final long _tmpCreationTime;
                _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
                _item.setCreationTime(_tmpCreationTime);
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                _item.setFileSize(_tmpFileSize);
                final int _tmpTsCount;
                _tmpTsCount = _cursor.getInt(_cursorIndexOfTsCount);
                _item.setTsCount(_tmpTsCount);
                final float _tmpDuration;
                _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final String _tmpStreamInf;
                _tmpStreamInf = _cursor.getString(_cursorIndexOfStreamInf);
                _item.setStreamInf(_tmpStreamInf);
                final String _tmpOtherInfo;
                _tmpOtherInfo = _cursor.getString(_cursorIndexOfOtherInfo);
                _item.setOtherInfo(_tmpOtherInfo);
                final String _tmpVodName;
                _tmpVodName = _cursor.getString(_cursorIndexOfVodName);
                _item.setVodName(_tmpVodName);
                final String _tmpEpisodeName;
                _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
                _item.setEpisodeName(_tmpEpisodeName);
                final int _tmpPcdnType;
                _tmpPcdnType = _cursor.getInt(_cursorIndexOfPcdnType);
                _item.setPcdnType(_tmpPcdnType);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final int _tmpCacheType;
                _tmpCacheType = _cursor.getInt(_cursorIndexOfCacheType);
                _item.setCacheType(_tmpCacheType);
                final String _tmpMd5;
                _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                _item.setMd5(_tmpMd5);
                _result.add(_item);
            }
            // The list is empty when no row has this cacheType.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Sets isFinish and md5 on the row whose uuid matches, leaving the other 19 columns untouched,
     * inside a transaction. A null md5 is written as SQL NULL, while a null uuid matches no row
     * and changes nothing.
     */
    @Override
    public void updateFinish(String uuid, int isFinish, String md5) {
        // The shared statement is acquired before the transaction begins and released only after
        // it ends, so no other caller can rebind it while this call is using it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        __db.beginTransaction();
        try {
            // Bind indexes follow the SQL, not the parameter list: isFinish at 1, md5 at 2, then
            // uuid at 3.
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, isFinish);
            _argIndex = 2;
            // A null md5 binds SQL NULL into the md5 column, which clears any value stored there
            // before.
            if (md5 == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, md5);
            }
            _argIndex = 3;
            // uuid goes to position 3, the WHERE clause; a null here makes uuid = NULL, which is
            // never true, so no row is updated.
            if (uuid == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, uuid);
            }
            // The returned count of changed rows is discarded, so an unknown uuid finishes without
            // any error and the caller cannot tell that nothing changed.
            _stmt.executeUpdateDelete();
            // Committed only if the update did not throw; otherwise endTransaction rolls it back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // release returns the statement to the shared holder after the transaction ends;
            // skipping it would make the next acquire compile a new statement each time.
            __preparedStmtOfUpdateStatus.release(_stmt);
        }
    }

    /**
     * Overwrites the stored row for the entity's uuid with all of its current field values; an
     * entity whose uuid is absent from the table updates nothing and inserts nothing.
     */
    @Override
    public void update(M3u8Master master) {
        __db.beginTransaction();
        try {
            // handle binds the 22 values of the update adapter and runs the statement once; an OR
            // ABORT failure throws out of this line before success is marked.
            __updateAdapterOfM3u8Master.handle(master);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes one entity with insert-or-replace semantics inside a transaction; an existing row
     * with the same uuid is replaced rather than causing an error.
     */
    @Override
    public void insert(M3u8Master master) {
        __db.beginTransaction();
        try {
            // The single-entity insert uses the same adapter and SQL as insertAll, so the column
            // binding is identical for one entity or many.
            __insertionAdapterOfM3u8Master.insert(master);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes one row per entity in the list by uuid, all inside one transaction, so the list is
     * removed as a whole or not at all.
     */
    @Override
    public void delete(List<M3u8Master> masters) {
        __db.beginTransaction();
        try {
            // handleMultiple runs the delete statement once per element; duplicates or entities
            // with unknown uuids simply delete nothing on their turn.
            __deletionAdapterOfM3u8Master.handleMultiple(masters);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Applies the full-row update to each entity in the list within one transaction; entities
     * whose uuid is absent from the table are skipped without error.
     */
    @Override
    public void update(List<M3u8Master> masters) {
        __db.beginTransaction();
        try {
            // Because each update is OR ABORT and the batch shares one transaction, a constraint
            // failure on any element throws here and the updates already applied for earlier
            // elements are rolled back.
            __updateAdapterOfM3u8Master.handleMultiple(masters);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The narrowest finder: a row must match vodId, episodeId, bitrateType and cacheType at once.
     * A null vodId or episodeId gives an empty list, since a comparison with NULL never holds.
     */
    @Override
    public List<M3u8Master> findByVodEpisodeBitrateAndCacheType(String vodId, String episodeId,
                                                                int bitrateType, int cacheType) {
        final String _sql = "SELECT * FROM M3U8Master WHERE vodId =(?) and episodeId = (?) and bitrateType = (?) and cacheType = (?)";
        // Four placeholders, bound in SQL order: vodId at 1, episodeId at 2, bitrateType at 3 and
        // cacheType at 4.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (vodId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, vodId);
        }
        _argIndex = 2;
        if (episodeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, episodeId);
        }
        _argIndex = 3;
        // Both int filters are bound as longs; for example vodId "v1", episodeId "e1", bitrateType
        // 1 and cacheType 0 return only rows holding all four of those values.
        _statement.bindLong(_argIndex, bitrateType);
        _argIndex = 4;
        _statement.bindLong(_argIndex, cacheType);
        // As elsewhere, the query runs outside a transaction and the cursor is closed in the
        // finally block below.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
            final int _cursorIndexOfVodId = _cursor.getColumnIndexOrThrow("vodId");
            final int _cursorIndexOfEpisodeId = _cursor.getColumnIndexOrThrow("episodeId");
            final int _cursorIndexOfEpisodeNum = _cursor.getColumnIndexOrThrow("episodeNum");
            final int _cursorIndexOfBitrateType = _cursor.getColumnIndexOrThrow("bitrateType");
            final int _cursorIndexOfCachePath = _cursor.getColumnIndexOrThrow("cachePath");
            final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
            final int _cursorIndexOfUrlPath = _cursor.getColumnIndexOrThrow("urlPath");
            final int _cursorIndexOfIsFinish = _cursor.getColumnIndexOrThrow("isFinish");
            final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
            final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
            final int _cursorIndexOfTsCount = _cursor.getColumnIndexOrThrow("tsCount");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfStreamInf = _cursor.getColumnIndexOrThrow("streamInf");
            final int _cursorIndexOfOtherInfo = _cursor.getColumnIndexOrThrow("otherInfo");
            final int _cursorIndexOfVodName = _cursor.getColumnIndexOrThrow("vodName");
            final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episodeName");
            final int _cursorIndexOfPcdnType = _cursor.getColumnIndexOrThrow("pcdnType");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfCacheType = _cursor.getColumnIndexOrThrow("cacheType");
            final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
            // List pre-sized from the cursor count, then filled by the same per-row mapping as the
            // other finders.
            final List<M3u8Master> _result = new ArrayList<M3u8Master>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final M3u8Master _item;
                _item = new M3u8Master();
                final String _tmpUuid;
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                _item.setUuid(_tmpUuid);
                final String _tmpVodId;
                _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
                _item.setVodId(_tmpVodId);
                final String _tmpEpisodeId;
                _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
                _item.setEpisodeId(_tmpEpisodeId);
                final int _tmpEpisodeNum;
                _tmpEpisodeNum = _cursor.getInt(_cursorIndexOfEpisodeNum);
                _item.setEpisodeNum(_tmpEpisodeNum);
                final int _tmpBitrateType;
                _tmpBitrateType = _cursor.getInt(_cursorIndexOfBitrateType);
                _item.setBitrateType(_tmpBitrateType);
                final String _tmpCachePath;
                _tmpCachePath = _cursor.getString(_cursorIndexOfCachePath);
                _item.setCachePath(_tmpCachePath);
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                _item.setFileName(_tmpFileName);
                final String _tmpUrlPath;
                _tmpUrlPath = _cursor.getString(_cursorIndexOfUrlPath);
                _item.setUrlPath(_tmpUrlPath);
                final int _tmpIsFinish;
                _tmpIsFinish = _cursor.getInt(_cursorIndexOfIsFinish);
                _item.setIsFinish(_tmpIsFinish);
                final long _tmpCreationTime;
                _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
                _item.setCreationTime(_tmpCreationTime);
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                _item.setFileSize(_tmpFileSize);
                final int _tmpTsCount;
                _tmpTsCount = _cursor.getInt(_cursorIndexOfTsCount);
                _item.setTsCount(_tmpTsCount);
                final float _tmpDuration;
                _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final String _tmpStreamInf;
                _tmpStreamInf = _cursor.getString(_cursorIndexOfStreamInf);
                _item.setStreamInf(_tmpStreamInf);
                final String _tmpOtherInfo;
                _tmpOtherInfo = _cursor.getString(_cursorIndexOfOtherInfo);
                _item.setOtherInfo(_tmpOtherInfo);
                final String _tmpVodName;
                _tmpVodName = _cursor.getString(_cursorIndexOfVodName);
                _item.setVodName(_tmpVodName);
                final String _tmpEpisodeName;
                _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
                _item.setEpisodeName(_tmpEpisodeName);
                final int _tmpPcdnType;
                _tmpPcdnType = _cursor.getInt(_cursorIndexOfPcdnType);
                _item.setPcdnType(_tmpPcdnType);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final int _tmpCacheType;
                _tmpCacheType = _cursor.getInt(_cursorIndexOfCacheType);
                _item.setCacheType(_tmpCacheType);
                final String _tmpMd5;
                _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                _item.setMd5(_tmpMd5);
                _result.add(_item);
            }
            // Returns an empty list when any one of the four conditions matches no row.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Filters on vodId, episodeId and cacheType with the same SQL as findByVodEpisodeBitrate, so
     * both methods return the same rows for the same three arguments.
     */
    @Override
    public List<M3u8Master> findByVodEpisodeAndCacheType(String vodId, String episodeId,
                                                         int cacheType) {
        final String _sql = "SELECT * FROM M3U8Master WHERE vodId =(?) and episodeId = (?) and cacheType = (?)";
        // Pool acquire for 3 arguments, matching the three ? marks in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // Null string arguments bind SQL NULL and so match nothing, giving an empty list.
        if (vodId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, vodId);
        }
        _argIndex = 2;
        if (episodeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, episodeId);
        }
        _argIndex = 3;
        // cacheType is bound last, at position 3, after the two string filters.
        _statement.bindLong(_argIndex, cacheType);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
            final int _cursorIndexOfVodId = _cursor.getColumnIndexOrThrow("vodId");
            final int _cursorIndexOfEpisodeId = _cursor.getColumnIndexOrThrow("episodeId");
            final int _cursorIndexOfEpisodeNum = _cursor.getColumnIndexOrThrow("episodeNum");
            final int _cursorIndexOfBitrateType = _cursor.getColumnIndexOrThrow("bitrateType");
            final int _cursorIndexOfCachePath = _cursor.getColumnIndexOrThrow("cachePath");
            final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
            final int _cursorIndexOfUrlPath = _cursor.getColumnIndexOrThrow("urlPath");
            final int _cursorIndexOfIsFinish = _cursor.getColumnIndexOrThrow("isFinish");
            final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
            final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("fileSize");
            final int _cursorIndexOfTsCount = _cursor.getColumnIndexOrThrow("tsCount");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfStreamInf = _cursor.getColumnIndexOrThrow("streamInf");
            final int _cursorIndexOfOtherInfo = _cursor.getColumnIndexOrThrow("otherInfo");
            final int _cursorIndexOfVodName = _cursor.getColumnIndexOrThrow("vodName");
            final int _cursorIndexOfEpisodeName = _cursor.getColumnIndexOrThrow("episodeName");
            final int _cursorIndexOfPcdnType = _cursor.getColumnIndexOrThrow("pcdnType");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfCacheType = _cursor.getColumnIndexOrThrow("cacheType");
            final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
            // Mapping follows the same 21-column order read by name, so it does not depend on the
            // order the table stores its columns in.
            final List<M3u8Master> _result = new ArrayList<M3u8Master>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final M3u8Master _item;
                _item = new M3u8Master();
                final String _tmpUuid;
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                _item.setUuid(_tmpUuid);
                final String _tmpVodId;
                _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
                _item.setVodId(_tmpVodId);
                final String _tmpEpisodeId;
                _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
                _item.setEpisodeId(_tmpEpisodeId);
                final int _tmpEpisodeNum;
                _tmpEpisodeNum = _cursor.getInt(_cursorIndexOfEpisodeNum);
                _item.setEpisodeNum(_tmpEpisodeNum);
                final int _tmpBitrateType;
                _tmpBitrateType = _cursor.getInt(_cursorIndexOfBitrateType);
                _item.setBitrateType(_tmpBitrateType);
                final String _tmpCachePath;
                _tmpCachePath = _cursor.getString(_cursorIndexOfCachePath);
                _item.setCachePath(_tmpCachePath);
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                _item.setFileName(_tmpFileName);
                final String _tmpUrlPath;
                _tmpUrlPath = _cursor.getString(_cursorIndexOfUrlPath);
                _item.setUrlPath(_tmpUrlPath);
                final int _tmpIsFinish;
                _tmpIsFinish = _cursor.getInt(_cursorIndexOfIsFinish);
                _item.setIsFinish(_tmpIsFinish);
                final long _tmpCreationTime;
                _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
                _item.setCreationTime(_tmpCreationTime);
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                _item.setFileSize(_tmpFileSize);
                final int _tmpTsCount;
                _tmpTsCount = _cursor.getInt(_cursorIndexOfTsCount);
                _item.setTsCount(_tmpTsCount);
                final float _tmpDuration;
                _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final String _tmpStreamInf;
                _tmpStreamInf = _cursor.getString(_cursorIndexOfStreamInf);
                _item.setStreamInf(_tmpStreamInf);
                final String _tmpOtherInfo;
                _tmpOtherInfo = _cursor.getString(_cursorIndexOfOtherInfo);
                _item.setOtherInfo(_tmpOtherInfo);
                final String _tmpVodName;
                _tmpVodName = _cursor.getString(_cursorIndexOfVodName);
                _item.setVodName(_tmpVodName);
                final String _tmpEpisodeName;
                _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
                _item.setEpisodeName(_tmpEpisodeName);
                final int _tmpPcdnType;
                _tmpPcdnType = _cursor.getInt(_cursorIndexOfPcdnType);
                _item.setPcdnType(_tmpPcdnType);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final int _tmpCacheType;
                _tmpCacheType = _cursor.getInt(_cursorIndexOfCacheType);
                _item.setCacheType(_tmpCacheType);
                final String _tmpMd5;
                _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                _item.setMd5(_tmpMd5);
                _result.add(_item);
            }
            // The caller receives a new list of new entities; changing them does not write back to
            // the database unless update or insert is called.
            return _result;
        } finally {
            // Closing the cursor before releasing the query keeps the order used by every finder
            // in this class.
            _cursor.close();
            _statement.release();
        }
    }
}
