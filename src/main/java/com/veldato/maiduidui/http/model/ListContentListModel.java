/*
 * Represents one item of a mixed content feed. contentType picks which uuid and info pair
 * (article, video, theme or post) is meaningful, and getUuid, isBadData and getLogStyle all branch
 * on it. Extra lists carry live anchors, followed anchors, vote content and articles alongside the
 * main item. Items sort by index in descending order through compareTo. getDataLog turns the
 * dataSource code into a readable label.
 */
package com.veldato.maiduidui.http.model;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

import java.util.ArrayList;
import java.util.List;

import app.analytics.ActionCodes;

public class ListContentListModel implements Comparable {
    private int contentType;//0：资讯，1：视频，2：专题，3：帖子
    private String vodUuid;
    private String articleUuid;
    private String themeUuid;
    private String postUuid;
    private VideoContentModel vodInfo;
    private ArticleModel articleInfo;
    private SpecialThemeModel themeInfo;
    private PostModel postInfo;
    private int layoutType = -1;//默认-1
    private String dataSource;//数据来源 ,1：人工（运营）
    private String metaData;
    /**
     * Public and defaults to true; no accessor in this class touches it, and toString leaves it
     * out.
     */
    public boolean isShowAnim = true;

    /**
     * Marked transient, so Java serialization and serializers that honor the modifier skip it;
     * starts as an empty list, not null.
     */
    private transient List<ArticleModel> articleModelArrayList = new ArrayList<>();
    /**
     * Sort key read by compareTo.
     */
    private int index;
    private List<CurrentLiveListOnTabResultModel.LiveAnchorListBean> currentLiveAnchorList;
    /**
     * Starts as null, unlike articleModelArrayList.
     */
    private List<FollowLiveAnchorModel> followLiveAnchorModels = null;
    private List<VoteScrollContentModel> voteScrollContentModels;

    /**
     * 布局类型为101时总是视为相等
     * @param o
     * @return
     */
    @Override
    public boolean equals(@Nullable Object o) {
        // When this item's layout is 101, any argument, null included, counts as equal; otherwise
        // Object identity decides.
        if (101 == getLayoutType()) {
            return true;
        }
        return super.equals(o);
    }

    public int getArticleType() {
        // Returns 0 when there is no article, else the article's show mode.
        return articleInfo == null ? 0 : articleInfo.getShowModeEnum();
    }

    public String getDataLog() {
        // Comparing from the literal side keeps a null dataSource from throwing. Unmatched codes
        // come back unchanged: "5" gives 热门, "13" gives "13", and null gives null.
        if ("0".equals(dataSource)) {
            return "关注";
        }
        if ("1".equals(dataSource)) {
            return "人工";
        }
        if ("2".equals(dataSource)) {
            return "推荐";
        }
        if ("3".equals(dataSource)) {
            return "试新";
        }
        if ("4".equals(dataSource)) {
            return "置顶";
        }
        if ("5".equals(dataSource)) {
            return "热门";
        }
        if ("6".equals(dataSource)) {
            return "时间";
        }
        if ("7".equals(dataSource)) {
            return "随机";
        }
        if ("8".equals(dataSource)) {
            return "热文";
        }
        if ("9".equals(dataSource)) {
            return "热贴";
        }
        if ("10".equals(dataSource)) {
            return "热视频";
        }
        if ("11".equals(dataSource)) {
            return "分类热门";
        }
        if ("12".equals(dataSource)) {
            return "兴趣标签热门";
        }
        if ("100".equals(dataSource)) {
            return "人贴";
        }
        if ("101".equals(dataSource)) {
            return "AB视频";
        }
        if ("1002".equals(dataSource)) {
            return "爆趣tab_推荐";
        }
        if ("1003".equals(dataSource)) {
            return "爆趣tab_试新";
        }

        return dataSource;
    }

    /**
     * An article style comes from its show mode and redirect type, a video always gets
     * CODE_STATUS_20, and a theme uses its own log style. Every other case, including missing
     * info objects, returns "-1".
     */
    public String getLogStyle() {
        if (contentType == 0 && articleInfo != null) {
            return ActionCodes.codeFor(articleInfo.getShowModeEnum(), articleInfo.getRedirectType());
        } else if (contentType == 1 && vodInfo != null) {
            return ActionCodes.CODE_STATUS_20;
        } else if (contentType == 2 && themeInfo != null) {
            return themeInfo.getLogStyle();
        }
        return "-1";
    }

    public String getUuid() {
        // Picks the uuid field that matches contentType; any type other than 0 to 3 returns null
        // even if uuids are set.
        if (contentType == 0) {//资讯
            return articleUuid;
        } else if (contentType == 1) {
            return vodUuid;
        } else if (contentType == 2) {
            return themeUuid;
        } else if (contentType == 3) {
            return postUuid;
        }
        return null;
    }

