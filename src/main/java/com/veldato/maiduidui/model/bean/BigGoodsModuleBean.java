/*
 * Turns a BigGoodsModuleModel from the HTTP layer into an immutable module bean for a goods block.
 * The block has cover and background images, a title and subtitle with colors, an optional end
 * time and two lists of goods items. Companion.parse is the entry point: it swaps every missing
 * string for "", converts Integer ids to their decimal text and parses the end-time text to epoch
 * milliseconds. It then runs each item list through parseItem, which builds one GoodsItemBean per
 * entry, numbered from 1. The finished bean passes the fixed value 110 and the caller's position
 * to ModuleBean and after that only exposes getters.
 */
package com.veldato.maiduidui.model.bean;

import com.veldato.maiduidui.http.model.BigGoodsModuleModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * All fields are final, but the two item lists are stored as the references passed in, so later
 * changes to those lists show through the getters.
 */
public final class BigGoodsModuleBean extends ModuleBean {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private final String uuid;
    @NotNull
    private final String coverUuid;
    @NotNull
    private final String coverUrl;
    @NotNull
    private final String backgroundUrl;
    @NotNull
    private final String redirectRoute;
    @NotNull
    private final String title;
    @NotNull
    private final String titleColor;
    @NotNull
    private final String subtitle;
    @NotNull
    private final String subtitleColor;
    private final boolean showEndTime;
    /**
     * Epoch milliseconds from the model's end-time text, or -1 when that text was absent, empty or
     * could not be parsed.
     */
    private final long endTime;
    /**
     * 0 when the model carried no show type.
     */
    private final int showType;
    @NotNull
    private final List<GoodsItemBean> shortItemList;
    @NotNull
    private final List<GoodsItemBean> longItemList;

    /**
     * Only bit 16384 of mask is examined: when it is set, displayNumber is replaced by 1, and the
     * marker is ignored. Example: mask 16384 with displayNumber 7 builds a bean whose
     * displayNumber is 1.
     */
    public BigGoodsModuleBean(String uuid, String coverUuid, String coverUrl, String backgroundUrl, String redirectRoute, String title, String titleColor, String subtitle, String subtitleColor, boolean showEndTime, long endTime, int showType, List shortItemList, List longItemList, int displayNumber, int mask, DefaultConstructorMarker marker) {
        this(uuid, coverUuid, coverUrl, backgroundUrl, redirectRoute, title, titleColor, subtitle, subtitleColor, showEndTime, endTime, showType, shortItemList, longItemList, (mask & 16384) != 0 ? 1 : displayNumber);
    }

    public BigGoodsModuleBean(@NotNull String uuid, @NotNull String coverUuid, @NotNull String coverUrl, @NotNull String backgroundUrl, @NotNull String redirectRoute, @NotNull String title, @NotNull String titleColor, @NotNull String subtitle, @NotNull String subtitleColor, boolean showEndTime, long endTime, int showType, @NotNull List<GoodsItemBean> shortItemList, @NotNull List<GoodsItemBean> longItemList, int displayNumber) {
        // ModuleBean receives the fixed value 110 together with displayNumber; Companion.parse
        // feeds its position argument in here as displayNumber.
        super(110, displayNumber);
        this.uuid = uuid;
        this.coverUuid = coverUuid;
        this.coverUrl = coverUrl;
        this.backgroundUrl = backgroundUrl;
        this.redirectRoute = redirectRoute;
        this.title = title;
        this.titleColor = titleColor;
        this.subtitle = subtitle;
        this.subtitleColor = subtitleColor;
        this.showEndTime = showEndTime;
        this.endTime = endTime;
        this.showType = showType;
        this.shortItemList = shortItemList;
        this.longItemList = longItemList;
    }

    @NotNull
    public final String getBackgroundUrl() {
        return this.backgroundUrl;
    }

    @NotNull
    public final String getCoverUrl() {
        return this.coverUrl;
    }

