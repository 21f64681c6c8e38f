/*
 * Holds one module's display settings, a raw moduleData payload, and typed lists for each kind of
 * content the module can carry. Callers read the payload through getModuleData or
 * getModuleDataList. These hand back moduleData itself when it already has the requested type, and
 * otherwise pass it through JsonUtils2.toJson4 and then JsonUtils2.fromJson3 or fromJsonList.
 * analyzeModuleData and analyzeModuleDataList always take the JsonUtils2 path. The typed lists and
 * plain settings are independent of moduleData. Only getLimitNum, with its default, and
 * getPsVodModuleEntryList, with its lazy creation, add logic to their fields.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.common.hk.TransformHKParam;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

import ad.shortvideo.pendant.InfoFlowAdConfig;

import app.util5.JsonUtils2;

import opencc.HkTransformable;

import java.util.ArrayList;
import java.util.List;

/**
 * description : 首页模块
 */

public class ModuleCategoryModel implements HkTransformable {
    private int moduleType;
    private int isSlide;
    private int showMore;
    private int showTitle;
    /**
     * Declared as Object, so it can hold an instance of a model class, an ArrayList or anything
     * else set through setModuleData; the getters below choose their path by checking which one it
     * is.
     */
    private Object moduleData; // 原始json
    private int pattern;
    /**
     * Transient, so Java serialization leaves it out; it is only filled through setSkinUuid.
     */
    private transient int skinUuid;
    private String uuid;
    private String scm;
    private List<Integer> positionList;
    private int artificialContentQuantity;
    private int limitNum;

    private long updateFrequency;//刷新模块所需间隔
    private String coverImage; //背景图
    private String columnIcon;

    /**
     * Boxed Integer, so unlike the int settings it stays null when never set rather than reading
     * as 0.
     */
    private Integer recommendPlatform;
    private String recommendFieldId;

    @TransformHKParam
    private String closeRecommendTitle; // 收起推荐title

    /***
     * 广告位中的信息
     */
    private InfoFlowAdConfig infoFlowAdConfig;

    /**
     * Returns null when no payload is set. When moduleData is already an instance of tClass, the
     * same object is returned, so changes made through the result also change this model; any
     * other payload goes through the JsonUtils2 step below.
     */
    public <T> T getModuleData(Class<T> tClass) {
        if (moduleData == null) {
            return null;
        }
        if (tClass.isInstance(moduleData)) {
            return (T) moduleData;
        }
        return JsonUtils2.fromJson3(tClass, JsonUtils2.toJson4(moduleData));
    }

    /***
     * 获取moduleData的数据，并且类型是数组
     * @param tClass 泛型，内部的对象类型
     * @return 数组的第一个元素
     * @param <T>  泛型
     */
    public <T> T getModuleDataByList(Class<T> tClass) {
        // A null result (no payload) and an empty list both give null, so callers cannot tell them
        // apart; otherwise only element 0 is returned and the rest are ignored.
        List<T> tList = getModuleDataList(tClass);
        if (tList==null || tList.isEmpty()) {
            return null;
        }
        return tList.get(0);
    }

    public <T> List<T> getModuleDataList(Class<T> tClass) {
        if (moduleData == null) {
            return null;
        }
        // The shortcut needs moduleData to be an ArrayList or a subclass of it; any other List
        // type, or a non-list, goes straight to the JsonUtils2 step at the end.
        if (moduleData instanceof ArrayList) {
            // 确保类型正确
            List list = (List) moduleData;
            // An empty list is returned as is, whatever tClass is, since there is no element to
            // test.
            if (list.isEmpty()) {
                return (List<T>) list;
            }
            Object one = list.get(0);
            // Only the first element is tested, and a null first element sends the list to the
            // JsonUtils2 step below.
            if (one != null && tClass.isInstance(one)) {
                // This is the same list held in moduleData, not a copy, so adding to or removing
                // from it changes this model's payload.
                return (List<T>) list;
            }
        }
        return JsonUtils2.fromJsonList(tClass, JsonUtils2.toJson4(moduleData));
    }

