/*
 * Loads finished downloads from the local database on a Callable and converts each row to a
 * DownloadTaskModel; the result is a new list, empty when nothing matches.
 */
package downloadtask;

import com.veldato.maiduidui.db.entity.DownloadFinishBean;
import com.veldato.maiduidui.downloader.model.DownloadModelConverter;
import com.veldato.maiduidui.downloader.model.DownloadTaskModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.db.AppDatabaseHolder;

public class FetchFinishedListTask implements Callable<List<DownloadTaskModel>> {
    public String keyword;

    public FetchFinishedListTask(String keyword) {
        this.keyword = keyword;
    }

    /***
     * 获取本地下载的数据
     */
    @Override
    public List<DownloadTaskModel> call() {
        List<DownloadFinishBean> data;
        // 存的都是下载完成的业务实体类
        List<DownloadTaskModel> list = new ArrayList<>();
        // Filtering starts at two characters: null, empty or one-character keywords load every row
        // via getAll().
        if (keyword != null && keyword.length() > 1) {
            data = AppDatabaseHolder.getDownloadFinishDao().queryByKeyword(keyword);
        } else {
            data = AppDatabaseHolder.getDownloadFinishDao().getAll();
        }
        // A null or empty DAO result yields the empty list rather than null.
        if (null != data && !data.isEmpty()) {
            for (DownloadFinishBean item : data) {
                list.add(DownloadModelConverter.ConvervtFinishDbBean2DownloadTaskModel(item));
            }
        }
        return list;
    }
}
