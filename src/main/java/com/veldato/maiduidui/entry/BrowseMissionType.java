/*
 * Two mission kinds, by duration or by count, with a Kotlin EnumEntries list that is built once
 * from values() and returned by getEntries in declaration order.
 */
package com.veldato.maiduidui.entry;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BrowseMissionType {
    DURATION,
    COUNT;

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BrowseMissionType> getEntries() {
        return $ENTRIES;
    }
}
