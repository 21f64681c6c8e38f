/*
 * Holds one entry of a member's liked list: an integer type code, a publish time string, and three
 * lists for posts, articles and videos. Callers set fields through setters and read them back
 * through getters, with no logic between them.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.adapter.HotRankingAdapter;

import java.util.List;

import ad.shortvideo.pendant.FeedEntry;

/**
 * 个人主页 - 喜欢列表实体类
 */
public class MemberLikeModel {

    /**
     * Values for itemType. Post entries are held as FeedEntry, while articles and videos share
     * the ItemWrapper wrapper.
     */
    public static final int ITEM_TYPE_POST = 0;
    public static final int ITEM_TYPE_ARTICLE = 1;
    public static final int ITEM_TYPE_VOD = 2;

    /**
     * 类型
     */
    private int itemType;
    /**
     * Kept as the raw string passed in; no parsing or format check happens here.
     */
    private String publishTime;
    /**
     * Setters store the caller's list reference itself, so later changes to that list show through
     * the getters; each list reads null until set.
     */
    private List<HotRankingAdapter.ItemWrapper<DynamicContentModel>> articleList;
    private List<FeedEntry> postList;
    private List<HotRankingAdapter.ItemWrapper<DynamicContentModel>> vodList;

    public List<HotRankingAdapter.ItemWrapper<DynamicContentModel>> getArticleList() {
        return articleList;
    }

    public int getItemType() {
        return itemType;
    }

    public List<FeedEntry> getPostList() {
        return postList;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public List<HotRankingAdapter.ItemWrapper<DynamicContentModel>> getVodList() {
        return vodList;
    }

    public void setArticleList(List<HotRankingAdapter.ItemWrapper<DynamicContentModel>> articleList) {
        this.articleList = articleList;
    }

    /**
     * Any int is accepted; nothing checks it against the three type constants or that the matching
     * list is set.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setPostList(List<FeedEntry> postList) {
        this.postList = postList;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setVodList(List<HotRankingAdapter.ItemWrapper<DynamicContentModel>> vodList) {
        this.vodList = vodList;
    }
}
