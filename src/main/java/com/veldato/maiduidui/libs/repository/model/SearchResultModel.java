/*
 * Holds one module of a search response: a type code and name, counts and flags, and one content
 * list for each kind of result. getModels and getAllResultModels pick the list that matches type,
 * so type must be set before either is called. For types 3, 4 and 12, getAllResultModels returns a
 * new merged copy of the video list built by mergeObjects, while getModels returns the stored
 * list. Setters replace list references directly, and the actor, keyword, ad and no-data lists are
 * kept beside the main result lists.
 */
package com.veldato.maiduidui.libs.repository.model;

import android.text.TextUtils;

import com.veldato.maiduidui.common.hk.TransformHKParam;
import com.veldato.maiduidui.db.entity.VideoSearchKeyword;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchResultModel {

    /**
     * Marked transient, so serializers that honour the modifier leave it out; it changes only
     * through setActorRelevantRes.
     */
    private transient boolean isActorRelevantRes;
    @TransformHKParam
    private List<VideoContentModel> vodList;
    /**
     * Maps type to its result list: 1, 11 and 13 return vodList unchanged, 3, 4 and 12 return the
     * merged copy from getVodData, 2 and 5 to 9 return their own lists, and any other code, 10
     * included, returns null. The raw List return type means the element type depends on type.
     */
    public List getAllResultModels() {
        switch (type) {
            case 1:
                return getVodList();
            case 2:
                return getArticleList();
            case 3:
                return getVodData();
            case 4:
                return getVodData();
            case 5:
                return getServiceNumList();
            case 6:
                return getTopicList();
            case 7:
                return getPostInfoList();
            case 8:
                return getMemberList();
            case 9:
                return getLiveAnchorList();
            case 11:
                return getVodList();
            case 12:
                return getVodData();
            case 13:
                return getVodList();
            default:
                return null;
        }
    }
    /**
     * Same mapping as getAllResultModels except that 3, 4 and 12 return vodList itself, so changes
     * to the returned list reach the stored one here but not there.
     */
    public List getModels() {
        switch (type) {
            case 1:
                return getVodList();
            case 2:
                return getArticleList();
            case 3:
                return getVodList();
            case 4:
                return getVodList();
            case 5:
                return getServiceNumList();
            case 6:
                return getTopicList();
            case 7:
                return getPostInfoList();
            case 8:
                return getMemberList();
            case 9:
                return getLiveAnchorList();
            case 11:
                return getVodList();
            case 12:
                return getVodList();
            case 13:
                return getVodList();
            default:
                return null;
        }
    }

    /**
     * Builds a reordered copy in which an item whose vodUuid2 equals another item's uuid is kept,
     * and that other item's uuid goes into excludeSet so it is not added. Example: [A, B, C] with
     * A.vodUuid2 equal to B.uuid gives [A, C]: A matches B and both uuids are excluded, B and C
     * are skipped in the first loop because contains is already true, and the last loop adds only
     * C. With [C, A, B] the result is [C, A], because C is added before any match.
     */
    private List<VideoContentModel> mergeObjects(List<VideoContentModel> list) {
        List<VideoContentModel> newList = new ArrayList<>();
        Set<String> excludeSet = new HashSet<>();
        // 一旦出现过匹配便不再重置，之后未匹配的项留到最后的循环补入
        boolean contains = false;
        // Compares each item with every item in the list, itself included, so the cost grows with
        // the square of the list size.
        for (VideoContentModel obj1 : list) {
            for (VideoContentModel obj2 : list) {
                // obj1的vodUuid2与obj2的uuid相同则视为关联
                if (!TextUtils.isEmpty(obj1.getVodUuid2()) && !TextUtils.isEmpty(obj2.getUuid())
                        && obj1.getVodUuid2().equals(obj2.getUuid())
                        && !excludeSet.contains(obj1.getUuid())) {
                    // The excludeSet check on obj1 keeps an item from being added a second time
                    // when several items share the uuid it points to.
                    newList.add(obj1);
                    excludeSet.add(obj2.getUuid());
                    excludeSet.add(obj1.getUuid());
                    contains = true;
                }
            }

            if (!contains) {
                newList.add(obj1);
                excludeSet.add(obj1.getUuid());
            }
        }
        // Adds, in the original order, every item whose uuid never entered excludeSet; once a
        // match has occurred, these are the unmatched items the first loop skipped.
        for (VideoContentModel item : list) {
            if(!excludeSet.contains(item.getUuid())){
                newList.add(item);
            }
        }

        return newList;
    }

    /**
     * getVodList() must be non-null here, since mergeObjects iterates it directly; each call
     * builds a new list.
     */
    private List<VideoContentModel> getVodData() {
        return mergeObjects(getVodList());
    }

    private int isExact;

    /**
     * Stored as given; it is not derived from the sizes of the lists.
     */
    private int totalNum;
    private List<ArticleModel> articleList;
    private List<ServiceInfoModel> serviceNumList;
    private List<TopicInfoModel> topicList;
    private List<PostModel> postInfoList;
    private List<SearchLiveInfo> liveAnchorList;

    private List<FansListModel> memberList;

    // 高亮字段
    @TransformHKParam
    private List<String> highlightFields;

    private int itemType;

    /**
     * Selects which list getModels and getAllResultModels return.
     */
    private int type;

    @TransformHKParam
    private String typeName;

    private int isShowHot;

    public List<SearchModel> getNoDataLists() {
        return noDataLists;
    }

    public void setNoDataLists(List<SearchModel> noDataLists) {
        this.noDataLists = noDataLists;
    }

    private List<SearchModel> noDataLists;

    private Actor actor;
    private List<HotKeywordModel> hotKeywordList;

    private List<VideoSearchKeyword> searchKeywordList;

    private List<AdInfoModel> searchAdList;

    public boolean isActorRelevantRes() {
        return isActorRelevantRes;
    }

    public void setActorRelevantRes(boolean actorRelevantRes) {
        isActorRelevantRes = actorRelevantRes;
    }

    public Actor getActor() {
        return actor;
    }

    public List<ArticleModel> getArticleList() {
        return articleList;
    }

    public List<String> getHighlightFields() {
        return highlightFields;
    }

    public List<HotKeywordModel> getHotKeywordList() {
        return hotKeywordList;
    }

    public int getIsExact() {
        return isExact;
    }

    public int getIsShowHot() {
        return isShowHot;
    }

    public int getItemType() {
        return itemType;
    }

    public List<SearchLiveInfo> getLiveAnchorList() {
        return liveAnchorList;
    }

    public List<FansListModel> getMemberList() {
        return memberList;
    }

    public List<PostModel> getPostInfoList() {
        return postInfoList;
    }

    public List<AdInfoModel> getSearchAdList() {
        return searchAdList;
    }

    public List<VideoSearchKeyword> getSearchKeywordList() {
        return searchKeywordList;
    }

    public List<ServiceInfoModel> getServiceNumList() {
        return serviceNumList;
    }

    public List<TopicInfoModel> getTopicList() {
        return topicList;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public List<VideoContentModel> getVodList() {
        return vodList;
    }

    public void setActor(Actor actor) {
        this.actor = actor;
    }

    public void setHighlightFields(List<String> highlightFields) {
        this.highlightFields = highlightFields;
    }

    public void setHotKeywordList(List<HotKeywordModel> recommendKeyWordList) {
        this.hotKeywordList = recommendKeyWordList;
    }

    public void setIsExact(int isExact) {
        this.isExact = isExact;
    }

    public void setIsShowHot(int isShowHot) {
        this.isShowHot = isShowHot;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLiveAnchorList(List<SearchLiveInfo> liveAnchorList) {
        this.liveAnchorList = liveAnchorList;
    }

    public void setMemberList(List<FansListModel> fansList) {
        this.memberList = fansList;
    }

    public void setArticleList(List<ArticleModel> articleList) {
        this.articleList = articleList;
    }

    public void setPostInfoList(List<PostModel> postInfoList) {
        this.postInfoList = postInfoList;
    }

    public int getModuleSeq() {
        return moduleSeq;
    }

    public void setModuleSeq(int moduleSeq) {
        this.moduleSeq = moduleSeq;
    }

    private int moduleSeq;

    /**
     * Despite the parameter name, this replaces searchAdList, not noDataLists.
     */
    public void setSearchAdList(List<AdInfoModel> noDataLists) {
        this.searchAdList = noDataLists;
    }

    public void setSearchKeywordList(List<VideoSearchKeyword> searchKeywordList) {
        this.searchKeywordList = searchKeywordList;
    }

    public void setServiceNumList(List<ServiceInfoModel> serviceNumCachedModelList) {
        this.serviceNumList = serviceNumCachedModelList;
    }

    public void setTopicList(List<TopicInfoModel> topicList) {
        this.topicList = topicList;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setVodList(List<VideoContentModel> vodList) {
        this.vodList = vodList;
    }
}
