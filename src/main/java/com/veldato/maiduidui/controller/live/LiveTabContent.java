/*
 * Models the content of a live-room tab as a closed set of three value types, OrdinaryH5, Youzan
 * and VideoCollection. Each pairs a non-null LiveRoomTabConfigModel with a non-null content
 * string. Callers read both through the abstract getConfig and getContent. Apart from their names,
 * the subclasses are identical: readConfig and readContent aliases, copy and copy$default for
 * changed copies, and equality, hash and text built from both fields. Because the hierarchy is
 * sealed, a switch over it can cover every tab kind.
 */
package com.veldato.maiduidui.controller.live;

import com.veldato.maiduidui.libs.repository.model.LiveRoomTabConfigModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Description:
 * TAB类型的对应处理类，密封类
 */
public abstract sealed class LiveTabContent {
    /**
     * Holds no state; each subclass stores its own config and content.
     */
    public LiveTabContent() {
    }

    public abstract LiveRoomTabConfigModel getConfig();

    public abstract String getContent();

    /**
     * Pairs a tab config with its content string; the other two subclasses follow the same rules.
     */
    public static final class OrdinaryH5 extends LiveTabContent {
        public final LiveRoomTabConfigModel config;
        public final String content;

        /**
         * Both arguments must be non-null; Intrinsics rejects a null before any field is set.
         */
        public OrdinaryH5(LiveRoomTabConfigModel config, String content) {
            Intrinsics.checkNotNullParameter(config, "config");
            Intrinsics.checkNotNullParameter(content, "content");
            this.config = config;
            this.content = content;
        }

        @Override
        public LiveRoomTabConfigModel getConfig() {
            return config;
        }

        @Override
        public String getContent() {
            return content;
        }

        /**
         * readConfig and readContent return the same fields as getConfig and getContent.
         */
        public final LiveRoomTabConfigModel readConfig() {
            return config;
        }

        public final String readContent() {
            return content;
        }

        public final OrdinaryH5 copy(LiveRoomTabConfigModel config, String content) {
            Intrinsics.checkNotNullParameter(config, "config");
            Intrinsics.checkNotNullParameter(content, "content");
            return new OrdinaryH5(config, content);
        }

        /**
         * Each set mask bit keeps that field from the source: with mask 2, config comes from the
         * argument and content from ordinaryH5.
         */
        public static /* synthetic */ OrdinaryH5 copy$default(OrdinaryH5 ordinaryH5, LiveRoomTabConfigModel config, String content, int mask, Object unused) {
            if ((mask & 1) != 0) {
                config = ordinaryH5.config;
            }
            if ((mask & 2) != 0) {
                content = ordinaryH5.content;
            }
            return ordinaryH5.copy(config, content);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // The class test is exact to the subclass, so an OrdinaryH5 never equals a Youzan
            // holding the same config and content.
            if (!(other instanceof OrdinaryH5)) {
                return false;
            }
            OrdinaryH5 rhs = (OrdinaryH5) other;
            if (!Intrinsics.areEqual(config, rhs.config)) {
                return false;
            }
            if (!Intrinsics.areEqual(content, rhs.content)) {
                return false;
            }
            return true;
        }

        /**
         * Computed as 31 times the config hash plus the content hash, so hashes 1 and 2 give 33;
         * objects that are equal get equal hashes.
         */
        public int hashCode() {
            return (config.hashCode() * 31) + content.hashCode();
        }

        public String toString() {
            LiveRoomTabConfigModel configValue = config;
            String contentValue = content;
            return "OrdinaryH5(config=" + configValue + ", content=" + contentValue + ")";
        }
    }

    /**
     * 有赞 H5
     */
    public static final class Youzan extends LiveTabContent {
        public final LiveRoomTabConfigModel config;
        public final String content;

