/*
 * Describes one entry in a topic. It holds an int type code, display fields such as title, cover
 * image, icon, author and column name, and int flags for hot, top and recommend. It also holds
 * references to an article, a video, a post and a second video. Every setter stores its value on
 * its own, with no check against the others, and the only derived value is getLogStyle, which
 * turns type into one of two numbers.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

public class SpecialThemeItemModel {

    /**
     *  int  如果content是文章，则为0。如果content是视频，则为1。
     */
    public final static int SPECIAL_TYPE_ARTICLE = 0;
    public final static int SPECIAL_TYPE_VOD = 1;
    public final static int SPECIAL_TYPE_POST = 2;

    /**
     *  类别专题
     */
    public final static int SPECIAL_TYPE_CATEGORY = 3;

    /**
     * Any int can be stored here; nothing ties it to the four SPECIAL_TYPE constants, and an unset
     * type reads as 0, the article code.
     */
    private int type;
    private String uuid;
    private String coverImage;
    private String icon;
    private String title;
    private int isHot;
    private int isTop;
    private int isRecommend;
    private String columnName;//所属专栏

    /**
     * Article, vod and post are set independently; nothing here keeps only the one that matches
     * type, so several or none may be non-null.
     */
    private ArticleModel article;
    private VideoContentModel vod;
    private PostModel post;
    private String author;

    /**
     * A second video reference with its own setter; it is not tied to type either.
     */
    private VideoContentModel secondVod;



    public void setSecondVod(VideoContentModel secondVod) {
        this.secondVod = secondVod;
    }

    public VideoContentModel getSecondVod() {
        return secondVod;
    }

    public int getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIsHot() {
        return isHot;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public ArticleModel getArticle() {
        return article;
    }

    public VideoContentModel getVod() {
        return vod;
    }

    public String getColumnName() {
        return columnName;
    }

    public PostModel getPost() {
        return post;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }


    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor() {
        return author;
    }

    public void setPost(PostModel post) {
        this.post = post;
    }

    public void setVod(VideoContentModel vod) {
        this.vod = vod;
    }

    public void setArticle(ArticleModel article) {
        this.article = article;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns 36 only for SPECIAL_TYPE_ARTICLE and 35 for every other value; for example type 1
     * (vod) gives 35, and an unset type 0 gives 36.
     */
    public int getLogStyle(){
        return type == SPECIAL_TYPE_ARTICLE ? 36 : 35;
    }
}
