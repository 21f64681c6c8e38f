/*
 * Holds a password and a setting value for a password check. There is no constructor, so both
 * start null, and the annotations tell callers that either may be null.
 */
package com.veldato.maiduidui.http.params;

import org.jetbrains.annotations.Nullable;

public final class CheckChildModelPasswordParam extends BaseParam {

    @Nullable
    private String password;

    @Nullable
    private String settingEnum;

    @Nullable
    public final String getPassword() {
        return password;
    }

    @Nullable
    public final String getSettingEnum() {
        return settingEnum;
    }

    public final void setPassword(@Nullable String password) {
        this.password = password;
    }

    public final void setSettingEnum(@Nullable String settingEnum) {
        this.settingEnum = settingEnum;
    }
}
