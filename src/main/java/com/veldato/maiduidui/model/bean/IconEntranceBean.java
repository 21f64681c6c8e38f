/*
 * Holds one function-entry module of block type 100: a titled icon with a background image and a
 * redirect route, all kept as immutable strings. Companion.parse picks either the normal or the
 * VIP artwork from skinUuid, converts the optional integer uuid to text, and replaces each null
 * value with "". The list parse numbers the entries by their position and passes that number in as
 * seq, so seq comes from list order rather than from the model.
 */
package com.veldato.maiduidui.model.bean;

import com.veldato.maiduidui.http.model.IconEntranceModel;

import kotlin.collections.CollectionsKt;

/**
 * 功能入口 【元件类型】：100
 */
public final class IconEntranceBean extends ModuleBean {

    @org.jetbrains.annotations.NotNull
    public static final Companion Companion = new Companion(null);

    @org.jetbrains.annotations.NotNull
    private final String uuid;
    @org.jetbrains.annotations.NotNull
    private final String seq;
    @org.jetbrains.annotations.NotNull
    private final String title;
    @org.jetbrains.annotations.NotNull
    private final String subtitle;
    @org.jetbrains.annotations.NotNull
    private final String iconUrl;
    @org.jetbrains.annotations.NotNull
    private final String backgroundUrl;
    @org.jetbrains.annotations.NotNull
    private final String redirectRoute;


    public IconEntranceBean(@org.jetbrains.annotations.NotNull
                            String uuid,
                            @org.jetbrains.annotations.NotNull
                            String seq,
                            @org.jetbrains.annotations.NotNull
                            String title,
                            @org.jetbrains.annotations.NotNull
                            String subtitle,
                            @org.jetbrains.annotations.NotNull
                            String iconUrl,
                            @org.jetbrains.annotations.NotNull
                            String backgroundUrl,
                            @org.jetbrains.annotations.NotNull
                            String redirectRoute,
                            int skinUuid
    ) {
        // Fixed block type 100 for function entries, stored by ModuleBean.
        super(100, skinUuid);

        this.uuid = uuid;
        this.seq = seq;
        this.title = title;
        this.subtitle = subtitle;
        this.iconUrl = iconUrl;
        this.backgroundUrl = backgroundUrl;
        this.redirectRoute = redirectRoute;

    }

    // Default-argument constructor: bit 128 of mask makes skinUuid fall back to 1
    public IconEntranceBean(String uuid, String seq, String title, String subtitle, String iconUrl, String backgroundUrl, String redirectRoute, int skinUuid, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {


        // skinUuid is the eighth parameter, at bit index 7, so its default flag is 2^7 = 128. Mask
        // 128 gives skinUuid 1, and mask 0 keeps the value passed in.
        this(uuid, seq, title, subtitle, iconUrl, backgroundUrl, redirectRoute, (mask & 128) != 0 ? 1 : skinUuid);
    }

    @org.jetbrains.annotations.NotNull
    public final String getBackgroundUrl() {
        return backgroundUrl;
    }


    @org.jetbrains.annotations.NotNull
    public final String getIconUrl() {
        return iconUrl;
    }


    @org.jetbrains.annotations.NotNull
    public final String getRedirectRoute() {
        return redirectRoute;
    }


    @org.jetbrains.annotations.NotNull
    public final String getSeq() {
        return seq;
    }


    @org.jetbrains.annotations.NotNull
    public final String getSubtitle() {
        return subtitle;
    }


    @org.jetbrains.annotations.NotNull
    public final String getTitle() {
        return title;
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
         * seq is supplied by the caller rather than read from the model. skinUuid both chooses the
         * artwork and is stored on the bean.
         */
        @org.jetbrains.annotations.NotNull
        public final IconEntranceBean parse(@org.jetbrains.annotations.NotNull
                                            com.veldato.maiduidui.http.model.IconEntranceModel model, int skinUuid, @org.jetbrains.annotations.NotNull
                                            String seq) {
            // skinUuid 2 selects the VIP artwork
            boolean isVip = skinUuid == 2;
            Integer uuid = model.getUuid();
            // A null uuid becomes "" rather than the text "null".
            String uuidText = uuid == null ? "" : uuid.toString();
            String title = model.getTitle();
            String subtitle = model.getSubtitle();
            // With skinUuid 2, both the icon and the background come from the VIP fields. Any
            // other value, including the default 1, uses the normal fields. A null VIP url turns
            // into "" below and does not fall back to the normal url.
            String iconUrl = isVip ? model.getVipIconUrl() : model.getIconUrl();
            String backgroundUrl = isVip ? model.getVipBackgroundUrl() : model.getBackgroundUrl();
            String redirectRoute = model.getRedirectRoute();
            return new IconEntranceBean(uuidText, seq, title == null ? "" : title, subtitle == null ? "" : subtitle, iconUrl == null ? "" : iconUrl, backgroundUrl == null ? "" : backgroundUrl, redirectRoute == null ? "" : redirectRoute, skinUuid);
        }


        /**
         * Returns an empty list for null input. Otherwise it returns one bean per model in the
         * same order, copied with toList.
         */
        @org.jetbrains.annotations.NotNull
        public final java.util.List<IconEntranceBean> parse(@org.jetbrains.annotations.Nullable
                                                            java.util.List<com.veldato.maiduidui.http.model.IconEntranceModel> list, int skinUuid) {
            java.util.ArrayList<IconEntranceBean> destination = new java.util.ArrayList<>();
            java.util.ArrayList<IconEntranceBean> items;
            if (list != null) {
                int index = 0;
                for (Object element : list) {
                    // position is the 0-based index, and after this line index already holds
                    // position + 1, which seq uses. Three models therefore get seq "1", "2" and
                    // "3".
                    int position = index++;
                    // The check fires only once the counter has wrapped past Integer.MAX_VALUE;
                    // throwIndexOverflow then throws.
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    IconEntranceModel model = (IconEntranceModel) element;
                    // seq is the 1-based position in the list
                    IconEntranceBean item = IconEntranceBean.Companion.parse(model, skinUuid, String.valueOf(index));
                    destination.add(item);
                }
                items = destination;
            } else {
                items = null;
            }
            // items is null only when list was null.
            if (items == null) {
                return CollectionsKt.emptyList();
            }
            return CollectionsKt.toList(destination);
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
