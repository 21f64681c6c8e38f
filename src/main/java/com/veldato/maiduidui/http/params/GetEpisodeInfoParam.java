/*
 * Request for a program's playback info, carrying the program uuid, ticket-check flags, supported
 * p2p types and a CDN type. Several transient fields ride along on the same object, such as the
 * free-window and VIP flags, download status and a timestamp taken when the object is built.
 * changePcdnSupport rewrites supportPTypes, and the static canCheckVodTicket decides from three
 * plain arguments without reading any instance state.
 */
package com.veldato.maiduidui.http.params;

/**
 * 获取节目信息
 */
public class GetEpisodeInfoParam extends BaseParam {

    /**
     * 节目的唯一uuid
     */
    private String sactionUuid;
    private String action;

    private int checkVodTicket = 2; // 是否核查vod_ticket，默认2

    private int issueVodTicketInfo = 0; // 是否获取vodTicket的相关信息：0-不获取，1-获取。

    /*终端支持的点播p2p类型，逗号分隔*/
    private String supportPTypes = "1,3";

    private transient int isFreeLimit; // 是否是在限免时间内，1-是，0-否
    private transient int isVipSaction; // 是否是vip节目，1-是，0-否

    /**
     * 请求的CDN类型
     */
    private Integer cdnType;

    /**
     * 节目下载状态，默认0（正常点播播放）
     */
    private transient int downloadStatus = 0;

    /**
     * Set once when the object is created, not when the request is sent, unless setRequestTime
     * replaces it.
     */
    private transient long requestTime = System.currentTimeMillis(); // 请求发起时间

    /**
     * Replaces supportPTypes outright, so it overrides an earlier setSupportPTypes call and a
     * later setter call overrides it in turn: true gives "1,3,5", false restores the default
     * "1,3".
     */
    public void changePcdnSupport(boolean supportPcdn) {
        if (supportPcdn) {
            supportPTypes = "1,3,5";
        } else {
            supportPTypes = "1,3";
        }
    }

    /**
     * 是否能够核查vod_ticket
     *
     * @param play_pcdn 是否支持pcdn
     * @param limitFree 是否是限免视频：1-是，0-否
     * @param isVip     是否是vip节目，1-是，0-否
     */
    public static boolean canCheckVodTicket(boolean play_pcdn, int limitFree, int isVip) {
        // && binds tighter than ||, so this is !play_pcdn || (limitFree != 1 && isVip != 0):
        // without pcdn it is always true, and with pcdn (1, 1) gives false, (0, 1) gives true and
        // (0, 0) gives false.
        return !play_pcdn || limitFree != 1 && isVip != 0;
    }

    public String getAction() {
        return action;
    }

    public Integer getCdnType() {
        return cdnType;
    }

    public int getCheckVodTicket() {
        return checkVodTicket;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public int getIsFreeLimit() {
        return isFreeLimit;
    }

    public int getIsVipSaction() {
        return isVipSaction;
    }

    public int getIssueVodTicketInfo() {
        return issueVodTicketInfo;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public String getSactionUuid() {
        return sactionUuid;
    }

    public String getSupportPTypes() {
        return supportPTypes;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCdnType(Integer cdnType) {
        this.cdnType = cdnType;
    }

    public void setCheckVodTicket(int checkVodTicket) {
        this.checkVodTicket = checkVodTicket;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setIsFreeLimit(int isFreeLimit) {
        this.isFreeLimit = isFreeLimit;
    }

    public void setIsVipSaction(int isVipSaction) {
        this.isVipSaction = isVipSaction;
    }

    public void setIssueVodTicketInfo(int issueVodTicketInfo) {
        this.issueVodTicketInfo = issueVodTicketInfo;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setSactionUuid(String sactionUuid) {
        this.sactionUuid = sactionUuid;
    }

    public void setSupportPTypes(String supportPTypes) {
        this.supportPTypes = supportPTypes;
    }
}