    public List<VideoContentModel> getPsVodModuleEntryList () {
        // Created on first read and stored back in the field, so this getter never returns null
        // and items added to the returned list stay with the model.
        if (psVodModuleEntryList == null) {
            psVodModuleEntryList = new ArrayList<>();
        }
        return psVodModuleEntryList;
    }

    // 实际解析模块数据
    public <T> T analyzeModuleData(Class<T> tClass) {
        // Unlike getModuleData, this always goes through JsonUtils2, even when moduleData already
        // has type tClass, and it does not check for a null payload first.
        return JsonUtils2.fromJson3(tClass, JsonUtils2.toJson4(moduleData));
    }

    /***
     * 解析模块数据
     * @param tClass 泛型，内部的对象类型
     * @return List
     * @param <T>  泛型
     */
    public <T> List<T> analyzeModuleDataList(Class<T> tClass) {
        // Always takes the JsonUtils2 path, skipping the ArrayList shortcut that getModuleDataList
        // uses.
        return JsonUtils2.fromJsonList(tClass, JsonUtils2.toJson4(moduleData));
    }

    public long getTorveTiaUuid() {
        return torveTiaUuid;
    }

    public int getArtificialContentQuantity() {
        return artificialContentQuantity;
    }

    public String getCloseRecommendTitle() {
        return closeRecommendTitle;
    }

