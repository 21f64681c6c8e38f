/*
 * Records video playback analytics for one page: PCDN url conversion, an HTTP/PCDN connection
 * check, first frame, buffering, play errors and vod start events. Each report reads state from an
 * MddVideoView and its media player and joins the values with LogFormatter or a comma-joined
 * StringBuilder. It then writes them through LogManager under the page name given to the
 * constructor. The only state kept between calls is lastBufferTime, which reportLoading uses to
 * turn a running total into a per-report interval and which resetLastTime clears.
 */
package app.log;

import com.veldato.maiduidui.log.LogManager;

import android.content.Context;
import android.text.TextUtils;

import app.playback.VodNetAnalysisHelper;
import app.playback.PlaybackStats;
import playback.NetworkUtils;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogVodStartPlayData;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.MddVideoPlayer;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util5.DateUtils2;

import app.rennodor.PcdnEntry;
import app.rennodor.PcdnManager;
import app.rennodor.PcdnResult;
import app.rennodor.PcdnStats;

public class VideoLogger {

    /**
     * Page name attached to every log from this instance except reportVodSaction, which uses "-1".
     */
    private String pageName;

    /**
     * Running total, in milliseconds, seen at the last reportLoading call; the next call logs only
     * the time added since then.
     */
    private long lastBufferTime = 0;

    public VideoLogger(String pageName) {
        this.pageName = pageName;
    }


    /**
     * 埋点 点播地址转换
     */
    public void reportPcdnUrlConvert(String scUrl, int cdnType, int pcdnType, int downLineType, boolean hasPcdnParam) {

        // Five fields: source url, cdn type, down-line type, pcdn type, and 1 or 0 for whether
        // pcdn parameters were present. The down-line type comes before the pcdn type in this
        // order.
        String timeSectionJson = LogFormatter.joinObjects5(scUrl, cdnType, downLineType, pcdnType, hasPcdnParam ? 1 : 0);

        LogManager.addActionLog7(MddApplication.getApp(), pageName, "video_pcdn_url_conver",
                timeSectionJson, LogFormatter.emptyLogRecord(), null);
    }


    public void checkHttpConnection(MddVideoView mddVideoView, String cms, int switchStatus) {
        // Skipped entirely when LogManager lists this event as blacklisted, before any request is
        // made.
        if (LogManager.isBlacklisted("http_vod_connection_check")) {
            return;
        }

        String playUrl = mddVideoView.getVideoPlayUrl();

        if (playUrl == null) return;

        // 不是 http的地址不统计
        if (!(playUrl.startsWith("http:") || playUrl.startsWith("https:"))) {
            return;
        }
        // 网络未连接时不统计
        if (!NetworkUtils.isConnected(MddApplication.getApp())) {
            return;
        }


        // The callback below expects these values back as a Map from result.getUrlParams() under
        // the same keys url, cdnType and pcdnType.
        final Map<String, String> param = new HashMap<>();
        param.put("url", playUrl);
        if (mddVideoView.getVideoEpisode() != null) {
            param.put("cdnType", String.valueOf(mddVideoView.getVideoEpisode().getCdnType()));
        } else {
            param.put("cdnType", "-1");
        }
        param.put("pcdnType", String.valueOf(mddVideoView.getUsePcdnType()));

        PcdnManager.getInstance().setUrlParams(playUrl, param);


        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("User-Agent", MddVideoPlayer.buildUserAgent("Mdd/", playUrl));
        headerMap.put("Referer", "mdd");


        PcdnManager.getInstance().requestPcdnInfo(playUrl, headerMap, new PcdnManager.PcdnCallback() {
            @Override
            public void onResult(final PcdnResult result) {
                if (result == null) return;

                List<PcdnEntry> tempList = result.getEntries();

                StringBuilder entriesBuilder = new StringBuilder();

                PcdnStats stats;

                // An empty or missing entry list still yields stats, built from an empty list, so
                // the byte and time fields can be read below.
                if (tempList == null || tempList.isEmpty()) {
                    stats = new PcdnStats(new ArrayList<>());
                } else {
                    stats = new PcdnStats(result.getEntries());
                }

                // Entries are written only when the stats enable detail, each as type=value
                // followed by an underscore; for example, two entries give "a=1_b=2_". Otherwise
                // the field is empty.
                if (stats.isDetailEnabled()) {
                    if (tempList != null) {

                        for (PcdnEntry entry : tempList) {
                            entriesBuilder.append(entry.getType() + "=" + entry.getValue());
                            entriesBuilder.append("_");
                        }
                    }
                }


                List<InetAddress> hosts = PcdnManager.getInstance().resolveHostAddresses(result.getHost());
                // Only the first resolved address is logged; no address gives "-1".
                String serverIp = (hosts == null || hosts.isEmpty()) ? "-1" : hosts.get(0).getHostAddress();

                long csBytes = stats.getCsBytes();
                long scBytes = stats.getScBytes();
                long contentBytes = stats.getContentBytes();

                long httpBytes = stats.getHttpSendBytes() + stats.getHttpReceiveBytes();

                long p2pBytes = stats.getP2pSendBytes() + stats.getP2pReceiveBytes();
                String scUrl = "-1";
                String cdnType = "-1";
                String pcdnType = "-1";
                // These three fields stay "-1" unless the result carries a Map of url parameters;
                // keys absent from that map give null.
                if (result.getUrlParams() != null && result.getUrlParams() instanceof Map) {
                    Map data = (Map) (result.getUrlParams());
                    scUrl = (String) data.get("url");
                    cdnType = (String) data.get("cdnType");
                    pcdnType = (String) data.get("pcdnType");
                }

                // 1 when the view reports its own player, otherwise 2.
                int playerSource = mddVideoView.isSelfPlayer() ? 1 : 2;

                // Seventeen fields in order: cms, switch status, url, cdn type, pcdn type,
                // download time, start time as HH:mm:ss.SSS, cs bytes, sc bytes and content bytes,
                // http bytes and p2p bytes (each send plus receive), server ip, status code,
                // phase_start_duration_message, the entry string and player source.
                String timeSectionJson = LogFormatter.joinObjects17(cms, switchStatus, scUrl, cdnType, pcdnType,
                        stats.getDownloadTime(), DateUtils2.formatWith(stats.getStartTimestamp(), new SimpleDateFormat("HH:mm:ss.SSS")), csBytes, scBytes, contentBytes, httpBytes, p2pBytes,
                        serverIp, result.getStatusCode()
                        , String.format("%s_%s_%s_%s", result.getPhase(), result.getStartTime(), result.getDuration(), result.getMessage())
                        , entriesBuilder.toString(),
                        playerSource
                );

                LogManager.addDefaultActionLog(MddApplication.getApp(), pageName, "http_vod_connection_check",
                        timeSectionJson, LogFormatter.emptyLogRecord());

            }
        });
    }

