/*
 * Describes one banner entry: its titles, images, routing targets, subscription state, list
 * positions and a list of related banners. Transient fields mark an entry as an attached ad and
 * hold its InfoFlowAdConfig. findAdConfigByRequest scans a list for the ad entry whose config
 * request id matches and returns that config. getMddUrl returns schemeUrl instead of the stored
 * route when isSupportSchemeUrl is set and the router resolves it. updateVodSubscribe changes
 * subscribeStatus only on an entry whose subscribeValue matches the given uuid.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.veldato.maiduidui.common.hk.TransformHKParam;

import ad.shortvideo.pendant.InfoFlowAdConfig;

import router.RouteManager;

import java.util.List;

public class MultiBannerModel {
    /**
     * A null or empty list gives null. Entries whose isTopOnAd is false are skipped even if they
     * carry a config, and the first match wins. TextUtils.equals counts two nulls as equal, so a
     * null topOnAdRequestId matches an ad entry that has no config or whose config id is null, and
     * that entry's config, possibly null, is returned.
     */
    public static InfoFlowAdConfig findAdConfigByRequest(String topOnAdRequestId, List<MultiBannerModel> bannerList) {
        if (bannerList == null || bannerList.isEmpty()) {
            return null;
        }
        for (MultiBannerModel model : bannerList) {
            if (!model.isTopOnAd) {
                continue;
            }
            if (TextUtils.equals(model.getTopOnRequestId(), topOnAdRequestId)) {
                return model.getTopOnRequestConfig();
            }
        }
        return null;
    }

    private String requestLogId;
    // 大图标题
    @TransformHKParam
    private String bigTitle;
    // 小图标题
    @TransformHKParam
    private String smallTitle;
    private String resourceId;
    // 模块id
    private String moduleUuid;
    // 列表上的右边图标
    private String tagIcon;

    @TransformHKParam
    private String name;

    private long uuid;
    private String bannerUrl;// 底图
    private String svgaUrl;// SVGA url
    private String sourceUrl;
    private int redirectType;// 跳转类型
    private String redirectValue;
    /**
     * With Gson, the JSON key routeUrl fills this field and mddUrl is also accepted on read;
     * getMddUrl may still return schemeUrl instead.
     */
    @SerializedName(alternate = {"mddUrl"}, value = "routeUrl")
    private String mddUrl;
    private int dataSourceType;
    private int mediaType;
    private int styleType;
    private String experimentalGroupName;
    private String experimentalGroupUuid;
    private int liveStatus;//直播状态
    private int itemPosition;
    private int moduleItemPosition;
    private String bannerColor;
    /**
     * These four are transient, so Java serialization and a default-configured Gson skip them;
     * they change only through their setters. isTopOnAd starts false, so findAdConfigByRequest
     * ignores the entry until setTopOnAd(true) is called, and topOnAdIndex stays -1 until
     * setTopOnAdIndex is called.
     */
    private transient boolean isTopOnAd = false; // 是否topon附带广告
    private transient InfoFlowAdConfig topOnRequestConfig = null; // 对应的广告位配置
    private transient int topOnAdIndex = -1; // 广告在当前列表的index
    private transient String topOnAdRequestId = null;

    private String schemeUrl; // 跳转地址
    private int subscribeStatus; // 1 已订阅，0 未订阅
    /**
     * Starts at -1 rather than 0, so an entry whose data never sets it reads as -1.
     */
    private int subscribeType = -1;
    @TransformHKParam
    private String subscribeValueContent;
    @TransformHKParam
    private String subscribeButtonValue;
    private String subscribeValue;
    /**
     * Compared in isOldSubscribe against System.currentTimeMillis, so it is treated as
     * milliseconds; 0 means not set.
     */
    private long subscribeUpTime; // 最近更新时间戳
    /**
     * Starts true, so an entry counts as template-rendered until setTemplateRender(false) is
     * called.
     */
    private transient boolean isTemplateRender = true; // 是否模板渲染，而非标准banner渲染

    private String adFirmName; // 广告位产品名
    /**
     * Public and written directly, without setters. isSupportSchemeUrl decides in getMddUrl
     * whether schemeUrl is tried before mddUrl.
     */
    public transient boolean isSupportSchemeUrl = false;
    public transient boolean isFirstShowLog = true;
    private transient String doubleBannerPosition;

    public String getAdFirmName() {
        return adFirmName;
    }

    public String getBannerColor() {
        return bannerColor;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getBigTitle() {
        return bigTitle;
    }

    public int getDataSourceType() {
        return dataSourceType;
    }

    public String getDoubleBannerPosition() {
        return doubleBannerPosition;
    }

    public String getExperimentalGroupName() {
        return experimentalGroupName;
    }

    public String getExperimentalGroupUuid() {
        return experimentalGroupUuid;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getMddUrl() {
        // 支持schemeUrl：能被路由解析时优先使用
        if (isSupportSchemeUrl) {
            // schemeUrl wins only when it is non-empty and RouteManager resolves it to a non-null
            // result. For example, with the flag true and schemeUrl empty, or with a schemeUrl the
            // router cannot resolve, the stored mddUrl is returned. resolve runs again on every
            // call.
            if (!TextUtils.isEmpty(getSchemeUrl()) && RouteManager.getInstance().resolve(getSchemeUrl()) != null) {
                return getSchemeUrl();
            }
        }

        return mddUrl;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getModuleItemPosition() {
        return moduleItemPosition;
    }

    public String getModuleUuid() {
        return moduleUuid;
    }

    public String getName() {
        return name;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public String getRedirectValue() {
        return redirectValue;
    }

    public List<MultiBannerModel> getRelevance() {
        return relevance;
    }

    public String getRequestLogId() {
        return requestLogId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getSchemeUrl() {
        return schemeUrl;
    }

    public String getSmallTitle() {
        return smallTitle;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public int getStyleType() {
        return styleType;
    }

    public String getSubscribeButtonValue() {
        return subscribeButtonValue;
    }

    public int getSubscribeStatus() {
        return subscribeStatus;
    }

    public int getSubscribeType() {
        return subscribeType;
    }

    public long getSubscribeUpTime() {
        return subscribeUpTime;
    }

    public String getSubscribeValue() {
        return subscribeValue;
    }

    public String getSubscribeValueContent() {
        return subscribeValueContent;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public String getTagIcon() {
        return tagIcon;
    }

    public int getTopOnAdIndex() {
        return topOnAdIndex;
    }

    public String getTopOnAdRequestId() {
        return topOnAdRequestId;
    }

    public String getTopOnRequestId() {
        // Reads the field once into a local, so the null check and the getSdRequestId2 call use
        // the same reference.
        InfoFlowAdConfig requestConfig = topOnRequestConfig;
        if (requestConfig == null) {
            return null;
        }
        return requestConfig.getSdRequestId2();
    }

    public InfoFlowAdConfig getTopOnRequestConfig() {
        return topOnRequestConfig;
    }

    public long getUuid() {
        return uuid;
    }

    public boolean isOldSubscribe() {
        // True only for a non-zero timestamp earlier than now. 0 gives false because it means
        // unset, and a time in the future also gives false.
        return subscribeUpTime != 0 && subscribeUpTime < System.currentTimeMillis();
    }

    public boolean isTemplateRender() {
        return isTemplateRender;
    }

    public boolean isTopOnAd() {
        return isTopOnAd;
    }

    public void setAdFirmName(String adFirmName) {
        this.adFirmName = adFirmName;
    }

    public void setBannerColor(String bannerColor) {
        this.bannerColor = bannerColor;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setBigTitle(String bigTitle) {
        this.bigTitle = bigTitle;
    }

    public void setDataSourceType(int dataSourceType) {
        this.dataSourceType = dataSourceType;
    }

    public void setDoubleBannerPosition(String doubleBannerPosition) {
        this.doubleBannerPosition = doubleBannerPosition;
    }

    public void setExperimentalGroupName(String experimentalGroupName) {
        this.experimentalGroupName = experimentalGroupName;
    }

    public void setExperimentalGroupUuid(String experimentalGroupUuid) {
        this.experimentalGroupUuid = experimentalGroupUuid;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setMddUrl(String mddUrl) {
        this.mddUrl = mddUrl;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setModuleItemPosition(int moduleItemPosition) {
        this.moduleItemPosition = moduleItemPosition;
    }

    public void setModuleUuid(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setRedirectValue(String redirectValue) {
        this.redirectValue = redirectValue;
    }

    public void setRelevance(List<MultiBannerModel> relevance) {
        this.relevance = relevance;
    }

    public void setRequestLogId(String requestLogId) {
        this.requestLogId = requestLogId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setSchemeUrl(String schemeUrl) {
        this.schemeUrl = schemeUrl;
    }

    public void setSmallTitle(String smallTitle) {
        this.smallTitle = smallTitle;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public void setSubscribeButtonValue(String subscribeButtonValue) {
        this.subscribeButtonValue = subscribeButtonValue;
    }

    public void setSubscribeStatus(int subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }

    public void setSubscribeType(int subscribeType) {
        this.subscribeType = subscribeType;
    }

    public void setSubscribeUpTime(long subscribeUpTime) {
        this.subscribeUpTime = subscribeUpTime;
    }

    public void setSubscribeValue(String subscribeValue) {
        this.subscribeValue = subscribeValue;
    }

    public void setSubscribeValueContent(String subscribeValueContent) {
        this.subscribeValueContent = subscribeValueContent;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }

    public void setTagIcon(String tagIcon) {
        this.tagIcon = tagIcon;
    }

    public void setTemplateRender(boolean templateRender) {
        isTemplateRender = templateRender;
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

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    /**
     * 更新订阅状态
     *
     * @param vodUuid vod uuid
     * @param status  1 已订阅 2 取消订阅
     * @return 是否匹配当前订阅值
     */
    public boolean updateVodSubscribe(String vodUuid, int status) {
        // Only acts when subscribeValue equals vodUuid, with two nulls counting as equal. Status 1
        // sets subscribeStatus to 1 and status 2 sets it to 0; any other status leaves it
        // unchanged but still returns true. For example, with subscribeValue "v9",
        // updateVodSubscribe("v9", 3) returns true and keeps the old status.
        if (TextUtils.equals(getSubscribeValue(), vodUuid)) {
            if (status == 1) {
                setSubscribeStatus(1);
            } else if (status == 2) {
                setSubscribeStatus(0);
            }
            return true;
        }
        return false;
    }

    // 关联项
    @TransformHKParam
    private List<MultiBannerModel> relevance;
}
