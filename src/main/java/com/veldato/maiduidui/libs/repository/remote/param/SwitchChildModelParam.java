/*
 * Request body for toggling a child mode, with an int open flag and a password stored without null
 * checks.
 */
package com.veldato.maiduidui.libs.repository.remote.param;

import org.jetbrains.annotations.NotNull;

public final class SwitchChildModelParam extends RemoteParam {

    private int isOpen;

    @NotNull
    private String password;

    public SwitchChildModelParam(int isOpen, @NotNull String password) {
        super();
        this.isOpen = isOpen;
        this.password = password;
    }

    @NotNull
    public final String getPassword() {
        return password;
    }

    /**
     * Returns an int, not a boolean, despite the "is" prefix; its setter is setOpen, not
     * setIsOpen.
     */
    public final int isOpen() {
        return isOpen;
    }

    public final void setOpen(int open) {
        this.isOpen = open;
    }

    public final void setPassword(@NotNull String password) {
        this.password = password;
    }
}
