/*
 * Holds one goods item of a big goods module. The goods URL, subscript URL, description and
 * redirect route are fixed at construction, while uuid and seq can be changed later.
 * BigGoodsModuleBean's parser fills it with "" for missing strings and a seq counted from 1 in
 * list order.
 */
package com.veldato.maiduidui.model.bean;

import org.jetbrains.annotations.NotNull;

public final class GoodsItemBean {
    @NotNull
    private final String goodsDesc;
    @NotNull
    private final String goodsUrl;
    @NotNull
    private final String redirectRoute;
    /**
     * When the module parser creates the item, this is its 1-based position in its list; setSeq
     * can renumber it later.
     */
    private int seq;
    @NotNull
    private final String subscriptUrl;
    @NotNull
    private String uuid;

    public GoodsItemBean(@NotNull String uuid, int seq, @NotNull String goodsUrl, @NotNull String subscriptUrl, @NotNull String goodsDesc, @NotNull String redirectRoute) {
        this.uuid = uuid;
        this.seq = seq;
        this.goodsUrl = goodsUrl;
        this.subscriptUrl = subscriptUrl;
        this.goodsDesc = goodsDesc;
        this.redirectRoute = redirectRoute;
    }

    @NotNull
    public final String getGoodsDesc() {
        return this.goodsDesc;
    }

    @NotNull
    public final String getGoodsUrl() {
        return this.goodsUrl;
    }

    @NotNull
    public final String getRedirectRoute() {
        return this.redirectRoute;
    }

    public final int getSeq() {
        return this.seq;
    }

    @NotNull
    public final String getSubscriptUrl() {
        return this.subscriptUrl;
    }

    @NotNull
    public final String getUuid() {
        return this.uuid;
    }

    public final void setSeq(int seq) {
        this.seq = seq;
    }

    public final void setUuid(@NotNull String uuid) {
        this.uuid = uuid;
    }
}
