/*
 * Maps download-manager tasks onto VideoEpisode objects and builds new download requests. The
 * status methods look up a task for each episode through the DownloadManager singleton and write a
 * status onto the episode: 0 when no usable task is found, 1 when a task exists but is not
 * finished, and 2 when it is finished. In the finished case the local file type, path and bitrate
 * are copied onto the episode as well. resolveLocalUrlAsync runs resolveLocalUrl on the IoExecutor
 * download thread, and the result is posted back to the main thread through the callback.
 * buildDownloadModel assembles a DownloadBaseModel for a new download from show and episode data.
 */
package app.common;

import android.text.TextUtils;

import app.playback.VodExtendCache;

import com.veldato.maiduidui.downloader.model.DownloadBaseModel;
import com.veldato.maiduidui.downloader.model.DownloadTaskModel;
import com.veldato.maiduidui.downloader.model.TaskStatus;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.model.VodExtendModel;
import com.veldato.maiduidui.util.DownLoadCheckOperate;
import com.veldato.maiduidui.util.UserSession;

import ad.reward.ItemCallback;

import app.download8.DownloadManager;
import app.hls.cache.CacheKeyBuilder;
import app.belbeto.CacheManager;
import plugins.PluginRegistry;
import app.util5.LegacySpUtil;
import app.util5.IoExecutor;

import config.ActiveCacheRegistry;

import java.util.List;

public class EpisodeDownloadUtil {

    public static int getDownloadTaskCount() {
        List<DownloadTaskModel> tasks = DownloadManager.getInstance().getAllTasks();
        // A null task list from the manager is reported as zero tasks.
        return tasks == null ? 0 : tasks.size();
    }

