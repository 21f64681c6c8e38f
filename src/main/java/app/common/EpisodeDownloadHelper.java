/*
 * Links video episodes to the download manager. It builds a download request model from an
 * episode, answers read-only questions about existing tasks, and writes each episode's download
 * status back onto it: 0 not downloaded, 1 downloading, 2 done, plus the local path and bitrate
 * for finished tasks. syncEpisodeStatus matches tasks by vod id and by either episode uuid or
 * episode number, and deletes a matched task whose episode id differs. refreshDownloadStatus looks
 * up one episode by uuid. countNotDownloaded reads the statuses written by these syncs. Some
 * queries return false unless vodType is 1 or the user has VOD VIP.
 */
package app.common;

import android.text.TextUtils;

import app.common2.PreferenceUtils;
import app.download8.DownloadManager;
import app.playback.VodExtendCache;

import com.veldato.maiduidui.downloader.model.DownloadBaseModel;
import com.veldato.maiduidui.downloader.model.DownloadTaskModel;
import com.veldato.maiduidui.downloader.model.TaskStatus;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.model.VodExtendModel;
import com.veldato.maiduidui.util.DownLoadCheckOperate;
import com.veldato.maiduidui.util.UserSession;

import java.util.List;

/**
 * 分集下载状态同步与下载入参构建统一入口。
 *
 * <p>下载状态取值：0 未下载，1 下载中，2 已下载。
 */
public class EpisodeDownloadHelper {

    // ── 下载入参构建 ─────────────────────────────────────────────────────

    /**
     * 根据剧集信息、清晰度类型等构建 DownloadBaseModel。
     *
     * @param vodUuid           短剧 UUID
     * @param vodTitle          短剧标题
     * @param vodImgUrl         封面图 URL
     * @param bitrateType       清晰度类型
     * @param episode           目标剧集
     * @param episodeRepoVideoType 实际使用的清晰度类型
     * @param vodType           短剧类型
     * @return 组装好的 DownloadBaseModel，若 episode 为 null 则返回 null
     */
    public static DownloadBaseModel buildDownloadModel(
            String vodUuid, String vodTitle, String vodImgUrl,
            int bitrateType, VideoEpisode episode,
            int episodeRepoVideoType, int vodType) {

        if (episode == null) return null;

        DownloadBaseModel model = new DownloadBaseModel();
        // The owning user id is read from the preferences key "UUID".
        model.setUserUuid(PreferenceUtils.getString("UUID"));
        model.setVodId(vodUuid);
        model.setVodName(vodTitle);
        model.setThumbnailUrl(vodImgUrl);
        model.setBitrateType(bitrateType);
        model.setEpisodeId(episode.getUuid());
        model.setEpisodeNum(episode.getNum());
        model.setEpisodeName(episode.getName());
        // The URL and file size are chosen by bitrateType. episodeRepoVideoType is stored
        // separately as the bitrate type actually used.
        model.setDownloadUrl(episode.getDownloadUrlByBitrateType(bitrateType));
        model.setFileSize(episode.getVideoSizeByBitrateType(bitrateType));
        model.setIsVipSaction(episode.getIsVipSaction());
        model.setIsFreeLimit(episode.getIsFreeLimit());
        model.setClickAll(episode.isClickAll());
        // watermarkStatus is 1 when canShowWatermark("MP4", bitrateType) is false, and 0
        // otherwise.
        model.setWatermarkStatus(!episode.canShowWatermark("MP4", bitrateType)
                ? 1 : 0);

        // Corner numbers and the location range first come from the cached vod-level extension
        // model. The episode's own extension model then overrides only the two corner numbers, so
        // this order decides which source wins.
        VodExtendModel vodExtendVo = VodExtendCache.companion.requireInstance().getUpperModel(episode.getVodUuid());
        if (vodExtendVo != null) {
            model.setUpperRightNumber(vodExtendVo.getUpperRightNumber());
            model.setLowerRightNumber(vodExtendVo.getLowerRightNumber());
            model.setLocationStart(vodExtendVo.getLocationStart());
            model.setLocationEnd(vodExtendVo.getLocationEnd());
        }

        VodExtendModel vodSactionExtendVo = episode.getVodSactionExtendVo();
        if (vodSactionExtendVo != null) {
            model.setUpperRightNumber(vodSactionExtendVo.getUpperRightNumber());
            model.setLowerRightNumber(vodSactionExtendVo.getLowerRightNumber());
        }

        model.setUseBitrateType(episodeRepoVideoType);
        model.setVideoType(episode.getVideoType());
        model.setVodType(vodType);
        return model;
    }

