/*
 * Data model for A/B test configuration, annotated for Gson. The outer class carries a percentage,
 * a plan id and two test codes, plus a deprecated field of the nested AdAbtestPercentageBean type.
 * SplashAdParameterModel, AdAbtestPercentageBean and MddSplashAbParameterBean2 are static nested
 * classes describing ad parameters; only SplashAdParameterModel maps JSON keys through
 * @SerializedName. Every class holds plain data behind getters and setters with no checks, so
 * unset primitives read as 0 (mddAdUuid starts at -1) and unset references as null.
 */
package com.veldato.maiduidui.model;

import com.google.gson.annotations.SerializedName;
import com.veldato.maiduidui.http.model.SensorsData;

public class AbTestConfigModel {
    /**
     * The field is deprecated, but its getter and setter carry no annotation, so calls through
     * them raise no deprecation warning.
     */
    @Deprecated
    private AdAbtestPercentageBean adAbtestPercentage;

    /**
     * Plain ints with no range checks; nothing here keeps percentage within 0 to 100 or ties
     * testEnum and testType to named values.
     */
    private int percentage;
    private int planUuid;
    private int testEnum;
    private int testType;

    public AdAbtestPercentageBean getAdAbtestPercentage() {
        return adAbtestPercentage;
    }

    public int getPercentage() {
        return percentage;
    }

    public int getPlanUuid() {
        return planUuid;
    }

    public int getTestEnum() {
        return testEnum;
    }

    public int getTestType() {
        return testType;
    }

