/*
 * Holds four optional buffer-limit configurations (default, small screen, full screen and speed
 * test) on one process-wide instance. Lookups return a configuration only when its enableTag is
 * true. BufferLimitData carries the values for one configuration, uses its field initializers as
 * defaults, and has getters that convert values for the player, such as seconds to milliseconds.
 * Companion reads the static instance again on every call, so setInstance must run before any
 * lookup can return something; while the instance is null, every lookup yields null or false. A
 * subclass supplies setBufferLimitEnabled, and the four string keys name the slots for
 * getConfigByKey and for tracking.
 */
package com.veldato.maiduidui.videoplayer.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.veldato.maiduidui.log.LogFormatter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * setBufferLimitEnabled is the only abstract member, so a subclass decides how enabling is
 * applied. The four configuration slots are plain fields that are filled through the setters.
 */
public abstract class MddPlayerBufferLimitHelper {
    /**
     * The single shared helper that every Companion method reads. It stays null until setInstance
     * is called. Replacing it switches all later lookups to the new object's slots at once.
     */
    @Nullable
    public static MddPlayerBufferLimitHelper instance;

    /**
     * 默认配置
     */
    public static final String defaultConfigKey = "defaultPlayerConfig";
    /**
     * 半屏 小屏
     */
    public static final String smallScreenConfigKey = "smallScreenPlayerConfig";
    /**
     * 全屏
     */
    public static final String fullScreenConfigKey = "fullScreenPlayerConfig";
    /**
     * 测速
     */
    public static final String speedConfigKey = "speedPlayerConfig";

    /**
     * Each slot may be null. The Companion lookups treat a null slot and a slot whose enableTag is
     * false as the same thing: no usable configuration.
     */
    @Nullable
    public BufferLimitData defaultConfig;
    @Nullable
    public BufferLimitData smallScreenConfig;
    @Nullable
    public BufferLimitData fullScreenConfig;
    @Nullable
    public BufferLimitData speedConfig;

    /**
     * Holds the values of one configuration. Equality covers all nine fields, and copy builds a
     * new object from them. The setters change the object in place, so every holder of the same
     * reference sees the change.
     */
    public static final class BufferLimitData {
        /**
         * Read from the JSON key configName. equals and hashCode include it, but
         * buildTrackingParams reports the lookup key instead of this value.
         */
        @SerializedName("configName")
        private String name;

        /**
         * Master switch for the configuration. getBufferLimitConfig, getDefaultEnabledConfig and
         * buildTrackingParams all pass over a configuration whose tag is false, and then either
         * fall back to another slot or return null.
         */
        @SerializedName("enableTag")
        private boolean enableTag = false;

        /** 短剧时最大缓存时长秒 */
        @SerializedName("dramaMaxBufferDuration")
        private int dramaMaxBufferDuration = 60;

        /** 短视频时最大缓存时长秒 */
        @SerializedName("shortVideoMaxBufferDuration")
        private int shortVideoMaxBufferDuration = 10;

        /** 达到最大缓存大小的百分比，缺省100 */
        @SerializedName("bufferCheckPercent")
        private int bufferCheckPercent = 100;

        /** 每秒数据量大小，单位是Byte */
        @SerializedName("perSecByteLimit")
        private int perSecByteLimit = 0;

        /** 最小缓存时长ms */
        @SerializedName("minBufferCacheDurationMs")
        private int minBufferCacheDurationMs = 1000;

        /** CDN 测速开关 */
        @SerializedName("cdnSpeedTestEnable")
        private int cdnSpeedTestEnable = 0;

        /**
         * Restores every flag and number to its initializer value but leaves name unchanged. A
         * reset configuration therefore keeps its name but becomes disabled, because enableTag
         * turns false.
         */
        public void resetToDefaults() {
            this.enableTag = false;
            this.dramaMaxBufferDuration = 60;
            this.shortVideoMaxBufferDuration = 10;
            this.bufferCheckPercent = 100;
            this.perSecByteLimit = 0;
            this.minBufferCacheDurationMs = 1000;
            this.cdnSpeedTestEnable = 0;
            this.minStartPlayFrame = 0;
        }


