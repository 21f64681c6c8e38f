/*
 * Enumerates the reportable content kinds. Each kind pairs a string resource for its title with an
 * integer info type, and getEntries exposes the constants as a Kotlin EnumEntries list.
 */
package com.veldato.maiduidui.dialog.report;

import androidx.annotation.StringRes;

import com.veldato.maiduidui.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ReportContentType {
    AVATAR(R.string.settings_avatar, 0),
    NICK_NAME(R.string.settings_nick_name, 1),
    BACKGROUND(R.string.background, 2);

    private final int titleResId;
    /**
     * The codes 0, 1 and 2 match declaration order but are stored explicitly, so reordering the
     * constants leaves them unchanged.
     */
    private final int infoType;

    ReportContentType(@StringRes int titleResId, int infoType) {
        this.titleResId = titleResId;
        this.infoType = infoType;
    }

    public final int getTitleResId() {
        return titleResId;
    }

    public final int getInfoType() {
        return infoType;
    }

    @NotNull
    public static EnumEntries<ReportContentType> getEntries() {
        return entries;
    }

    /**
     * Built once from values() after the constants exist, so getEntries returns the same list on
     * every call.
     */
    private static final EnumEntries<ReportContentType> entries = EnumEntriesKt.enumEntries(values());
}
