/*
 * Declares Room queries over Mp4Cache rows, which are keyed by uuid and grouped by vodId,
 * episodeId and bitrateType. Room generates the implementation, and each call runs synchronously.
 * Finders return a list that may be empty, the SUM queries total fileSize, and inserts replace on
 * conflict.
 */
package app.cache.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.ArrayList;
import java.util.List;

import app.cache.db2.Mp4Cache;

@Dao
public interface Mp4CacheDao {
    @Query("SELECT * FROM Mp4Cache WHERE uuid = (:uuid)")
    List<Mp4Cache> findByUuid(String uuid);

    @Query("SELECT * FROM Mp4Cache")
    List<Mp4Cache> findAll();

    @Query("SELECT * FROM Mp4Cache WHERE vodId =(:vodId)")
    List<Mp4Cache> findByVodId(String vodId);

    @Query("SELECT * FROM Mp4Cache WHERE vodId =(:vodId) and episodeId = (:episodeId)")
    List<Mp4Cache> findByVodAndEpisode(String vodId,String episodeId);

    /**
     * Runs the same filter as findByVodAndEpisode, and the SQL differs only by a trailing space,
     * so both return the same rows.
     */
    @Query("SELECT * FROM Mp4Cache WHERE vodId =(:vodId) and episodeId = (:episodeId) ")
    List<Mp4Cache> findByVodAndEpisodeTrimmed(String vodId,String episodeId);

    @Query("SELECT * FROM Mp4Cache WHERE episodeId = (:episodeId) and bitrateType = (:bitrateType)")
    List<Mp4Cache> findByEpisodeAndBitrate(String episodeId, int bitrateType);

    @Query("SELECT * FROM Mp4Cache WHERE episodeId = (:episodeId)")
    List<Mp4Cache> findByEpisodeId(String episodeId);

    /**
     * When no rows match the episode, SUM yields NULL, and the long result then reads as 0.
     */
    @Query("SELECT SUM(fileSize) FROM Mp4Cache WHERE episodeId = (:episodeId) ")
    long sumFileSizeByEpisode(String episodeId);

    @Query("SELECT * FROM Mp4Cache WHERE vodId =(:vodId) and episodeId = (:episodeId) and bitrateType = (:bitrateType)")
    List<Mp4Cache> findByVodEpisodeBitrate(String vodId,String episodeId,int bitrateType);

    @Query("SELECT SUM(fileSize) FROM Mp4Cache")
    long sumFileSize();

    /**
     * Writes only isFinish for the given uuid, unlike the M3U8Master update, which also stores
     * md5.
     */
    @Query("UPDATE Mp4Cache SET isFinish= :isFinish WHERE uuid = (:uuid)")
    void updateFinish(String uuid,int isFinish);

    /**
     * Delete and update find rows by the bean's primary key, and a bean with no stored row is
     * skipped.
     */
    @Delete
    void delete(Mp4Cache bean);

    @Update
    void update(Mp4Cache bean);

    @Delete
    void delete(List<Mp4Cache> beans);

    @Update
    void update(List<Mp4Cache> beans);

    /**
     * REPLACE deletes any row with the same primary key first, so re-inserting a bean with an
     * existing key overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Mp4Cache bean);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(ArrayList<Mp4Cache> beans);
}
