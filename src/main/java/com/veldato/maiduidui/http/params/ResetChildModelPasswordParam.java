/*
 * Carries the old password, the new password and a setting name for the ResetChildModelPassword
 * request, all as nullable strings on top of BaseParam. The @Nullable marks tell Kotlin callers
 * and analysis tools that each value may be null. The accessors are final, so a subclass cannot
 * change how these values are read or stored.
 */
package com.veldato.maiduidui.http.params;

import org.jetbrains.annotations.Nullable;

public final class ResetChildModelPasswordParam extends BaseParam {

    @Nullable
    private String oldPassword;
    @Nullable
    private String password;
    @Nullable
    private String settingEnum;

    @Nullable
    public final String getOldPassword() {
        return this.oldPassword;
    }

    @Nullable
    public final String getPassword() {
        return this.password;
    }

    @Nullable
    public final String getSettingEnum() {
        return this.settingEnum;
    }

    public final void setOldPassword(@Nullable String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public final void setPassword(@Nullable String password) {
        this.password = password;
    }

    public final void setSettingEnum(@Nullable String settingEnum) {
        this.settingEnum = settingEnum;
    }
}
