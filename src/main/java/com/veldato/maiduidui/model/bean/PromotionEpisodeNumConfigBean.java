/*
 * Carries a promotion configuration: an int switch value and an optional list of items. Each item
 * holds a vod uuid, background and icon urls, text, a text colour and a route url. The no-arg
 * ItemBean constructor fills every item field with "" by going through the mask constructor.
 * Nothing can be changed after construction.
 */
package com.veldato.maiduidui.model.bean;

public final class PromotionEpisodeNumConfigBean {

    /**
     * Named switch_ because switch is a reserved word in Java; it is exposed as getSwitch.
     */
    private final int switch_;

    /**
     * May be null, unlike the item string fields, so callers need to check it before iterating.
     */
    @org.jetbrains.annotations.Nullable
    private final java.util.List<ItemBean> vodList;

    public PromotionEpisodeNumConfigBean(int switch_,
                                         @org.jetbrains.annotations.Nullable
                                         java.util.List<ItemBean> vodList) {
        this.switch_ = switch_;
        this.vodList = vodList;
    }

    public final int getSwitch() {
        return switch_;
    }


    @org.jetbrains.annotations.Nullable
    public final java.util.List<ItemBean> getVodList() {
        return vodList;
    }


    public static final class ItemBean {

        @org.jetbrains.annotations.NotNull
        private final java.lang.String backgroundUrl;
        @org.jetbrains.annotations.NotNull
        private final java.lang.String iconUrl;
        @org.jetbrains.annotations.NotNull
        private final java.lang.String routeUrl;
        @org.jetbrains.annotations.NotNull
        private final java.lang.String text;
        @org.jetbrains.annotations.NotNull
        private final java.lang.String textColor;
        @org.jetbrains.annotations.NotNull
        private final java.lang.String vodUuid;

        public ItemBean(@org.jetbrains.annotations.NotNull
                        java.lang.String vodUuid,
                        @org.jetbrains.annotations.NotNull
                        java.lang.String backgroundUrl,
                        @org.jetbrains.annotations.NotNull
                        java.lang.String iconUrl,
                        @org.jetbrains.annotations.NotNull
                        java.lang.String text,
                        @org.jetbrains.annotations.NotNull
                        java.lang.String textColor,
                        @org.jetbrains.annotations.NotNull
                        java.lang.String routeUrl) {
            super();
            this.vodUuid = vodUuid;
            this.backgroundUrl = backgroundUrl;
            this.iconUrl = iconUrl;
            this.text = text;
            this.textColor = textColor;
            this.routeUrl = routeUrl;
        }

        // Default-argument constructor: each set bit of mask replaces that argument with ""
        public ItemBean(String vodUuid, String backgroundUrl, String iconUrl, String text, String textColor, String routeUrl, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            // Each mask bit maps to one parameter in order: 1 vodUuid, 2 backgroundUrl, 4 iconUrl,
            // 8 text, 16 textColor, 32 routeUrl. For example, mask 6 blanks backgroundUrl and
            // iconUrl and keeps the rest. The marker is ignored.
            this((mask & 1) != 0 ? "" : vodUuid, (mask & 2) != 0 ? "" : backgroundUrl, (mask & 4) != 0 ? "" : iconUrl, (mask & 8) != 0 ? "" : text, (mask & 16) != 0 ? "" : textColor, (mask & 32) != 0 ? "" : routeUrl);
        }

        public ItemBean() {
            // 63 = 1+2+4+8+16+32 sets all six default bits, so every field becomes "" and none of
            // the null arguments reach the fields.
            this(null, null, null, null, null, null, 63, null);
        }

        @org.jetbrains.annotations.NotNull
        public final java.lang.String getBackgroundUrl() {
            return this.backgroundUrl;
        }


        @org.jetbrains.annotations.NotNull
        public final java.lang.String getIconUrl() {
            return this.iconUrl;
        }


        @org.jetbrains.annotations.NotNull
        public final java.lang.String getRouteUrl() {
            return this.routeUrl;
        }


        @org.jetbrains.annotations.NotNull
        public final java.lang.String getText() {
            return this.text;
        }


        @org.jetbrains.annotations.NotNull
        public final java.lang.String getTextColor() {
            return this.textColor;
        }


        @org.jetbrains.annotations.NotNull
        public final java.lang.String getVodUuid() {
            return this.vodUuid;
        }

    }
}
