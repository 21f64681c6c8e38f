/*
 * Holds one topic list: display, share and routing fields, the ordered item models in entries, and
 * a deprecated article list beside them. Most members just store and return values. The exceptions
 * are dataSource and metaData, which start as "-1"; getUuid, which reports "-1" for a null or
 * empty uuid; and getLogStyle, which picks one of two ActionCodes strings from the type code.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import app.analytics.ActionCodes;

import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.MiniShareInfo;

import java.util.List;

/**
 * 专题列表模型.
 */
public class SpecialThemeModel {

    public final static int SPECIAL_THEME_TYPE_BIG = 0;
    /**
     * getLogStyle tests only for BIG, so SMALL and any other type value fall into the same branch.
     */
    public final static int SPECIAL_THEME_TYPE_SMALL = 1;

    /**
     * dataSource / metaData 默认是-1
     */
    private String dataSource = "-1";//专栏的数据来源
    private String metaData = "-1";//业务场景的数据来源


    private String uuid;
    private String author;
    private int clickNum;
    private String coverImage;
    private String description;
    private String icon;
    private int isHot;
    private int isRecommend;
    private int isTop;
    private String title;
    private String topCoverImage;//顶部视频封面或者图文

    private String routeUrl;
    /**
     * Defaults to 0, which equals SPECIAL_THEME_TYPE_BIG, so a model whose type is never set logs
     * as big.
     */
    private int type;
    private String shareTitle;
    private String shareSubTitle;
    private String shareImage;
    private String shareUrl;
    private MiniShareInfo miniShare;
    /**
     * Deprecated together with its accessors; the item models live in entries instead.
     */
    @Deprecated
    private List<ArticleModel> list;

    private List<SpecialThemeItemModel> entries;

    /**
     * For type 0 returns ActionCodes.CODE_STATUS_36, otherwise CODE_STATUS_35; for example type 1
     * gives CODE_STATUS_35.
     */
    public String getLogStyle(){
        return type == SPECIAL_THEME_TYPE_BIG ? ActionCodes.CODE_STATUS_36 : ActionCodes.CODE_STATUS_35;
    }

    public String getUuid() {
        // Falls back to "-1" when uuid is null or empty, as TextUtils.isEmpty checks; "" gives
        // "-1" while "42" gives "42", and the field itself keeps the raw value.
        return TextUtils.isEmpty(uuid) ? "-1" : uuid;
    }


    public String getAuthor() {
        return author;
    }

    public int getClickNum() {
        return clickNum;
    }


    public String getCoverImage() {
        return coverImage;
    }

    /**
     * Starts as "-1" from the field initializer, but setDataSource stores any value, null
     * included, with no fallback.
     */
    public String getDataSource() {
        return dataSource;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the stored list reference, or null when it was never set.
     */
    public List<SpecialThemeItemModel> getEntries() {
        return entries;
    }

    public String getIcon() {
        return icon;
    }

    public int getIsHot() {
        return isHot;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public int getIsTop() {
        return isTop;
    }

    @Deprecated
    public List<ArticleModel> getList() {
        return list;
    }

    /**
     * Same "-1" default, and the same lack of fallback, as dataSource.
     */
    public String getMetaData() {
        return metaData;
    }

    /**
     * The accessors are named miniShareInfo while the field is miniShare.
     */
    public MiniShareInfo getMiniShareInfo() {
        return miniShare;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTopCoverImage() {
        return topCoverImage;
    }

    public int getType() {
        return type;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEntries(List<SpecialThemeItemModel> entries) {
        this.entries = entries;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    @Deprecated
    public void setList(List<ArticleModel> list) {
        this.list = list;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public void setMiniShareInfo(MiniShareInfo miniShare) {
        this.miniShare = miniShare;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopCoverImage(String topCoverImage) {
        this.topCoverImage = topCoverImage;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
