/*
 * Room data-access interface for the T_VOD_HISTORY table. It lists rows by recency or by vodType
 * in pages, looks up one row by vodUuid or sactionUuid, inserts with replacement, and deletes rows
 * by age, by id list or all at once.
 */
package pelnevia;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.veldato.maiduidui.db.entity.PelneVia;

import java.util.List;

@Dao
public interface PelneViaDao {
    //分页查询最近播放历史记录
    @Query("SELECT * FROM T_VOD_HISTORY ORDER BY `updateTime` DESC limit (:skip),(:limit);")
    List<PelneVia> listRecentPaged(int skip, int limit);

    /**
     * No ORDER BY is used, so which of several matching rows comes back is not fixed.
     * findLatestByVodUuid returns the newest one.
     */
    @Query("SELECT * FROM T_VOD_HISTORY WHERE `vodUuid` = (:vodUuid) limit 1;")
    PelneVia findByVodUuid(String vodUuid);

    //按类型分页查询播放历史记录
    @Query("SELECT * FROM T_VOD_HISTORY WHERE `vodType` = (:vodType) limit (:skip),(:limit);")
    List<PelneVia> listByVodTypePaged(int vodType, int skip, int limit);
    
    /**
     * On a key conflict, the stored row is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PelneVia pelneVia);

    @Query("SELECT * FROM T_VOD_HISTORY WHERE `sactionUuid` = (:sactionUuid) limit 1;")
    PelneVia findBySactionUuid(String sactionUuid);

    @Query("SELECT * FROM T_VOD_HISTORY WHERE `vodUuid` = (:vodUuid) ORDER BY `updateTime` DESC limit 1;")
    PelneVia findLatestByVodUuid(String vodUuid);

    /**
     * Removes rows strictly older than timeBefore and returns the number of rows removed.
     */
    @Query("DELETE FROM T_VOD_HISTORY WHERE `updateTime` < :timeBefore")
    int delete(long timeBefore);

    @Query("DELETE FROM T_VOD_HISTORY WHERE `id` IN (:ids);")
    int delete(int[] ids);

    @Query("DELETE FROM T_VOD_HISTORY")
    int deleteAll();
}
