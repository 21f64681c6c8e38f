/*
 * Builds analytics payloads for taps on live-page tabs and for video-on-demand items, and hands
 * them to LogManager.reportEvent. Callers use the single INSTANCE to create a Payload with
 * buildVodEvent or buildLiveTabEvent, then pass it to send. Both builders fill the detail field
 * with a small JSON object from buildTabDetail, which relies on escapeJson to keep the tab name a
 * valid JSON string. Payload is an immutable holder of five non-null strings with field-by-field
 * equality.
 */
package app.live.stats;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.log.LogFormatter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.veldato.maiduidui.log.LogManager;

public final class PageEventTracker {
    /**
     * Sentinel for an absent numeric value; the builders below write the string "-1" for absent
     * fields in the same way.
     */
    public static final long NO_VALUE = -1;
    @NotNull
    public static final String LIVE_TAB_CLICK_ACTION = "live_page_tab_click";
    @NotNull
    public static final String TAB_CHAT = "\u804a\u5929";
    @NotNull
    public static final String VOD_CLICK_ACTION = "vod_click";
    @NotNull
    public static final String VOD_SHOW_ACTION = "vod_show";
    /**
     * Single shared tracker, created once in the static initializer; the class keeps no mutable
     * state, so every caller can use it at once.
     */
    @NotNull
    public static final PageEventTracker INSTANCE;

    /**
     * Immutable event record whose category, action, label, value and detail map one-to-one onto
     * the arguments of LogManager.reportEvent in send.
     */
    public static final class Payload {
        @NotNull
        public final String category;
        @NotNull
        public final String action;
        @NotNull
        public final String label;
        @NotNull
        public final String value;
        @NotNull
        public final String detail;

        /**
         * Each argument is checked with checkNotNullParameter, which throws on null, so a
         * constructed Payload never holds a null field.
         */
        public Payload(@NotNull String category, @NotNull String action, @NotNull String label, @NotNull String value, @NotNull String detail) {
            Intrinsics.checkNotNullParameter(category, "category");
            Intrinsics.checkNotNullParameter(action, "action");
            Intrinsics.checkNotNullParameter(label, "label");
            Intrinsics.checkNotNullParameter(value, "value");
            Intrinsics.checkNotNullParameter(detail, "detail");
            this.category = category;
            this.action = action;
            this.label = label;
            this.value = value;
            this.detail = detail;
        }

        /**
         * Each set bit in i replaces the matching argument with the existing field (1 category, 2
         * action, 4 label, 8 value, 16 detail); for example, i = 30 keeps everything except
         * category, which comes from the argument.
         */
        public static Payload copy$default(Payload payload, String category, String action, String label, String value, String detail, int i, Object obj) {
            if ((i & 1) != 0) {
                category = payload.category;
            }
            if ((i & 2) != 0) {
                action = payload.action;
            }
            if ((i & 4) != 0) {
                label = payload.label;
            }
            if ((i & 8) != 0) {
                value = payload.value;
            }
            if ((i & 16) != 0) {
                detail = payload.detail;
            }
            return payload.copyWith(category, action, label, value, detail);
        }

        /**
         * component1 to component5 return the fields in constructor order, so positional
         * destructuring yields category, action, label, value, detail.
         */
        @NotNull
        public final String component1() {
            return category;
        }

        @NotNull
        public final String component2() {
            return action;
        }

        @NotNull
        public final String component3() {
            return label;
        }

        @NotNull
        public final String component4() {
            return value;
        }

        @NotNull
        public final String component5() {
            return detail;
        }

        /**
         * Builds a new Payload from the given fields and leaves this instance unchanged.
         */
        @NotNull
        public final Payload copyWith(@NotNull String category, @NotNull String action, @NotNull String label, @NotNull String value, @NotNull String detail) {
            Intrinsics.checkNotNullParameter(category, "category");
            Intrinsics.checkNotNullParameter(action, "action");
            Intrinsics.checkNotNullParameter(label, "label");
            Intrinsics.checkNotNullParameter(value, "value");
            Intrinsics.checkNotNullParameter(detail, "detail");
            return new Payload(category, action, label, value, detail);
        }

        /**
         * The getters below return the same fields as the componentN methods under descriptive
         * names; send reads the fields through these getters.
         */
        @NotNull
        public final String getActionName() {
            return action;
        }

        @NotNull
        public final String getCategoryName() {
            return category;
        }

        @NotNull
        public final String getDetailText() {
            return detail;
        }

        @NotNull
        public final String getLabelText() {
            return label;
        }

        @NotNull
        public final String getValueText() {
            return value;
        }