    /**
     * 埋点 点播首帧
     */
    public void reportFirstFrame(MddVideoView mPlayer, String cms, int seekState) {
        // Needs both the view and its media player, since the first frame and open times come from
        // the player.
        if (mPlayer == null || mPlayer.getMediaPlayer() == null) return;

        // Line type falls back to -1 when the episode is missing or its cdn type is null; the null
        // check avoids unboxing a null Integer.
        Integer cdnType = mPlayer.getVideoEpisode() != null ? mPlayer.getVideoEpisode().getCdnType() : Integer.valueOf(-1);

        int lineType = cdnType == null ? -1 : cdnType;

        String url = mPlayer.getVideoPlayUrl();
        int pcdnType = mPlayer.getUsePcdnType();
        long firstFrameTime = mPlayer.getMediaPlayer().getFirstFrameMs();
        long prepareTime = mPlayer.getMediaPlayer().getFirstOpenTime();
        int seekflag = mPlayer.getMediaPlayer() != null ? mPlayer.getMediaPlayer().getSeekFlag() : 0;

        // playerSource comes from AppInfoModel here, while checkHttpConnection and reportLoading
        // use isSelfPlayer().
        int playerSource = AppInfoModel.isUseShortMasterMddPlayer() ? 1 : 2;
        // Nine fields: cms, seek state, url, first frame ms, line type, pcdn type, player seek
        // flag, player source and first open time.
        String timeSectionJson = LogFormatter.joinObjects9(cms, seekState, url, firstFrameTime, lineType, pcdnType, seekflag,
                playerSource, prepareTime);

        LogManager.addActionLog7(MddApplication.getApp(), pageName, "video_play_first_frame",
                timeSectionJson, LogFormatter.emptyLogRecord(), null);
    }


