/*
 * Declares Room queries and writes over the M3U8Master table, and Room generates the code that
 * runs them, so each method is a blocking database call. Rows are found by uuid or by combinations
 * of vodId, episodeId, bitrateType and cacheType. Each finder returns a list, which is empty when
 * nothing matches.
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

import app.cache.db2.M3u8Master;

@Dao
public interface M3U8MasterDao {
    @Query("SELECT * FROM M3U8Master WHERE uuid = (:uuid)")
    List<M3u8Master> findByUuid(String uuid);

    @Query("SELECT * FROM M3U8Master WHERE uuid = (:uuid) and cacheType = (:cacheType)")
    List<M3u8Master> findByUuidAndCacheType(String uuid, int cacheType);

    @Query("SELECT * FROM M3U8Master WHERE vodId =(:vodId) and cacheType = (:cacheType)")
    List<M3u8Master> findByVodAndCacheType(String vodId,int cacheType);

    @Query("SELECT * FROM M3U8Master WHERE vodId =(:vodId) and episodeId = (:episodeId) and cacheType = (:cacheType)")
    List<M3u8Master> findByVodEpisodeAndCacheType(String vodId,String episodeId,int cacheType);

    @Query("SELECT * FROM M3U8Master WHERE episodeId = (:episodeId) and bitrateType = (:bitrateType)")
    List<M3u8Master> findByEpisodeAndBitrate(String episodeId, int bitrateType);

    @Query("SELECT * FROM M3U8Master WHERE vodId =(:vodId) and episodeId = (:episodeId) and bitrateType = (:bitrateType) and cacheType = (:cacheType)")
    List<M3u8Master> findByVodEpisodeBitrateAndCacheType(String vodId,String episodeId,int bitrateType,int cacheType);

    @Query("SELECT * FROM M3U8Master WHERE cacheType = (:cacheType)")
    List<M3u8Master> findByCacheType(int cacheType);

    @Delete
    void delete(M3u8Master bean);

    @Update
    void update(M3u8Master bean);

    @Delete
    void delete(List<M3u8Master> beans);

    @Update
    void update(List<M3u8Master> beans);

    /**
     * Filters only on vodId, episodeId and cacheType, and the third argument is compared with
     * cacheType, so this runs the same query as findByVodEpisodeAndCacheType.
     */
    @Query("SELECT * FROM M3U8Master WHERE vodId =(:vodId) and episodeId = (:episodeId) and cacheType = (:cacheType)")
    List<M3u8Master> findByVodEpisodeBitrate(String vodId, String episodeId, int cacheType);

    /**
     * Sets only isFinish and md5 on rows whose uuid matches and leaves every other column as it
     * is. An unknown uuid updates no row.
     */
    @Query("UPDATE M3U8Master SET isFinish= :isFinish, md5= :md5 WHERE uuid = (:uuid)")
    void updateFinish(String uuid,int isFinish,String md5);

    /**
     * With REPLACE, a row that clashes on the primary key or a unique column is deleted and the
     * new bean takes its place, so the insert does not fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(M3u8Master bean);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(ArrayList<M3u8Master> beans);
}
