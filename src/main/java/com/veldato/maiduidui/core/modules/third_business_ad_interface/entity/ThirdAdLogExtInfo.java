/*
 * Immutable logging record of how an ad played: whether it was a video, whether it finished, and
 * an optional video duration. The shorter constructors route through the masked one, which fills
 * omitted values with false, false and -1.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.Nullable;

public final class ThirdAdLogExtInfo {
    private final boolean isAdFinished;
    private final boolean isVideo;
    @Nullable
    private final Long videoDuration;

    @JvmOverloads
    public ThirdAdLogExtInfo(boolean isVideo, boolean isAdFinished, @Nullable Long videoDuration) {
        this.isVideo = isVideo;
        this.isAdFinished = isAdFinished;
        this.videoDuration = videoDuration;
    }

    /**
     * Bit 1 defaults isVideo to false, bit 2 isAdFinished to false, and bit 4 videoDuration to
     * -1L.
     */
    public ThirdAdLogExtInfo(boolean isVideo, boolean isAdFinished, Long videoDuration, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : isVideo, (mask & 2) != 0 ? false : isAdFinished, (mask & 4) != 0 ? Long.valueOf(-1L) : videoDuration);
    }

    @Nullable
    public final Long getVideoDuration() {
        return this.videoDuration;
    }

    public final boolean isAdFinished() {
        return this.isAdFinished;
    }

    public final boolean isVideo() {
        return this.isVideo;
    }

    @JvmOverloads
    public ThirdAdLogExtInfo(boolean isVideo, boolean isAdFinished) {
        // Mask 4 replaces the null here with -1L. Omitting the duration therefore gives -1, while
        // passing null to the three-argument constructor keeps null.
        this(isVideo, isAdFinished, null, 4, null);
    }

    @JvmOverloads
    public ThirdAdLogExtInfo(boolean isVideo) {
        this(isVideo, false, null, 6, null);
    }

    @JvmOverloads
    public ThirdAdLogExtInfo() {
        this(false, false, null, 7, null);
    }
}