        /** 起播前最少读取的帧数 */
        @SerializedName("minStartPlayFrame")
        private int minStartPlayFrame = 0;

        public void setMinStartPlayFrame(int minStartPlayFrame) {
            this.minStartPlayFrame = minStartPlayFrame;
        }

        public void setName(@NotNull String name) {
            this.name = name;
        }

        public void setPerSecByteLimit(int perSecByteLimit) {
            this.perSecByteLimit = perSecByteLimit;
        }

        public void setShortVideoMaxBufferDuration(int shortVideoMaxBufferDuration) {
            this.shortVideoMaxBufferDuration = shortVideoMaxBufferDuration;
        }


        /**
         * Positional accessors in the order of the nine-argument constructor: component1 is name
         * and component9 is minStartPlayFrame.
         */
        public final String component1() {
            return this.name;
        }

        public final boolean component2() {
            return this.enableTag;
        }

        public final int component3() {
            return this.dramaMaxBufferDuration;
        }

        public final int component4() {
            return this.shortVideoMaxBufferDuration;
        }

        public final int component5() {
            return this.bufferCheckPercent;
        }

        public final int component6() {
            return this.perSecByteLimit;
        }

        public final int component7() {
            return this.minBufferCacheDurationMs;
        }

        public final int component8() {
            return this.cdnSpeedTestEnable;
        }

        public final int component9() {
            return this.minStartPlayFrame;
        }

        /**
         * Returns a new object built from the arguments and leaves the current one untouched.
         */
        public final BufferLimitData copy(String name, boolean enableTag, int dramaMaxBufferDuration, int shortVideoMaxBufferDuration, int bufferCheckPercent, int perSecByteLimit, int minBufferCacheDurationMs, int cdnSpeedTestEnable, int minStartPlayFrame) {
            return new BufferLimitData(name, enableTag, dramaMaxBufferDuration, shortVideoMaxBufferDuration, bufferCheckPercent, perSecByteLimit, minBufferCacheDurationMs, cdnSpeedTestEnable, minStartPlayFrame);
        }

        // Kotlin 默认参数的 copy：mask 中置位的参数取当前对象的值
        public static BufferLimitData copy$default(BufferLimitData data, String name, boolean enableTag, int dramaMaxBufferDuration, int shortVideoMaxBufferDuration, int bufferCheckPercent,
                int perSecByteLimit, int minBufferCacheDurationMs, int cdnSpeedTestEnable, int minStartPlayFrame, int mask, Object marker) {
            // Each set mask bit keeps the current object's value instead of the argument: 1 name,
            // 2 enableTag, 4 drama duration, 8 short-video duration, 0x10 check percent, 0x20 byte
            // limit, 0x40 min cache, 0x80 CDN flag, 0x100 start frames. For example, mask 0x1FD
            // (every bit except 2) with enableTag true gives a copy that differs from the original
            // only in being enabled.
            return data.copy((mask & 1) != 0 ? data.name : name, (mask & 2) != 0 ? data.enableTag : enableTag,
                    (mask & 4) != 0 ? data.dramaMaxBufferDuration : dramaMaxBufferDuration,
                    (mask & 8) != 0 ? data.shortVideoMaxBufferDuration : shortVideoMaxBufferDuration,
                    (mask & 0x10) != 0 ? data.bufferCheckPercent : bufferCheckPercent,
                    (mask & 0x20) != 0 ? data.perSecByteLimit : perSecByteLimit,
                    (mask & 0x40) != 0 ? data.minBufferCacheDurationMs : minBufferCacheDurationMs,
                    (mask & 0x80) != 0 ? data.cdnSpeedTestEnable : cdnSpeedTestEnable,
                    (mask & 0x100) != 0 ? data.minStartPlayFrame : minStartPlayFrame);
        }

