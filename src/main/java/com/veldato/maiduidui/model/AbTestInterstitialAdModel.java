/*
 * Holds ad placement settings shaped for Gson parsing: a root object with a daily display cap, a
 * display interval and a list of traffic groups keyed by ad position id, plus one nested bean per
 * placement. Each placement bean carries a switch, an advert source, several position id strings
 * read from differently spelled JSON keys, optional frequency limits and a SensorsData payload. No
 * method computes anything, since every accessor returns or stores a field as is. The field
 * initializers and the null state of boxed fields are therefore the only rules a caller gets. A
 * parsed instance is read through getters, and setters replace single values without checks.
 */
package com.veldato.maiduidui.model;

import com.google.gson.annotations.SerializedName;
import com.veldato.maiduidui.http.model.SensorsData;

import java.util.List;

/**
 * Root of the parsed config. Each placement bean field is null when its JSON key is absent, so
 * check it before calling its getters. All nested beans are static, so Gson can build them without
 * an enclosing instance.
 */
public class AbTestInterstitialAdModel {
    private EnterTaskCenterAbBean enterTaskCenterAbBean;
    private GetAllTaskRewardAdBean getAllTaskRewardAdBean;
    private VideoPlayerAbBean videoPlayerAbBean;
    private MinePageAbBean minePageAbBean;
    private HomePageResumeAbBean homePageResumeAbBean;
    private HomePageStartAppAbBean homePageStartAppAbBean;
    private LiveShareScreenAbBean liveShareScreenAbBean;
    /**
     * Gson builds this class through its implicit no-arg constructor, so this initializer runs and
     * Integer.MAX_VALUE survives when the key is absent. A count compared with < never reaches it.
     * Adding 1 to it wraps: 2147483647 + 1 gives -2147483648.
     */
    private int maxAdShowCountByDay = Integer.MAX_VALUE;//每天最大全屏展示次数
    /**
     * Traffic group lists per ad position id.
     */
    private List<GroupConfigItemBean> groupConfigBean;
    /**
     * Stays 0 when the key is absent. A check of the form elapsed >= interval then passes at once:
     * with elapsed 0, 0 >= 0 is true.
     */
    private long adShowIntervalTime = 0;//广告展示间隔

    /**
     * Returns the raw stored value; a negative number sent in JSON comes back unchanged.
     */
    public long getAdShowIntervalTime() {
        return adShowIntervalTime;
    }

    public EnterTaskCenterAbBean getEnterTaskCenterAbBean() {
        return enterTaskCenterAbBean;
    }

    public GetAllTaskRewardAdBean getGetAllTaskRewardAdBean() {
        return getAllTaskRewardAdBean;
    }

    public HomePageResumeAbBean getHomePageResumeAbBean() {
        return homePageResumeAbBean;
    }

    public HomePageStartAppAbBean getHomePageStartAppAbBean() {
        return homePageStartAppAbBean;
    }

