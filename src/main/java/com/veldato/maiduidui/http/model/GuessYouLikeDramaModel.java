/*
 * Represents one recommended drama item, either a content entry built on vodInfo or an ad slot
 * marked by the ad fields. Those ad fields are transient, so Gson and Java serialization skip them
 * and they can only be filled in through setters. getDiffId gives each item an identity, and the
 * static lookup finds an ad slot's config by request id within a list.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import com.veldato.maiduidui.common.hk.TransformHKParam;
import com.veldato.maiduidui.libs.repository.model.ThirdRecommendModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

import ad.shortvideo.pendant.InfoFlowAdConfig;

import java.util.List;

public class GuessYouLikeDramaModel {

    private int dataSourceType;
    private GuessYouLikeDramaReasonModel reason;
    private ThirdRecommendModel recommendData;
    @TransformHKParam
    private VideoContentModel vodInfo;

    //是否顶片广告推荐
    private transient boolean isTopOnAd = false;
    //顶片广告的配置
    private transient InfoFlowAdConfig topOnRequestConfig = null;
    /**
     * Starts at -1 and keeps that value until setTopOnAdIndex is called.
     */
    private transient int topOnAdIndex = -1;
    private transient String topOnAdRequestId = null;

    /**
     * Scans the list in order and returns the config of the first item flagged as an ad whose
     * request id matches; a null or empty list, or no match, gives null. TextUtils.equals treats
     * two nulls as equal, so a null requestId matches an ad item that has no request id.
     */
    public static InfoFlowAdConfig findAdConfigByRequest(String requestId, List<GuessYouLikeDramaModel> dataList) {
        if (null != dataList && dataList.isEmpty() == false) {
            for (GuessYouLikeDramaModel item : dataList) {
                if (item.isTopOnAd && TextUtils.equals(item.getTopOnAdRequestId(), requestId)) {
                    return item.getTopOnRequestConfig();
                }
            }
        }
        return null;
    }

    /**
     * An ad item uses its request id; otherwise the VOD uuid and content uuid are joined, e.g.
     * "v1" and "c9" give "v1c9", and a null part becomes the text "null". With neither, the result
     * is null.
     */
    public String getDiffId() {
        if (isTopOnAd) {
            return this.topOnAdRequestId;
        } else if (vodInfo != null) {
            return vodInfo.getVodUuid() + vodInfo.getUuid();
        }
        return null;
    }


    public int getDataSourceType() {
        return dataSourceType;
    }

    public GuessYouLikeDramaReasonModel getReason() {
        return reason;
    }

    public ThirdRecommendModel getRecommendData() {
        return recommendData;
    }

    public int getTopOnAdIndex() {
        return topOnAdIndex;
    }

    public String getTopOnAdRequestId() {
        return topOnAdRequestId;
    }

    public InfoFlowAdConfig getTopOnRequestConfig() {
        return topOnRequestConfig;
    }

    public VideoContentModel getVodInfo() {
        return vodInfo;
    }

    public boolean isTopOnAd() {
        return isTopOnAd;
    }

    public void setDataSourceType(int dataSourceType) {
        this.dataSourceType = dataSourceType;
    }

    public void setReason(GuessYouLikeDramaReasonModel reason) {
        this.reason = reason;
    }

    public void setRecommendData(ThirdRecommendModel recommendData) {
        this.recommendData = recommendData;
    }

    public void setTopOnAd(boolean topOnAd) {
        isTopOnAd = topOnAd;
    }

    public void setTopOnAdIndex(int topOnAdIndex) {
        this.topOnAdIndex = topOnAdIndex;
    }

    public void setTopOnAdRequestId(String topOnAdRequestId) {
        this.topOnAdRequestId = topOnAdRequestId;
    }

    public void setTopOnRequestConfig(InfoFlowAdConfig topOnRequestConfig) {
        this.topOnRequestConfig = topOnRequestConfig;
    }

    public void setVodInfo(VideoContentModel vodInfo) {
        this.vodInfo = vodInfo;
    }

}