    public boolean isBadData() {
        // An item is bad when the info object for its type is missing, and a theme also needs a
        // non-empty entries list. Types outside 0 to 3 are never bad: contentType 5 with no info
        // returns false.
        if (contentType == 0 && this.articleInfo == null) {
            return true;
        } else if (contentType == 1 && this.vodInfo == null) {
            return true;
        } else if (contentType == 2) {
            if (themeInfo == null) {
                return true;
            }
            // Null entries and empty entries are treated alike.
            if (themeInfo.getEntries() == null || themeInfo.getEntries().size() == 0) {
                return true;
            }
        } else if (contentType == 3) {
            if (postInfo == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * The no-arg constructor leaves contentType at 0 and layoutType at -1.
     */
    public ListContentListModel() {
    }

    public ListContentListModel(int contentType) {
        // Only the type is set and all uuid and info fields stay null, so isBadData is true for
        // types 0 to 3 until the info is set.
        this.contentType = contentType;
    }

    @Override
    public int compareTo(Object o) {
        // Subtracts this index from the other's, so higher indexes sort first. Comparing index 2
        // to index 5 gives 3, which places 5 before 2. An argument that is not a
        // ListContentListModel raises ClassCastException.
        return ((ListContentListModel) o).index - index;
    }


    public ArticleModel getArticleInfo() {
        return articleInfo;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller show here.
     */
    public List<ArticleModel> getArticleModelArrayList() {
        return articleModelArrayList;
    }

    public String getArticleUuid() {
        return articleUuid;
    }

    public int getContentType() {
        return contentType;
    }

    public List<CurrentLiveListOnTabResultModel.LiveAnchorListBean> getCurrentLiveAnchorList() {
        return currentLiveAnchorList;
    }

    public String getDataSource() {
        return dataSource;
    }

    public List<FollowLiveAnchorModel> getFollowLiveAnchorModels() {
        return followLiveAnchorModels;
    }

    public int getIndex() {
        return index;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public String getMetaData() {
        return metaData;
    }

    public PostModel getPostInfo() {
        return postInfo;
    }

    public String getPostUuid() {
        return postUuid;
    }

    public SpecialThemeModel getThemeInfo() {
        return themeInfo;
    }

    public String getThemeUuid() {
        return themeUuid;
    }

    public VideoContentModel getVodInfo() {
        return vodInfo;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public List<VoteScrollContentModel> getVoteScrollContentModels() {
        return voteScrollContentModels;
    }

    public void setArticleInfo(ArticleModel articleInfo) {
        this.articleInfo = articleInfo;
    }

    public void setArticleModelArrayList(List<ArticleModel> articleModelArrayList) {
        this.articleModelArrayList = articleModelArrayList;
    }

    public void setArticleUuid(String articleUuid) {
        this.articleUuid = articleUuid;
    }

    /**
     * Changing the type changes which uuid getUuid returns and how isBadData and getLogStyle judge
     * the item.
     */
    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCurrentLiveAnchorList(List<CurrentLiveListOnTabResultModel.LiveAnchorListBean> currentLiveAnchorList) {
        this.currentLiveAnchorList = currentLiveAnchorList;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setFollowLiveAnchorModels(List<FollowLiveAnchorModel> followLiveAnchorModels) {
        this.followLiveAnchorModels = followLiveAnchorModels;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Setting 101 makes equals report true for every argument.
     */
    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public void setPostInfo(PostModel postInfo) {
        this.postInfo = postInfo;
    }

    public void setPostUuid(String postUuid) {
        this.postUuid = postUuid;
    }

    public void setThemeInfo(SpecialThemeModel themeInfo) {
        this.themeInfo = themeInfo;
    }

    public void setThemeUuid(String themeUuid) {
        this.themeUuid = themeUuid;
    }

    public void setVodInfo(VideoContentModel vodInfo) {
        this.vodInfo = vodInfo;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }

    public void setVoteScrollContentModels(List<VoteScrollContentModel> voteScrollContentModels) {
        this.voteScrollContentModels = voteScrollContentModels;
    }

    @Override
    public String toString() {
        // Lists the ids, info objects, layoutType, dataSource and metaData; index, isShowAnim and
        // the list fields are left out.
        return "ListContentListModel{" +
                "contentType=" + contentType +
                ", vodUuid='" + vodUuid + '\'' +
                ", articleUuid='" + articleUuid + '\'' +
                ", themeUuid='" + themeUuid + '\'' +
                ", postUuid='" + postUuid + '\'' +
                ", vodInfo=" + vodInfo +
                ", articleInfo=" + articleInfo +
                ", themeInfo=" + themeInfo +
                ", postInfo=" + postInfo +
                ", layoutType=" + layoutType +
                ", dataSource='" + dataSource + '\'' +
                ", metaData='" + metaData + '\'' +
                '}';
    }
}
