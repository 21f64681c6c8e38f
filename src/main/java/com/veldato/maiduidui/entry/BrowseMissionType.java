package com.veldato.maiduidui.entry;

import enumentries.EnumEntries;

import kotlin.enums.a_2;

import org.jetbrains.annotations.NotNull;

public enum BrowseMissionType {
    DURATION,
    COUNT;

    /**
     * Built once at class load, so getEntries returns the same object every call.
     */
    private static final /* synthetic */ EnumEntries $ENTRIES = a_2.c(values());

    @NotNull
    public static EnumEntries<BrowseMissionType> getEntries() {
        return $ENTRIES;
    }
}