    public String getColumnIcon() {
        return columnIcon;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public InfoFlowAdConfig getInfoFlowAdConfig() {
        return infoFlowAdConfig;
    }

    public int getIsSlide() {
        return isSlide;
    }

    public int getLimitNum() {
        // Zero or negative values read as 3: limitNum 0 or -5 gives 3, while 7 gives 7. The stored
        // field keeps the value it was given.
        return limitNum <= 0 ? 3 : limitNum;
    }

    public int getModuleType() {
        return moduleType;
    }

    /**
     * Gives the payload exactly as stored, with no type check or conversion.
     */
    public Object getOriginModuleData() {
        return moduleData;
    }

    public int getPattern() {
        return pattern;
    }

    public List<Integer> getPositionList() {
        return positionList;
    }

    public List<HotContentModel> getPsContentList() {
        return psContentList;
    }

    public List<LivePlayBackModel> getPsLiveList() {
        return psLiveList;
    }

    public List<LivePlayBackModel> getPsLivePlaybackList() {
        return psLivePlaybackList;
    }

    public List<PostModel> getPsPostList() {
        return psPostList;
    }

    public List<VideoContentModel> getPsRecommendVodList() {
        return psRecommendVodList;
    }

    public List<ChoicestModel> getPsSelectedList() {
        return psSelectedList;
    }

    public List<ServiceNoCategoryModel> getPsServiceClassList() {
        return psServiceClassList;
    }

    public List<SubjectCategoryModel> getPsSubjectList() {
        return psSubjectList;
    }

    public List<TopicInfoModel> getPsTopicList() {
        return psTopicList;
    }

    public String getRecommendFieldId() {
        return recommendFieldId;
    }

    public Integer getRecommendPlatform() {
        return recommendPlatform;
    }

    public String getScm() {
        return scm;
    }

    public List<ModuleMarqueeModel> getScrollList() {
        return scrollList;
    }

    public int getShowMore() {
        return showMore;
    }

    public int getShowTitle() {
        return showTitle;
    }

    public List<LiveInfoModel> getSimpleUserLiveInfoList() {
        return simpleUserLiveInfoList;
    }

    public int getSkinUuid() {
        return skinUuid;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdateFrequency() {
        return updateFrequency;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public boolean transformHK() {
        // Answers false for every instance, whatever its fields hold.
        return false;
    }

    @TransformHKParam
    private String title;

    /**
     * Stays -1 until setTorveTiaUuid is called.
     */
    private long torveTiaUuid = -1;
    // 直播
    private List<LivePlayBackModel> psLivePlaybackList;
    private List<LivePlayBackModel> psLiveList;
    private List<LiveInfoModel> simpleUserLiveInfoList;

    // 长视频点播
    @TransformHKParam
    private List<VideoContentModel> psVodModuleEntryList;
    private List<VideoContentModel> psRecommendVodList;

    // 帖子模块
    @TransformHKParam
    private List<PostModel> psPostList;

    // 文章模块
    private List<HotContentModel> psContentList;

    // 话题模块
    @TransformHKParam
    private List<TopicInfoModel> psTopicList;

    // 服务号列表
    @TransformHKParam
    private List<ServiceNoCategoryModel> psServiceClassList;

    // 主题列表
    @TransformHKParam
    private List<SubjectCategoryModel> psSubjectList;

    // 精选模块
    private List<ChoicestModel> psSelectedList;

    // 轮播列表
    @TransformHKParam
    private List<ModuleMarqueeModel> scrollList;

    public void setTorveTiaUuid(long torveTiaUuid) {
        this.torveTiaUuid = torveTiaUuid;
    }

    public void setArtificialContentQuantity(int artificialContentQuantity) {
        this.artificialContentQuantity = artificialContentQuantity;
    }

    public void setCloseRecommendTitle(String closeRecommendTitle) {
        this.closeRecommendTitle = closeRecommendTitle;
    }

    public void setColumnIcon(String columnIcon) {
        this.columnIcon = columnIcon;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setInfoFlowAdConfig(InfoFlowAdConfig infoFlowAdConfig) {
        this.infoFlowAdConfig = infoFlowAdConfig;
    }

    public void setIsSlide(int isSlide) {
        this.isSlide = isSlide;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public void setModuleData(Object moduleData) {
        this.moduleData = moduleData;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public void setPositionList(List<Integer> positionList) {
        this.positionList = positionList;
    }

    public void setPsContentList(List<HotContentModel> psContentList) {
        this.psContentList = psContentList;
    }

    public void setPsLiveList(List<LivePlayBackModel> psLiveList) {
        this.psLiveList = psLiveList;
    }

    public void setPsLivePlaybackList(List<LivePlayBackModel> psLivePlaybackList) {
        this.psLivePlaybackList = psLivePlaybackList;
    }

    public void setPsPostList(List<PostModel> psPostList) {
        this.psPostList = psPostList;
    }

    public void setPsRecommendVodList(List<VideoContentModel> psRecommendVodList) {
        this.psRecommendVodList = psRecommendVodList;
    }

    public void setPsSelectedList(List<ChoicestModel> psSelectedList) {
        this.psSelectedList = psSelectedList;
    }

    public void setPsServiceClassList(List<ServiceNoCategoryModel> psServiceClassList) {
        this.psServiceClassList = psServiceClassList;
    }

    public void setPsSubjectList(List<SubjectCategoryModel> psSubjectList) {
        this.psSubjectList = psSubjectList;
    }

    public void setPsTopicList(List<TopicInfoModel> psTopicList) {
        this.psTopicList = psTopicList;
    }

    public void setPsVodModuleEntryList(List<VideoContentModel> psVodModuleEntryList) {
        this.psVodModuleEntryList = psVodModuleEntryList;
    }

    public void setRecommendFieldId(String recommendFieldId) {
        this.recommendFieldId = recommendFieldId;
    }

    public void setRecommendPlatform(Integer recommendPlatform) {
        this.recommendPlatform = recommendPlatform;
    }

    public void setScm(String scm) {
        this.scm = scm;
    }

    public void setScrollList(List<ModuleMarqueeModel> scrollList) {
        this.scrollList = scrollList;
    }

    public void setShowMore(int showMore) {
        this.showMore = showMore;
    }

    public void setShowTitle(int showTitle) {
        this.showTitle = showTitle;
    }

    public void setSimpleUserLiveInfoList(List<LiveInfoModel> simpleUserLiveInfoList) {
        this.simpleUserLiveInfoList = simpleUserLiveInfoList;
    }

    public void setSkinUuid(int skinUuid) {
        this.skinUuid = skinUuid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateFrequency(long updateFrequency) {
        this.updateFrequency = updateFrequency;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
