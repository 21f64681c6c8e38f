/*
 * Request parameters for switching a mode on or off, together with a password.
 */
package com.veldato.maiduidui.http.params;

import org.jetbrains.annotations.NotNull;

public final class SwitchChildModelParam extends BaseParam {

    private int isOpen;//1，开启；0，关闭
    /**
     * The JetBrains annotation only informs static analysis; nothing here checks for null at
     * runtime.
     */
    @NotNull
    private String password;

    public SwitchChildModelParam(int isOpen, @NotNull String password) {
        this.isOpen = isOpen;
        this.password = password;
    }

    @NotNull
    public final String getPassword() {
        return this.password;
    }

    /**
     * Named like a boolean getter but returns the raw int, so callers compare it to 1 or 0
     * themselves.
     */
    public final int isOpen() {
        return this.isOpen;
    }

    public final void setOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public final void setPassword(@NotNull String password) {
        this.password = password;
    }
}