        /**
         * Compares all nine fields. The name is compared with a null-tolerant equality, so two
         * configurations without a name can still be equal.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof BufferLimitData) {
                BufferLimitData other = (BufferLimitData) obj;
                
                return Intrinsics.areEqual(this.name, other.name)
                       && this.enableTag == other.enableTag
                       && this.dramaMaxBufferDuration == other.dramaMaxBufferDuration
                       && this.shortVideoMaxBufferDuration == other.shortVideoMaxBufferDuration
                       && this.bufferCheckPercent == other.bufferCheckPercent
                       && this.perSecByteLimit == other.perSecByteLimit
                       && this.minBufferCacheDurationMs == other.minBufferCacheDurationMs
                       && this.cdnSpeedTestEnable == other.cdnSpeedTestEnable
                       && this.minStartPlayFrame == other.minStartPlayFrame;
            } else {
                return false;
            }
        }

        /**
         * Getter names differ from the field names: getByteLimit reads perSecByteLimit and
         * getCdnSpeedTestFlag reads cdnSpeedTestEnable. Both default to 0.
         */
        public final int getByteLimit() {
            return this.perSecByteLimit;
        }

        public final int getCdnSpeedTestFlag() {
            return this.cdnSpeedTestEnable;
        }


        public int hashCode() {
            // Folds the same nine fields as equals with the usual multiplier 31, counting a null
            // name as 0, so equal objects get equal hashes. Intermediate products wrap silently on
            // int overflow.
            return ((((((((this.name == null ? 0 : this.name.hashCode()) * 31 + Boolean.hashCode(this.enableTag)) * 31
                    + this.dramaMaxBufferDuration) * 31 + this.shortVideoMaxBufferDuration) * 31
                    + this.bufferCheckPercent) * 31 + this.perSecByteLimit) * 31
                    + this.minBufferCacheDurationMs) * 31 + this.cdnSpeedTestEnable) * 31 + this.minStartPlayFrame;
        }

        public String toString() {
            return "BufferLimitData(name=" + this.name + ", enableTag=" + this.enableTag + ", dramaMaxBufferDuration=" + this.dramaMaxBufferDuration + ", shortVideoMaxBufferDuration=" + this.shortVideoMaxBufferDuration + ", bufferCheckPercent=" + this.bufferCheckPercent + ", perSecByteLimit=" + this.perSecByteLimit + ", minBufferCacheDurationMs=" + this.minBufferCacheDurationMs + ", cdnSpeedTestEnable=" + this.cdnSpeedTestEnable + ", minStartPlayFrame=" + this.minStartPlayFrame + ")";
        }

        public final int getCheckPercent() {
            return this.bufferCheckPercent;
        }

        public final int getDramaMaxDuration() {
            return this.dramaMaxBufferDuration;
        }

        public final int getShortVideoMaxDuration() {
            return this.shortVideoMaxBufferDuration;
        }

        public final boolean isEnableTag() {
            return this.enableTag;
        }

        /**
         * Converts the chosen duration from seconds to milliseconds. With the defaults, true gives
         * 60 × 1000 = 60000 and false gives 10 × 1000 = 10000. Any value above 2147483 seconds
         * overflows int and wraps.
         */
        public final int getMaxBufferTimeMs(boolean isDrama) {
            if (isDrama) {
                return this.dramaMaxBufferDuration * 1000;
            }

            return this.shortVideoMaxBufferDuration * 1000;
        }

        /**
         * Already in milliseconds, unlike the two maximum durations, which are stored in seconds.
         */
        public final int getMinCacheDuration() {
            return this.minBufferCacheDurationMs;
        }

        public final int getMinFrameCount() {
            return this.minStartPlayFrame;
        }

        public final String getConfigName() {
            return this.name;
        }