        /**
         * Two payloads are equal only when all five strings are equal; the check stops at the
         * first field that differs.
         */
        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Payload)) {
                return false;
            }
            Payload payload = (Payload) other;
            if (!Intrinsics.areEqual(this.category, payload.category) || !Intrinsics.areEqual(this.action, payload.action) || !Intrinsics.areEqual(this.label, payload.label) || !Intrinsics.areEqual(this.value, payload.value) || !Intrinsics.areEqual(this.detail, payload.detail)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the field hashes in constructor order with multiplier 31, so payloads that
            // are equal under equals hash alike.
            return (((((((this.category.hashCode() * 31) + this.action.hashCode()) * 31) + this.label.hashCode()) * 31) + this.value.hashCode()) * 31) + this.detail.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            return "Payload(category=" + this.category + ", action=" + this.action + ", label=" + this.label + ", value=" + this.value + ", detail=" + this.detail + ')';
        }
    }

    static {
        PageEventTracker tracker = new PageEventTracker();
        INSTANCE = tracker;
    }

    /**
     * Trims the tab name and wraps it as {"live_tab_name":"..."}; a blank name becomes the string
     * "-1", so " Chat " gives {"live_tab_name":"Chat"} and "  " gives {"live_tab_name":"-1"}.
     */
    public final String buildTabDetail(String tabName) {
        String normalized = StringsKt.trim(tabName).toString();
        if (normalized.length() != 0) {
            normalized = this.escapeJson(normalized);
        } else {
            normalized = "-1";
        }
        return "{\"live_tab_name\":\"" + normalized + "\"}";
    }

    public final String escapeJson(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        int length = text.length();
        for (int index = 0; index < length; index++) {
            char c = text.charAt(index);
            if (c != '\"') {
                if (c != '\\') {
                    if (c == '\b') {
                        sb.append("\\b");
                    } else if (c == '\f') {
                        sb.append("\\f");
                    } else if (c != '\n') {
                        if (c == '\r') {
                            sb.append("\\r");
                        } else if (c != '\t') {
                            if (c < ' ') {
                                // Other control characters as four-digit hex escapes
                                sb.append("\\u");
                                String hex = Integer.toString(c, kotlin.text.CharsKt.checkRadix(16));
                                Intrinsics.checkNotNullExpressionValue(hex, "toString(...)");
                                sb.append(StringsKt.padStart(hex, 4, '0'));
                            } else {
                                // Characters at or above space, including non-ASCII text, are
                                // copied as-is.
                                sb.append(c);
                            }
                        } else {
                            sb.append("\\t");
                        }
                    } else {
                        sb.append("\\n");
                    }
                } else {
                    sb.append("\\\\");
                }
            } else {
                sb.append("\\\"");
            }
        }
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }

    @NotNull
    public final Payload buildVodEvent(@NotNull String action, @NotNull String vodUuid, @NotNull String collectionId, long currentPosition, @NotNull String tabName, @Nullable Integer fromTag, int order) {
        int page;
        Integer fromT;
        String str = "-1";
        String vodValue = vodUuid.length() == 0 ? str : vodUuid;
        Integer tag = fromTag;
        String collectionValue = collectionId.length() == 0 ? str : collectionId;
        // Order is clamped at zero and shifted to one-based, so order -3 gives page 1 and order 2
        // gives page 3.
        int finalOrder = Math.max(order, 0);
        page = finalOrder + 1;
        String pageText = String.valueOf(page);
        // A null or negative fromTag becomes "-1" in the label; zero and positive tags are kept as
        // the Integer.
        if (tag != null) {
            fromT = tag.intValue() >= 0 ? tag : null;
        } else {
            fromT = null;
        }
        Object obj = fromT == null ? str : fromT;
        // Nine label fields: vod id, four "-1", the tag, "-1", the fixed "1050" and the collection
        // id.
        String label = LogFormatter.joinObjects9(vodValue, str, str, str, str, obj, str, "1050", collectionValue);
        Intrinsics.checkNotNullExpressionValue(label, "createLabel9(...)");
        // Ten value fields with playback position second and page number third; every other slot
        // is "-1".
        String value = LogFormatter.joinStrings10(str, String.valueOf(currentPosition), pageText, str, str, str, str, str, str, str);
        Intrinsics.checkNotNullExpressionValue(value, "wrapValue(...)");
        String detail = this.buildTabDetail(tabName);
        return new Payload("live_page", action, label, value, detail);
    }

    @NotNull
    public final Payload buildLiveTabEvent(int liveTab, long tabTime, @NotNull String tabName) {
        String ip = LogFormatter.joinObjects2(liveTab, tabTime);
        Intrinsics.checkNotNullExpressionValue(ip, "createLabel2(...)");
        String detail = buildTabDetail(tabName);
        return new Payload("live_page", "live_page_tab_click", ip, "-1", detail);
    }

    /**
     * Sends the payload with the application context; any Exception from reporting is caught and
     * dropped, so the caller never sees it.
     */
    public final void send(@NotNull Payload payload) {
        Intrinsics.checkNotNullParameter(payload, "payload");
        try {
            LogManager.reportEvent(MddApplication.getApp(), payload.getCategoryName(), payload.getActionName(), payload.getLabelText(), payload.getValueText(), payload.getDetailText());
        } catch (Exception e) {
            // Reporting failures are ignored
        }
    }
}
