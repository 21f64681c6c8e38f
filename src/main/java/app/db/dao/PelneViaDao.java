/*
 * Room data-access interface for the T_VOD_HISTORY table, offering paged and single-row reads of
 * PelneVia rows, insert-or-replace writes, and deletes by age, by id list or of all rows.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.veldato.maiduidui.db.entity.PelneVia;

import java.util.List;

@Dao
public interface PelneViaDao {
    /**
     * SQLite's "LIMIT a, b" form skips a rows and then returns up to b, so skip 20, limit 10 gives
     * the 21st to 30th newest rows.
     */
    @Query("SELECT * FROM T_VOD_HISTORY ORDER BY `updateTime` DESC limit (:skip),(:limit);")
    List<PelneVia> findRecentPage(int skip, int limit);

    @Query("SELECT * FROM T_VOD_HISTORY WHERE `vodType` = (:vodType) limit (:skip),(:limit);")
    List<PelneVia> findByVodTypePage(int vodType, int skip, int limit);

    @Query("SELECT * FROM T_VOD_HISTORY WHERE `vodUuid` = (:vodUuid) limit 1;")
    PelneVia findByVodUuid(String vodUuid);

    @Query("SELECT * FROM T_VOD_HISTORY WHERE `sactionUuid` = (:sactionUuid) limit 1;")
    PelneVia findBySactionUuid(String sactionUuid);

    @Query("SELECT * FROM T_VOD_HISTORY WHERE `vodUuid` = (:vodUuid) ORDER BY `updateTime` DESC limit 1;")
    PelneVia findLatestByVodUuid(String vodUuid);

    /**
     * A row that clashes on a key is replaced by the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PelneVia pelneVia);

    /**
     * Deletes rows whose updateTime is strictly below timeBefore and returns how many were
     * removed.
     */
    @Query("DELETE FROM T_VOD_HISTORY WHERE `updateTime` < :timeBefore")
    int delete(long timeBefore);

    @Query("DELETE FROM T_VOD_HISTORY WHERE `id` IN (:ids);")
    int delete(int[] ids);

    @Query("DELETE FROM T_VOD_HISTORY")
    int deleteAll();
}
