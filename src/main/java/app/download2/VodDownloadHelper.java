/*
 * Gathers the shared preference keys, action codes and error codes used by video downloads, and
 * builds the extend-data payload attached to an episode. buildExtendJson runs buildExtendData and
 * then serializes the result with JsonUtil.toJson4. logBitrateType passes the bitrate level
 * straight to MddBitrateModel.
 */
package app.download2;

import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.log.model.extenddata.VodExtendData;
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel;

import app.common2.JsonUtil;

public class VodDownloadHelper {

    public static final String KEY_VOD_NAME = "vod_name";
    public static final String KEY_VOD_UUID = "voduuid";

    public static final String KEY_CACHE = "vod_cache";
    public static final String KEY_DOWNLOAD = "vod_download";
    public static final String KEY_DOWNLOAD_MAX = "vod_download_max";
    public static final String KEY_DOWNLOAD_PAGE = "download_page";
    public static final String KEY_DOWNLOAD_CANCEL = "vod_download_cancel";
    public static final String KEY_4G_ALERT_SHOWN = "sp_download_4g_alert_dialog_show";

    /**
     * The action codes are consecutive hexadecimal values from 0x101 to 0x105, so each one is
     * distinct.
     */
    public static final int ACTION_PREPARE = 0x101;
    public static final int ACTION_START = 0x102;
    public static final int ACTION_PAUSE = 0x103;
    public static final int ACTION_FINISH = 0x104;
    public static final int ACTION_CANCEL = 0x105;

    public interface DownloadState {
        /**
         * The error codes run 601 to 603 and are kept apart from the action codes above.
         */
        int ERROR_NETWORK = 601;
        int ERROR_STORAGE = 602;
        int ERROR_UNKNOWN = 603;
    }

    public static VodExtendData buildExtendData(VideoEpisode videoEpisode) {
        //扩展数据
        VodExtendData vodExtendData = new VodExtendData();
        // A null episode yields an empty VodExtendData rather than null, so callers still get an
        // object but no vip level is set on it.
        if (videoEpisode == null) {
            return vodExtendData;
        }
        // The order of checks matters: the year icon is tested first, so an episode with both the
        // year icon and getIsVipSaction() equal to 1 gets 3, not 1.
        if (videoEpisode.hasYearVipIcon()) {
            //年费VIP
            vodExtendData.setVod_vip(3);
        } else if (videoEpisode.getIsVipSaction() == 1) {
            //会员
            vodExtendData.setVod_vip(1);
        } else {
            //免费
            vodExtendData.setVod_vip(0);
        }
        return vodExtendData;
    }

    public static String buildExtendJson(VideoEpisode videoEpisode) {
        VodExtendData data = buildExtendData(videoEpisode);
        if (data == null) {
            return null;
        }
        return JsonUtil.toJson4(data);
    }

    public static String logBitrateType(int bitrateLevel) {
        return MddBitrateModel.getLogBitrateType(bitrateLevel);
    }
}
