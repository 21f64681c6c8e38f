/*
 * Immutable request body naming one member setting and its int open value; the getter isOpen
 * returns that int, not a boolean.
 */
package com.veldato.maiduidui.libs.repository.remote.param;

import org.jetbrains.annotations.NotNull;

public final class UpdateMemberSettingParam extends RemoteParam {

    @NotNull
    private final String settingEnum;
    private final int isOpen;

    public UpdateMemberSettingParam(@NotNull String settingEnum, int isOpen) {
        super();
        this.settingEnum = settingEnum;
        this.isOpen = isOpen;
    }

    @NotNull
    public final String getSettingEnum() {
        return settingEnum;
    }

    public final int isOpen() {
        return isOpen;
    }

}
