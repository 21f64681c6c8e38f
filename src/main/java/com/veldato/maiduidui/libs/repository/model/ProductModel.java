/*
 * Holds one exchangeable product: images and text, a points value, a sale status code and opening
 * time, the platform level and medal tied to it, and exchange limit rules. Besides plain
 * accessors, a few methods compare openingTimeLong with System.currentTimeMillis() to choose how a
 * product with status STATUS_NOT_SELL_TIME is shown: with its opening time, with a countdown when
 * less than an hour remains, or as already due to go on sale. getAndUpdateDisplayStyle stores the
 * time-style decision in displayStyle, and getLastDisplayStyle returns that stored value without
 * recomputing it. Call the update first when a current value is needed.
 */
package com.veldato.maiduidui.libs.repository.model;

import java.util.List;

public class ProductModel {
    private long uuid;

    private String name;
    private String cornerImage;
    private String bigImg;
    private String smallImg;
    private String describe;
    private int exchangePoints;
    private int exchangeNum;
    /**
     * One of the STATUS_ constants below; the time-based methods act only when it equals
     * STATUS_NOT_SELL_TIME.
     */
    private int saleStatus;

    /**
     * Must be epoch milliseconds, since it is compared directly with System.currentTimeMillis(). A
     * value of 0 or below makes every time-based check return false.
     */
    private long openingTimeLong;
    private String openingTime;

    private PlatformLevel platformLevel;
    private MedalSub medalSub;
    /**
     * Cached result of getAndUpdateDisplayStyle: 1 when the opening time should be shown, else 0.
     * It stays 0 until that method first runs.
     */
    private int displayStyle;


    //兑换规则参数
    /**
     * 0代表 在活动周期内限兑几次
     * 1代表 在每天限兑几次
     * 2代表 在每周限兑几次
     * 3代表 在每月限兑几次
     */
    private int exchangeType;

    /**
     * 0代表 针对所有用户限兑 几次
     * 1代表 针对非vip用户限兑 几次
     * 2代表 针对vip用户限兑 几次
     */
    private int exchangeUserType;

    //商品类型
    private int commodityType;
    private int unionGoodsGrantType;
    private int unionVerificationType;
    private long unionGoodsId;
    private String exchangeRegulation;

    //是否解锁  0(解锁)  1(未解锁)
    private int unlockType = -1;
    private List<VideoContentModel> vodList;
    private String goodsUuid;

    /**
     * Values for saleStatus; only STATUS_NOT_SELL_TIME is tested inside this class.
     */
    public static final int STATUS_NORMOL = 0;//正常兑换
    public static final int STATUS_SELL_OUT = 1;//已卖完
    public static final int STATUS_NOT_UNLOCK = 2;  //未解锁
    public static final int STATUS_NOT_SELL_TIME = 3;//未到兑换时间
    public static final int STATUS_OFF = 4;// 下架
    public static final int STATUS_LIMIT_REACHED = 5;// 达到限兑次数
    public static final int STATUS_NOT_REACHED_MEDAL = 6;// 未达到兑换勋章
    public static final int STATUS_NOT_REACHED_LEVEL = 7;// 未达到兑换等级
    public static final int STATUS_POINTS_NOT_ENOUGH = 8;// 积分不够

    /**
     * Named values for exchangeType, matching the table on that field.
     */
    public static final int EXCHANGE_TYPE_WITHIN_CYCLE = 0;// 在活动周期内限兑几次
    public static final int EXCHANGE_TYPE_EVERY_DAY = 1;// 每天限兑几次
    public static final int EXCHANGE_TYPE_WEEKLY = 2;// 每周限兑几次
    public static final int EXCHANGE_TYPE_MONTHLY = 3;// 每月限兑几次

    //商品类型
    public static final int COMMODITY_TYPE_VIP = 0; // VIP
    /**
     * Values for commodityType; none of them is compared inside this class.
     */
    public static final int COMMODITY_TYPE_DAERAM = 1; // 达人秀兑换
    public static final int COMMODITY_TYPE_DAERAM_PACKAGE = 2; // 达人秀套餐兑换
    public static final int COMMODITY_TYPE_MATERIAL = 3; // 实物礼品兑换
    public static final int COMMODITY_TYPE_TRIAL = 4; // 商家试用
    public static final int COMMODITY_TYPE_UNION = 5; // 合作联盟

    public String getGoodsUuid() {
        return goodsUuid;
    }

    public void setGoodsUuid(String goodsUuid) {
        this.goodsUuid = goodsUuid;
    }

    public String getExchangeRegulation() {
        return exchangeRegulation;
    }

    public void setExchangeRegulation(String exchangeRegulation) {
        this.exchangeRegulation = exchangeRegulation;
    }

    public int getUnionVerificationType() {
        return unionVerificationType;
    }

    public void setUnionVerificationType(int unionVerificationType) {
        this.unionVerificationType = unionVerificationType;
    }

    public long getUnionGoodsId() {
        return unionGoodsId;
    }

    public void setUnionGoodsId(long unionGoodsId) {
        this.unionGoodsId = unionGoodsId;
    }

    /**
     * Returns the value stored by the latest getAndUpdateDisplayStyle call without checking the
     * clock again, so it can lag. A product whose opening time has passed still reads 1 until the
     * update runs again.
     */
    public int getLastDisplayStyle() {
        return displayStyle;
    }

    public int getUnionGoodsGrantType() {
        return unionGoodsGrantType;
    }

