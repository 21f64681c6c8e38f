/*
 * Describes one redeemed item with the points spent, its creation time in text and numeric form,
 * goods and union goods details, and tracking data. Gson SerializedName alternates let the tag,
 * logistics URL and button flag fields accept any of several JSON keys. Two derived methods sit on
 * top. getLogisticsRouteUrl falls back to the union goods code page URL when no logistics URL is
 * present, and shouldShowLogisticsButton reuses that fallback to decide whether the button is
 * visible.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ExchangeRecord
{
    private int torveTiaUuid;
    private int commodityType;
    private long consumePoints;
    private String createTime;
    private long createTimeLong;
    /**
     * Gson fills this from the key tag or from commodityTag, activityTag, goodsTag or label. If
     * several of these appear in one object, the last one read wins.
     */
    @SerializedName(alternate = { "commodityTag", "activityTag", "goodsTag", "label" }, value = "tag")
    private String displayTag;
    private String goodsUuid;
    /**
     * Seven alternate keys map onto logisticsUrl, so payloads that name the tracking link
     * differently still land in this one field.
     */
    @SerializedName(alternate = { "logisticsRouteUrl", "expressUrl", "expressRouteUrl", "shippingUrl", "trackingUrl", "deliveryUrl", "courierUrl" }, value = "logisticsUrl")
    private String logisticsUrl;
    private String name;
    private int pointsCommodityUuid;
    /**
     * Stored as an int flag, and only the value 1 forces the button on in
     * shouldShowLogisticsButton. Alternate keys such as showLogistics also map here.
     */
    @SerializedName(alternate = { "isShowLogisticsButton", "showLogistics", "showExpress", "canViewLogistics" }, value = "showLogisticsButton")
    private int showLogisticsButton;
    private String smallImg;
    private String unionGoodsCodePageUrl;
    private int unionGoodsGrantType;
    private long unionGoodsId;
    private int unionVerificationType;
    private String uuid;

    /**
     * Returns logisticsUrl when it is non-null and non-empty, otherwise unionGoodsCodePageUrl,
     * which may itself be null or empty. For example, an empty logisticsUrl with a code page URL
     * set returns the code page URL.
     */
    public String getLogisticsRouteUrl()
    {
        if (!TextUtils.isEmpty(this.logisticsUrl)) {
            return this.logisticsUrl;
        }
        return this.unionGoodsCodePageUrl;
    }

    /**
     * Returns true when the flag equals 1, or when the flag has any other value but a route URL
     * exists through the fallback. So flag 0 with only a code page URL still shows the button,
     * while flag 0 with neither URL hides it.
     */
    public boolean shouldShowLogisticsButton()
    {
        if (this.showLogisticsButton == 1) {
            return true;
        }
        return !TextUtils.isEmpty(getLogisticsRouteUrl());
    }

    public int getTorveTiaUuid()
    {
        return this.torveTiaUuid;
    }

    public int getCommodityType()
    {
        return this.commodityType;
    }

    public long getConsumePoints()
    {
        return this.consumePoints;
    }

    public String getCreateTime()
    {
        return this.createTime;
    }

    public long getCreateTimeLong()
    {
        return this.createTimeLong;
    }

    public String getDisplayTag()
    {
        return this.displayTag;
    }

    public String getGoodsUuid()
    {
        return this.goodsUuid;
    }

    public String getLogisticsUrl()
    {
        return this.logisticsUrl;
    }

    public String getName()
    {
        return this.name;
    }

    public int getPointsCommodityUuid()
    {
        return this.pointsCommodityUuid;
    }

    public int getShowLogisticsButton()
    {
        return this.showLogisticsButton;
    }

    public String getSmallImg()
    {
        return this.smallImg;
    }

    public String getUnionGoodsCodePageUrl()
    {
        return this.unionGoodsCodePageUrl;
    }

    public int getUnionGoodsGrantType()
    {
        return this.unionGoodsGrantType;
    }

    public long getUnionGoodsId()
    {
        return this.unionGoodsId;
    }

    public int getUnionVerificationType()
    {
        return this.unionVerificationType;
    }

    public String getUuid()
    {
        return this.uuid;
    }

    public void setTorveTiaUuid(int torveTiaUuid)
    {
        this.torveTiaUuid = torveTiaUuid;
    }

    public void setCommodityType(int commodityType)
    {
        this.commodityType = commodityType;
    }

    public void setConsumePoints(long consumePoints)
    {
        this.consumePoints = consumePoints;
    }

    public void setCreateTime(String createTime)
    {
        this.createTime = createTime;
    }

    public void setCreateTimeLong(long createTimeLong)
    {
        this.createTimeLong = createTimeLong;
    }

    public void setDisplayTag(String displayTag)
    {
        this.displayTag = displayTag;
    }

    public void setGoodsUuid(String goodsUuid)
    {
        this.goodsUuid = goodsUuid;
    }

    public void setLogisticsUrl(String logisticsUrl)
    {
        this.logisticsUrl = logisticsUrl;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setPointsCommodityUuid(int pointsCommodityUuid)
    {
        this.pointsCommodityUuid = pointsCommodityUuid;
    }

    public void setShowLogisticsButton(int showLogisticsButton)
    {
        this.showLogisticsButton = showLogisticsButton;
    }

    public void setSmallImg(String smallImg)
    {
        this.smallImg = smallImg;
    }

    public void setUnionGoodsCodePageUrl(String unionGoodsCodePageUrl)
    {
        this.unionGoodsCodePageUrl = unionGoodsCodePageUrl;
    }

    public void setUnionGoodsGrantType(int unionGoodsGrantType)
    {
        this.unionGoodsGrantType = unionGoodsGrantType;
    }

    public void setUnionGoodsId(long unionGoodsId)
    {
        this.unionGoodsId = unionGoodsId;
    }

    public void setUnionVerificationType(int unionVerificationType)
    {
        this.unionVerificationType = unionVerificationType;
    }

    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }
}