    @NotNull
    public final String getCoverUuid() {
        return this.coverUuid;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    @NotNull
    public final List<GoodsItemBean> getLongItemList() {
        return this.longItemList;
    }

    @NotNull
    public final String getRedirectRoute() {
        return this.redirectRoute;
    }

    @NotNull
    public final List<GoodsItemBean> getShortItemList() {
        return this.shortItemList;
    }

    public final boolean getShowEndTime() {
        return this.showEndTime;
    }

    public final int getShowType() {
        return this.showType;
    }

    @NotNull
    public final String getSubtitle() {
        return this.subtitle;
    }

    @NotNull
    public final String getSubtitleColor() {
        return this.subtitleColor;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @NotNull
    public final String getTitleColor() {
        return this.titleColor;
    }

    @NotNull
    public final String getUuid() {
        return this.uuid;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Maps one item model to a GoodsItemBean whose seq is the given position, replacing each
         * null string with "". The model itself must be non-null, because its getters are called
         * directly.
         */
        private final GoodsItemBean parseItem(BigGoodsModuleModel.ItemModel model, int position) {
            String uuidString;
            String goodsUrl;
            String subscriptUrl;
            String goodsDesc;
            String redirectRoute;
            // Example: uuid 42 becomes "42", and a null uuid becomes "".
            Integer uuid = model.getUuid();
            if (uuid == null || (uuidString = uuid.toString()) == null) {
                uuidString = "";
            }
            String rawGoodsUrl = model.getGoodsUrl();
            if (rawGoodsUrl == null) {
                goodsUrl = "";
            } else {
                goodsUrl = rawGoodsUrl;
            }
            String rawSubscriptUrl = model.getSubscriptUrl();
            if (rawSubscriptUrl == null) {
                subscriptUrl = "";
            } else {
                subscriptUrl = rawSubscriptUrl;
            }
            String rawGoodsDesc = model.getGoodsDesc();
            if (rawGoodsDesc == null) {
                goodsDesc = "";
            } else {
                goodsDesc = rawGoodsDesc;
            }
            String rawRedirectRoute = model.getRedirectRoute();
            if (rawRedirectRoute == null) {
                redirectRoute = "";
            } else {
                redirectRoute = rawRedirectRoute;
            }
            return new GoodsItemBean(uuidString, position, goodsUrl, subscriptUrl, goodsDesc, redirectRoute);
        }

        @NotNull
        public final BigGoodsModuleBean parse(@NotNull BigGoodsModuleModel model, int position) {
            String uuidString;
            String coverUuidString;
            String coverUrl;
            String backgroundUrl;
            String redirectRoute;
            String title;
            String titleColor;
            String subtitle;
            String subtitleColor;
            boolean showEnd;
            int type;
            List<GoodsItemBean> longItems;
            String endTime = model.getEndTime();
            if (endTime == null) {
                endTime = "";
            }
            // -1 survives when the text is empty, when parsing throws or when parse returns null.
            long endTimeMillis = -1;
            if (endTime.length() > 0) {
                // A ParseException is swallowed, so malformed text yields -1 instead of failing
                // the whole module.
                try {
                    // The pattern expects year, month and day joined by '-', a space, then hours,
                    // minutes and seconds joined by ':'. SimpleDateFormat reads the text in the
                    // device's default time zone, so the same text can give different milliseconds
                    // on devices set to different zones.
                    Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(endTime);
                    if (date != null) {
                        endTimeMillis = date.getTime();
                    }
                } catch (ParseException ignored) {
                }
            }
            Integer uuid = model.getUuid();
            if (uuid == null || (uuidString = uuid.toString()) == null) {
                uuidString = "";
            }
            Integer coverUuid = model.getCoverUuid();
            if (coverUuid == null || (coverUuidString = coverUuid.toString()) == null) {
                coverUuidString = "";
            }
            String rawCoverUrl = model.getCoverUrl();
            if (rawCoverUrl == null) {
                coverUrl = "";
            } else {
                coverUrl = rawCoverUrl;
            }
            String rawBackgroundUrl = model.getBackgroundUrl();
            if (rawBackgroundUrl == null) {
                backgroundUrl = "";
            } else {
                backgroundUrl = rawBackgroundUrl;
            }
            // The bean's redirectRoute comes from the model's cover redirect route.
            String coverRedirectRoute = model.getCoverRedirectRoute();
            if (coverRedirectRoute == null) {
                redirectRoute = "";
            } else {
                redirectRoute = coverRedirectRoute;
            }
            String rawTitle = model.getTitle();
            if (rawTitle == null) {
                title = "";
            } else {
                title = rawTitle;
            }
            String rawTitleColor = model.getTitleColor();
            if (rawTitleColor == null) {
                titleColor = "";
            } else {
                titleColor = rawTitleColor;
            }
            String rawSubtitle = model.getSubtitle();
            if (rawSubtitle == null) {
                subtitle = "";
            } else {
                subtitle = rawSubtitle;
            }
            String rawSubtitleColor = model.getSubtitleColor();
            if (rawSubtitleColor == null) {
                subtitleColor = "";
            } else {
                subtitleColor = rawSubtitleColor;
            }
            Integer showEndTime = model.getShowEndTime();
            if (showEndTime == null) {
                showEnd = false;
            } else {
                // Only the value 1 turns the flag on; 0, 2 or any other number gives false.
                showEnd = showEndTime.equals(1);
            }
            Integer showType = model.getShowType();
            if (showType == null) {
                type = 0;
            } else {
                type = showType.intValue();
            }
            // Each list is numbered on its own, starting at 1, and a null list yields an empty
            // list.
            List<GoodsItemBean> shortItems = parseItem(model.getShortItemList());
            longItems = parseItem(model.getLongItemList());
            return new BigGoodsModuleBean(uuidString, coverUuidString, coverUrl, backgroundUrl, redirectRoute, title, titleColor, subtitle, subtitleColor, showEnd, endTimeMillis, type, shortItems, longItems, position);
        }

        /**
         * Builds a new ArrayList in input order and tags each bean with its 1-based position.
         * Example: three models give seq values 1, 2 and 3.
         */
        private final List<GoodsItemBean> parseItem(List<BigGoodsModuleModel.ItemModel> list) {
            if (list == null) {
                return CollectionsKt.emptyList();
            }
            List<GoodsItemBean> items = new ArrayList<>();
            int index = 0;
            for (Object item : list) {
                // items are numbered from 1
                int nextIndex = index + 1;
                // index turns negative only after the int counter wraps past Integer.MAX_VALUE;
                // throwIndexOverflow then throws instead of handing out negative seq values.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                // Each element is cast to ItemModel; a null element reaches parseItem and fails on
                // its first getter call.
                GoodsItemBean itemBean = parseItem((BigGoodsModuleModel.ItemModel) item, nextIndex);
                items.add(itemBean);
                index = nextIndex;
            }
            return items;
        }
    }
}