        public void setBufferCheckPercent(int bufferCheckPercent) {
            this.bufferCheckPercent = bufferCheckPercent;
        }

        public void setCdnSpeedTestEnable(int cdnSpeedTestEnable) {
            this.cdnSpeedTestEnable = cdnSpeedTestEnable;
        }

        public void setDramaMaxBufferDuration(int dramaMaxBufferDuration) {
            this.dramaMaxBufferDuration = dramaMaxBufferDuration;
        }

        public void setEnableTag(boolean enableTag) {
            this.enableTag = enableTag;
        }

        public void setMinBufferCacheDurationMs(int minBufferCacheDurationMs) {
            this.minBufferCacheDurationMs = minBufferCacheDurationMs;
        }

        /** The name alone: every other value keeps its default (the field initializers). */
        public BufferLimitData(String name) {
            this.name = name;
        }

        /**
         * Stores each argument as given without any range check. For example, a negative
         * bufferCheckPercent is kept unchanged.
         */
        public BufferLimitData(
                String name,
                boolean enableTag,
                int dramaMaxBufferDuration,
                int shortVideoMaxBufferDuration,
                int bufferCheckPercent,
                int perSecByteLimit,
                int minBufferCacheDurationMs,
                int cdnSpeedTestEnable,
                int minStartPlayFrame) {
            this.name = name;
            this.enableTag = enableTag;
            this.dramaMaxBufferDuration = dramaMaxBufferDuration;
            this.shortVideoMaxBufferDuration = shortVideoMaxBufferDuration;
            this.bufferCheckPercent = bufferCheckPercent;
            this.perSecByteLimit = perSecByteLimit;
            this.minBufferCacheDurationMs = minBufferCacheDurationMs;
            this.cdnSpeedTestEnable = cdnSpeedTestEnable;
            this.minStartPlayFrame = minStartPlayFrame;
        }

        // Kotlin 默认参数的构造：mask 中置位的参数取默认值
        public BufferLimitData(
                String name,
                boolean enableTag,
                int dramaMaxBufferDuration,
                int shortVideoMaxBufferDuration,
                int bufferCheckPercent,
                int perSecByteLimit,
                int minBufferCacheDurationMs,
                int cdnSpeedTestEnable,
                int minStartPlayFrame,
                int mask,
                DefaultConstructorMarker marker) {
            // Here a set mask bit selects the field default rather than the current value: 2 gives
            // false, 4 gives 60, 8 gives 10, 0x10 gives 100, 0x20 gives 0, 0x40 gives 1000, and
            // 0x80 and 0x100 give 0. Bit 1 is never checked, so name always comes from the
            // argument. These literals repeat the field initializers and resetToDefaults, so a
            // changed default has to be edited in all three places.
            this(name, (mask & 2) != 0 ? false : enableTag, (mask & 4) != 0 ? 60 : dramaMaxBufferDuration,
                    (mask & 8) != 0 ? 10 : shortVideoMaxBufferDuration,
                    (mask & 0x10) != 0 ? 100 : bufferCheckPercent, (mask & 0x20) != 0 ? 0 : perSecByteLimit,
                    (mask & 0x40) != 0 ? 1000 : minBufferCacheDurationMs,
                    (mask & 0x80) != 0 ? 0 : cdnSpeedTestEnable, (mask & 0x100) != 0 ? 0 : minStartPlayFrame);
        }
    }


    /**
     * Tags for the default, small-window and full-screen cases. There is no entry for the
     * speed-test slot that the helper also keeps.
     */
    public enum BufferLimitType {
        /**
         * 默认类型配置
         */
        DEF,
        /**
         * 小窗播放类型配置
         */
        SMALL,
        /**
         * 全屏播放类型配置
         */
        FULL;

        /**
         * Built once from values() when the enum class initializes, so getEntries returns the same
         * list object on every call.
         */
        private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