    // ── 下载状态只读查询 ──────────────────────────────────────────────────

    /**
     * 获取当前所有下载任务总数。
     */
    public static int countDownloadTasks() {
        List<DownloadTaskModel> tasks = DownloadManager.getInstance().getAllTasks();
        // A null task list counts as zero tasks.
        return tasks == null ? 0 : tasks.size();
    }

    /**
     * 判断指定短剧是否已有下载任务。
     */
    public static boolean hasDownloadTask(String vodTitle, int vodType) {
        // Unless vodType is 1, a user without VOD VIP gets false without the manager being
        // consulted. Otherwise the given vodTitle string is the id passed to getTaskById.
        if (vodType != 1 && !UserSession.isVodVip()) return false;
        return DownloadManager.getInstance().getTaskById(vodTitle) != null;
    }

    /**
     * 统计未下载的分集集数。
     */
    public static int countNotDownloaded(List<VideoEpisode> episodes) {
        int count = 0;
        for (int i = 0; i < episodes.size(); i++) {
            VideoEpisode episode = episodes.get(i);
            // Null entries are skipped. Only status 0 is counted, so downloading (1) and finished
            // (2) episodes are excluded.
            if (episode != null && episode.getDownloadStatus() == 0) {
                count++;
            }
        }
        return count;
    }

    // ── 下载状态同步（修改传入列表的 downloadStatus 字段）─────────────────

    /**
     * 同步单个 episode 的下载状态。
     * 不涉及 UI 更新、Dialog 创建和 View 显示/隐藏。
     *
     * @param episode    要刷新状态的 episode
     */
    public static void refreshDownloadStatus(VideoEpisode episode) {
        if (episode == null) return;
        String episodeUuid = episode.getUuid();
        // An episode without a uuid cannot match a task, so it is marked not downloaded.
        if (TextUtils.isEmpty(episodeUuid)) {
            episode.setDownloadStatus(0);
            return;
        }
        DownloadManager manager = DownloadManager.getInstance();
        DownloadTaskModel task = manager.getTaskByEpisodeId(episodeUuid);
        boolean allowed = DownLoadCheckOperate.checkTaskPlayable(task);
        // A task that exists but fails checkTaskPlayable counts as not downloaded. A null task
        // status gives 0, finished gives 2 with the local path and bitrate copied, and any other
        // status gives 1.
        if (task != null && allowed) {
            TaskStatus status = task.getTaskStatus();
            if (status == null) {
                episode.setDownloadStatus(0);
            } else if (status == TaskStatus.finished) {
                episode.setDownloadStatus(2);
                episode.setLocalUrl(task.getLocalPath());
                episode.setLocalBitrateType(task.getBitrateType());
            } else {
                episode.setDownloadStatus(1);
            }
        } else {
            episode.setDownloadStatus(0);
        }
    }

