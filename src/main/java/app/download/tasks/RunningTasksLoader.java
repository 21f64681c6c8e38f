/*
 * Reads every in-progress download record from the database and converts each into a task model,
 * with no filtering, as a Callable meant to run on an executor thread.
 */
package app.download.tasks;

import app.db.DatabaseManager;

import com.veldato.maiduidui.db.entity.DownloadRunningBean;
import com.veldato.maiduidui.downloader.model.DownloadModelConverter;
import com.veldato.maiduidui.downloader.model.DownloadTaskModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class RunningTasksLoader implements Callable<List<DownloadTaskModel>> {
    @Override
    public List<DownloadTaskModel> call() {
        List<DownloadTaskModel> downloadTaskModels = new ArrayList<>();
        List<DownloadRunningBean> list = DatabaseManager.getDownloadRunningDao().getAll();
        // A null or empty result still returns an empty list, never null.
        if (list != null  && !list.isEmpty()) {
            for (DownloadRunningBean bean : list) {
                downloadTaskModels.add(DownloadModelConverter.ConvervtRunningDbBean2DownloadTaskModel(bean));
            }
        }
        return downloadTaskModels;
    }
}
