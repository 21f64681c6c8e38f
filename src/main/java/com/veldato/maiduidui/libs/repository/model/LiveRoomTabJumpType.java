/*
 * Maps a tab's jump type, sent either as a numeric code or as a name, to one of the names H5,
 * VIDEO_COLLECTION or YOUZAN. normalize trims the input, then switches on its hashCode with an
 * equals check in each case, as a Java string switch does.
 */
package com.veldato.maiduidui.libs.repository.model;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LiveRoomTabJumpType {

    @NotNull
    public static final LiveRoomTabJumpType INSTANCE = new LiveRoomTabJumpType();

    @NotNull
    public static final String H5 = "h5";
    @NotNull
    public static final String VIDEO_COLLECTION = "video_collection";
    @NotNull
    public static final String YOUZAN = "youzan";
    
    @NotNull
    private static final String H5_CODE = "0";
    @NotNull
    private static final String VIDEO_COLLECTION_CODE = "1";
    @NotNull
    private static final String YOUZAN_CODE = "2";

    /**
     * Returns null only for null input; every non-null input yields a trimmed string.
     */
    @Nullable
    public final String normalize(@Nullable String jumpType) {
        String trimmed = jumpType != null ? StringsKt.trim(jumpType).toString() : null;
        String mapped = null;
        if (trimmed != null) {
            // Cases 48, 49 and 50 are the hash codes of "0", "1" and "2"; the equals checks guard
            // against other strings with the same hash, which leave mapped null and fall through
            // to the trimmed return. Matching is case-sensitive: " 1 " gives "video_collection",
            // but "H5" hashes to 2285, reaches default and comes back as "H5".
            switch (trimmed.hashCode()) {
                case 48:
                    if (trimmed.equals("0")) {
                        mapped = H5;
                    }
                    break;
                case 49:
                    if (trimmed.equals("1")) {
                        mapped = VIDEO_COLLECTION;
                    }
                    break;
                case 50:
                    if (trimmed.equals("2")) {
                        mapped = YOUZAN;
                    }
                    break;
                case 3277:
                    if (trimmed.equals(H5)) {
                        mapped = H5;
                    }
                    break;
                case 1470751970:
                    if (trimmed.equals(VIDEO_COLLECTION)) {
                        mapped = VIDEO_COLLECTION;
                    }
                    break;
                case -724723288:
                    if (trimmed.equals(YOUZAN)) {
                        mapped = YOUZAN;
                    }
                    break;
                default:
                    mapped = null;

            }
        }
        // An unknown non-null value is returned unmapped, trimmed. Callers must accept strings
        // other than the three names.
        return mapped != null ? mapped : (jumpType != null ? StringsKt.trim(jumpType).toString() : null);
    }

    private LiveRoomTabJumpType() {
    }
}
