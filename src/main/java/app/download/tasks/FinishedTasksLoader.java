/*
 * Loads finished download records from the database and turns each into a task model, running on
 * whatever thread executes this Callable. A filter key of two or more characters narrows the query
 * by keyword. A null, empty or single-character key loads every record.
 */
package app.download.tasks;

import app.db.DatabaseManager;

import com.veldato.maiduidui.db.entity.DownloadFinishBean;
import com.veldato.maiduidui.downloader.model.DownloadModelConverter;
import com.veldato.maiduidui.downloader.model.DownloadTaskModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class FinishedTasksLoader implements Callable<List<DownloadTaskModel>> {
    public String filterKey;

    public FinishedTasksLoader(String filterKey) {
        this.filterKey = filterKey;
    }

    @Override
    public List<DownloadTaskModel> call() {
        List<DownloadTaskModel> downloadTaskModels = new ArrayList<>();
        List<DownloadFinishBean> list;
        // The length > 1 test means "a" loads everything, while "ab" runs the keyword query.
        if (filterKey != null && filterKey.length() > 1) {
            list = DatabaseManager.getDownloadFinishDao().queryByKeyword(filterKey);
        } else {
            list = DatabaseManager.getDownloadFinishDao().getAll();
        }
        // A null or empty DAO result gives an empty list, so the caller never receives null.
        if (list != null && !list.isEmpty()){
            for (DownloadFinishBean bean : list) {
                downloadTaskModels.add(DownloadModelConverter.ConvervtFinishDbBean2DownloadTaskModel(bean));
            }
        }
        return downloadTaskModels;
    }
}
