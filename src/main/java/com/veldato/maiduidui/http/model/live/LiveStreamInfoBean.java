/*
 * Holds one live stream's identity, cover and pull address plus its rate configuration, and
 * answers per-rate access questions. findRateSetting searches a list of RateSettingModel by code,
 * while the permission checks scan three setting strings for not-login, login and VIP rates. Null
 * or empty strings grant nothing, so with all three unset every check returns false.
 */
package com.veldato.maiduidui.http.model.live;

import android.text.TextUtils;

import com.veldato.maiduidui.libs.repository.model.RateSettingModel;
import com.veldato.maiduidui.videoplayer.bean.VideoInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveStreamInfoBean implements Serializable {
    private String anchorUuid;
    private String coverImage;
    private String name;
    private String pullFlvUrl;
    private String streamId;
    private String masterPlaylistUrl;
    private String loginRateSetting;
    private String notLoginRateSetting;

    private List<RateSettingModel> rateSettingVoList;
    private List<LiveRateItemBean> playInfoRateList;

    /**
     * Is -1 for an object built by the no-argument constructor until setLiveUuid changes it.
     */
    private long liveUuid = -1;

    /**
     * Linear scan that returns the first entry whose rate code equals rateType, so with duplicate
     * codes the earlier entry wins; returns null for a null or empty list and when nothing
     * matches.
     */
    public RateSettingModel findRateSetting(int rateType) {
        if (rateSettingVoList == null || rateSettingVoList.isEmpty()) {
            return null;
        }
        for (RateSettingModel rateSettingModel : rateSettingVoList) {
            if (rateSettingModel.getRateCode() == rateType) {
                return rateSettingModel;
            }
        }
        return null;
    }

    public List<Integer> getAllRate() {
        List<Integer> validRatesPaid = new ArrayList<>();
        List<Integer> loginRateList = VideoInfo.changeIntList(loginRateSetting);
        List<Integer> notLoginRateList = VideoInfo.changeIntList(notLoginRateSetting);
        List<Integer> vipRateList = VideoInfo.changeIntList(vipRateSetting);
        return null;
    }

    /**
     * True when the decimal text of rate occurs in the not-login string or else in the login
     * string; the VIP string is not read, and null or empty strings are skipped.
     */
    public boolean isConfig(int rate) {
        if (!TextUtils.isEmpty(notLoginRateSetting) && notLoginRateSetting.contains(String.valueOf(rate))) {
            return true;
        }
        if (!TextUtils.isEmpty(loginRateSetting) && loginRateSetting.contains(String.valueOf(rate))) {
            return true;
        }
        return false;
    }

    /**
     * A rate found in the not-login list returns false before the login and VIP strings are read,
     * so it needs no login even if it is listed there too. Example: rate 5 absent from not-login
     * but present in the VIP string gives true.
     */
    public boolean searchNeedLoginPermission(int rate) {
        // Compares whole integers parsed by VideoInfo.changeIntList, unlike the text search the
        // later checks use.
        if (!TextUtils.isEmpty(notLoginRateSetting) && VideoInfo.changeIntList(notLoginRateSetting).contains(rate)) {
            return false;
        }

        if (!TextUtils.isEmpty(loginRateSetting) && loginRateSetting.contains(String.valueOf(rate))) {
            return true;
        }

        if (!TextUtils.isEmpty(vipRateSetting) && vipRateSetting.contains(String.valueOf(rate))) {
            return true;
        }

        return false;
    }

    /**
     * Reads only the VIP string; null or empty gives false.
     */
    public boolean searchNeedVipPermission(int rate) {
        if (!TextUtils.isEmpty(vipRateSetting) && vipRateSetting.contains(String.valueOf(rate))) {
            return true;
        }

        return false;
    }

    public String getAnchorUuid() {
        return anchorUuid;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public long getLiveUuid() {
        return liveUuid;
    }

    public String getLoginRateSetting() {
        return loginRateSetting;
    }

    public String getName() {
        return name;
    }

    public String getNotLoginRateSetting() {
        return notLoginRateSetting;
    }

    public List<LiveRateItemBean> getPlayInfoRateList() {
        return playInfoRateList;
    }

    public String getPullFlvUrl() {
        return pullFlvUrl;
    }

    public List<RateSettingModel> getRateSettingVoList() {
        return rateSettingVoList;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getVipRateSetting() {
        return vipRateSetting;
    }

    public void setAnchorUuid(String anchorUuid) {
        this.anchorUuid = anchorUuid;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setLiveUuid(long liveUuid) {
        this.liveUuid = liveUuid;
    }

    public void setLoginRateSetting(String loginRateSetting) {
        this.loginRateSetting = loginRateSetting;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotLoginRateSetting(String notLoginRateSetting) {
        this.notLoginRateSetting = notLoginRateSetting;
    }

    public void setPlayInfoRateList(List<LiveRateItemBean> playInfoRateList) {
        this.playInfoRateList = playInfoRateList;
    }

    public void setPullFlvUrl(String pullFlvUrl) {
        this.pullFlvUrl = pullFlvUrl;
    }

    public void setRateSettingVoList(List<RateSettingModel> rateSettingVoList) {
        this.rateSettingVoList = rateSettingVoList;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setVipRateSetting(String vipRateSetting) {
        this.vipRateSetting = vipRateSetting;
    }

    /**
     * Instance field despite its position; both permission checks read it.
     */
    private String vipRateSetting;

    /**
     * Transient, so Java serialization skips it and a deserialized copy holds null.
     */
    private transient String bizTitleName;

    public String getBizTitleName() {
        return bizTitleName;
    }

    public void setBizTitleName(String bizTitleName) {
        this.bizTitleName = bizTitleName;
    }
}
