/*
 * Carries the fields of a pay-order creation call: goods, activity, source location, quantity,
 * on-demand item, scene and pay-strategy ids, plus an optional list of strategy add-on goods. Both
 * constructors set deviceInfo from LiveUtils.buildDeviceParams() instead of taking it as an
 * argument, so a caller supplies only the business fields. setDeviceInfo can replace that value
 * later. The shorter constructor leaves positionListUuid and the add-on list null, and the longer
 * one fills both. StrategyAdditionalGoods is the element type of that list. It pairs an Integer
 * add-on id with a String goods id.
 */
package com.veldato.maiduidui.http.params;

import java.util.List;

import app.util5.JsonUtils2;

import app.common.LiveUtils;

public class CreatePayOrderParam {
    private String goodsUuid;                           //商品uuid
    private String activityUuid;                        //活动ID
    private int sourceLocation;                         //来源位置
    /**
     * Boxed, so it may be null when a caller passes no quantity; the getter hands back whatever
     * was stored, including null.
     */
    private Integer buyNum;
    private String vodUuid;                             //点播uuid
    private String deviceInfo;                          //设备信息
    private int sceneType;                              //购买场景
    /**
     * Null when built with the shorter constructor. The list reference is stored as given, so
     * later changes to the caller's list show here.
     */
    private List<StrategyAdditionalGoods> strategyAdditionalGoodsList;  //策略附加商品
    private Integer payStrategyUuid;                    //策略id
    private Integer positionListUuid;                   //策略位id

    /**
     * Leaves positionListUuid and strategyAdditionalGoodsList null. deviceInfo takes whatever
     * LiveUtils.buildDeviceParams() returns at the moment of construction.
     */
    public CreatePayOrderParam(String goodsUuid, String activityUuid, int sourceLocation, Integer buyNum, String vodUuid, int sceneType, Integer payStrategyUuid) {
        this.goodsUuid = goodsUuid;
        this.activityUuid = activityUuid;
        this.sourceLocation = sourceLocation;
        this.buyNum = buyNum;
        this.vodUuid = vodUuid;
        this.deviceInfo = LiveUtils.buildDeviceParams();
        this.sceneType = sceneType;
        this.payStrategyUuid = payStrategyUuid;
    }

    /**
     * Debug text only. The additional-goods list goes through JsonUtils2.toJson4 rather than
     * List.toString, and numeric fields such as sceneType are wrapped in quotes, so the quoting
     * does not match the field types.
     */
    @Override
    public String toString() {
        // Fields appear in a fixed order that differs from declaration order: positionListUuid
        // comes before the add-on list, and payStrategyUuid comes last.
        return "CreatePayOrderParam{" +
                "goodsUuid='" + goodsUuid + '\'' +
                ", activityUuid='" + activityUuid + '\'' +
                ", sourceLocation=" + sourceLocation +
                ", buyNum=" + buyNum +
                ", vodUuid='" + vodUuid + '\'' +
                ", deviceInfo='" + deviceInfo + '\'' +
                ", sceneType='" + sceneType + '\'' +
                ", positionListUuid='" + positionListUuid + '\'' +
                ", strategyAdditionalGoodsList='" + JsonUtils2.toJson4(strategyAdditionalGoodsList) + '\'' +
                ", payStrategyUuid='" + payStrategyUuid + '\'' +
                '}';
    }

    /**
     * Same as the shorter constructor, plus the position id and the add-on list. payStrategyUuid
     * moves to the last position, and positionListUuid, also an Integer, now sits right after
     * sceneType. Swapping the two still compiles, so check argument order at call sites.
     */
    public CreatePayOrderParam(String goodsUuid, String activityUuid, int sourceLocation, Integer buyNum, String vodUuid, int sceneType, Integer positionListUuid, List<StrategyAdditionalGoods> strategyAdditionalGoodsList, Integer payStrategyUuid) {
        this.goodsUuid = goodsUuid;
        this.activityUuid = activityUuid;
        this.sourceLocation = sourceLocation;
        this.buyNum = buyNum;
        this.vodUuid = vodUuid;
        this.deviceInfo = LiveUtils.buildDeviceParams();
        this.sceneType = sceneType;
        this.positionListUuid = positionListUuid;
        this.strategyAdditionalGoodsList = strategyAdditionalGoodsList;
        this.payStrategyUuid = payStrategyUuid;
    }

    public String getActivityUuid() {
        return activityUuid;
    }

    public Integer getBuyNum() {
        return buyNum;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public String getGoodsUuid() {
        return goodsUuid;
    }

    public Integer getPayStrategyUuid() {
        return payStrategyUuid;
    }

    public Integer getPositionListUuid() {
        return positionListUuid;
    }

    public int getSceneType() {
        return sceneType;
    }

    public int getSourceLocation() {
        return sourceLocation;
    }

    public List<StrategyAdditionalGoods> getStrategyAdditionalGoodsList() {
        return strategyAdditionalGoodsList;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setActivityUuid(String activityUuid) {
        this.activityUuid = activityUuid;
    }

    public void setBuyNum(Integer buyNum) {
        this.buyNum = buyNum;
    }

    /**
     * Overrides the value captured by the constructor; nothing here rebuilds it from LiveUtils
     * afterwards.
     */
    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setGoodsUuid(String goodsUuid) {
        this.goodsUuid = goodsUuid;
    }

    public void setPayStrategyUuid(Integer payStrategyUuid) {
        this.payStrategyUuid = payStrategyUuid;
    }

    public void setPositionListUuid(Integer positionListUuid) {
        this.positionListUuid = positionListUuid;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public void setSourceLocation(int sourceLocation) {
        this.sourceLocation = sourceLocation;
    }

    public void setStrategyAdditionalGoodsList(List<StrategyAdditionalGoods> strategyAdditionalGoodsList) {
        this.strategyAdditionalGoodsList = strategyAdditionalGoodsList;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }

    /**
     * One add-on entry. uuid is an Integer id of the add-on, while goodsUuid is a String like the
     * outer goodsUuid.
     */
    public static class StrategyAdditionalGoods {
        private Integer uuid;               //附加商品uuid
        private String goodsUuid;           //商品uuid

        /**
         * Leaves both fields null so they can be filled through the setters.
         */
        public StrategyAdditionalGoods() {
        }

        public StrategyAdditionalGoods(Integer uuid, String goodsUuid) {
            this.uuid = uuid;
            this.goodsUuid = goodsUuid;
        }

        public String getGoodsUuid() {
            return goodsUuid;
        }

        public Integer getUuid() {
            return uuid;
        }

        public void setGoodsUuid(String goodsUuid) {
            this.goodsUuid = goodsUuid;
        }

        public void setUuid(Integer uuid) {
            this.uuid = uuid;
        }
    }
}
