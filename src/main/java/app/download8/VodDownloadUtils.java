/*
 * Builds VodExtendData from a VideoEpisode and serializes it to JSON, and holds key and status
 * constants for video downloads. toExtendJson calls toExtendData and then JsonUtils2.toJson4.
 * Bitrate log types come from MddBitrateModel.
 */
package app.download8;

import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.log.model.extenddata.VodExtendData;
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel;

import app.util5.JsonUtils2;

/**
 * Vod download utilities
 */
public class VodDownloadUtils {
  public static final String VOD_UUID = "voduuid";
  public static final String VOD_NAME = "vod_name";
  public static final String DOWNLOAD_PAGE = "download_page";
  public static final String VOD_DOWNLOAD_CANCEL = "vod_download_cancel";
  public static final String VOD_DOWNLOAD_MAX = "vod_download_max";
  public static final String VOD_DOWNLOAD = "vod_download";
  public static final String VOD_CACHE = "vod_cache";
  public static final String DOWN_FILE_MD5 = "down_file_md5";
  public static final String SP_DOWNLOAD_4G_ALERT_DIALOG_SHOW = "sp_download_4g_alert_dialog_show";
  public static final int CODE_257 = 257;
  public static final int CODE_258 = 258;
  public static final int CODE_259 = 259;
  public static final int CODE_260 = 260;
  public static final int CODE_261 = 261;

  public static VodExtendData toExtendData(VideoEpisode videoEpisode) {
    VodExtendData data = new VodExtendData();
    // A null episode yields an empty VodExtendData rather than null, so callers always receive an
    // object.
    if (videoEpisode == null) {
      return data;
    }
    // The year-VIP icon check comes first, so an episode that has the icon and also
    // getIsVipSaction() == 1 gets 3, not 1. Anything else gets 0.
    if (videoEpisode.hasYearVipIcon()) {
      data.setVod_vip(3);
    } else if (videoEpisode.getIsVipSaction() == 1) {
      data.setVod_vip(1);
    } else {
      data.setVod_vip(0);
    }
    return data;
  }

  public static String toExtendJson(VideoEpisode videoEpisode) {
    VodExtendData extendData = toExtendData(videoEpisode);
    return extendData == null ? null : JsonUtils2.toJson4(extendData);
  }

  public static String getBitrateLogType(int bitRate) {
    return MddBitrateModel.getLogBitrateType(bitRate);
  }

  /**
   * 下载task的状态码
   */
  public interface DownloadState {
    int CODE_601 = 601;
    int CODE_602 = 602;
    int CODE_603 = 603;
  }
}