    public void setAdAbtestPercentage(AdAbtestPercentageBean adAbtestPercentage) {
        this.adAbtestPercentage = adAbtestPercentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public void setPlanUuid(int planUuid) {
        this.planUuid = planUuid;
    }

    public void setTestEnum(int testEnum) {
        this.testEnum = testEnum;
    }

    public void setTestType(int testType) {
        this.testType = testType;
    }


    // 开屏广告参数字段
    public static class SplashAdParameterModel {

        @SerializedName("advertSource")
        private int advertSource;
        /**
         * Renaming this field leaves the Gson mapping intact, but changing the annotation string
         * changes which JSON key is read, and older payloads would then leave the field null.
         */
        @SerializedName("adxdataPidStart")
        private String meishuPidStart;
        @SerializedName("adxdataPidWakeUp")
        private String meishuPidWakeUp;
        @SerializedName("ubixPidStart")
        private String ubixPidStart;
        @SerializedName("ubixPidWakeUp")
        private String ubixPidWakeUp;
        @SerializedName("toBidPidStart")
        private String toBidPidStart;
        @SerializedName("toBidPidWakeUp")
        private String toBidPidWakeUp;
        /**
         * 广告请求超时时间
         */
        private int sdkTimeOut;
        private int wakeUpInterval;
        @SerializedName("firstLoadThirdAdPid")
        private String firstLoadThirdAdPid;

        /**
         * mdd 控制的广告请求超时时间
         */
        private int mddControlTimeOut;

        /**
         * mdd 广告 id
         */
        private String mddAdId;

        /**
         * 自定义设置广告位id
         */
        private int mddAdUuid = -1;

        /**
         * Nested object parsed into the SensorsData type; null when the JSON has no sensorsData
         * key.
         */
        private SensorsData sensorsData;

        /**
         * Each getter returns its field as stored, with no defaulting, so an absent string key
         * comes back null and an absent int key comes back 0.
         */
        public int getAdvertSource() {
            return advertSource;
        }


        public String getFirstLoadThirdAdPid() {
            return firstLoadThirdAdPid;
        }

        public String getToBidPidStart() {
            return toBidPidStart;
        }

        public String getToBidPidWakeUp() {
            return toBidPidWakeUp;
        }

        public String getUbixPidStart() {
            return ubixPidStart;
        }

        public String getUbixPidWakeUp() {
            return ubixPidWakeUp;
        }

        /**
         * sdkTimeOut and mddControlTimeOut are independent fields; nothing here picks one over the
         * other or checks that either is positive.
         */
        public int getSdkTimeOut() {
            return sdkTimeOut;
        }

        public int getWakeUpInterval() {
            return wakeUpInterval;
        }

        public void setAdvertSource(int advertSource) {
            this.advertSource = advertSource;
        }

        /**
         * Named after the field, not after the adxdataPidStart JSON key it is filled from.
         */
        public String getMeishuPidStart() {
            return meishuPidStart;
        }

        public void setMeishuPidStart(String meishuPidStart) {
            this.meishuPidStart = meishuPidStart;
        }

        public String getMeishuPidWakeUp() {
            return meishuPidWakeUp;
        }

        public void setMeishuPidWakeUp(String meishuPidWakeUp) {
            this.meishuPidWakeUp = meishuPidWakeUp;
        }

        public void setUbixPidStart(String ubixPidStart) {
            this.ubixPidStart = ubixPidStart;
        }

        public void setUbixPidWakeUp(String ubixPidWakeUp) {
            this.ubixPidWakeUp = ubixPidWakeUp;
        }

        public void setToBidPidStart(String toBidPidStart) {
            this.toBidPidStart = toBidPidStart;
        }

        public void setToBidPidWakeUp(String toBidPidWakeUp) {
            this.toBidPidWakeUp = toBidPidWakeUp;
        }

        public void setSdkTimeOut(int sdkTimeOut) {
            this.sdkTimeOut = sdkTimeOut;
        }

        public void setWakeUpInterval(int wakeUpInterval) {
            this.wakeUpInterval = wakeUpInterval;
        }

        public void setFirstLoadThirdAdPid(String firstLoadThirdAdPid) {
            this.firstLoadThirdAdPid = firstLoadThirdAdPid;
        }

        public int getMddControlTimeOut() {
            return mddControlTimeOut;
        }

        public void setMddControlTimeOut(int mddControlTimeOut) {
            this.mddControlTimeOut = mddControlTimeOut;
        }

        public String getMddAdId() {
            return mddAdId;
        }

        public void setMddAdId(String mddAdId) {
            this.mddAdId = mddAdId;
        }

        public SensorsData getSensorsData() {
            return sensorsData;
        }

        public void setSensorsData(SensorsData sensorsData) {
            this.sensorsData = sensorsData;
        }

        /**
         * Returns -1 when nothing set the field: Gson calls the implicit no-arg constructor when
         * one exists, so the initializer runs and a missing key keeps -1, while any JSON value
         * overwrites it.
         */
        public int getMddAdUuid() {
            return mddAdUuid;
        }

        public void setMddAdUuid(int mddAdUuid) {
            this.mddAdUuid = mddAdUuid;
        }
    }





    /**
     * Deprecated, yet still the declared type of the outer adAbtestPercentage field, so removing
     * it also means removing that field and its two accessors.
     */
    @Deprecated
    public static class AdAbtestPercentageBean {

        private String adPositionIdAnd;
        private int adSource;
        private String appIdAnd;
        private String firmId;
        private int percentage;
        private String sourceIdAnd;
        private String switchTopOnIdAnd;
        /**
         * Declared as Number, so it can hold an integer or a fractional JSON value, and it is null
         * when absent, unlike the int fields here, which default to 0.
         */
        private Number timeOut;
        private String topOnIdAnd;
        private int wakeup;
        /**
         * Both are int codes; this class defines no set of allowed values for them.
         */
        private int templateRenderingType;
        private int isSupportSubstituteInApp;

        public String getAdPositionIdAnd() {
            return adPositionIdAnd;
        }

        public int getAdSource() {
            return adSource;
        }

        public String getAppIdAnd() {
            return appIdAnd;
        }

        public String getFirmId() {
            return firmId;
        }

        public int getPercentage() {
            return percentage;
        }

        public String getSourceIdAnd() {
            return sourceIdAnd;
        }

        public String getSwitchTopOnIdAnd() {
            return switchTopOnIdAnd;
        }

        /**
         * May return null, so callers check before calling intValue, longValue or doubleValue on
         * the result.
         */
        public Number getTimeOut() {
            return timeOut;
        }

        public String getTopOnIdAnd() {
            return topOnIdAnd;
        }

        /**
         * An int code, not a boolean; any value is stored as given.
         */
        public int getWakeup() {
            return wakeup;
        }

        public int getTemplateRenderingType() {
            return templateRenderingType;
        }

        public int getIsSupportSubstituteInApp() {
            return isSupportSubstituteInApp;
        }

        public void setAdPositionIdAnd(String adPositionIdAnd) {
            this.adPositionIdAnd = adPositionIdAnd;
        }

        public void setAdSource(int adSource) {
            this.adSource = adSource;
        }

        public void setAppIdAnd(String appIdAnd) {
            this.appIdAnd = appIdAnd;
        }

        public void setFirmId(String firmId) {
            this.firmId = firmId;
        }

        public void setPercentage(int percentage) {
            this.percentage = percentage;
        }

        public void setSourceIdAnd(String sourceIdAnd) {
            this.sourceIdAnd = sourceIdAnd;
        }

        public void setSwitchTopOnIdAnd(String switchTopOnIdAnd) {
            this.switchTopOnIdAnd = switchTopOnIdAnd;
        }

        public void setTimeOut(Number timeOut) {
            this.timeOut = timeOut;
        }

        public void setTopOnIdAnd(String topOnIdAnd) {
            this.topOnIdAnd = topOnIdAnd;
        }

        public void setWakeup(int wakeup) {
            this.wakeup = wakeup;
        }

        public void setTemplateRenderingType(int templateRenderingType) {
            this.templateRenderingType = templateRenderingType;
        }

        public void setIsSupportSubstituteInApp(int isSupportSubstituteInApp) {
            this.isSupportSubstituteInApp = isSupportSubstituteInApp;
        }
    }

    @Deprecated
    public static class MddSplashAbParameterBean2 {
        private String adPlatformFirmId;
        private String adSeatId;
        private String adSourceId;
        private int advertUuid;
        private String applyId;
        /**
         * Long fields hold values beyond the int range that an int field would overflow on; absent
         * keys read as 0.
         */
        private long createTime;
        private String createUserId;
        private String createUserName;
        private String defaultAdConfig;
        /**
         * An int code rather than a boolean; no mapping of its values is given here.
         */
        private int isShowCtaButton;
        private long lastModifyTime;
        private String lastModifyUserId;
        private String lastModifyUserName;
        private int pangolinTemplateType;
        private int timeOutValue;
        /**
         * The three topOn id strings are independent; nothing here derives topOnIdStart or
         * topOnIdWakeUp from topOnId.
         */
        private String topOnId;
        private String topOnIdStart;
        private String topOnIdWakeUp;
        /**
         * uuid and advertUuid are separate fields with no link between them enforced here.
         */
        private int uuid;
        private int wakeUpInterval;

        public String getAdPlatformFirmId() {
            return adPlatformFirmId;
        }

        public String getAdSeatId() {
            return adSeatId;
        }

        public String getAdSourceId() {
            return adSourceId;
        }

        public int getAdvertUuid() {
            return advertUuid;
        }

        public String getApplyId() {
            return applyId;
        }

        /**
         * Returns 0 when the key was absent, the primitive default.
         */
        public long getCreateTime() {
            return createTime;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getDefaultAdConfig() {
            return defaultAdConfig;
        }

        public int getIsShowCtaButton() {
            return isShowCtaButton;
        }

        public long getLastModifyTime() {
            return lastModifyTime;
        }

        public String getLastModifyUserId() {
            return lastModifyUserId;
        }

        public String getLastModifyUserName() {
            return lastModifyUserName;
        }

        public int getPangolinTemplateType() {
            return pangolinTemplateType;
        }

        public int getTimeOutValue() {
            return timeOutValue;
        }

        public String getTopOnId() {
            return topOnId;
        }

        public String getTopOnIdStart() {
            return topOnIdStart;
        }

        public String getTopOnIdWakeUp() {
            return topOnIdWakeUp;
        }

        public int getUuid() {
            return uuid;
        }

        public int getWakeUpInterval() {
            return wakeUpInterval;
        }

        public void setAdPlatformFirmId(String adPlatformFirmId) {
            this.adPlatformFirmId = adPlatformFirmId;
        }

        public void setAdSeatId(String adSeatId) {
            this.adSeatId = adSeatId;
        }

        public void setAdSourceId(String adSourceId) {
            this.adSourceId = adSourceId;
        }

        public void setAdvertUuid(int advertUuid) {
            this.advertUuid = advertUuid;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public void setDefaultAdConfig(String defaultAdConfig) {
            this.defaultAdConfig = defaultAdConfig;
        }

        public void setIsShowCtaButton(int isShowCtaButton) {
            this.isShowCtaButton = isShowCtaButton;
        }

        public void setLastModifyTime(long lastModifyTime) {
            this.lastModifyTime = lastModifyTime;
        }

        public void setLastModifyUserId(String lastModifyUserId) {
            this.lastModifyUserId = lastModifyUserId;
        }

        public void setLastModifyUserName(String lastModifyUserName) {
            this.lastModifyUserName = lastModifyUserName;
        }

        public void setPangolinTemplateType(int pangolinTemplateType) {
            this.pangolinTemplateType = pangolinTemplateType;
        }

        public void setTimeOutValue(int timeOutValue) {
            this.timeOutValue = timeOutValue;
        }

        public void setTopOnId(String topOnId) {
            this.topOnId = topOnId;
        }

        public void setTopOnIdStart(String topOnIdStart) {
            this.topOnIdStart = topOnIdStart;
        }

        public void setTopOnIdWakeUp(String topOnIdWakeUp) {
            this.topOnIdWakeUp = topOnIdWakeUp;
        }

        public void setUuid(int uuid) {
            this.uuid = uuid;
        }

        /**
         * Overwrites without validation, like every other setter in this class.
         */
        public void setWakeUpInterval(int wakeUpInterval) {
            this.wakeUpInterval = wakeUpInterval;
        }
    }


}