        /**
         * Same non-null checks as OrdinaryH5; config and content cannot change after construction.
         */
        public Youzan(LiveRoomTabConfigModel config, String content) {
            Intrinsics.checkNotNullParameter(config, "config");
            Intrinsics.checkNotNullParameter(content, "content");
            this.config = config;
            this.content = content;
        }

        @Override
        public LiveRoomTabConfigModel getConfig() {
            return config;
        }

        @Override
        public String getContent() {
            return content;
        }

        public final LiveRoomTabConfigModel readConfig() {
            return config;
        }

        public final String readContent() {
            return content;
        }

        public final Youzan copy(LiveRoomTabConfigModel config, String content) {
            Intrinsics.checkNotNullParameter(config, "config");
            Intrinsics.checkNotNullParameter(content, "content");
            return new Youzan(config, content);
        }

        /**
         * Same mask rule as OrdinaryH5: mask 1 keeps config from youzan and takes the new content.
         */
        public static /* synthetic */ Youzan copy$default(Youzan youzan, LiveRoomTabConfigModel config, String content, int mask, Object unused) {
            if ((mask & 1) != 0) {
                config = youzan.config;
            }
            if ((mask & 2) != 0) {
                content = youzan.content;
            }
            return youzan.copy(config, content);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Only another Youzan can be equal, and only when both fields match.
            if (!(other instanceof Youzan)) {
                return false;
            }
            Youzan rhs = (Youzan) other;
            if (!Intrinsics.areEqual(config, rhs.config)) {
                return false;
            }
            if (!Intrinsics.areEqual(content, rhs.content)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Uses the same 31-based combination as the other subclasses, consistent with equals.
            return (config.hashCode() * 31) + content.hashCode();
        }

        public String toString() {
            LiveRoomTabConfigModel configValue = config;
            String contentValue = content;
            return "Youzan(config=" + configValue + ", content=" + contentValue + ")";
        }
    }

    /**
     * 视频专辑
     */
    public static final class VideoCollection extends LiveTabContent {
        public final LiveRoomTabConfigModel config;
        public final String content;

        /**
         * Same non-null checks as the other subclasses.
         */
        public VideoCollection(LiveRoomTabConfigModel config, String content) {
            Intrinsics.checkNotNullParameter(config, "config");
            Intrinsics.checkNotNullParameter(content, "content");
            this.config = config;
            this.content = content;
        }

        @Override
        public LiveRoomTabConfigModel getConfig() {
            return config;
        }

        @Override
        public String getContent() {
            return content;
        }

        public final LiveRoomTabConfigModel readConfig() {
            return config;
        }

        public final String readContent() {
            return content;
        }

        public final VideoCollection copy(LiveRoomTabConfigModel config, String content) {
            Intrinsics.checkNotNullParameter(config, "config");
            Intrinsics.checkNotNullParameter(content, "content");
            return new VideoCollection(config, content);
        }

        /**
         * With mask 3 both fields come from videoCollection, giving an equal copy.
         */
        public static /* synthetic */ VideoCollection copy$default(VideoCollection videoCollection, LiveRoomTabConfigModel config, String content, int mask, Object unused) {
            if ((mask & 1) != 0) {
                config = videoCollection.config;
            }
            if ((mask & 2) != 0) {
                content = videoCollection.content;
            }
            return videoCollection.copy(config, content);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Only another VideoCollection can be equal, compared by config and then content.
            if (!(other instanceof VideoCollection)) {
                return false;
            }
            VideoCollection rhs = (VideoCollection) other;
            if (!Intrinsics.areEqual(config, rhs.config)) {
                return false;
            }
            if (!Intrinsics.areEqual(content, rhs.content)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Uses the same combination of both field hashes, so equal instances hash alike.
            return (config.hashCode() * 31) + content.hashCode();
        }

        public String toString() {
            // Prints both fields by their own toString results.
            LiveRoomTabConfigModel configValue = config;
            String contentValue = content;
            return "VideoCollection(config=" + configValue + ", content=" + contentValue + ")";
        }
    }
}
