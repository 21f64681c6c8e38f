/*
 * Declares the Room queries over the Mp4Cache table, with the same lookups as M3u8MasterDao by
 * vodId, episodeId, bitrateType and uuid. It adds a lookup by episodeId alone and totals of
 * fileSize. Finders return lists that are empty when nothing matches, and inserts replace
 * conflicting rows.
 */
package app.cache.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.cache.model.Mp4DbModel;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface Mp4CacheDao {

    @Query("SELECT * FROM Mp4Cache WHERE vodId =(:vodId)")
    List<Mp4DbModel> findByVodId(String vodId);

    @Query("SELECT * FROM Mp4Cache")
    List<Mp4DbModel> findAll();

    @Query("SELECT * FROM Mp4Cache WHERE vodId =(:vodId) and episodeId = (:episodeId) and bitrateType = (:bitrateType)")
    List<Mp4DbModel> findByVodEpisodeAndBitrate(String vodId,String episodeId,int bitrateType);

    @Query("SELECT * FROM Mp4Cache WHERE vodId =(:vodId) and episodeId = (:episodeId) ")
    List<Mp4DbModel> findByVodAndEpisodeAll(String vodId,String episodeId);

    /**
     * Uses the same filter as findByVodAndEpisodeAll, so the two return the same rows.
     */
    @Query("SELECT * FROM Mp4Cache WHERE vodId =(:vodId) and episodeId = (:episodeId)")
    List<Mp4DbModel> findByVodAndEpisode(String vodId,String episodeId);

    /**
     * Sets isFinish on every row with this uuid; an unknown uuid changes nothing.
     */
    @Query("UPDATE Mp4Cache SET isFinish= :isFinish WHERE uuid = (:uuid)")
    void updateFinish(String uuid, int isFinish);

    @Query("SELECT * FROM Mp4Cache WHERE uuid = (:uuid)")
    List<Mp4DbModel> findByUuid(String uuid);

    @Query("SELECT * FROM Mp4Cache WHERE episodeId = (:episodeId) and bitrateType = (:bitrateType)")
    List<Mp4DbModel> findByEpisodeAndBitrate(String episodeId,int bitrateType);

    /**
     * Matches every row of the episode, across all vodId and bitrateType values.
     */
    @Query("SELECT * FROM Mp4Cache WHERE episodeId = (:episodeId)")
    List<Mp4DbModel> findByEpisodeId(String episodeId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(ArrayList<Mp4DbModel> beans);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Mp4DbModel bean);

    /**
     * Totals fileSize over the whole table; the variant below adds up only the rows of one
     * episodeId.
     */
    @Query("SELECT SUM(fileSize) FROM Mp4Cache")
    long sumFileSize();

    @Query("SELECT SUM(fileSize) FROM Mp4Cache WHERE episodeId = (:episodeId) ")
    long sumFileSizeByEpisodeId(String episodeId);

    @Delete
    void delete(Mp4DbModel mp4DbModel);

    @Delete
    void delete(List<Mp4DbModel> list);

    @Update
    void update(Mp4DbModel mp4DbModel);

    @Update
    void update(List<Mp4DbModel> list);

}
