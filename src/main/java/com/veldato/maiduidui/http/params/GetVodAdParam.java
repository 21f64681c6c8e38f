/*
 * Builds the request for fetching ads tied to a video and one of its episodes. Callers normally
 * get an instance through create, which fills the four per-call fields. applicationCode and
 * supportAdvertSource keep their preset values, and the setters can override any field afterwards.
 */
package com.veldato.maiduidui.http.params;

public class GetVodAdParam {


    /**
     * These are the allowed values for device. They are static, so they are not fields of an
     * instance.
     */
    public static final String PHONE = "phone";    // 设备类型：phone,tablet
    public static final String TABLET = "tablet";

    /**
     * 视频UUID
     */
    private String vodUuid;
    /**
     * 剧集UUID
     */
    private String vodSactionUuid;
    /**
     * 应用平台标识
     */
    private String applicationCode = "mdd";
    /**
     * 设备类型：phone,tablet
     */
    private String device;

    /**
     * 支持的广告类型
     */
    private String supportAdvertSource = "4,2";
    /**
     * Episode number; it stays 0 unless create or setEpisodeNo assigns it.
     */
    private int episodeNo;

    /**
     * Factory that fills vodUuid, vodSactionUuid, device and episodeNo. It does not check device
     * against PHONE or TABLET, so any string, including null, is stored as given.
     */
    public static GetVodAdParam create(String vodUuid, String vodSactionUuid, String device, int episodeNo) {
        GetVodAdParam param = new GetVodAdParam();
        param.vodUuid = vodUuid;
        param.vodSactionUuid = vodSactionUuid;
        param.device = device;
        param.episodeNo = episodeNo;
        return param;
    }

    public String getApplicationCode() {
        return applicationCode;
    }

    public String getDevice() {
        return device;
    }

    public int getEpisodeNo() {
        return episodeNo;
    }

    public String getSupportAdvertSource() {
        return supportAdvertSource;
    }

    public String getVodSactionUuid() {
        return vodSactionUuid;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setApplicationCode(String applicationCode) {
        this.applicationCode = applicationCode;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setEpisodeNo(int episodeNo) {
        this.episodeNo = episodeNo;
    }

    /**
     * Replaces the whole comma-separated list at once; the default keeps its two entries in the
     * order written.
     */
    public void setSupportAdvertSource(String supportAdvertSource) {
        this.supportAdvertSource = supportAdvertSource;
    }

    public void setVodSactionUuid(String vodSactionUuid) {
        this.vodSactionUuid = vodSactionUuid;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }

}
