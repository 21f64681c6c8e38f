/*
 * Holds danmu settings for VOD playback: two plain switches that default to on, and two privilege
 * values refreshed from the shared DanmuColorManager.colorConfig each time they are read.
 */
package com.veldato.maiduidui.videoplayer.bean;

import danmu.render.DanmuColorManager;

public class VodPlayConfig {
    private boolean isDanmuEnable = true;
    private boolean isDanmuSwitchOn = true;
    private int enableDanmuPlatformLevel = -1;
    private boolean hasDanmuPrivilege = false;//是否拥有弹幕权限

    /**
     * Reading has a side effect: when the shared config and its privilege exist, the cached field
     * is overwritten; otherwise the last cached value, initially -1, is returned.
     * isHasDanmuPrivilege works the same way with a cached false and treats only an isPossess of 1
     * as true.
     */
    public int getEnableDanmuPlatformLevel() {
        DanmuColorConfigModel config = DanmuColorManager.colorConfig;
        if (config == null) {
            return enableDanmuPlatformLevel;
        }
        DanmuPrivilege privilege = config.getBarragePrivilege();
        if (privilege != null) {
            enableDanmuPlatformLevel = privilege.getLevel();
        }
        return enableDanmuPlatformLevel;
    }

    public boolean isHasDanmuPrivilege() {
        DanmuColorConfigModel config = DanmuColorManager.colorConfig;
        if (config == null) {
            return hasDanmuPrivilege;
        }
        DanmuPrivilege privilege = config.getBarragePrivilege();
        if (privilege != null) {
            hasDanmuPrivilege = privilege.getIsPossess() == 1;
        }
        return hasDanmuPrivilege;
    }

    public boolean isDanmuEnable() {
        return isDanmuEnable;
    }

    public boolean isDanmuSwitchOn() {
        return isDanmuSwitchOn;
    }

    public void setDanmuEnable(boolean danmuEnable) {
        isDanmuEnable = danmuEnable;
    }

    public void setDanmuSwitchOn(boolean danmuSwitchOn) {
        isDanmuSwitchOn = danmuSwitchOn;
    }
}
