/*
 * Represents one row or section of search results and holds whichever payload that row needs: ad
 * beans, hot and history keyword lists, video lists, ranking data, or a single typed content
 * model. getModelByType and setModelByType reach the typed models through an integer code. They
 * use the same fields as the named getters and setters, so a value stored one way is visible
 * through the other. Layout and paging state such as spanSize, isShowDividerItem and isCanLoadMore
 * sits beside the payload, each with its own starting value.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.db.entity.VideoSearchKeyword;
import com.veldato.maiduidui.libs.repository.model.Actor;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.FansListModel;
import com.veldato.maiduidui.libs.repository.model.HotKeywordModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.SearchLiveInfo;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.model.TitleInfo;
import com.veldato.maiduidui.model.bean.SearchPageRankBean;

import ad.shortvideo.pendant.BannerAdBean;
import ad.shortvideo.pendant.SearchHistoryInternalAdBean;
import ad.shortvideo.pendant.SearchTopInternalAdBean;
import ad.shortvideo.pendant.InfoFlowAdConfig;

import java.util.List;

public class TempSearchResultModel {

    /**
     * Like every reference field here, these start null and change only through their setters, so
     * readers must handle null.
     */
    private List<BannerAdBean> searchAdList;
    private SearchHistoryInternalAdBean searchHistoryInternalAd;
    private InfoFlowAdConfig infoFlowAdConfig;
    private SearchTopInternalAdBean searchResultTopInternalAdBean;

    private List<HotKeywordModel> hotKeywordList;
    private List<VideoSearchKeyword> searchKeywordList;

    /**
     * vodList and mArtsModel are lists kept apart from the single artModel and mVideoContentModel
     * fields below. Each list is set and read only through its own accessor pair.
     */
    private List<VideoContentModel> vodList;
    private List<VideoContentModel> mArtsModel;

    private Actor actor;
    private VideoContentModel artModel;
    private FansListModel fansListModel;
    /**
     * indexInSegment, itemType, type and moduleSeq are plain ints that default to 0.
     * getModelByType consults none of them, because it takes its code as a parameter.
     */
    private int indexInSegment;
    private boolean isLast;
    private int itemType;
    private SearchLiveInfo liveAnchor;
    private List<String> highlightFields;
    private List<VideoContentModel> recommendVodList;
    private TitleInfo titleInfo;
    private int type;
    private String typeName;
    private int moduleSeq;
    private List<SearchPageRankBean> rankList;
    private boolean hasRankTab;

    /**
     * Starts true, unlike the other booleans, which start false; only setShowDividerItem changes
     * it.
     */
    private boolean isShowDividerItem = true;

    private String currentSearchKey;

    /**
     * These are the typed content slots that getModelByType and setModelByType address.
     * mVideoContentModel serves six type codes at once, so all six share one value.
     */
    private VideoContentModel mVideoContentModel;
    private ArticleModel mArticleModel;
    private ServiceInfoModel mServiceInfoModel;
    private TopicInfoModel mTopicInfoModel;
    private PostModel mPostModel;
    private boolean isRankAndLibTab;
    private boolean isSelectLibTab;
    private boolean isHot;

    /**
     * Returns the field for the given code as a plain Object, which callers must cast to the
     * matching type. Codes 1, 3, 4, 11, 12 and 13 all return the same mVideoContentModel. Codes 8
     * and 9 return fansListModel and liveAnchor, which also have their own getters. Example: after
     * setModelByType(3, v), getModelByType(11) returns v.
     */
    public Object getModelByType(int modelType) {
        switch (modelType) {
            case 1:
            case 3:
            case 4:
            case 11:
            case 12:
            case 13:
                return mVideoContentModel;
            case 2:
                return mArticleModel;
            case 5:
                return mServiceInfoModel;
            case 6:
                return mTopicInfoModel;
            case 7:
                return mPostModel;
            case 8:
                return fansListModel;
            case 9:
                return liveAnchor;
            // Any other code, including 0 and 10, yields null, and so does a known code whose
            // field was never set.
            default:
                return null;
        }
    }

    /**
     * Stores the model in the field for the code only when its runtime type matches; a mismatched
     * object is ignored without error. Because null is never an instance of any type, this method
     * cannot clear a field, and the specific setter is needed for that. Unknown codes change
     * nothing.
     */
    public void setModelByType(int modelType, Object model) {
        switch (modelType) {
            case 1:
            case 3:
            case 4:
            case 11:
            case 12:
            case 13:
                // Writing under any of the six video codes overwrites the one shared field, so the
                // last write wins for all six.
                if (model instanceof VideoContentModel) {
                    mVideoContentModel = (VideoContentModel) model;
                }
                break;
            case 2:
                if (model instanceof ArticleModel) {
                    mArticleModel = (ArticleModel) model;
                }
                break;
            case 5:
                if (model instanceof ServiceInfoModel) {
                    mServiceInfoModel = (ServiceInfoModel) model;
                }
                break;
            case 6:
                if (model instanceof TopicInfoModel) {
                    mTopicInfoModel = (TopicInfoModel) model;
                }
                break;
            case 7:
                if (model instanceof PostModel) {
                    mPostModel = (PostModel) model;
                }
                break;
            case 8:
                if (model instanceof FansListModel) {
                    fansListModel = (FansListModel) model;
                }
                break;
            case 9:
                if (model instanceof SearchLiveInfo) {
                    liveAnchor = (SearchLiveInfo) model;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Marked transient, so serialization that honours the modifier leaves it out. It starts at 0
     * and changes only through setHotKeywordStartPosition.
     */
    private transient int hotKeywordStartPosition = 0;

    /**
     * Defaults to 30 until setSpanSize replaces it. No range check is made, so 0 or negative
     * values are stored as given.
     */
    private int spanSize = 30;

    /**
     * Starts false; only setCanLoadMore changes it.
     */
    private boolean isCanLoadMore = false;

    public Actor getActor() {
        return actor;
    }

    /**
     * artModel is a separate field from mVideoContentModel. getModelByType never returns it, and
     * setVideoContentModel does not change it.
     */
    public VideoContentModel getArtModel() {
        return artModel;
    }

    /**
     * Returns the same field that getModelByType(2) returns.
     */
    public ArticleModel getArticleModel() {
        return mArticleModel;
    }

    public List<VideoContentModel> getArtsModel() {
        return mArtsModel;
    }

    public String getCurrentSearchKey() {
        return currentSearchKey;
    }

    /**
     * Returns the same field as getModelByType(8); setFansListModel and setModelByType(8, ...)
     * both write it.
     */
    public FansListModel getFansListModel() {
        return fansListModel;
    }

    public List<String> getHighlightFields() {
        return highlightFields;
    }

    public List<HotKeywordModel> getHotKeywordList() {
        return hotKeywordList;
    }

    public int getHotKeywordStartPosition() {
        return hotKeywordStartPosition;
    }

    public int getIndexInSegment() {
        return indexInSegment;
    }

    public InfoFlowAdConfig getInfoFlowAdConfig() {
        return infoFlowAdConfig;
    }

    /**
     * itemType and type are independent fields; setting one leaves the other unchanged.
     */
    public int getItemType() {
        return itemType;
    }

    /**
     * Returns the same field as getModelByType(9); setLiveAnchor and setModelByType(9, ...) both
     * write it.
     */
    public SearchLiveInfo getLiveAnchor() {
        return liveAnchor;
    }

    public int getModuleSeq() {
        return moduleSeq;
    }

    /**
     * Returns the same field as getModelByType(7).
     */
    public PostModel getPostModel() {
        return mPostModel;
    }

    public List<SearchPageRankBean> getRankList() {
        return rankList;
    }

    public List<VideoContentModel> getRecommendVodList() {
        return recommendVodList;
    }

    public List<BannerAdBean> getSearchAdList() {
        return searchAdList;
    }

    public SearchHistoryInternalAdBean getSearchHistoryInternalAd() {
        return searchHistoryInternalAd;
    }

    public List<VideoSearchKeyword> getSearchKeywordList() {
        return searchKeywordList;
    }

    public SearchTopInternalAdBean getSearchResultTopInternalAdBean() {
        return searchResultTopInternalAdBean;
    }

    /**
     * Returns the same field as getModelByType(5).
     */
    public ServiceInfoModel getServiceInfoModel() {
        return mServiceInfoModel;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public TitleInfo getTitleInfo() {
        return titleInfo;
    }

    /**
     * Returns the same field as getModelByType(6).
     */
    public TopicInfoModel getTopicInfoModel() {
        return mTopicInfoModel;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * Returns the same field that getModelByType returns for codes 1, 3, 4, 11, 12 and 13.
     */
    public VideoContentModel getVideoContentModel() {
        return mVideoContentModel;
    }

    public List<VideoContentModel> getVodList() {
        return vodList;
    }

    public boolean isCanLoadMore() {
        return isCanLoadMore;
    }

    public boolean isHasRankTab() {
        return hasRankTab;
    }

    public boolean isHot() {
        return isHot;
    }

    public boolean isLast() {
        return isLast;
    }

    public boolean isRankAndLibTab() {
        return isRankAndLibTab;
    }

    public boolean isSelectLibTab() {
        return isSelectLibTab;
    }

    public boolean isShowDividerItem() {
        return isShowDividerItem;
    }

    public void setActor(Actor actor) {
        this.actor = actor;
    }

    public void setArtModel(VideoContentModel artModel) {
        this.artModel = artModel;
    }

    /**
     * Stores the value without any type-code check. Unlike setModelByType(2, ...), it accepts
     * null, so it can clear the field.
     */
    public void setArticleModel(ArticleModel articleModel) {
        this.mArticleModel = articleModel;
    }

    public void setArtsModel(List<VideoContentModel> artsModel) {
        this.mArtsModel = artsModel;
    }

    /**
     * The boolean setters here drop the is prefix of their field, as in setCanLoadMore, setHot,
     * setLast, setRankAndLibTab, setSelectLibTab and setShowDividerItem.
     */
    public void setCanLoadMore(boolean isCanLoadMore) {
        this.isCanLoadMore = isCanLoadMore;
    }

    public void setCurrentSearchKey(String currentSearchKey) {
        this.currentSearchKey = currentSearchKey;
    }

    public void setFansListModel(FansListModel fansListModel) {
        this.fansListModel = fansListModel;
    }

    public void setHasRankTab(boolean hasRankTab) {
        this.hasRankTab = hasRankTab;
    }

    public void setHighlightFields(List<String> highlightFields) {
        this.highlightFields = highlightFields;
    }

    public void setHot(boolean isHot) {
        this.isHot = isHot;
    }

    public void setHotKeywordList(List<HotKeywordModel> hotKeywordList) {
        this.hotKeywordList = hotKeywordList;
    }

    /**
     * This is the only way to change the transient start position; any int is kept, including a
     * negative one.
     */
    public void setHotKeywordStartPosition(int hotKeywordStartPosition) {
        this.hotKeywordStartPosition = hotKeywordStartPosition;
    }

    public void setIndexInSegment(int indexInSegment) {
        this.indexInSegment = indexInSegment;
    }

    public void setInfoFlowAdConfig(InfoFlowAdConfig infoFlowAdConfig) {
        this.infoFlowAdConfig = infoFlowAdConfig;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLast(boolean isLast) {
        this.isLast = isLast;
    }

    public void setLiveAnchor(SearchLiveInfo liveAnchor) {
        this.liveAnchor = liveAnchor;
    }

    public void setModuleSeq(int moduleSeq) {
        this.moduleSeq = moduleSeq;
    }

    /**
     * Writes the value behind getModelByType(7); passing null clears it.
     */
    public void setPostModel(PostModel postModel) {
        this.mPostModel = postModel;
    }

    public void setRankAndLibTab(boolean isRankAndLibTab) {
        this.isRankAndLibTab = isRankAndLibTab;
    }

    public void setRankList(List<SearchPageRankBean> rankList) {
        this.rankList = rankList;
    }

    public void setRecommendVodList(List<VideoContentModel> recommendVodList) {
        this.recommendVodList = recommendVodList;
    }

    public void setSearchAdList(List<BannerAdBean> searchAdList) {
        this.searchAdList = searchAdList;
    }

    public void setSearchHistoryInternalAd(SearchHistoryInternalAdBean searchHistoryInternalAd) {
        this.searchHistoryInternalAd = searchHistoryInternalAd;
    }

    public void setSearchKeywordList(List<VideoSearchKeyword> searchKeywordList) {
        this.searchKeywordList = searchKeywordList;
    }

    public void setSearchResultTopInternalAdBean(SearchTopInternalAdBean searchResultTopInternalAdBean) {
        this.searchResultTopInternalAdBean = searchResultTopInternalAdBean;
    }

    public void setSelectLibTab(boolean isSelectLibTab) {
        this.isSelectLibTab = isSelectLibTab;
    }

    /**
     * Writes the value behind getModelByType(5); passing null clears it.
     */
    public void setServiceInfoModel(ServiceInfoModel serviceInfoModel) {
        this.mServiceInfoModel = serviceInfoModel;
    }

    public void setShowDividerItem(boolean isShowDividerItem) {
        this.isShowDividerItem = isShowDividerItem;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public void setTitleInfo(TitleInfo titleInfo) {
        this.titleInfo = titleInfo;
    }

    /**
     * The parameter name differs from the field, but this writes mTopicInfoModel, the value behind
     * getModelByType(6).
     */
    public void setTopicInfoModel(TopicInfoModel topicInfo) {
        this.mTopicInfoModel = topicInfo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Writes the field shared by six type codes, so getModelByType returns this value for any of
     * them. Passing null clears it.
     */
    public void setVideoContentModel(VideoContentModel videoContentModel) {
        this.mVideoContentModel = videoContentModel;
    }

    public void setVodList(List<VideoContentModel> vodList) {
        this.vodList = vodList;
    }

}
