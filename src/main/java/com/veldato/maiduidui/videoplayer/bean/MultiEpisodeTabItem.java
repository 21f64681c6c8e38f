/*
 * Immutable tab entry holding an id, a title and a main-episode flag; Kotlin's Intrinsics check
 * rejects a null title with an exception when the object is built.
 */
package com.veldato.maiduidui.videoplayer.bean;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class MultiEpisodeTabItem {
    private final long tabId;

    @NotNull
    private final String title;

    private final boolean isMainEpisode;

    public MultiEpisodeTabItem(long tabId, @NotNull String title, boolean isMainEpisode) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.tabId = tabId;
        this.title = title;
        this.isMainEpisode = isMainEpisode;
    }

    /**
     * When bit 1 of mask is set, the passed tabId is ignored and 0L is used, e.g. mask 1 with
     * tabId 42 gives 0; other bits and the marker change nothing.
     */
    public MultiEpisodeTabItem(long tabId, String title, boolean isMainEpisode, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0L : tabId, title, isMainEpisode);
    }

    public final long getTabId() {
        return this.tabId;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    public final boolean isMainEpisode() {
        return this.isMainEpisode;
    }
}
