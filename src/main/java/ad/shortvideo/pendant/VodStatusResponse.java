package ad.shortvideo.pendant;

import com.google.gson.annotations.SerializedName;

/**
 * 剧集状态响应模型
 */
public class VodStatusResponse {
    /**
     * When a key is absent from the JSON, each int field keeps -1 and each Integer field stays
     * null.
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
}
