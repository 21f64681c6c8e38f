/*
 * Declares what a view hosting an ad inside an episode list provides: its size, which list style
 * it serves, the layout the ad goes into, and a visibility switch.
 */
package com.veldato.maiduidui.videoplayer.listener;

import android.view.ViewGroup;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public interface IEpisodeListInnerAdViewHost {
    int getHostWidth();

    int getHostHeight();

    @NotNull
    EpisodeListAdType getAdType();

    @NotNull
    ViewGroup getAdLayout();

    void setAdVisible(boolean isVisible);

    enum EpisodeListAdType {
        APP_TAB_NORMAL_LIST,
        APP_TAB_COVER_LIST,
        APP_DIALOG_LIST,
        APP_FULL_LIST,
        PAD_VOD_TAB_LIST;

        /**
         * Built once from values(), so getEntries returns the five styles in declaration order.
         */
        private static final EnumEntries<EpisodeListAdType> ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        public static EnumEntries<EpisodeListAdType> getEntries() {
            return ENTRIES;
        }
    }
}