        @NotNull
        public static kotlin.enums.EnumEntries<MddPlayerBufferLimitHelper.BufferLimitType> getEntries() {
            return $ENTRIES;
        }
    }

    /**
     * These static getters return the key constants. Companion's getters and the get…ConfigName
     * methods all lead back to them.
     */
    @NotNull
    public static final String getDefaultConfigKey() {
        return defaultConfigKey;
    }

    @NotNull
    public static final String getFullScreenConfigKey() {
        return fullScreenConfigKey;
    }

    @NotNull
    public static final String getSmallScreenConfigKey() {
        return smallScreenConfigKey;
    }

    @NotNull
    public static final String getSpeedConfigKey() {
        return speedConfigKey;
    }

    @Nullable
    public static final MddPlayerBufferLimitHelper getInstance() {
        return instance;
    }

    public static final void setInstance(@Nullable MddPlayerBufferLimitHelper mddPlayerBufferLimitHelper) {
        instance = mddPlayerBufferLimitHelper;
    }

    /**
     * Returns the value of the sign query parameter, or null when that parameter is absent or the
     * string cannot be handled.
     */
    @Nullable
    public final String extractSign(@Nullable String str) {
        // Every exception is swallowed and turned into null. A null string makes Uri.parse throw,
        // and an opaque URI such as one starting with mailto: makes getQueryParameter throw.
        try {
            Uri parse = Uri.parse(str);
            return parse != null ? parse.getQueryParameter("sign") : null;
        } catch (Exception unused) {
            return null;
        }
    }

    @Nullable
    public final BufferLimitData getDefaultConfig() {
        return this.defaultConfig;
    }

    @Nullable
    public final BufferLimitData getFullScreenConfig() {
        return this.fullScreenConfig;
    }

    @Nullable
    public final BufferLimitData getSmallScreenConfig() {
        return this.smallScreenConfig;
    }

    @Nullable
    public final BufferLimitData getSpeedConfig() {
        return this.speedConfig;
    }

    /**
     * True as soon as a default object is set, even when its enableTag is false.
     * getDefaultEnabledConfig applies the stricter test.
     */
    public final boolean hasDefaultConfig() {
        return this.defaultConfig != null;
    }

    /**
     * Implemented by the subclass. Companion.setBufferLimitEnabled forwards here only while an
     * instance is set.
     */
    public abstract void setBufferLimitEnabled(boolean enabled);

    /**
     * Replaces the slot reference directly. Passing null clears the slot, so lookups then fall
     * back or return null.
     */
    public final void setDefaultConfig(@Nullable BufferLimitData bufferLimitData) {
        this.defaultConfig = bufferLimitData;
    }

    public final void setFullScreenConfig(@Nullable BufferLimitData bufferLimitData) {
        this.fullScreenConfig = bufferLimitData;
    }

    public final void setSmallScreenConfig(@Nullable BufferLimitData bufferLimitData) {
        this.smallScreenConfig = bufferLimitData;
    }

    public final void setSpeedConfig(@Nullable BufferLimitData bufferLimitData) {
        this.speedConfig = bufferLimitData;
    }


    /**
     * Holds no state of its own. Every method fetches the static instance afresh, so results
     * follow the most recent setInstance.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @JvmStatic
        public static void initialize() {
        }

        @JvmStatic
        public static void reset() {
        }

        @JvmStatic
        public static void release() {
        }

        @JvmStatic
        public static void dispose() {
        }

        @NotNull
        public final String getDefaultConfigKey() {
            return MddPlayerBufferLimitHelper.getDefaultConfigKey();
        }

        @NotNull
        public final String getFullScreenConfigKey() {
            return MddPlayerBufferLimitHelper.getFullScreenConfigKey();
        }

        @NotNull
        public final String getSmallScreenConfigKey() {
            return MddPlayerBufferLimitHelper.getSmallScreenConfigKey();
        }

        @NotNull
        public final String getSpeedConfigKey() {
            return MddPlayerBufferLimitHelper.getSpeedConfigKey();
        }

        /**
         * Delegates to the instance. With no instance set, it returns null without parsing.
         */
        @Nullable
        public final String extractSign(@Nullable  String url) {
            MddPlayerBufferLimitHelper instance = MddPlayerBufferLimitHelper.getInstance();
            if (instance != null) {
                return instance.extractSign(url);
            } else {
                return null;
            }
        }