    /**
     * Counts non-null episodes whose status is 0; null entries are skipped, not counted. Example:
     * statuses 0, 2, null, 0, 1 give 2.
     */
    public static int countUndownloadedEpisodes(List<VideoEpisode> episodes) {
        int count = 0;
        for (int i = 0; i < episodes.size(); i++) {
            VideoEpisode episode = episodes.get(i);
            if (episode != null && episode.getDownloadStatus() == 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Sets one episode's status from the task keyed by its uuid. A task that checkTaskPlayable
     * rejects counts as no task, so the episode reads 0. Only a finished, playable task copies the
     * local path, file type and bitrate.
     */
    public static void refreshEpisodeStatus(VideoEpisode episode) {
        if (episode == null) {
            return;
        }
        String episodeId = episode.getUuid();
        if (TextUtils.isEmpty(episodeId)) {
            episode.setDownloadStatus(0);
            return;
        }

        DownloadManager downloadManager = DownloadManager.getInstance();
        DownloadTaskModel task = downloadManager.getTaskByEpisodeId(episodeId);
        boolean canAccess = DownLoadCheckOperate.checkTaskPlayable(task);
        if (task == null || !canAccess) {
            episode.setDownloadStatus(0);
            return;
        }

        TaskStatus status = task.getTaskStatus();
        if (status == null) {
            episode.setDownloadStatus(0);
        } else if (status == TaskStatus.finished) {
            episode.setDownloadStatus(2);
            episode.setLocalCacheFileType(task.getFileType());
            episode.setLocalUrl(task.getLocalPath());
            episode.setLocalBitrateType(task.getBitrateType());
        } else {
            episode.setDownloadStatus(1);
        }
    }

    /**
     * Bulk version for the episode list of one show. It returns true when at least one mismatched
     * task was deleted, so the caller can drop old data. A bitrateType of -1 uses the lookup that
     * takes no bitrate. checkCanAccess adds the playability check that refreshEpisodeStatus always
     * applies.
     */
    public static boolean syncEpisodeStatuses(String vodId, int bitrateType, List<VideoEpisode> episodes, boolean checkCanAccess) {
        if (episodes == null || episodes.isEmpty()) {
            return false;
        }
        boolean needRemoveOldData = false;
        VideoEpisode.handleSameEpisodeNum(episodes);
        for (int i = 0; i < episodes.size(); i++) {
            VideoEpisode episode = episodes.get(i);
            if (episode == null) {
                continue;
            }
            boolean sameEpisodeFlag = episode.isSameEpisodeNumFlag();
            String episodeId = episode.getUuid();
            if (TextUtils.isEmpty(episodeId)) {
                episode.setDownloadStatus(0);
                continue;
            }

            DownloadTaskModel task = null;
            DownloadManager downloadManager = DownloadManager.getInstance();
            // When the same-number flag is set, the task is looked up by episode uuid with number
            // -1; otherwise it is looked up by episode number with a null uuid.
            if (bitrateType == -1) {
                task = downloadManager.findTaskByVodOrEpisode(
                        vodId,
                        sameEpisodeFlag ? episodeId : null,
                        sameEpisodeFlag ? -1 : episode.getNum());
            } else {
                task = downloadManager.findTaskByVodEpisodeBitrate(
                        vodId,
                        sameEpisodeFlag ? episodeId : null,
                        sameEpisodeFlag ? -1 : episode.getNum(),
                        bitrateType);
            }

            if (task == null) {
                episode.setDownloadStatus(0);
                continue;
            }

            // A task found this way whose episode id differs from this episode's uuid is deleted,
            // the episode reads 0, and the method will return true. Example: number 3 now has uuid
            // B but the stored task has uuid A, so task A is removed.
            if (!episodeId.equals(task.getEpisodeId())) {
                episode.setDownloadStatus(0);
                DownloadManager.getInstance().deleteTask(task.getEpisodeId());
                needRemoveOldData = true;
                continue;
            }

            TaskStatus status = task.getTaskStatus();
            if (status == null) {
                episode.setDownloadStatus(0);
            } else if (checkCanAccess && !DownLoadCheckOperate.checkTaskPlayable(task)) {
                episode.setDownloadStatus(0);
            } else if (status == TaskStatus.finished) {
                episode.setDownloadStatus(2);
                episode.setLocalCacheFileType(task.getFileType());
                episode.setLocalUrl(task.getLocalPath());
                episode.setLocalBitrateType(task.getBitrateType());
            } else {
                episode.setDownloadStatus(1);
            }
        }
        return needRemoveOldData;
    }

    public static boolean syncEpisodeStatusesForVod(String vodId, List<VideoEpisode> episodes) {
        // Variant with no bitrate filter and no playability check.
        return syncEpisodeStatuses(vodId, -1, episodes, false);
    }

    public static boolean hasDownloadTask(String vodId, int playType) {
        // Returns false without a lookup when playType is not 1 and the user is not a VOD VIP.
        // Otherwise it returns true only if getTaskById finds a task under vodId.
        if (playType != 1 && !UserSession.isVodVip()) {
            return false;
        }
        DownloadManager downloadManager = DownloadManager.getInstance();
        DownloadTaskModel task = downloadManager.getTaskById(vodId);
        return task != null;
    }

    public static boolean applyDownloadInfo(int lastBitrateType, VideoEpisode targetBean, int playType) {
        // Uses the same gate as hasDownloadTask, then copies local file data from the task
        // matching the episode uuid and the given bitrate. It returns true only when that copy
        // happened, and it leaves the download status unchanged.
        if (playType != 1 && !UserSession.isVodVip()) {
            return false;
        }
        if (targetBean == null) {
            return false;
        }
        String episodeId = targetBean.getUuid();
        if (TextUtils.isEmpty(episodeId)) {
            return false;
        }
        DownloadManager downloadManager = DownloadManager.getInstance();
        DownloadTaskModel task = downloadManager.getTaskByEpisodeAndBitrate(episodeId, lastBitrateType);
        if (task == null) {
            return false;
        }
        targetBean.setLocalCacheFileType(task.getFileType());
        targetBean.setLocalUrl(task.getLocalPath());
        targetBean.setLocalBitrateType(task.getBitrateType());
        return true;
    }

    public static void resolveLocalUrl(VideoEpisode targetBean, ItemCallback<String> callback, boolean updateEpisode) {
        // Runs on the download thread when reached through resolveLocalUrlAsync, which also
        // ensures targetBean is non-null. The proxy-cache plugin is loaded before any cache
        // lookup. The cache key is built from the uuid, the constant 1 and the episode's stored
        // local bitrate.
        PluginRegistry.Companion.loadProxyCacheSdk();
        String urlPath = CacheManager.getCachePath(CacheKeyBuilder.buildKey(targetBean.getUuid(), 1, targetBean.getLocalBitrateType()));
        if (TextUtils.isEmpty(urlPath)) {
            // The callback always runs on the main thread, and receives null when no cache path
            // exists.
            IoExecutor.getInstance().postToMain(() -> notifyNullResult(callback));
            return;
        }
        String localUrl = ActiveCacheRegistry.getInstance().resolveCachedPath(urlPath);
        if (updateEpisode) {
            // The episode is updated on the background thread, before the callback is posted.
            targetBean.setLocalUrl(localUrl);
        }
        IoExecutor.getInstance().postToMain(() -> notifyResult(callback, localUrl));
    }

    public static void resolveLocalUrlAsync(VideoEpisode targetBean, boolean updateEpisode, ItemCallback<String> callback) {
        // Returns silently, without calling back, when either argument is null.
        if (callback == null || targetBean == null) {
            return;
        }
        IoExecutor.getInstance().executeDownload(() -> resolveLocalUrl(targetBean, callback, updateEpisode));
    }

    public static void notifyNullResult(ItemCallback<String> callback) {
        callback.accept(null);
    }

    public static void notifyResult(ItemCallback<String> callback, String url) {
        callback.accept(url);
    }

    public static DownloadBaseModel buildDownloadModel(
            String vodId,
            String vodName,
            String vodUrl,
            int type,
            VideoEpisode obj,
            int bitrateType,
            int videoSource) {
        // Returns null for a null episode. The type argument selects the download URL, file size
        // and watermark check, and is stored as the bitrate type; bitrateType is stored separately
        // as the use bitrate. vodUrl becomes the thumbnail.
        if (obj == null) {
            return null;
        }

        DownloadBaseModel model = new DownloadBaseModel();
        model.setUserUuid(LegacySpUtil.getString("UUID"));
        model.setVodId(vodId);
        model.setVodName(vodName);
        model.setThumbnailUrl(vodUrl);
        model.setBitrateType(type);
        model.setEpisodeId(obj.getUuid());
        model.setEpisodeNum(obj.getNum());
        model.setEpisodeName(obj.getName());
        model.setDownloadUrl(obj.getDownloadUrlByBitrateType(type));
        model.setFileSize(obj.getVideoSizeByBitrateType(type));
        model.setIsVipSaction(obj.getIsVipSaction());
        model.setIsFreeLimit(obj.getIsFreeLimit());
        model.setClickAll(obj.isClickAll());
        // Watermark status is 0 when canShowWatermark for MP4 at this type is true, and 1
        // otherwise.
        model.setWatermarkStatus(obj.canShowWatermark("MP4", type) ? 0 : 1);

        // Corner numbers and location bounds are taken first from the cached extend model for the
        // episode's show. The episode's own saction model, when present, then overrides only the
        // two corner numbers, so the location bounds come only from the cache.
        VodExtendModel extendModel = VodExtendCache.companion.requireInstance().getUpperModel(obj.getVodUuid());
        if (extendModel != null) {
            model.setUpperRightNumber(extendModel.getUpperRightNumber());
            model.setLowerRightNumber(extendModel.getLowerRightNumber());
            model.setLocationStart(extendModel.getLocationStart());
            model.setLocationEnd(extendModel.getLocationEnd());
        }

        VodExtendModel saction = obj.getVodSactionExtendVo();
        if (saction != null) {
            model.setUpperRightNumber(saction.getUpperRightNumber());
            model.setLowerRightNumber(saction.getLowerRightNumber());
        }

        model.setUseBitrateType(bitrateType);
        model.setVideoType(obj.getVideoType());
        model.setVodType(videoSource);
        return model;
    }
}