    public void setUnionGoodsGrantType(int unionGoodsGrantType) {
        this.unionGoodsGrantType = unionGoodsGrantType;
    }

    public List<VideoContentModel> getVodList() {
        return vodList;
    }

    public void setVodList(List<VideoContentModel> vodList) {
        this.vodList = vodList;
    }

    public int getUnlockType() {
        return unlockType;
    }

    public void setUnlockType(int unlockType) {
        this.unlockType = unlockType;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    public int getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(int exchangeType) {
        this.exchangeType = exchangeType;
    }

    public int getExchangeUserType() {
        return exchangeUserType;
    }

    public void setExchangeUserType(int exchangeUserType) {
        this.exchangeUserType = exchangeUserType;
    }

    public long getOpeningTimeLong() {
        return openingTimeLong;
    }

    public void setOpeningTimeLong(long openingTimeLong) {
        this.openingTimeLong = openingTimeLong;
    }

    /**
     * True while the product waits for its opening time and that time is still in the future. With
     * openingTimeLong two hours ahead it is true. At or after the opening instant it is false, and
     * isBecomeOnSaleState becomes true instead.
     */
    public boolean isShowTimeStyle() {
        return saleStatus == STATUS_NOT_SELL_TIME
                && this.openingTimeLong > 0
                && this.openingTimeLong - System.currentTimeMillis() > 0;
    }

    public String getOpeningTime() {
        return openingTime;
    }

    public void setOpeningTime(String openingTime) {
        this.openingTime = openingTime;
    }

    public PlatformLevel getPlatformLevel() {
        return platformLevel;
    }

    public void setPlatformLevel(PlatformLevel platformLevel) {
        this.platformLevel = platformLevel;
    }

    public MedalSub getMedalSub() {
        return medalSub;
    }

    public void setMedalSub(MedalSub medalSub) {
        this.medalSub = medalSub;
    }

    /**
     * Narrower than isShowTimeStyle: the remaining time must also be under 3600000 ms, which is
     * one hour. With 30 minutes left it returns true; with 2 hours left it returns false even
     * though isShowTimeStyle is true.
     */
    public boolean isCountDownStyle(){
        return saleStatus == STATUS_NOT_SELL_TIME
                && this.openingTimeLong > 0
                && this.openingTimeLong - System.currentTimeMillis() > 0
                && this.openingTimeLong - System.currentTimeMillis() < 3600000;
    }

    /**
     * True once the opening time has been reached while saleStatus still says
     * STATUS_NOT_SELL_TIME, meaning the stored status has not caught up with the clock. At any one
     * instant it and isShowTimeStyle cannot both be true, and with openingTimeLong at 0 or below
     * both are false.
     */
    public boolean isBecomeOnSaleState() {
        return saleStatus == STATUS_NOT_SELL_TIME//未到开售时间
                && this.openingTimeLong > 0 && this.openingTimeLong - System.currentTimeMillis() <= 0;
    }

    /**
     * Checks isShowTimeStyle against the current time, stores 1 or 0 in displayStyle for
     * getLastDisplayStyle, and returns it. It is the only method that writes displayStyle.
     */
    public int getAndUpdateDisplayStyle(){
        displayStyle = isShowTimeStyle() ? 1 : 0;
        return displayStyle;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public long getUuid() {
        return uuid;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCornerImage() {
        return cornerImage;
    }

    public void setCornerImage(String cornerImage) {
        this.cornerImage = cornerImage;
    }

    public String getBigImg() {
        return bigImg;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getExchangePoints() {
        return exchangePoints;
    }

    public void setExchangePoints(int exchangePoints) {
        this.exchangePoints = exchangePoints;
    }

    public int getExchangeNum() {
        return exchangeNum;
    }

    public void setExchangeNum(int exchangeNum) {
        this.exchangeNum = exchangeNum;
    }

    public static class PlatformLevel {
        private long uuid;
        /**
         * An instance of this same class, so one level object can carry a second one inside it; it
         * is null unless set.
         */
        private PlatformLevel memberPlatformLevel;
        private int level;

        public long getUuid() {
            return uuid;
        }

        public void setUuid(long uuid) {
            this.uuid = uuid;
        }

        public PlatformLevel getMemberPlatformLevel() {
            return memberPlatformLevel;
        }

        public void setMemberPlatformLevel(PlatformLevel memberPlatformLevel) {
            this.memberPlatformLevel = memberPlatformLevel;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }

    public static class MedalSub {
        private String name;
        private long uuid;
        private String notObtainedIcon;
        private String obtainedIcon;
        private int level;
        /**
         * Typed as Object, so callers have to check its runtime type before using it as anything
         * specific.
         */
        private Object medalObtained;
        private long parentMedalUuid;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getUuid() {
            return uuid;
        }

        public void setUuid(long uuid) {
            this.uuid = uuid;
        }

        public String getNotObtainedIcon() {
            return notObtainedIcon;
        }

        public void setNotObtainedIcon(String notObtainedIcon) {
            this.notObtainedIcon = notObtainedIcon;
        }

        public String getObtainedIcon() {
            return obtainedIcon;
        }

        public void setObtainedIcon(String obtainedIcon) {
            this.obtainedIcon = obtainedIcon;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public Object getMedalObtained() {
            return medalObtained;
        }

        public void setMedalObtained(Object medalObtained) {
            this.medalObtained = medalObtained;
        }

        public long getParentMedalUuid() {
            return parentMedalUuid;
        }

        public void setParentMedalUuid(long parentMedalUuid) {
            this.parentMedalUuid = parentMedalUuid;
        }
    }
}
