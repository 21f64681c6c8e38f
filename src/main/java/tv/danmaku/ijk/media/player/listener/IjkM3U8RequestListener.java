package tv.danmaku.ijk.media.player.listener;

import tv.danmaku.ijk.media.player.bean.FFmpegDnsBean;
import tv.danmaku.ijk.media.player.bean.M3U8HttpEndBean;

/**
 * 当FFmpeg拉流时返回的m3u8的http日志返回结果(针对http类型任务)
 */
public interface IjkM3U8RequestListener {
    /**
     * m3u8的http返回结果
     */
    void m3u8HttpEndCallBack(M3U8HttpEndBean result);
    /**
     * m3u8的http相关请求验证错误返回结果
     */
    void httpErrorCallBack(M3U8HttpEndBean result);
    /**
     * m3u8的http域名解析结果
     */
    void httpDnsCallBack(FFmpegDnsBean result);

}
