/*
 * Builds joined analytics records about download tasks and passes each to LogManager.logEventType7
 * under the "download_page" page, as "vod_cache", "download_speed" or "db_cache_resume" events.
 * Each report built from a task gets a default record made from the task's dot sequence padded
 * with "-1" values. It also gets a cache state read from one of two PCDN caches, chosen by the
 * task's file type. getCacheState is the only helper, and the other methods only read task fields.
 */
package app.download5;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.core.modules.pcdn.PcdnModelCache;
import com.veldato.maiduidui.downloader.model.DownloadTaskModel;
import com.veldato.maiduidui.log.LogFormatter;

import com.veldato.maiduidui.log.LogManager;
import app.download8.VodDownloadUtils;
import app.util5.NumberUtils2;

public class DownloadReporter {

    /**
     * Returns 0 for a null task. Otherwise it looks up the episode id in the default PCDN cache
     * when the file type is 1, and in the Qiniu cache for any other type.
     */
    public static int getCacheState(DownloadTaskModel task) {
        if (task == null) return 0;
        return (task.getFileType() == 1) ?
                PcdnModelCache.getDefaultCache().getPcdnTypeForKey(task.getEpisodeId()) :
                PcdnModelCache.getQiniuCache().getPcdnTypeForKey(task.getEpisodeId());
    }

    /**
     * The task is dereferenced without a null check, so callers must pass a non-null task. The
     * fourth joined value is 0 here and 1 in reportVodCacheEnd, which separates the two kinds of
     * vod_cache record.
     */
    public static void reportVodCache(DownloadTaskModel task, int status, String msg) {
        String defaultData = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(task.getDotSeq()), "-1", "-1", "-1", "-1");
        String reportMsg = LogFormatter.removeLineBreaks(msg);
        // Progress is divided by 100 before formatting, so a progress of 4567 becomes 45.67.
        String progress = NumberUtils2.formatFloatOneDecimal((task.getProgress() * 1.0f) / 100.0f);
        int cacheState = getCacheState(task);
        Integer cdn_type = task.getCdnType();
        // File type 1 is reported as download type 2, and every other type as 1; the other task
        // reports use the same mapping.
        int download_type = task.getFileType() == 1 ? 2 : 1;
        String value = LogFormatter.joinObjects11(
                task.getVodId(), task.getEpisodeNum(), VodDownloadUtils.getBitrateLogType(task.getBitrateType()),
                0, status, reportMsg, progress, task.getDownloadUrl(), cacheState, cdn_type, download_type
        );

        LogManager.logEventType7(MddApplication.getApp(), "download_page", "vod_cache", value, defaultData, null);
    }

    public static void reportDownloadSpeed(DownloadTaskModel task, boolean isSucceed) {
        if (task == null) return;
        // Elapsed time and bytes are measured from the moment and offset at which this download
        // session started.
        long timeCost = System.currentTimeMillis() - task.getStartDownloadTime();
        long loadSize = task.getCompleteSize() - task.getStartPoints();
        // Transfers of at most one second or at most 102400 bytes are not reported. This also
        // makes timeCost / 1000 at least 1, so the speed division cannot divide by zero.
        if (timeCost <= 1000 || loadSize <= 102400) return;
        int cacheState = getCacheState(task);
        int download_type = task.getFileType() == 1 ? 2 : 1;
        // Sizes and times are truncated by integer division. For example, 5242880 bytes in 4500 ms
        // gives 5120 KB, 4 s and a speed of 1280.
        String value = LogFormatter.joinObjects10(
                task.getVodId(), task.getEpisodeNum(), cacheState, task.getCdnType(), task.getDownloadUrl(),
                (loadSize / 1024), (timeCost / 1000), isSucceed ? 1 : 0, (loadSize / 1024) / (timeCost / 1000), download_type
        );
        LogManager.logEventType7(
                MddApplication.getApp(), "download_page", "download_speed", value,
                LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(task.getDotSeq()), "-1", "-1", "-1", "-1"), null
        );
    }

    /**
     * Same record layout as reportVodCache, but with status -1 and message "-1" in place of
     * caller-supplied values.
     */
    public static void reportVodCacheEnd(DownloadTaskModel task) {
        String defaultData = LogFormatter.joinStrings7Padded(
                "-1", "-1", String.valueOf(task.getDotSeq()), "-1", "-1", "-1", "-1"
        );
        String progress = NumberUtils2.formatFloatOneDecimal((task.getProgress() * 1.0f) / 100.0f);
        int cacheState = getCacheState(task);
        Integer cdn_type = task.getCdnType();
        int download_type = task.getFileType() == 1 ? 2 : 1;
        String value = LogFormatter.joinObjects11(
                task.getVodId(), task.getEpisodeNum(), VodDownloadUtils.getBitrateLogType(task.getBitrateType()), 1,
                -1, "-1", progress, task.getDownloadUrl(), cacheState, cdn_type, download_type
        );
        LogManager.logEventType7(MddApplication.getApp(), "download_page", "vod_cache", value, defaultData, null);
    }

    /** 数据库缓存恢复 */
    public static void reportDbCacheResume(int first, int second, int third) {
        // Nothing is logged when the action is blacklisted. The record uses an empty default
        // record because there is no task to take a dot sequence from.
        if (LogManager.isActionBlacklisted("db_cache_resume")) return;
        String value = LogFormatter.joinObjects3(first, second, third);
        LogManager.logEventType7(MddApplication.getApp(), "download_page", "db_cache_resume", value, LogFormatter.emptyLogRecord(), null);
    }
}
