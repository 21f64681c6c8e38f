/*
 * Room data access for download_running rows, addressed by episodeId in its queries. Most methods
 * are small UPDATE statements that move taskStatus between the numeric codes 0, 2, 4 and 6, either
 * for one episode or across the whole table.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.veldato.maiduidui.db.entity.DownloadRunningBean;

import java.util.List;

@Dao
public interface DownloadRunningDao {
    @Query("SELECT * FROM download_running")
    List<DownloadRunningBean> getAll();

    @Insert
    void insertAll(List<DownloadRunningBean> downloadRunning);

    @Insert
    void insert(DownloadRunningBean downloadRunning);

    /**
     * 更新下载路径
     */
    @Query("UPDATE download_running SET downloadUrl = :downloadPath , cdnType = :cdnType , isVipSaction=:isVipSaction, isFreeLimit=:isFreeLimit, watermarkStatus=:watermarkStatus where episodeId = :episodeId ")
    void updateDownloadInfo(String downloadPath,String cdnType, Integer isVipSaction, Integer isFreeLimit, int watermarkStatus,int episodeId);

    /**
     * 更新所有任务状态
     */
    @Query("UPDATE download_running SET taskStatus = 4")
    void updateAllTaskStatus();

    /**
     * Sets rows at status 2 or 6 to 0 and leaves rows at 4 untouched. resetStalledTasks covers
     * only 2, and resetInterruptedTasks also covers 4.
     */
    @Query("UPDATE download_running SET taskStatus = 0 where taskStatus IN (2, 6)")
    void resetWaitingTasks();


    /**
     * Parameters bind by name, not by position: currentSize goes to completeSize and totalSize
     * goes to fileSize.
     */
    @Query("UPDATE download_running SET progress = :progress ,completeSize = :currentSize,fileSize = :totalSize,fileType = :fileType where episodeId = :episodeId ")
     void updateProgress(String episodeId,int progress,long currentSize,long totalSize, int fileType);

    @Query("SELECT * FROM download_running where episodeId = :episodeId ")
    DownloadRunningBean getByEpisodeId(String episodeId);

    @Delete
    void delete(DownloadRunningBean downloadRunning);

    @Query("UPDATE download_running SET taskStatus = 0 where taskStatus = 2 ")
    void resetStalledTasks();

    @Query("UPDATE download_running SET taskStatus = 4 where episodeId = :episodeId ")
    void markTaskStopped(String episodeId);

    /**
     * Sets every row to 2 whatever its current status, including rows left at 4 by markTaskStopped
     * or updateAllTaskStatus.
     */
    @Query("UPDATE download_running SET taskStatus = 2")
    void markAllWaiting();

    @Query("DELETE FROM download_running WHERE episodeId = :episodeId")
    void deleteByEpisodeId(String episodeId);

    @Query("DELETE FROM download_running")
     void deleteAll();

    /**
     * Writes any status value without checking it; the fixed-value methods in this interface use
     * only 0, 2 and 4.
     */
    @Query("UPDATE download_running SET taskStatus = :status where episodeId = :episodeId ")
    void updateTaskStatus(String episodeId,int status);

    @Query("UPDATE download_running SET taskStatus = 0 where episodeId = :episodeId ")
    void resetTaskStatus(String episodeId);

    @Query("UPDATE download_running SET taskStatus = 0 where taskStatus IN (2, 4, 6)")
    void resetInterruptedTasks();
}