    /**
     * 基于 DownloadManager 同步剧集列表中每集的下载状态。
     * 不涉及 UI 更新、Dialog 创建和 View 显示/隐藏。
     *
     * @param episodeUuid         当前短剧 UUID
     * @param bitrateType         当前清晰度类型，-1 表示不限制清晰度
     * @param episodes            剧集列表
     * @param hasSdCard           为 true 时额外校验下载任务是否可用
     * @return 如果发现 episode 与已有下载记录不匹配（同集号不同 id），返回 true
     */
    public static boolean syncEpisodeStatus(String episodeUuid, int bitrateType,
                                             List<VideoEpisode> episodes,
                                             boolean hasSdCard) {
        // A null or empty list returns false and nothing is changed.
        if (episodes == null || episodes.isEmpty()) return false;
        // Runs before the loop, which then reads isSameEpisodeNumFlag on each episode.
        VideoEpisode.handleSameEpisodeNum(episodes);
        boolean hasSameNumItem = false;
        for (int i = 0; i < episodes.size(); i++) {
            VideoEpisode episode = episodes.get(i);
            if (episode == null) continue;
            boolean isSameNum = episode.isSameEpisodeNumFlag();
            String actualUuid = episode.getUuid();
            if (TextUtils.isEmpty(actualUuid)) {
                episode.setDownloadStatus(0);
            } else {
                DownloadTaskModel task;
                // A flagged episode is looked up by its own uuid with number -1. Otherwise the
                // lookup uses a null uuid and the episode number, so episode 3 is looked up by
                // (vod, null, 3). A bitrateType of -1 selects the lookup without a bitrate filter.
                if (bitrateType == -1) {
                    task = DownloadManager.getInstance().findTaskByVodOrEpisode(
                            episodeUuid,
                            isSameNum ? actualUuid : null,
                            isSameNum ? -1 : episode.getNum());
                } else {
                    task = DownloadManager.getInstance().findTaskByVodEpisodeBitrate(
                            episodeUuid,
                            isSameNum ? actualUuid : null,
                            isSameNum ? -1 : episode.getNum(),
                            bitrateType);
                }
                if (task == null) {
                    episode.setDownloadStatus(0);
                } else if (!actualUuid.equals(task.getEpisodeId())) {
                    episode.setDownloadStatus(0);
                    DownloadManager.getInstance().deleteTask(task.getEpisodeId());
                    hasSameNumItem = true;
                } else {
                    TaskStatus status = task.getTaskStatus();
                    // A null status is checked before availability. The playability check only
                    // runs when hasSdCard is true.
                    if (status == null) {
                        episode.setDownloadStatus(0);
                    } else if (hasSdCard && !DownLoadCheckOperate.checkTaskPlayable(task)) {
                        episode.setDownloadStatus(0);
                    } else if (status == TaskStatus.finished) {
                        episode.setDownloadStatus(2);
                        episode.setLocalUrl(task.getLocalPath());
                        episode.setLocalBitrateType(task.getBitrateType());
                    } else {
                        episode.setDownloadStatus(1);
                    }
                }
            }
        }
        return hasSameNumItem;
    }

    /**
     * 简化版本 - 同步全部剧集下载状态，不限清晰度，不校验任务可用性。
     * 不涉及 UI 更新、Dialog 创建和 View 显示/隐藏。
     *
     * @param vodUuid     短剧 UUID
     * @param episodes    剧集列表
     */
    public static boolean syncEpisodeStatusByVod(String vodUuid, List<VideoEpisode> episodes) {
        // The vod uuid fills the first parameter of syncEpisodeStatus. A bitrate of -1 and
        // hasSdCard false mean no bitrate filter and no availability check.
        return syncEpisodeStatus(vodUuid, -1, episodes, false);
    }

    /**
     * 根据指定清晰度从 DownloadManager 回填剧集的本地缓存信息。
     * 仅修改传入 episode 的 localUrl / localBitrateType 字段。
     *
     * @param bitrateType          目标清晰度
     * @param episode              目标剧集
     * @param vodType              短剧类型
     * @return 如果匹配到缓存任务并完成回填，返回 true
     */
    public static boolean fillLocalDownloadInfo(int bitrateType, VideoEpisode episode, int vodType) {
        // This uses the same VIP gate as hasDownloadTask. Task status is not checked here, so the
        // result depends only on what getTaskByEpisodeAndBitrate returns.
        if (vodType != 1 && !UserSession.isVodVip()) return false;
        if (episode == null) return false;
        String actualUuid = episode.getUuid();
        if (TextUtils.isEmpty(actualUuid)) return false;
        // The lookup needs an exact match on episode uuid and bitrate.
        DownloadTaskModel task = DownloadManager.getInstance().getTaskByEpisodeAndBitrate(actualUuid, bitrateType);
        if (task == null) return false;
        // Only the local url and bitrate are filled in. The episode's downloadStatus is left as it
        // was.
        episode.setLocalUrl(task.getLocalPath());
        episode.setLocalBitrateType(task.getBitrateType());
        return true;
    }
}
