/*
 * Declares the Room queries over the M3U8Master table, and Room generates their implementation
 * from these annotations. Rows are found by vodId, episodeId, bitrateType or uuid. Each finder
 * returns a list, which is empty when nothing matches. Inserts replace any row that conflicts on a
 * unique key, and isFinish can be changed in place by uuid without loading the row first.
 */
package app.cache.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.cache.model.M3u8DbModel;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface M3u8MasterDao {

    @Query("SELECT * FROM M3U8Master WHERE vodId =(:vodId)")
    List<M3u8DbModel> findByVodId(String vodId);

    @Query("SELECT * FROM M3U8Master")
    List<M3u8DbModel> findAll();

    @Query("SELECT * FROM M3U8Master WHERE vodId =(:vodId) and episodeId = (:episodeId) and bitrateType = (:bitrateType)")
    List<M3u8DbModel> findByVodEpisodeAndBitrate(String vodId,String episodeId,int bitrateType);

    @Query("SELECT * FROM M3U8Master WHERE vodId =(:vodId) and episodeId = (:episodeId) ")
    List<M3u8DbModel> findByVodAndEpisodeAll(String vodId,String episodeId);

    /**
     * Uses the same filter as findByVodAndEpisodeAll, so the two return the same rows.
     */
    @Query("SELECT * FROM M3U8Master WHERE vodId =(:vodId) and episodeId = (:episodeId)")
    List<M3u8DbModel> findByVodAndEpisode(String vodId,String episodeId);

    /**
     * Changes only isFinish; every row with this uuid is updated, and an unknown uuid updates
     * nothing.
     */
    @Query("UPDATE M3U8Master SET isFinish= :isFinish WHERE uuid = (:uuid)")
    void updateFinish(String uuid, int isFinish);

    @Query("SELECT * FROM M3U8Master WHERE uuid = (:uuid)")
    List<M3u8DbModel> findByUuid(String uuid);

    @Query("SELECT * FROM M3U8Master WHERE episodeId = (:episodeId) and bitrateType = (:bitrateType)")
    List<M3u8DbModel> findByEpisodeAndBitrate(String episodeId,int bitrateType);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(ArrayList<M3u8DbModel> beans);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(M3u8DbModel bean);

    @Delete
    void delete(M3u8DbModel mp4DbModel);

    @Delete
    void delete(List<M3u8DbModel> list);

    @Update
    void update(M3u8DbModel mp4DbModel);

    @Update
    void update(List<M3u8DbModel> list);

}
