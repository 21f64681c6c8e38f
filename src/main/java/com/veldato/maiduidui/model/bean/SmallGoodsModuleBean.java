/*
 * Holds a small goods module of block type -1. It has a cover with its own uuid, url and redirect
 * route, a background url, and a list of GoodsItemBean entries. Companion.parse turns a
 * SmallGoodsModuleModel into this bean, converting optional integer uuids to text, replacing null
 * strings with "", and building the item list through the list overload of parseItem. Each item
 * gets a 1-based seq from its position in the model list. The fields are final once the bean is
 * built.
 */
package com.veldato.maiduidui.model.bean;

import com.veldato.maiduidui.http.model.SmallGoodsModuleModel;

import kotlin.collections.CollectionsKt;

/**
 * 小型商品元件 【元件类型】：-1
 */
public final class SmallGoodsModuleBean extends ModuleBean {

    @org.jetbrains.annotations.NotNull
    public static final Companion Companion = new Companion(null);

    @org.jetbrains.annotations.NotNull
    private final String uuid;
    @org.jetbrains.annotations.NotNull
    private final String coverUuid;
    @org.jetbrains.annotations.NotNull
    private final String coverUrl;
    @org.jetbrains.annotations.NotNull
    private final String backgroundUrl;
    @org.jetbrains.annotations.NotNull
    private final String redirectRoute;
    @org.jetbrains.annotations.NotNull
    private final java.util.List<GoodsItemBean> itemList;

    public SmallGoodsModuleBean(@org.jetbrains.annotations.NotNull
                                String uuid,
                                @org.jetbrains.annotations.NotNull
                                String coverUuid,
                                @org.jetbrains.annotations.NotNull
                                String coverUrl,
                                @org.jetbrains.annotations.NotNull
                                String backgroundUrl,
                                @org.jetbrains.annotations.NotNull
                                String redirectRoute,
                                @org.jetbrains.annotations.NotNull
                                java.util.List<GoodsItemBean> itemList,
                                int skinUuid) {
        // Block type -1 for this module, stored by ModuleBean.
        super(-1, skinUuid);

        this.uuid = uuid;
        this.coverUuid = coverUuid;
        this.coverUrl = coverUrl;
        this.backgroundUrl = backgroundUrl;
        this.redirectRoute = redirectRoute;
        this.itemList = itemList;

    }

    // Default-argument constructor: bit 64 of mask makes skinUuid fall back to 1
    public SmallGoodsModuleBean(String uuid, String coverUuid, String coverUrl, String backgroundUrl, String redirectRoute, java.util.List itemList, int skinUuid, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {


        // skinUuid is the seventh parameter, at bit index 6, so its default flag is 2^6 = 64. Mask
        // 64 gives skinUuid 1, and any other value keeps the one passed in.
        this(uuid, coverUuid, coverUrl, backgroundUrl, redirectRoute, itemList, (mask & 64) != 0 ? 1 : skinUuid);
    }

    @org.jetbrains.annotations.NotNull
    public final String getBackgroundUrl() {
        return backgroundUrl;
    }


    @org.jetbrains.annotations.NotNull
    public final String getCoverUrl() {
        return coverUrl;
    }


    @org.jetbrains.annotations.NotNull
    public final String getCoverUuid() {
        return coverUuid;
    }


    @org.jetbrains.annotations.NotNull
    public final java.util.List<GoodsItemBean> getItemList() {
        return itemList;
    }


    @org.jetbrains.annotations.NotNull
    public final String getRedirectRoute() {
        return redirectRoute;
    }


    @org.jetbrains.annotations.NotNull
    public final String getUuid() {
        return uuid;
    }


    public static final class Companion {

        private Companion() {
            super();
        }

        /**
         * Builds one goods item using the seq given by the caller. A null uuid or any null string
         * field becomes "".
         */
        private final GoodsItemBean parseItem(SmallGoodsModuleModel.ItemModel model, int seq) {
            Integer uuid = model.getUuid();
            String uuidText = uuid == null ? "" : uuid.toString();
            String goodsUrl = model.getGoodsUrl();
            String subscriptUrl = model.getSubscriptUrl();
            String goodsDesc = model.getGoodsDesc();
            String redirectRoute = model.getRedirectRoute();

            return new GoodsItemBean(uuidText, seq, goodsUrl == null ? "" : goodsUrl, subscriptUrl == null ? "" : subscriptUrl, goodsDesc == null ? "" : goodsDesc, redirectRoute == null ? "" : redirectRoute);
        }

        @org.jetbrains.annotations.NotNull
        public final SmallGoodsModuleBean parse(@org.jetbrains.annotations.NotNull
                                                com.veldato.maiduidui.http.model.SmallGoodsModuleModel model, int skinUuid) {
            Integer uuid = model.getUuid();
            String uuidText = uuid == null ? "" : uuid.toString();
            Integer coverUuid = model.getCoverUuid();
            String coverUuidText = coverUuid == null ? "" : coverUuid.toString();
            String coverUrl = model.getCoverUrl();
            String backgroundUrl = model.getBackgroundUrl();
            // The module's redirectRoute is taken from the model's cover redirect route.
            String coverRedirectRoute = model.getCoverRedirectRoute();
            // A null item list in the model becomes an empty list through the list overload below.
            java.util.List<GoodsItemBean> items = parseItem(model.getItemList());
            return new SmallGoodsModuleBean(uuidText, coverUuidText, coverUrl == null ? "" : coverUrl, backgroundUrl == null ? "" : backgroundUrl, coverRedirectRoute == null ? "" : coverRedirectRoute, items, skinUuid);
        }

        /**
         * Maps the whole list by calling the single-item overload on each element. Unlike the list
         * parse in FentaRaModuleBean and IconEntranceBean, which copy with toList, this returns
         * the ArrayList itself.
         */
        private final java.util.List<GoodsItemBean> parseItem(java.util.List<SmallGoodsModuleModel.ItemModel> list) {
            java.util.ArrayList<GoodsItemBean> destination;
            if (list != null) {
                destination = new java.util.ArrayList<>();
                int index = 0;
                for (Object element : list) {
                    // After this line index equals position + 1 and is passed as seq, so the first
                    // item gets 1 and the second gets 2. A wrapped counter makes
                    // throwIndexOverflow throw.
                    int position = index++;
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    SmallGoodsModuleModel.ItemModel model = (SmallGoodsModuleModel.ItemModel) element;
                    // seq is the 1-based position in the list
                    GoodsItemBean item = Companion.parseItem(model, index);
                    destination.add(item);
                }

            } else {
                destination = null;
            }
            java.util.ArrayList<GoodsItemBean> items = destination;
            // items is null only when list was null.
            if (items == null) {
                return CollectionsKt.emptyList();
            }

            return destination;
        }

        /**
         * Used by the static Companion field initializer, which passes null. The marker is
         * ignored.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