    public LiveShareScreenAbBean getLiveShareScreenAbBean() {
        return liveShareScreenAbBean;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object.
     * It is null when the key was absent and empty when the JSON held [].
     */
    public List<GroupConfigItemBean> getGroupConfigBean() {
        return groupConfigBean;
    }

    /**
     * Gives Integer.MAX_VALUE unless the JSON or setMaxAdShowCountByDay supplied a value. Zero and
     * negatives pass through untouched.
     */
    public int getMaxAdShowCountByDay() {
        return maxAdShowCountByDay;
    }

    public MinePageAbBean getMinePageAbBean() {
        return minePageAbBean;
    }

    public VideoPlayerAbBean getVideoPlayerAbBean() {
        return videoPlayerAbBean;
    }

    /**
     * Stores any long, including negatives; nothing here bounds it.
     */
    public void setAdShowIntervalTime(long adShowIntervalTime) {
        this.adShowIntervalTime = adShowIntervalTime;
    }

    public void setEnterTaskCenterAbBean(EnterTaskCenterAbBean enterTaskCenterAbBean) {
        this.enterTaskCenterAbBean = enterTaskCenterAbBean;
    }

    public void setGetAllTaskRewardAdBean(GetAllTaskRewardAdBean getAllTaskRewardAdBean) {
        this.getAllTaskRewardAdBean = getAllTaskRewardAdBean;
    }

    public void setHomePageResumeAbBean(HomePageResumeAbBean homePageResumeAbBean) {
        this.homePageResumeAbBean = homePageResumeAbBean;
    }

    public void setHomePageStartAppAbBean(HomePageStartAppAbBean homePageStartAppAbBean) {
        this.homePageStartAppAbBean = homePageStartAppAbBean;
    }

    public void setLiveShareScreenAbBean(LiveShareScreenAbBean liveShareScreenAbBean) {
        this.liveShareScreenAbBean = liveShareScreenAbBean;
    }

    /**
     * Overwrites the default cap. Passing Integer.MAX_VALUE restores the value an absent key would
     * give.
     */
    public void setMaxAdShowCountByDay(int maxAdShowCountByDay) {
        this.maxAdShowCountByDay = maxAdShowCountByDay;
    }

    public void setMinePageAbBean(MinePageAbBean minePageAbBean) {
        this.minePageAbBean = minePageAbBean;
    }

    public void setVideoPlayerAbBean(VideoPlayerAbBean videoPlayerAbBean) {
        this.videoPlayerAbBean = videoPlayerAbBean;
    }

    /**
     * 获得入口--进入任务中心
     */
    public static class EnterTaskCenterAbBean {
        /**
         * Primitive int, so an absent key or a JSON null leaves 0. This class does not define
         * which non-zero values mean on.
         */
        private int adSwitch; //广告开关
        /**
         * Null when absent. It pairs with adMddUuid, whose default differs because that field is
         * primitive.
         */
        private String adMddIdAnd;
        /**
         * The initializer keeps -1 when the key is absent, so -1 rather than 0 tells a caller that
         * no numeric id was sent.
         */
        private int adMddUuid = -1;
        /**
         * Reads 0 when absent, which cannot be told apart from a sent 0.
         */
        private int advertSource;
        private String adPosIdAnd;

        /**
         * The annotation repeats the field name so the key stays meishuAdPosIdAnd even if the Gson
         * instance uses a naming policy. This bean reads lowercase keys, whereas MinePageAbBean,
         * HomePageResumeAbBean, HomePageStartAppAbBean and LiveShareScreenAbBean read MSAdPosIdAnd
         * and UbixAdPosIdAnd for the same kind of field.
         */
        @SerializedName("meishuAdPosIdAnd")
        private String meishuAdPosIdAnd;
        @SerializedName("ubixAdPosIdAnd")
        private String ubixAdPosIdAnd;

        /**
         * 频控设置
         */
        private Integer globalFrequencyControl;

        /**
         * 广告曝光时间间隔
         */
        private Long displayInterval;
        /**
         * 广告每天最大曝光次数
         */
        private Integer maxDisplayQuantity;

        /**
         * Null when absent. This class only carries the object; its shape is defined by
         * SensorsData.
         */
        private SensorsData sensorsData;
        /**
         * Whether this placement's traffic groups (groupConfigBean, matched by its ad position id)
         * are sent with its requests.
         */
        private boolean isSensorParam;


        /**
         * Returns -1 when no value was parsed or set, so test for -1 before using it as an id.
         */
        public int getAdMddUuid() {
            return adMddUuid;
        }

        public String getAdMddIdAnd() {
            return adMddIdAnd;
        }

        public int getAdSwitch() {
            return adSwitch;
        }

        public String getAdPosIdAnd() {
            return adPosIdAnd;
        }

        public int getAdvertSource() {
            return advertSource;
        }

        /**
         * Boxed Long, null when the key is absent. Assigning it to a long unboxes it and throws
         * NullPointerException, so test for null first.
         */
        public Long getDisplayInterval() {
            return displayInterval;
        }

        /**
         * Boxed Integer, null when absent. Compare it with != null before unboxing, for example
         * when passing it to a method that takes int.
         */
        public Integer getGlobalFrequencyControl() {
            return globalFrequencyControl;
        }

        /**
         * Null means the JSON sent no per-placement cap. Zero is a real value and is returned
         * unchanged.
         */
        public Integer getMaxDisplayQuantity() {
            return maxDisplayQuantity;
        }

        public String getMeishuAdPosIdAnd() {
            return meishuAdPosIdAnd;
        }

        public String getUbixAdPosIdAnd() {
            return ubixAdPosIdAnd;
        }

        public SensorsData getSensorsData() {
            return sensorsData;
        }

        /**
         * No setter exists for this field, so only reflective filling such as Gson sets it. It is
         * false when the key is absent. Gson matches the field name isSensorParam, not the getter
         * name.
         */
        public boolean isSensorParam() {
            return isSensorParam;
        }

        public void setAdMddIdAnd(String adMddIdAnd) {
            this.adMddIdAnd = adMddIdAnd;
        }

        /**
         * Setting -1 returns the bean to the state an absent key gives.
         */
        public void setAdMddUuid(int adMddUuid) {
            this.adMddUuid = adMddUuid;
        }

        public void setAdPosIdAnd(String adPosIdAnd) {
            this.adPosIdAnd = adPosIdAnd;
        }

        public void setAdSwitch(int adSwitch) {
            this.adSwitch = adSwitch;
        }

        public void setAdvertSource(int advertSource) {
            this.advertSource = advertSource;
        }

        public void setDisplayInterval(Long displayInterval) {
            this.displayInterval = displayInterval;
        }

        public void setGlobalFrequencyControl(Integer globalFrequencyControl) {
            this.globalFrequencyControl = globalFrequencyControl;
        }

        public void setMaxDisplayQuantity(Integer maxDisplayQuantity) {
            this.maxDisplayQuantity = maxDisplayQuantity;
        }

        public void setMeishuAdPosIdAnd(String meishuAdPosIdAnd) {
            this.meishuAdPosIdAnd = meishuAdPosIdAnd;
        }

        public void setUbixAdPosIdAnd(String ubixAdPosIdAnd) {
            this.ubixAdPosIdAnd = ubixAdPosIdAnd;
        }

        public void setSensorsData(SensorsData sensorsData) {
            this.sensorsData = sensorsData;
        }
    }

    /**
     * Same fields and JSON keys as EnterTaskCenterAbBean, including the lowercase meishuAdPosIdAnd
     * and ubixAdPosIdAnd keys. The two are separate types, so an edit to one is not picked up by
     * the other.
     */
    public static class GetAllTaskRewardAdBean {
        private int adSwitch; //广告开关
        private String adMddIdAnd;
        /**
         * Keeps -1 when the key is absent, for the same reason as in EnterTaskCenterAbBean.
         */
        private int adMddUuid = -1;
        private int advertSource;
        private String adPosIdAnd;

        /**
         * Pins the key as meishuAdPosIdAnd whatever naming policy the Gson instance uses.
         */
        @SerializedName("meishuAdPosIdAnd")
        private String meishuAdPosIdAnd;
        @SerializedName("ubixAdPosIdAnd")
        private String ubixAdPosIdAnd;

        /**
         * 频控设置
         */
        private Integer globalFrequencyControl;

        /**
         * 广告曝光时间间隔
         */
        private Long displayInterval;
        /**
         * 广告每天最大曝光次数
         */
        private Integer maxDisplayQuantity;

        /**
         * Null when absent, like the other boxed and object fields of this bean.
         */
        private SensorsData sensorsData;
        /**
         * Whether this placement's traffic groups (groupConfigBean, matched by its ad position id)
         * are sent with its requests.
         */
        private boolean isSensorParam;


        public int getAdMddUuid() {
            return adMddUuid;
        }

        public String getAdMddIdAnd() {
            return adMddIdAnd;
        }

        public int getAdSwitch() {
            return adSwitch;
        }

        public String getAdPosIdAnd() {
            return adPosIdAnd;
        }

        public int getAdvertSource() {
            return advertSource;
        }

        public Long getDisplayInterval() {
            return displayInterval;
        }

        /**
         * Null when absent; unboxing a null here throws NullPointerException.
         */
        public Integer getGlobalFrequencyControl() {
            return globalFrequencyControl;
        }

        public Integer getMaxDisplayQuantity() {
            return maxDisplayQuantity;
        }

        public String getMeishuAdPosIdAnd() {
            return meishuAdPosIdAnd;
        }

        public String getUbixAdPosIdAnd() {
            return ubixAdPosIdAnd;
        }

        public SensorsData getSensorsData() {
            return sensorsData;
        }

        /**
         * False unless the JSON sent isSensorParam as true. This class has no setter for it.
         */
        public boolean isSensorParam() {
            return isSensorParam;
        }

        public void setAdMddIdAnd(String adMddIdAnd) {
            this.adMddIdAnd = adMddIdAnd;
        }

        /**
         * Accepts any int; -1 again means no id, matching the field default.
         */
        public void setAdMddUuid(int adMddUuid) {
            this.adMddUuid = adMddUuid;
        }

        public void setAdPosIdAnd(String adPosIdAnd) {
            this.adPosIdAnd = adPosIdAnd;
        }

        public void setAdSwitch(int adSwitch) {
            this.adSwitch = adSwitch;
        }

        public void setAdvertSource(int advertSource) {
            this.advertSource = advertSource;
        }

        public void setDisplayInterval(Long displayInterval) {
            this.displayInterval = displayInterval;
        }

        public void setGlobalFrequencyControl(Integer globalFrequencyControl) {
            this.globalFrequencyControl = globalFrequencyControl;
        }

        public void setMaxDisplayQuantity(Integer maxDisplayQuantity) {
            this.maxDisplayQuantity = maxDisplayQuantity;
        }

        public void setMeishuAdPosIdAnd(String meishuAdPosIdAnd) {
            this.meishuAdPosIdAnd = meishuAdPosIdAnd;
        }

        public void setUbixAdPosIdAnd(String ubixAdPosIdAnd) {
            this.ubixAdPosIdAnd = ubixAdPosIdAnd;
        }

        public void setSensorsData(SensorsData sensorsData) {
            this.sensorsData = sensorsData;
        }
    }

    /**
     * This bean names its ids and switch with a shareScreen prefix instead of the ad prefix of the
     * other beans. Three of its keys differ in spelling from the field names, and it has no
     * isExclusive field.
     */
    public static class VideoPlayerAbBean {
        private int advertSource;
        private Integer maxDisplayQuantity;
        private Long displayInterval;
        /**
         * The JSON key topShareScreenAdMddIdAnd fills shareScreenAdMddIdAnd. Renaming the Java
         * field keeps parsing unchanged, while editing this string changes which key is read.
         */
        @SerializedName("topShareScreenAdMddIdAnd")
        private String shareScreenAdMddIdAnd;//返回广告位ID
        /**
         * The initializer keeps -1 when the key is absent, marking a missing numeric id.
         */
        private int shareScreenAdMddUuid = -1;//返回广告位UUID
        /**
         * Has no annotation, so its JSON key is the field name shareScreenAdPosIdAnd under the
         * default naming policy.
         */
        private String shareScreenAdPosIdAnd;//返回广告位ID

        /**
         * Null when absent; it has no javadoc here, unlike the same field in
         * EnterTaskCenterAbBean, but it behaves the same.
         */
        private Integer globalFrequencyControl;
        /**
         * The key starts with uppercase MS followed by lowercase top. Gson matches keys
         * case-sensitively, so mStopShareScreenAdPosIdAnd in the JSON would leave this null.
         */
        @SerializedName("MStopShareScreenAdPosIdAnd")
        private String meishuShareScreenAdPosIdAnd;//返回广告位ID --美数

        /**
         * The key UbixShareScreenAdPosIdAnd starts uppercase, unlike the field name.
         */
        @SerializedName("UbixShareScreenAdPosIdAnd")
        private String ubixShareScreenAdPosIdAnd;//返回广告位ID --Ubix

        /**
         * Primitive int, 0 when absent.
         */
        private int shareScreenAdSwitch;//分享屏幕广告开关
        private SensorsData sensorsData;
        /**
         * Whether this placement's traffic groups (groupConfigBean, matched by its ad position id)
         * are sent with its requests.
         */
        private boolean isSensorParam;

        public int getAdvertSource() {
            return advertSource;
        }

        public Long getDisplayInterval() {
            return displayInterval;
        }

        public Integer getGlobalFrequencyControl() {
            return globalFrequencyControl;
        }

        public Integer getMaxDisplayQuantity() {
            return maxDisplayQuantity;
        }

        public String getMeishuShareScreenAdPosIdAnd() {
            return meishuShareScreenAdPosIdAnd;
        }

        public SensorsData getSensorsData() {
            return sensorsData;
        }

        /**
         * The getter exists, but no setter does; the value comes only from parsing.
         */
        public boolean isSensorParam() {
            return isSensorParam;
        }

        public String getShareScreenAdMddIdAnd() {
            return shareScreenAdMddIdAnd;
        }

        public int getShareScreenAdMddUuid() {
            return shareScreenAdMddUuid;
        }

        public String getShareScreenAdPosIdAnd() {
            return shareScreenAdPosIdAnd;
        }

        /**
         * Returns the shareScreen switch; this bean has no getAdSwitch.
         */
        public int getShareScreenAdSwitch() {
            return shareScreenAdSwitch;
        }

        public String getUbixShareScreenAdPosIdAnd() {
            return ubixShareScreenAdPosIdAnd;
        }

        public void setAdvertSource(int advertSource) {
            this.advertSource = advertSource;
        }

        public void setDisplayInterval(Long displayInterval) {
            this.displayInterval = displayInterval;
        }

        public void setGlobalFrequencyControl(Integer globalFrequencyControl) {
            this.globalFrequencyControl = globalFrequencyControl;
        }

        public void setMaxDisplayQuantity(Integer maxDisplayQuantity) {
            this.maxDisplayQuantity = maxDisplayQuantity;
        }

        public void setMeishuShareScreenAdPosIdAnd(String meishuShareScreenAdPosIdAnd) {
            this.meishuShareScreenAdPosIdAnd = meishuShareScreenAdPosIdAnd;
        }

        public void setSensorsData(SensorsData sensorsData) {
            this.sensorsData = sensorsData;
        }

        public void setShareScreenAdMddIdAnd(String shareScreenAdMddIdAnd) {
            this.shareScreenAdMddIdAnd = shareScreenAdMddIdAnd;
        }

        /**
         * Setting -1 marks the id as not sent, matching the default.
         */
        public void setShareScreenAdMddUuid(int shareScreenAdMddUuid) {
            this.shareScreenAdMddUuid = shareScreenAdMddUuid;
        }

        public void setShareScreenAdPosIdAnd(String shareScreenAdPosIdAnd) {
            this.shareScreenAdPosIdAnd = shareScreenAdPosIdAnd;
        }

        public void setShareScreenAdSwitch(int shareScreenAdSwitch) {
            this.shareScreenAdSwitch = shareScreenAdSwitch;
        }

        public void setUbixShareScreenAdPosIdAnd(String ubixShareScreenAdPosIdAnd) {
            this.ubixShareScreenAdPosIdAnd = ubixShareScreenAdPosIdAnd;
        }
    }

    /**
     * 个人中心 -- 插屏广告
     */

    public static class MinePageAbBean {


        /**
         * Primitive int, 0 when absent.
         */
        private int advertSource;
        private String adPosIdAnd;
        private String adMddIdAnd;
        /**
         * Keeps -1 when the key is absent.
         */
        private int adMddUuid = -1;
        private Integer globalFrequencyControl;
        private Integer maxDisplayQuantity;
        /**
         * Boxed Boolean, null when absent, so test it with Boolean.TRUE.equals rather than
         * unboxing. Only MinePageAbBean and HomePageResumeAbBean carry this field.
         */
        private Boolean isExclusive;

        /**
         * The key MSAdPosIdAnd fills a field named meishuAdPosIdAnd here. HomePageResumeAbBean and
         * HomePageStartAppAbBean read the same key into mSAdPosIdAnd through getmSAdPosIdAnd, so
         * code that moves between beans must call the matching getter.
         */
        @SerializedName("MSAdPosIdAnd")
        private String meishuAdPosIdAnd;
        @SerializedName("UbixAdPosIdAnd")
        private String ubixAdPosIdAnd;

        /**
         * Null when absent.
         */
        private SensorsData sensorsData;
        /**
         * Whether this placement's traffic groups (groupConfigBean, matched by its ad position id)
         * are sent with its requests.
         */
        private boolean isSensorParam;

        /**
         * 广告曝光时间间隔
         */
        private Long displayInterval;
        /**
         * Primitive int, 0 when absent; it has no javadoc, unlike LiveShareScreenAbBean's
         * adSwitch.
         */
        private int adSwitch;//插屏广告开关

        public String getAdMddIdAnd() {
            return adMddIdAnd;
        }

        public int getAdMddUuid() {
            return adMddUuid;
        }

        public String getAdPosIdAnd() {
            return adPosIdAnd;
        }

        public int getAdSwitch() {
            return adSwitch;
        }

        public int getAdvertSource() {
            return advertSource;
        }

        public Long getDisplayInterval() {
            return displayInterval;
        }

        public Integer getGlobalFrequencyControl() {
            return globalFrequencyControl;
        }

        /**
         * May return null; an if on it unboxes and throws NullPointerException when the key was
         * absent.
         */
        public Boolean getIsExclusive() {
            return isExclusive;
        }

        public Integer getMaxDisplayQuantity() {
            return maxDisplayQuantity;
        }

        public String getMeishuAdPosIdAnd() {
            return meishuAdPosIdAnd;
        }

        public SensorsData getSensorsData() {
            return sensorsData;
        }

        /**
         * False unless parsed as true; there is no setter in this bean.
         */
        public boolean isSensorParam() {
            return isSensorParam;
        }

        public String getUbixAdPosIdAnd() {
            return ubixAdPosIdAnd;
        }

        public void setAdMddIdAnd(String adMddIdAnd) {
            this.adMddIdAnd = adMddIdAnd;
        }

        public void setAdMddUuid(int adMddUuid) {
            this.adMddUuid = adMddUuid;
        }

        public void setAdPosIdAnd(String adPosIdAnd) {
            this.adPosIdAnd = adPosIdAnd;
        }

        public void setAdSwitch(int adSwitch) {
            this.adSwitch = adSwitch;
        }

        public void setAdvertSource(int advertSource) {
            this.advertSource = advertSource;
        }

        public void setDisplayInterval(Long displayInterval) {
            this.displayInterval = displayInterval;
        }

        public void setGlobalFrequencyControl(Integer globalFrequencyControl) {
            this.globalFrequencyControl = globalFrequencyControl;
        }

        /**
         * Accepts null, which restores the absent-key state.
         */
        public void setIsExclusive(Boolean isExclusive) {
            this.isExclusive = isExclusive;
        }

        public void setMaxDisplayQuantity(Integer maxDisplayQuantity) {
            this.maxDisplayQuantity = maxDisplayQuantity;
        }

        public void setMeishuAdPosIdAnd(String meishuAdPosIdAnd) {
            this.meishuAdPosIdAnd = meishuAdPosIdAnd;
        }

        public void setSensorsData(SensorsData sensorsData) {
            this.sensorsData = sensorsData;
        }

        public void setUbixAdPosIdAnd(String ubixAdPosIdAnd) {
            this.ubixAdPosIdAnd = ubixAdPosIdAnd;
        }
    }

    /**
     * Same fields and keys as MinePageAbBean. Only the Java name of the MSAdPosIdAnd field
     * differs, and it is reached through getmSAdPosIdAnd and setmSAdPosIdAnd.
     */
    public static class HomePageResumeAbBean {
        private int advertSource;
        private String adPosIdAnd;
        private String adMddIdAnd;
        /**
         * Keeps -1 when the key is absent.
         */
        private int adMddUuid = -1;
        private Integer globalFrequencyControl;
        private Integer maxDisplayQuantity;
        private Boolean isExclusive;

        /**
         * Reads MSAdPosIdAnd; the annotation, not the field name, decides the key.
         */
        @SerializedName("MSAdPosIdAnd")
        private String mSAdPosIdAnd;
        @SerializedName("UbixAdPosIdAnd")
        private String ubixAdPosIdAnd;

        private SensorsData sensorsData;
        /**
         * Whether this placement's traffic groups (groupConfigBean, matched by its ad position id)
         * are sent with its requests.
         */
        private boolean isSensorParam;

        /**
         * 广告曝光时间间隔
         */
        private Long displayInterval;
        private int adSwitch;//插屏广告开关

        public String getAdMddIdAnd() {
            return adMddIdAnd;
        }

        public int getAdMddUuid() {
            return adMddUuid;
        }

        public String getAdPosIdAnd() {
            return adPosIdAnd;
        }

        public int getAdSwitch() {
            return adSwitch;
        }

        public int getAdvertSource() {
            return advertSource;
        }

        public Long getDisplayInterval() {
            return displayInterval;
        }

        public Integer getGlobalFrequencyControl() {
            return globalFrequencyControl;
        }

        /**
         * Null when absent; use Boolean.TRUE.equals before branching on it.
         */
        public Boolean getIsExclusive() {
            return isExclusive;
        }

        public Integer getMaxDisplayQuantity() {
            return maxDisplayQuantity;
        }

        /**
         * Reads the MSAdPosIdAnd value. Gson fills the field directly, so this getter's name plays
         * no part in parsing.
         */
        public String getmSAdPosIdAnd() {
            return this.mSAdPosIdAnd;
        }

        public SensorsData getSensorsData() {
            return sensorsData;
        }

        public boolean isSensorParam() {
            return isSensorParam;
        }

        public String getUbixAdPosIdAnd() {
            return this.ubixAdPosIdAnd;
        }

        public void setAdMddIdAnd(String adMddIdAnd) {
            this.adMddIdAnd = adMddIdAnd;
        }

        public void setAdMddUuid(int adMddUuid) {
            this.adMddUuid = adMddUuid;
        }

        public void setAdPosIdAnd(String adPosIdAnd) {
            this.adPosIdAnd = adPosIdAnd;
        }

        public void setAdSwitch(int adSwitch) {
            this.adSwitch = adSwitch;
        }

        public void setAdvertSource(int advertSource) {
            this.advertSource = advertSource;
        }

        public void setDisplayInterval(Long displayInterval) {
            this.displayInterval = displayInterval;
        }

        public void setGlobalFrequencyControl(Integer globalFrequencyControl) {
            this.globalFrequencyControl = globalFrequencyControl;
        }

        /**
         * Accepts null, leaving the field as an absent key would.
         */
        public void setIsExclusive(Boolean isExclusive) {
            this.isExclusive = isExclusive;
        }

        public void setMaxDisplayQuantity(Integer maxDisplayQuantity) {
            this.maxDisplayQuantity = maxDisplayQuantity;
        }

        /**
         * Stores the value read from MSAdPosIdAnd.
         */
        public void setmSAdPosIdAnd(String mSAdPosIdAnd) {
            this.mSAdPosIdAnd = mSAdPosIdAnd;
        }

        public void setSensorsData(SensorsData sensorsData) {
            this.sensorsData = sensorsData;
        }

        public void setUbixAdPosIdAnd(String ubixAdPosIdAnd) {
            this.ubixAdPosIdAnd = ubixAdPosIdAnd;
        }


    }

    /**
     * Like HomePageResumeAbBean but without isExclusive. Gson skips JSON keys that match no field
     * by default, so an isExclusive key sent for this placement is dropped.
     */
    public static class HomePageStartAppAbBean {
        private int advertSource;
        private String adPosIdAnd;
        private String adMddIdAnd;
        /**
         * Keeps -1 when the key is absent.
         */
        private int adMddUuid = -1;

        private Integer globalFrequencyControl;
        private Integer maxDisplayQuantity;

        /**
         * Key MSAdPosIdAnd, stored as mSAdPosIdAnd.
         */
        @SerializedName("MSAdPosIdAnd")
        private String mSAdPosIdAnd;
        @SerializedName("UbixAdPosIdAnd")
        private String ubixAdPosIdAnd;

        private SensorsData sensorsData;
        /**
         * Whether this placement's traffic groups (groupConfigBean, matched by its ad position id)
         * are sent with its requests.
         */
        private boolean isSensorParam;

        /**
         * 广告曝光时间间隔
         */
        private Long displayInterval;
        /**
         * Primitive int, 0 when absent.
         */
        private int adSwitch;//插屏广告开关

        public String getAdMddIdAnd() {
            return adMddIdAnd;
        }

        public int getAdMddUuid() {
            return adMddUuid;
        }

        public String getAdPosIdAnd() {
            return adPosIdAnd;
        }

        public int getAdSwitch() {
            return adSwitch;
        }

        public int getAdvertSource() {
            return advertSource;
        }

        public Long getDisplayInterval() {
            return displayInterval;
        }

        public Integer getGlobalFrequencyControl() {
            return globalFrequencyControl;
        }

        public Integer getMaxDisplayQuantity() {
            return maxDisplayQuantity;
        }

        public SensorsData getSensorsData() {
            return sensorsData;
        }

        public boolean isSensorParam() {
            return isSensorParam;
        }

        public String getUbixAdPosIdAnd() {
            return this.ubixAdPosIdAnd;
        }

        /**
         * Returns the value parsed from MSAdPosIdAnd; it is null when absent.
         */
        public String getmSAdPosIdAnd() {
            return this.mSAdPosIdAnd;
        }

        public void setAdMddIdAnd(String adMddIdAnd) {
            this.adMddIdAnd = adMddIdAnd;
        }

        public void setAdMddUuid(int adMddUuid) {
            this.adMddUuid = adMddUuid;
        }

        public void setAdPosIdAnd(String adPosIdAnd) {
            this.adPosIdAnd = adPosIdAnd;
        }

        public void setAdSwitch(int adSwitch) {
            this.adSwitch = adSwitch;
        }

        public void setAdvertSource(int advertSource) {
            this.advertSource = advertSource;
        }

        public void setDisplayInterval(Long displayInterval) {
            this.displayInterval = displayInterval;
        }

        public void setGlobalFrequencyControl(Integer globalFrequencyControl) {
            this.globalFrequencyControl = globalFrequencyControl;
        }

        public void setMaxDisplayQuantity(Integer maxDisplayQuantity) {
            this.maxDisplayQuantity = maxDisplayQuantity;
        }

        public void setSensorsData(SensorsData sensorsData) {
            this.sensorsData = sensorsData;
        }

        public void setUbixAdPosIdAnd(String ubixAdPosIdAnd) {
            this.ubixAdPosIdAnd = ubixAdPosIdAnd;
        }

        /**
         * Overwrites the MSAdPosIdAnd value.
         */
        public void setmSAdPosIdAnd(String mSAdPosIdAnd) {
            this.mSAdPosIdAnd = mSAdPosIdAnd;
        }


    }


    /**
     * Its field set matches EnterTaskCenterAbBean, but its two extra position ids are read from
     * MSAdPosIdAnd and UbixAdPosIdAnd rather than the lowercase keys.
     */
    public static class LiveShareScreenAbBean {
        /**
         * 广告开关
         */
        private int adSwitch;
        /**
         * 广告位UUID
         */
        private int adMddUuid = -1;
        /**
         * 广告位ID
         */
        private String adMddIdAnd;
        /**
         * Has no annotation or javadoc, so the key is adPosIdAnd under the default naming policy.
         */
        private String adPosIdAnd;

        /**
         * 广告源
         */
        private int advertSource;

        /**
         * Key MSAdPosIdAnd is stored as meishuAdPosIdAnd, as in MinePageAbBean.
         */
        @SerializedName("MSAdPosIdAnd")
        private String meishuAdPosIdAnd;
        @SerializedName("UbixAdPosIdAnd")
        private String ubixAdPosIdAnd;

        /**
         * 频控设置
         */
        private Integer globalFrequencyControl;

        /**
         * 广告曝光时间间隔
         */
        private Long displayInterval;
        /**
         * 广告每天最大曝光次数
         */
        private Integer maxDisplayQuantity;


        /**
         * Null when absent.
         */
        private SensorsData sensorsData;
        /**
         * Whether this placement's traffic groups (groupConfigBean, matched by its ad position id)
         * are sent with its requests.
         */
        private boolean isSensorParam;

        public String getAdMddIdAnd() {
            return adMddIdAnd;
        }

        /**
         * Returns -1 unless a value was parsed or set.
         */
        public int getAdMddUuid() {
            return adMddUuid;
        }

        public String getAdPosIdAnd() {
            return adPosIdAnd;
        }

        public int getAdSwitch() {
            return adSwitch;
        }

        public int getAdvertSource() {
            return advertSource;
        }

        public Long getDisplayInterval() {
            return displayInterval;
        }

        public Integer getGlobalFrequencyControl() {
            return globalFrequencyControl;
        }

        public Integer getMaxDisplayQuantity() {
            return maxDisplayQuantity;
        }

        public String getMeishuAdPosIdAnd() {
            return meishuAdPosIdAnd;
        }

        public SensorsData getSensorsData() {
            return sensorsData;
        }

        /**
         * False when the key is absent; this bean has no setter for it.
         */
        public boolean isSensorParam() {
            return isSensorParam;
        }

        public String getUbixAdPosIdAnd() {
            return ubixAdPosIdAnd;
        }

        public void setAdMddIdAnd(String adMddIdAnd) {
            this.adMddIdAnd = adMddIdAnd;
        }

        public void setAdMddUuid(int adMddUuid) {
            this.adMddUuid = adMddUuid;
        }

        public void setAdPosIdAnd(String adPosIdAnd) {
            this.adPosIdAnd = adPosIdAnd;
        }

        public void setAdSwitch(int adSwitch) {
            this.adSwitch = adSwitch;
        }

        public void setAdvertSource(int advertSource) {
            this.advertSource = advertSource;
        }

        public void setDisplayInterval(Long displayInterval) {
            this.displayInterval = displayInterval;
        }

        public void setGlobalFrequencyControl(Integer globalFrequencyControl) {
            this.globalFrequencyControl = globalFrequencyControl;
        }

        public void setMaxDisplayQuantity(Integer maxDisplayQuantity) {
            this.maxDisplayQuantity = maxDisplayQuantity;
        }

        public void setMeishuAdPosIdAnd(String meishuAdPosIdAnd) {
            this.meishuAdPosIdAnd = meishuAdPosIdAnd;
        }

        public void setSensorsData(SensorsData sensorsData) {
            this.sensorsData = sensorsData;
        }

        public void setUbixAdPosIdAnd(String ubixAdPosIdAnd) {
            this.ubixAdPosIdAnd = ubixAdPosIdAnd;
        }


    }

    /**
     * 流量分组配置
     */
    public static class GroupConfigItemBean {

        /**
         * The key AdPosId starts uppercase. Gson matching is case-sensitive, so an adPosId key in
         * the JSON leaves this field null.
         */
        @SerializedName("AdPosId")
        private String adPosId;

        /**
         * Null when the key is absent. Gson fills it with Integer elements, and a null entry in
         * the JSON array becomes a null element, so check each element before unboxing it.
         */
        @SerializedName("groupList")
        private List<Integer> groupList;

        /**
         * May be null; comparing it with another id should call equals on the non-null side.
         */
        public String getAdPosId() {
            return adPosId;
        }

        /**
         * Returns the stored list itself, not a copy; it is null when absent and empty for [].
         */
        public List<Integer> getGroupList() {
            return groupList;
        }

        public void setAdPosId(String adPosId) {
            this.adPosId = adPosId;
        }

        /**
         * Stores the caller's list as is, so later changes to that list show through getGroupList.
         */
        public void setGroupList(List<Integer> groupList) {
            this.groupList = groupList;
        }
    }
}
