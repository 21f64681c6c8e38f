/*
 * Decides whether an API path appears in a blacklist read from a stored JSON setting. isBlockedApi
 * loads the string under SAFETY_URL_SETTING, parses it into HttpsBlackOtherConfig and scans the
 * list. No stored setting, or an absent or empty list, means not blocked. The setting is read and
 * parsed again on every call, so a change to it takes effect on the next check.
 */
package api;

import com.google.gson.annotations.SerializedName;

import app.util2.JsonUtils2;
import app.util2.SpHelper;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds no state of its own; INSTANCE is the shared entry point.
 */
public final class SafetyUrlChecker {

    @NotNull
    public static final SafetyUrlChecker INSTANCE = new SafetyUrlChecker();

    /**
     * 接口是否命中本地配置的黑名单
     */
    public final boolean isBlockedApi(@NotNull String api) {
        // The default empty string means nothing is stored, and that case returns false before any
        // parsing.
        String value = SpHelper.getString("SAFETY_URL_SETTING", "");
        if (value.length() == 0) {
            return false;
        } else {
            HttpsBlackOtherConfig config = JsonUtils2.fromJson2(HttpsBlackOtherConfig.class, value);
            List<String> blackList = config.getBlackList();
            boolean hasBlackList = false;
            // hasBlackList is true only for a non-null, non-empty list.
            if (blackList != null && !blackList.isEmpty()) {
                hasBlackList = true;
            }

            if (!hasBlackList) {
                return false;
            } else {
                List<String> entries = config.getBlackList();
                // A null list becomes an empty one. Null entries are skipped, and the first entry
                // that contains api returns true.
                for (String entry : entries == null ? CollectionsKt.<String>emptyList() : entries) {
                    // The match is case-sensitive, and the entry must contain the api. For
                    // example, entry "api/vod/getInfo.action" blocks api "vod/getInfo", but entry
                    // "vod" does not block api "api/vod/getInfo.action".
                    if (entry != null && StringsKt.contains(entry, api, false)) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    /**
     * Model of the stored setting. getBlackList and getSafetyUrlBlackList both return this same
     * single field.
     */
    public static final class HttpsBlackOtherConfig {
        /**
         * SerializedName maps the JSON key ANDROID_SAFETY_URL_BLACK_LIST onto this field when the
         * setting is read with Gson.
         */
        @SerializedName("ANDROID_SAFETY_URL_BLACK_LIST")
        @Nullable
        private List<String> safetyUrlBlackList;

        public HttpsBlackOtherConfig(@Nullable List<String> safetyUrlBlackList) {
            this.safetyUrlBlackList = safetyUrlBlackList;
        }

        /**
         * Default-argument helper. When the lowest bit of mask is set, the config's own list
         * replaces list, so the result is a new config holding the same list reference.
         */
        public static HttpsBlackOtherConfig test$default(HttpsBlackOtherConfig config, List list, int mask, Object marker) {
            if ((mask & 1) != 0) {
                list = config.safetyUrlBlackList;
            }

            return config.test(list);
        }

        @Nullable
        public final List<String> getSafetyUrlBlackList() {
            return this.safetyUrlBlackList;
        }

        /**
         * Returns a new config holding the given list. This config is left unchanged, and the
         * constructor stores the list reference as given.
         */
        @NotNull
        public final HttpsBlackOtherConfig test(@Nullable List<String> safetyUrlBlackList) {
            return new HttpsBlackOtherConfig(safetyUrlBlackList);
        }

        @Nullable
        public final List<String> getBlackList() {
            return this.safetyUrlBlackList;
        }

        public final void setBlackList(@Nullable List<String> blackList) {
            this.safetyUrlBlackList = blackList;
        }

        /**
         * Equality is by list contents through Objects.equals, so two configs whose lists are both
         * null are equal.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof HttpsBlackOtherConfig)) {
                return false;
            } else {
                HttpsBlackOtherConfig other = (HttpsBlackOtherConfig) obj;
                return Objects.equals(this.safetyUrlBlackList, other.safetyUrlBlackList);
            }
        }

        /**
         * Consistent with equals: a null list hashes to 0, and otherwise the list's own hashCode
         * is used.
         */
        @Override
        public int hashCode() {
            List<String> list = this.safetyUrlBlackList;
            return list == null ? 0 : list.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            return "HttpsBlackOtherConfig(safetyUrlBlackList=" + this.safetyUrlBlackList + ")";
        }
    }
}