    /**
     * 埋点 视频加载（缓冲）
     **/
    public void reportLoading(MddVideoView mPlayer, VideoContentModel videoContentModel, String mCms, String projectUuid, int seq) {
        if (mPlayer == null) {
            return;
        }

        // Unlike reportFirstFrame, the line type here comes from the view's own cdn type rather
        // than from the episode.
        int lineType = mPlayer.getCdnType();

        int localPlay = mPlayer.isSelfPlayer() ? 1 : 2;

        PlaybackStats stats = PlaybackStats.fromView(mPlayer);

        float speedRate = mPlayer.getCurrentSpeedRate();

        long bufferTotal = stats.getTotalWatchMs();


        // Interval in whole seconds since the last report. For example, a total of 12500 ms after
        // a previous 4000 ms gives 8500 / 1000 = 8, because the integer division drops the
        // remainder.
        long bufferTime = (bufferTotal - lastBufferTime) / 1000L;

        // Must be stored now, or the following report would count this interval again.
        lastBufferTime = bufferTotal;

        VodNetAnalysisHelper netAnalysisHelper = mPlayer.getNetAnalysisHelper();

        // Network figures stay -1 when the view has no analysis helper.
        long speed = -1;
        long avgSpeed = -1;
        long delay = -1;

        if (netAnalysisHelper != null) {
            speed = netAnalysisHelper.getSpeed();
            avgSpeed = netAnalysisHelper.getAvgSpeed();
            delay = netAnalysisHelper.getDelay();
        }

        int networkType = mPlayer.getNetAnalysisHelper() != null ? mPlayer.getNetAnalysisHelper().getNetworkType() : -1;


        // Sixteen comma-separated fields, with the last two fixed at -1; a null cms or project
        // uuid is appended as the text null.
        StringBuilder sb = new StringBuilder();
        sb.append(mCms).append(",");
        sb.append(getLogType(videoContentModel)).append(",");
        sb.append(projectUuid).append(",");
        sb.append(mPlayer.getUsePcdnType()).append(",");
        sb.append(mPlayer.isPcdnActive() ? 1 : 0).append(",");
        sb.append(lineType).append(",");
        sb.append(localPlay).append(",");
        sb.append(speedRate).append(",");
        sb.append(bufferTime).append(",");
        sb.append(networkType).append(",");
        sb.append(speed).append(",");
        sb.append(avgSpeed).append(",");
        sb.append(delay).append(",");
        sb.append(seq).append(",");
        sb.append("-1").append(",");
        sb.append("-1");

        LogManager.addActionLog7(MddApplication.getApp(), pageName, "video_loading",
                sb.toString(), LogFormatter.emptyLogRecord(), null);
        // Counters are reset only after the log is written, so the next report covers a fresh
        // loading period.
        mPlayer.resetLoadingStats();
        if (netAnalysisHelper != null) {
            netAnalysisHelper.reset();
        }

    }

    /**
     * - 埋点 播放出错
     * 出错时播放进度
     * 出错时使用的线路
     */
    public void reportPlayError(MddVideoView mMddVideoView, int errorCode, String errorMsg, int seekflag) {
        if (mMddVideoView == null) return;

        if (mMddVideoView.getMediaPlayer() == null) {
            return;
        }

        Integer cdnType = mMddVideoView.getVideoEpisode() != null ? mMddVideoView.getVideoEpisode().getCdnType() : Integer.valueOf(-1);
        int lineType = cdnType == null ? -1 : cdnType;
        String url = mMddVideoView.getVideoPlayUrl();
        int pcdnType = mMddVideoView.getUsePcdnType();
        // 1 when a DNS IP was used for playback, 0 when it is null or empty.
        int useDnsIp = TextUtils.isEmpty(mMddVideoView.getPlayDNSIP()) ? 0 : 1;
        // The player progress at the moment of the error is logged in the seek field.
        int seek = mMddVideoView.getPlayerProgress();
        int playerSource = AppInfoModel.isUseShortMasterMddPlayer() ? 1 : 2;

        // Eleven fields: message, seek flag, url, progress, line type, pcdn type, DNS flag, error
        // code, fixed 0, player source, fixed 0.
        String timeSectionJson = LogFormatter.joinObjects11(errorMsg, seekflag, url, seek, lineType, pcdnType,
                useDnsIp, errorCode, 0, playerSource, 0);

        LogManager.addActionLog7(MddApplication.getApp(), pageName, "video_play_error",
                timeSectionJson, LogFormatter.emptyLogRecord(), null);
    }

    private int getLogType(VideoContentModel videoContentModel) {
        if (videoContentModel == null) return -1;
        return videoContentModel.getMddLogType();
    }


    public void reportVodSaction(String cms, VideoEpisode videoEpisode) {
        // Three fields: cms, episode uuid and fixed 0. videoEpisode must not be null.
        String json = LogFormatter.joinObjects3(
                cms, videoEpisode.getUuid(), 0);

        LogManager.addActionLog7(MddApplication.getApp(), "-1", "vod_saction", json,
                LogFormatter.emptyLogRecord(), null);
    }

    public void reportVodStart(Context context, VideoEpisode videoEpisode) {
        // Start type is fixed at 0, and the episode uuid fills the saction uuid, matching the uuid
        // logged by reportVodSaction.
        LogVodStartPlayData logVodStartPlayData = LogVodStartPlayData.createDef(context)
                .setVideoType(videoEpisode.getVideoType())
                .setVodView(videoEpisode.getIsTryWatch())
                .setCurrentMediaId(videoEpisode.getVodUuid())
                .setVodSactionUuid(videoEpisode.getUuid())
                .setStartPlayType(0)
                .setVodNum(videoEpisode.getNum());

        LogValueJsonData valueJsonData = LogFormatter.createLogValue(context);

        LogManager.addBaseLog(pageName, "play", logVodStartPlayData, valueJsonData, LogFormatter.createLogDetail(context));
    }


    public void resetLastTime() {

        // Call this when a new playback starts, so the next reportLoading measures from zero
        // instead of from a previous total.
        lastBufferTime = 0;

    }
}
