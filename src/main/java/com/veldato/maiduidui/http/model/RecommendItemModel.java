/*
 * Represents one entry of a recommendation feed. Besides ids, a data type and a source code, it
 * has slots for many kinds of content (article, post, topic, theme, live, service, video list,
 * anchor lists), and several may be null at once. Most methods are plain accessors, but three
 * derive values. getArticleType falls back to 0 when there is no article, getDataLog turns the
 * source code into a readable label, and getMetaData replaces an empty value with "-1". The
 * article list field is transient and starts as an empty list, which keeps it out of Java
 * serialization.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.RecommendReason;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

import java.util.ArrayList;
import java.util.List;

public class RecommendItemModel {


    private String dataEntityUuid;//数据相关id
    private int dataType;//数据对应类型
    /**
     * 0 代表关注的
     * 1 代表人工的
     * 2 代表推荐的
     * 3 代表试新的
     * 4 代表置顶的
     * 5 代表热门的
     * 6 代表时间的
     * 7 代表随机的
     * 8 代表热文的
     * 9 代表热贴的
     * 10代表热视频的
     * 11分类热门数据
     * 100 代表人贴的
     * 101 代表AB视频列表
     * 12 代表兴趣标签热门数据
     */
    private String dataSource;
    /**
     * Content slots, each null until set. Nothing here checks that the filled slot agrees with
     * dataType.
     */
    private ArticleModel article;
    private PostModel post;
    private TopicInfoModel topic;
    private SpecialThemeModel theme;
    private LiveInfoModel live;
    private ServiceInfoModel serviceNum;
    private List<ServiceInfoModel> serviceList;
    private List<VideoContentModel> vodList;
    private String metaData;

    private int timesType;//次数分类

    private RecommendReason reason;
    private String recommendString;
    private List<CurrentLiveListOnTabResultModel.LiveAnchorListBean> currentLiveAnchorList;
    /**
     * Explicitly null, so it stays null unless set. In contrast, articleModelArrayList starts as
     * an empty list.
     */
    private List<FollowLiveAnchorModel> followLiveAnchorModes = null;

    /**
     * Returns the article's show mode, or 0 when no article is set. Callers can't tell a missing
     * article from a show mode of 0.
     */
    public int getArticleType() {
        if (article == null) {
            return 0;
        }
        return article.getShowModeEnum();
    }

    /**
     * Maps known dataSource codes to labels by exact string match. Codes 1002 and 1003 have labels
     * here but are missing from the field's list of codes. An unknown code such as "13" comes back
     * unchanged. A null dataSource returns null without an exception, because each comparison
     * calls equals on the constant.
     */
    public String getDataLog(){
        if("0".equals(dataSource)){
            return "关注";
        }else if("1".equals(dataSource)){
            return "人工";
        }else if("2".equals(dataSource)){
            return "推荐";
        }else if("3".equals(dataSource)){
            return "试新";
        }else if("4".equals(dataSource)){
            return "置顶";
        }else if("5".equals(dataSource)){
            return "热门";
        }else if("6".equals(dataSource)){
            return "时间";
        }else if("7".equals(dataSource)){
            return "随机";
        }else if("8".equals(dataSource)){
            return "热文";
        }else if("9".equals(dataSource)){
            return "热贴";
        }else if("10".equals(dataSource)){
            return "热视频";
        }else if("11".equals(dataSource)){
            return "分类热门";
        }else if("12".equals(dataSource)){
            return "兴趣标签热门";
        }else if("100".equals(dataSource)){
            return "人贴";
        }else if("101".equals(dataSource)){
            return "AB视频";
        }else if("1002".equals(dataSource)){
            return "爆趣tab_推荐";
        }else if("1003".equals(dataSource)){
            return "爆趣tab_试新";
        }else{
            return dataSource;
        }
    }
    /**
     * Transient, so Java serialization skips it. It starts as an empty list, but the setter
     * accepts null, and after that the getter returns null.
     */
    private transient List<ArticleModel> articleModelArrayList=new ArrayList<>();

    public void setArticleModelArrayList(List<ArticleModel> articleModelArrayList) {
        this.articleModelArrayList = articleModelArrayList;
    }


    /**
     * Never returns an empty value: null or "" both give "-1", while a value such as "abc" is
     * returned as is. The setter still stores the raw value, so the field itself may be empty.
     */
    public String getMetaData() {
        if(TextUtils.isEmpty(metaData)){
            return "-1";
        }
        return metaData;
    }

    public List<ArticleModel> getArticleModelArrayList() {
        return articleModelArrayList;
    }

    public ArticleModel getArticle() {
        return article;
    }

    public List<CurrentLiveListOnTabResultModel.LiveAnchorListBean> getCurrentLiveAnchorList() {
        return currentLiveAnchorList;
    }

    public String getDataEntityUuid() {
        return dataEntityUuid;
    }

    public String getDataSource() {
        return dataSource;
    }

    public int getDataType() {
        return dataType;
    }

    public List<FollowLiveAnchorModel> getFollowLiveAnchorModes() {
        return followLiveAnchorModes;
    }

    public LiveInfoModel getLive() {
        return live;
    }

    public PostModel getPost() {
        return post;
    }

    public RecommendReason getReason() {
        return reason;
    }

    public String getRecommendString() {
        return recommendString;
    }

    public List<ServiceInfoModel> getServiceList() {
        return serviceList;
    }

    public ServiceInfoModel getServiceNum() {
        return serviceNum;
    }

    public SpecialThemeModel getTheme() {
        return theme;
    }

    public int getTimesType() {
        return timesType;
    }

    public TopicInfoModel getTopic() {
        return topic;
    }

    public List<VideoContentModel> getVodList() {
        return vodList;
    }

    public void setArticle(ArticleModel article) {
        this.article = article;
    }

    public void setCurrentLiveAnchorList(List<CurrentLiveListOnTabResultModel.LiveAnchorListBean> currentLiveAnchorList) {
        this.currentLiveAnchorList = currentLiveAnchorList;
    }

    public void setDataEntityUuid(String dataEntityUuid) {
        this.dataEntityUuid = dataEntityUuid;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setFollowLiveAnchorModes(List<FollowLiveAnchorModel> followLiveAnchorModes) {
        this.followLiveAnchorModes = followLiveAnchorModes;
    }

    public void setLive(LiveInfoModel live) {
        this.live = live;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public void setPost(PostModel post) {
        this.post = post;
    }

    public void setReason(RecommendReason reason) {
        this.reason = reason;
    }

    public void setRecommendString(String recommendString) {
        this.recommendString = recommendString;
    }

    public void setServiceList(List<ServiceInfoModel> serviceList) {
        this.serviceList = serviceList;
    }

    public void setServiceNum(ServiceInfoModel serviceNum) {
        this.serviceNum = serviceNum;
    }

    public void setTheme(SpecialThemeModel theme) {
        this.theme = theme;
    }

    public void setTimesType(int timesType) {
        this.timesType = timesType;
    }

    public void setTopic(TopicInfoModel topic) {
        this.topic = topic;
    }

    public void setVodList(List<VideoContentModel> vodList) {
        this.vodList = vodList;
    }
    /**
     * Kept separate from live, although both hold a LiveInfoModel; each one is set on its own.
     */
    private LiveInfoModel userLiveInfo;

    public LiveInfoModel getUserLiveInfo() {
        return userLiveInfo;
    }

    public void setUserLiveInfo(LiveInfoModel userLiveInfo) {
        this.userLiveInfo = userLiveInfo;
    }
}
