/*
 * One entry of a mixed list whose kind is chosen by contentType: 0 article, 1 video, 2 theme. Each
 * kind has its own uuid field and info object, and getUuid, getLogStyle and isBadData all branch
 * on contentType to pick the matching pair. getItemViewType works out a view-type code once and
 * keeps it in layoutType, where -1 means not yet computed. Changing contentType or the info
 * objects after that first call does not change the stored code unless layoutType is set back to
 * -1.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.util.ItemTypeUtils;

import app.analytics.ActionCodes;

public class SubjectListModel {
    private int contentType; //内容类型：0-文稿；1-视频；2-专题
    private String articleUuid;
    private String vodUuid;
    private String themeUuid;
    private ArticleModel articleInfo;
    private VideoContentModel vodInfo;
    private SpecialThemeModel themeInfo;

    /**
     * -1 marks the view type as not yet computed; an unknown contentType also yields -1, so for
     * such entries the view type is worked out again on every call.
     */
    private int layoutType = -1; //装饰布局

    /**
     * Returns 0 when there is no article, whatever contentType is.
     */
    public int getArticleType() {
        return articleInfo == null ? 0 : articleInfo.getShowModeEnum();
    }

    /**
     * Articles defer to ItemTypeUtils; videos give 4 when vodType is 4 and 3 otherwise, including
     * when vodInfo is null; themes give 5 when the theme type is 1 and 6 otherwise, including when
     * themeInfo is null; any other contentType gives -1.
     */
    private int _getItemViewType() {
        if (getContentType() == 0) {
            return ItemTypeUtils.getType(getArticleInfo());
        } else if (getContentType() == 1) {
            if (getVodInfo() == null) {
                return 3;
            }
            //视频
            if (getVodInfo().getVodType() == 4) {
                return 4;
            } else {
                return 3;
            }
        } else if (getContentType() == 2) {
            if (getThemeInfo() == null) {
                return 6;
            }
            if (getThemeInfo().getType() == 1) {
                return 5;
            }
            return 6;
        }
        return -1;
    }


    /**
     * Example: contentType 1 with vodType 4 stores 4 on the first call, and later calls return 4
     * without looking at vodInfo again.
     */
    public int getItemViewType() {
        if (layoutType == -1) {
            layoutType = _getItemViewType();
        }
        return layoutType;
    }


    /**
     * Returns "-1" when the info object for the current kind is missing or contentType is none of
     * 0, 1 or 2.
     */
    public String getLogStyle() {
        if (contentType == 0 && articleInfo != null) {
            return ActionCodes.codeFor(articleInfo.getShowModeEnum(), articleInfo.getRedirectType());
        }

        if (contentType == 1 && vodInfo != null) {
            return ActionCodes.CODE_STATUS_20;
        }

        if (contentType == 2 && themeInfo != null) {
            return themeInfo.getLogStyle();
        }

        return "-1";
    }

    /**
     * Picks the uuid field by contentType alone, without checking that the matching info object is
     * present; any other contentType gives null.
     */
    public String getUuid() {
        if (contentType == 0)
            return articleUuid;

        if (contentType == 1)
            return vodUuid;

        if (contentType == 2)
            return themeUuid;

        return null;
    }

    //判断是否是脏数据 true 是  false  否
    public boolean isBadData() {
        // An unknown contentType never counts as bad, since none of the three checks applies.
        if (contentType == 0 && articleInfo == null) {
            return true;

        }
        if (contentType == 1 && vodInfo == null) {
            return true;

        }
        // A theme counts as bad not only when themeInfo is missing but also when its entries list
        // is null or empty.
        if (contentType == 2 && (themeInfo == null || themeInfo.getEntries() == null || themeInfo.getEntries().size() == 0)) {
            return true;
        }
        return false;

    }

    public ArticleModel getArticleInfo() {
        return articleInfo;
    }

    public String getArticleUuid() {
        return articleUuid;
    }

    public int getContentType() {
        return contentType;
    }

    public int getLayoutType() {
        return layoutType;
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

    public void setArticleInfo(ArticleModel articleInfo) {
        this.articleInfo = articleInfo;
    }

    public void setArticleUuid(String articleUuid) {
        this.articleUuid = articleUuid;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    /**
     * Writing here replaces the stored view type, and writing -1 makes the next getItemViewType
     * call compute it again.
     */
    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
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


}
