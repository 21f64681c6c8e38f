/*
 * Builds playback command URLs for a local server at a given port around one source URL. The
 * constructor encodes the source URL and assembles queryParams once; each getter then fills the
 * same template with its own path, stores the result in its matching field and returns it. The
 * play and preload URLs also add a tagtime in whole seconds, so they change between calls, while
 * the other URLs stay the same for a given builder.
 */
package app.download.url;

import android.text.TextUtils;

import app.log.LogHelper;

import java.net.URLEncoder;

/**
 * 构建url
 */

public class PlayUrlBuilder {

    public final static String TAG = "PlayUrl";
    public final String baseHost = "http://127.0.0.1:";   // base url
    public final String formatTemplate;
    public final String encodedUrl;

    public String queryParams;
    public String pauseUrl;
    public String resumeUrl;
    public String playerStateUrl;
    public String statePlayUrl;
    public String playUrl;
    public String preloadUrl;
    public String preloadStopUrl;
    public String stopUrl;


    /**
     * 实例化url参数
     *
     * @param port     端口
     * @param url      编码前的url
     * @param taskid   任务id
     * @param mediasrc 当前的媒体源
     */
    public PlayUrlBuilder(long port, String url, String taskid, String mediasrc) {
        // Placeholders are the path, the encoded source URL, and the query string appended after
        // it.
        this.formatTemplate = baseHost + port + "/%s?enc=raw&url=%s&%s";

        if(TextUtils.isEmpty(url)) {
            this.queryParams = mediasrc;
        } else {
            this.queryParams = mediasrc + (url.indexOf("m3u8") > 0 ? "&mediatype=m3u8" : "");
        }

        if (!TextUtils.isEmpty(taskid)) {
            // The taskid is form-encoded before appending, so "t 1" becomes "&taskid=t+1".
            this.queryParams += "&taskid=" + URLEncoder.encode(taskid);
        }

        // The one-argument URLEncoder.encode uses the platform default charset.
        this.encodedUrl = URLEncoder.encode(url);
    }


    /**
     * 播放地址
     */
    public String getPlayUrl() {
        // tagtime is the current Unix time truncated to seconds, e.g. 12345678 ms gives 12345, so
        // play URLs built in different seconds differ.
        this.playUrl = String.format(this.formatTemplate, "play", this.encodedUrl, this.queryParams + "&tagtime=" + System.currentTimeMillis() / 1000);
        LogHelper.debugFormat(TAG, "getPlay. paly url(%s)", "done");
        return this.playUrl;
    }

    /**
     * 预加载地址
     */
    public String getPreloadUrl() {
        this.preloadUrl = String.format(this.formatTemplate, "play/preload", this.encodedUrl, this.queryParams + "&tagtime=" + System.currentTimeMillis() / 1000);
        LogHelper.debugFormat(TAG, "getPre. preload url(%s)", "done");
        return this.preloadUrl;
    }

    /**
     * 预加载停止地址
     */
    public String getPreloadStopUrl() {
        // No tagtime here, so repeated calls on the same builder return an identical URL.
        this.preloadStopUrl = String.format(this.formatTemplate, "play/preload/stop", this.encodedUrl, this.queryParams);
        LogHelper.debugFormat(TAG, "getPre. stop preload url(%s)", "done");
        return this.preloadStopUrl;
    }

    /**
     * 停止地址
     */
    public String getStopUrl() {
        this.stopUrl = String.format(this.formatTemplate, "play/stop", this.encodedUrl, this.queryParams);
        LogHelper.debugFormat(TAG, "getStop. stop url(%s)", "done");
        return this.stopUrl;
    }

    /**
     * 暂停
     */
    public String getPauseUrl() {
        this.pauseUrl = String.format(this.formatTemplate, "play/pause", this.encodedUrl, this.queryParams);
        LogHelper.debugFormat(TAG, "getPause. pause url(%s)", "done");
        return this.pauseUrl;
    }

    /**
     * 继续链接
     */
    public String getResumeUrl() {
        this.resumeUrl = String.format(this.formatTemplate, "play/resume", this.encodedUrl, this.queryParams);
        LogHelper.debugFormat(TAG, "getResume. resume url(%s)", "done");
        return this.resumeUrl;
    }

    /**
     * 播放状态
     */
    public String getPlayerStateUrl() {
        this.playerStateUrl = String.format(this.formatTemplate, "frame/event", this.encodedUrl, this.queryParams);
        LogHelper.debugFormat(TAG, "getPlayerState. player state url(%s)", "done");
        return this.playerStateUrl;
    }


    /**
     * 状态播放
     */
    public String getStatePlayUrl() {
        this.statePlayUrl = String.format(this.formatTemplate, "state/play", this.encodedUrl, this.queryParams);
        LogHelper.debugFormat(TAG, "getStatePlay. state play url(%s)", "done");
        return this.statePlayUrl;
    }
}
