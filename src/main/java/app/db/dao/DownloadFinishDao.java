/*
 * Room data access for rows of download_finish. It provides plain inserts, lookups and deletes by
 * vodId or episodeId, single-column updates of playProgress and duration, and an in-memory keyword
 * search over the whole table.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.veldato.maiduidui.db.entity.DownloadFinishBean;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface DownloadFinishDao {
    @Query("SELECT * FROM download_finish")
    List<DownloadFinishBean> getAll();

    @Insert
    void insertAll(List<DownloadFinishBean> finishBeans);

    @Insert
    void insert(DownloadFinishBean finishBean);


    /**
     * 根据视频id查询已经下载的集
     */
    @Query("SELECT * FROM download_finish where vodId = :vodUuid ")
    List<DownloadFinishBean> getByVodId(String vodUuid);

    /**
     * 片名或剧集名称包含关键字的已下载剧集
     */
    default List<DownloadFinishBean> queryByKeyword(String keyword) {
        // Loads every row and filters in Java, so the cost grows with the table. contains is
        // case-sensitive, and an empty keyword matches every bean that has a non-null name.
        List<DownloadFinishBean> result = new ArrayList<>();
        for (DownloadFinishBean bean : getAll()) {
            String vodName = bean.getVodName();
            String episodeName = bean.getEpisodeName();
            // A bean matches if either name contains the keyword; a null name is skipped rather
            // than tested.
            if ((vodName != null && vodName.contains(keyword)) || (episodeName != null && episodeName.contains(keyword))) {
                result.add(bean);
            }
        }
        return result;
    }

    @Delete
    void delete(DownloadFinishBean finishBean);


    @Query("DELETE FROM download_finish WHERE vodId = :vodId")
    void deleteByVodId(String vodId);

    /**
     * 根据集id查询 已经下载的集
     */
    @Query("SELECT * FROM download_finish where episodeId = :episodeId ")
    DownloadFinishBean getByEpisodeId(String episodeId);

    /**
     * Changes only playProgress; an episodeId with no row updates nothing.
     */
    @Query("UPDATE download_finish SET playProgress= :playProgress WHERE episodeId = :episodeId")
    void updatePlayProgress(String episodeId, int playProgress);

    @Query("DELETE FROM download_finish WHERE episodeId = :episodeId")
    void deleteByEpisodeId(String episodeId);

    /**
     * 更新视频时长
     * @param episodeId 集id
     * @param duration 视频时长
     */
    @Query("UPDATE download_finish SET duration= :duration WHERE episodeId = :episodeId")
    void updateDuration(String episodeId,int duration);
}