        /**
         * Needs both an instance and a non-null default slot. The enable tag is not checked here.
         */
        public final boolean isDefaultConfigSet() {
            MddPlayerBufferLimitHelper instance = MddPlayerBufferLimitHelper.getInstance();
            if (instance != null) {
                return instance.hasDefaultConfig();
            } else {
                return false;
            }
        }

        /**
         * Returns the default slot only when it exists and is enabled. A disabled default is
         * reported as null, so callers see "off" and "missing" as the same state.
         */
        @Nullable
        public final BufferLimitData getDefaultEnabledConfig() {
            MddPlayerBufferLimitHelper instance = MddPlayerBufferLimitHelper.getInstance();
            if (instance != null) {
                BufferLimitData defaultConfig = instance.getDefaultConfig();
                if (defaultConfig != null && defaultConfig.isEnableTag()) {
                    return defaultConfig;
                }
            }
            return null;
        }

        /**
         * Looks the slot up by key, so the values reported come from the named slot. A null, empty
         * or unknown key, or a disabled slot, gives null rather than an empty builder.
         */
        @Nullable
        public final LogFormatter.LogJsonBuilder buildTrackingParams(@Nullable  String configKey) {
            BufferLimitData bufferLimitData = getConfigByKey(configKey);
            if (bufferLimitData == null || !bufferLimitData.isEnableTag()) {
                return null;
            }
            // configName is filled with the lookup key, for example fullScreenPlayerConfig, not
            // with the object's own name. The other seven values are copied through the getters;
            // enableTag is not reported.
            return LogFormatter.newLogJsonBuilder().putText("configName", configKey).putInt("dramaMaxBufferDuration", bufferLimitData.getDramaMaxDuration()).putInt("shortVideoMaxBufferDuration", bufferLimitData.getShortVideoMaxDuration()).putInt("bufferCheckPercent", bufferLimitData.getCheckPercent()).putInt("perSecByteLimit", bufferLimitData.getByteLimit()).putInt("minBufferCacheDurationMs", bufferLimitData.getMinCacheDuration()).putInt("cdnSpeedTestEnable", bufferLimitData.getCdnSpeedTestFlag()).putInt("minStartPlayFrame", bufferLimitData.getMinFrameCount());
        }
        /**
         * Chooses in priority order: the enabled speed slot when isFastTracker is true, then the
         * enabled full-screen or small-screen slot depending on isFullScreen, then the enabled
         * default, and otherwise null. A disabled object is never returned.
         */
        @Nullable
        public final BufferLimitData getBufferLimitConfig(boolean isFullScreen, boolean isFastTracker) {
            BufferLimitData config = null;
            if (isFastTracker) {
                MddPlayerBufferLimitHelper instance = MddPlayerBufferLimitHelper.getInstance();
                BufferLimitData speedConfig = instance != null ? instance.getSpeedConfig() : null;

                if (speedConfig != null && speedConfig.isEnableTag()) {
                    // Reads the instance again for the return value, so the result is whichever
                    // speed slot is current at that moment.
                    MddPlayerBufferLimitHelper instance2 = MddPlayerBufferLimitHelper.getInstance();
                    return instance2 != null ? instance2.getSpeedConfig() : null;
                }
            }
            // Example: isFullScreen is true and the full-screen slot exists but has enableTag
            // false. The check below then falls through to the default slot, and if the default is
            // also disabled the result is null.
            if (isFullScreen) {
                MddPlayerBufferLimitHelper instance3 = MddPlayerBufferLimitHelper.getInstance();
                if (instance3 != null) {
                    config = instance3.getFullScreenConfig();
                }
            } else {
                MddPlayerBufferLimitHelper instance4 = MddPlayerBufferLimitHelper.getInstance();
                if (instance4 != null) {
                    config = instance4.getSmallScreenConfig();
                }
            }
            if (config == null || !config.isEnableTag()) {
                MddPlayerBufferLimitHelper instance5 = MddPlayerBufferLimitHelper.getInstance();
                BufferLimitData defaultConfig = instance5 != null ? instance5.getDefaultConfig() : null;
                return (defaultConfig == null || !defaultConfig.isEnableTag()) ? null : defaultConfig;
            }
            return config;
        }

