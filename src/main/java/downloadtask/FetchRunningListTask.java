/*
 * Loads in-progress downloads from the local database and converts each row to a
 * DownloadTaskModel. It then fills in segment progress for entries with fileType 1 and no finish
 * time, reading it from M3U8Downloader under a cache key built from the episode id and bitrate
 * grade.
 */
package downloadtask;

import app.belbeto.M3U8Downloader;
import app.hls.cache.CacheKeyBuilder;
import plugins.PluginRegistry;

import com.veldato.maiduidui.db.entity.DownloadRunningBean;
import com.veldato.maiduidui.downloader.model.DownloadModelConverter;
import com.veldato.maiduidui.downloader.model.DownloadTaskModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.db.AppDatabaseHolder;

public class FetchRunningListTask implements Callable<List<DownloadTaskModel>> {
    public static final int DEFAULT_PRIORITY = 3;
    public final String threadName;

    public FetchRunningListTask() {
        threadName = "FetchRunningListRunable";
    }

    @Override
    public List<DownloadTaskModel> call() {
        List<DownloadTaskModel> list = new ArrayList<>();
        List<DownloadRunningBean> data = AppDatabaseHolder.getDownloadRunningDao().getAll();
        if (null != data && !data.isEmpty()) {
            for (DownloadRunningBean item : data) {
                list.add(DownloadModelConverter.ConvervtRunningDbBean2DownloadTaskModel(item));
            }
        }

        for(DownloadTaskModel model : list){
            if(model.getFileType() == 1 &&
                    model.getFinishTime() == 0){
                //finishTime等于0表示在下载中
                PluginRegistry.Companion.loadProxyCacheSdk();
                int tsTypeGrade = model.getBitrateType();
                // Negative bitrate types are clamped to 0, e.g. -1 becomes 0, giving
                // buildKey(episodeId, 1, 0).
                if (tsTypeGrade < 0) {
                    tsTypeGrade = 0;
                }
                String key = CacheKeyBuilder.buildKey(model.getEpisodeId(), 1, tsTypeGrade);
                int count = M3U8Downloader.getInstance().getTsCount( key );
                // getDownloadState's result is stored as the total segment count, next to
                // getTsCount as the downloaded count.
                int tsTotal =M3U8Downloader.getInstance().getDownloadState(key);
                model.setTsDownloadedCount(count);
                model.setTsTotalCount(tsTotal);
            }
        }

        return list;
    }
}
