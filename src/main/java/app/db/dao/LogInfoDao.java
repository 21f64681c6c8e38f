package app.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.veldato.maiduidui.db.entity.LogInfo;

import java.util.List;

/**
 * The app's log store: records wait here until a batch is uploaded, then the uploaded ids are
 * deleted.
 */
@Dao
public interface LogInfoDao {

    @Insert
    void insertAll(List<LogInfo> logs);

    /**
     * The oldest stored records, at most count of them.
     */
    @Query("SELECT * FROM LogInfo ORDER BY id LIMIT (:count)")
    List<LogInfo> getOtherTypeLogs(int count);

    @Query("SELECT COUNT(*) FROM LogInfo")
    int countOtherTypeLogs();

    @Query("DELETE FROM LogInfo WHERE id IN (:ids)")
    void deleteByIds(long[] ids);
}