        @Nullable
        public final BufferLimitData getConfigByKey(@Nullable String configKey) {
            BufferLimitData config = null;
            // Null and empty keys short-circuit to null before any comparison.
            if (TextUtils.isEmpty(configKey)) {
                return null;
            }
            // Compares exactly against the four key constants, with case mattering, and any other
            // key returns null. The returned slot is not filtered by enableTag here, so callers
            // check it themselves, as buildTrackingParams does.
            if (Intrinsics.areEqual(configKey, MddPlayerBufferLimitHelper.getDefaultConfigName())) {
                MddPlayerBufferLimitHelper instance = MddPlayerBufferLimitHelper.getInstance();
                if (instance != null) {
                    config = instance.getDefaultConfig();
                }
                return config;
            } else if (Intrinsics.areEqual(configKey, MddPlayerBufferLimitHelper.getSmallScreenConfigName())) {
                MddPlayerBufferLimitHelper instance2 = MddPlayerBufferLimitHelper.getInstance();
                if (instance2 != null) {
                    config = instance2.getSmallScreenConfig();
                }
                return config;
            } else if (Intrinsics.areEqual(configKey, MddPlayerBufferLimitHelper.getFullScreenConfigName())) {
                MddPlayerBufferLimitHelper instance3 = MddPlayerBufferLimitHelper.getInstance();
                if (instance3 != null) {
                    config = instance3.getFullScreenConfig();
                }
                return config;
            } else if (Intrinsics.areEqual(configKey, MddPlayerBufferLimitHelper.getSpeedConfigName())) {
                MddPlayerBufferLimitHelper instance4 = MddPlayerBufferLimitHelper.getInstance();
                if (instance4 != null) {
                    config = instance4.getSpeedConfig();
                }
                return config;
            }
            return null;
        }

        /**
         * Does nothing while no instance is set.
         */
        public final void setBufferLimitEnabled(boolean enabled) {
            MddPlayerBufferLimitHelper instance = MddPlayerBufferLimitHelper.getInstance();
            if (instance != null) {
                instance.setBufferLimitEnabled(enabled);
            }
        }

        public final void setInstance(@Nullable MddPlayerBufferLimitHelper instance) {
            MddPlayerBufferLimitHelper.setInstance(instance);
        }


    }

    /**
     * Static aliases that go through the companion to the same constants; for example,
     * getSpeedConfigName returns speedPlayerConfig.
     */
    @NotNull
    public static String getDefaultConfigName() {
        return companion.getDefaultConfigKey();
    }

    @NotNull
    public static String getSmallScreenConfigName() {
        return companion.getSmallScreenConfigKey();
    }

    @NotNull
    public static String getFullScreenConfigName() {
        return companion.getFullScreenConfigKey();
    }

    @NotNull
    public static String getSpeedConfigName() {
        return companion.getSpeedConfigKey();
    }

    /**
     * Both fields refer to one Companion object, created during static initialization of this
     * class. Since it holds no state, callers can use either name.
     */
    @NotNull
    public static final Companion companion = new Companion(null);
    public static final Companion Companion = companion;
}
