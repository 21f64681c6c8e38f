/*
 * Holds one A/B test configuration for ad pre-requests. It carries the ad source and ids,
 * per-content ad ids and watch durations for drama, movie and variety content, front-patch skip
 * settings, splash interval, preload count, cache time, click type, two timeouts and the attached
 * SensorsData. Callers fill it through setters and read it through getters, and no method checks
 * ranges. Only the three ToponIdAndroid getters replace a null field with an empty string; every
 * other getter returns its field unchanged.
 */
package com.veldato.maiduidui.model;

import com.veldato.maiduidui.http.model.SensorsData;

/**
 * AB 试验预请求
 */
public class AbTestPreModel {

    /**
     * Starts at 0, the same value an int field with no initializer would have, and stays there
     * until setAdSource is called.
     */
    private int adSource = 0; //广告源
    private String adMddIdAnd; //快手开屏必达广告id安卓
    /**
     * Starts at -1 while the other plain int fields start at 0 or 5, so an id that was never set
     * reads back as -1.
     */
    private int adMddUuid = -1; //穿山甲开屏必达媒体id
    private String dramaToponIdAndroid; //微剧广告toponidAnd
    private int dramaTotalDuration = 0; //微剧看播时长
    private String dramaUbixIdAndroid; //微剧广告ubixidAnd
    /**
     * frontPatchSkip and frontPatchSkipTime have no initializer, so both read 0 (skip off, zero
     * seconds) until their setters run.
     */
    private int frontPatchSkip; //剧集前贴广告可跳过(1开启,0关闭)
    private int frontPatchSkipTime; //前贴广告多少秒可以跳过（秒）
    /**
     * Reads 0 until setLoadAdCount is called; the setter accepts any int, negatives included.
     */
    private int loadAdCount; //预加载开屏广告数量
    private String movieToponIdAndroid; //电影广告toponidAndroid
    private int movieTotalDuration = 0; //电影看播时长
    private String movieUbixIdAndroid; //电影广告ubixidAndroid
    private int showAdInterval = 0; //开屏广告间隔
    private int cacheTime = 0; //缓存时间
    private int mddClickType = 0; //开屏必达广告点击跳转广告详情页or唤端方案（默认0跳转广告详情，1-广告唤端）
    /**
     * timeOut and requestTimeOut both start at 5 and keep that value until a setter replaces it.
     */
    private int timeOut = 5; //原生信息流广告开屏请求超时时间（默认5s）
    private int requestTimeOut = 5; //穿山甲预请求超时时长（默认5s）
    /**
     * Null until setSensorsData is called; getSensorsData returns the same reference that was
     * stored.
     */
    private SensorsData sensorsData;

    private String varietyToponIdAndroid; //综艺广告toponidAndroid
    private int varietyTotalDuration = 0; //综艺看播时长
    private String varietyUbixIdAndroid;//综艺广告ubixidAnd

    public String getAdMddIdAnd() {
        return adMddIdAnd;
    }

    public int getAdMddUuid() {
        return adMddUuid;
    }

    public int getAdSource() {
        return adSource;
    }

    public int getCacheTime() {
        return cacheTime;
    }

    /**
     * Returns "" instead of null, so callers can compare or concatenate the id without a null
     * check; a stored non-null string, empty or not, comes back unchanged.
     */
    public String getDramaToponIdAndroid() {
        if(dramaToponIdAndroid==null){
            return "";
        }
        return dramaToponIdAndroid;
    }

    public int getDramaTotalDuration() {
        return dramaTotalDuration;
    }

    /**
     * Returns the field as stored, so the result is null when the value was never set, unlike
     * getDramaToponIdAndroid.
     */
    public String getDramaUbixIdAndroid() {
        return dramaUbixIdAndroid;
    }

    public int getFrontPatchSkip() {
        return frontPatchSkip;
    }

    public int getFrontPatchSkipTime() {
        return frontPatchSkipTime;
    }

    public int getLoadAdCount() {
        return loadAdCount;
    }

    public int getMddClickType() {
        return mddClickType;
    }

