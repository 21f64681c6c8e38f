/*
 * Holds an ad-slot code in num, an optional vodUuid and an int showMultipleAd, with known slot
 * codes kept as string constants.
 */
package com.veldato.maiduidui.http.params;

public class GetAdListParam {

    /**
     * setNum accepts any string; nothing here checks that num matches one of these constants.
     */
    public static final String AD_SECOND_FLOOR = "ad_second_floor";
    public static final String AD_TOP_UP = "ad_live_my_purse";
    public static final String NUM_AD_VOD = "ad_vod";
    public static final String NUM_MY_PAGE = "ad_my_page";
    public static final String AD_VIP_BUY_PAGE = "ad_vip_buy_page";
    public static final String AD_LIVE_CENTER = "ad_live_center";       //直播中心广告位

    private String num;
    private String vodUuid;
    private int showMultipleAd;


    public String getNum() {
        return num;
    }

    public int getShowMultipleAd() {
        return showMultipleAd;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setShowMultipleAd(int showMultipleAd) {
        this.showMultipleAd = showMultipleAd;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
