/*
 * Gson model of a video status response: the annotated fields map to the named JSON keys, while
 * vodName and the fields from code onward use their Java names as keys.
 */
package ad.shortvideo.pendant;

import com.google.gson.annotations.SerializedName;

/**
 * 剧集状态响应模型
 */
public class VodStatusResponse {
    /**
     * The three counters default to -1, which stays in place when their key is absent from the
     * JSON.
     */
    @SerializedName("vod_view")
    public int vodView = -1;

    @SerializedName("vod_cache")
    public int vodCache = -1;

    @SerializedName("vod_vip")
    public int vodVip = -1;

    /**
     * 是否已解锁
     */
    @SerializedName("is_unlock_status")
    public Integer unlockStatus;

    @SerializedName("paid_viewing_type")
    public Integer paidViewingType;

    /**
     * 合辑名称
     */
    @SerializedName("vod_saction_name")
    public String vodSactionName;

    /**
     * 影片（剧集）名称，播放日志写入
     */
    public String vodName;

    /**
     * 短剧的会员状态日志（ShortDramaLogReporter.buildVipExtra）写入的字段；未写入时为 null，不进 JSON
     */
    public Integer code;
    public Integer type;
    public Integer state;
    public String episodeName;
    public Integer vipFlag;
}
