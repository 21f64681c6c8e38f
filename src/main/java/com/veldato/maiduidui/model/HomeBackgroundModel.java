/*
 * A Serializable bean holding level, isAuthority and status as ints, with four named codes defined
 * for status.
 */
package com.veldato.maiduidui.model;

import java.io.Serializable;

public class HomeBackgroundModel implements Serializable {
    /**
     * The four status codes run from -1 to 2. A fresh instance has status 0, which equals
     * STATUS_REVIEWING, not STATUS_IDEL.
     */
    public static final int STATUS_IDEL = -1;
    public static final int STATUS_REVIEWING = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAILED = 2;

    private int level;
    /**
     * isAuthority is an int, not a boolean, and is returned unchanged.
     */
    private int isAuthority;
    private int status;

    public int getIsAuthority() {
        return isAuthority;
    }

    public int getLevel() {
        return level;
    }

    public int getStatus() {
        return status;
    }

    public void setIsAuthority(int isAuthority) {
        this.isAuthority = isAuthority;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