    /**
     * Same null-to-empty rule as getDramaToponIdAndroid: a null field yields "" and anything else
     * is returned as is.
     */
    public String getMovieToponIdAndroid() {
        if(movieToponIdAndroid==null){
            return "";
        }
        return movieToponIdAndroid;
    }

    public int getMovieTotalDuration() {
        return movieTotalDuration;
    }

    /**
     * Returns null when unset; only the ToponIdAndroid getters map null to "".
     */
    public String getMovieUbixIdAndroid() {
        return movieUbixIdAndroid;
    }

    public int getRequestTimeOut() {
        return requestTimeOut;
    }

    public SensorsData getSensorsData() {
        return sensorsData;
    }

    public int getShowAdInterval() {
        return showAdInterval;
    }

    public int getTimeOut() {
        return timeOut;
    }

    /**
     * Null-to-empty rule again: a null field yields "".
     */
    public String getVarietyToponIdAndroid() {
        if(varietyToponIdAndroid==null){
            return "";
        }
        return varietyToponIdAndroid;
    }

    public int getVarietyTotalDuration() {
        return varietyTotalDuration;
    }

    /**
     * Returns the stored value, which is null until setVarietyUbixIdAndroid is called.
     */
    public String getVarietyUbixIdAndroid() {
        return varietyUbixIdAndroid;
    }

    public void setAdMddIdAnd(String adMddIdAnd) {
        this.adMddIdAnd = adMddIdAnd;
    }

    public void setAdMddUuid(int adMddUuid) {
        this.adMddUuid = adMddUuid;
    }

    public void setAdSource(int adSource) {
        this.adSource = adSource;
    }

    public void setCacheTime(int cacheTime) {
        this.cacheTime = cacheTime;
    }

    /**
     * Stores the argument as given, null included; the mapping to "" happens only on read, in
     * getDramaToponIdAndroid.
     */
    public void setDramaToponIdAndroid(String dramaToponIdAndroid) {
        this.dramaToponIdAndroid = dramaToponIdAndroid;
    }

    public void setDramaTotalDuration(int dramaTotalDuration) {
        this.dramaTotalDuration = dramaTotalDuration;
    }

    public void setDramaUbixIdAndroid(String dramaUbixIdAndroid) {
        this.dramaUbixIdAndroid = dramaUbixIdAndroid;
    }

    public void setFrontPatchSkip(int frontPatchSkip) {
        this.frontPatchSkip = frontPatchSkip;
    }

    public void setFrontPatchSkipTime(int frontPatchSkipTime) {
        this.frontPatchSkipTime = frontPatchSkipTime;
    }

    public void setLoadAdCount(int loadAdCount) {
        this.loadAdCount = loadAdCount;
    }

    public void setMddClickType(int mddClickType) {
        this.mddClickType = mddClickType;
    }

    public void setMovieToponIdAndroid(String movieToponIdAndroid) {
        this.movieToponIdAndroid = movieToponIdAndroid;
    }

    public void setMovieTotalDuration(int movieTotalDuration) {
        this.movieTotalDuration = movieTotalDuration;
    }

    public void setMovieUbixIdAndroid(String movieUbixIdAndroid) {
        this.movieUbixIdAndroid = movieUbixIdAndroid;
    }

    public void setRequestTimeOut(int requestTimeOut) {
        this.requestTimeOut = requestTimeOut;
    }

    public void setSensorsData(SensorsData sensorsData) {
        this.sensorsData = sensorsData;
    }

    public void setShowAdInterval(int showAdInterval) {
        this.showAdInterval = showAdInterval;
    }

    /**
     * No range check: 0 or a negative value is stored as is and replaces the default of 5.
     */
    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public void setVarietyToponIdAndroid(String varietyToponIdAndroid) {
        this.varietyToponIdAndroid = varietyToponIdAndroid;
    }

    public void setVarietyTotalDuration(int varietyTotalDuration) {
        this.varietyTotalDuration = varietyTotalDuration;
    }

    public void setVarietyUbixIdAndroid(String varietyUbixIdAndroid) {
        this.varietyUbixIdAndroid = varietyUbixIdAndroid;
    }
}
