package com.veldato.maiduidui.http.model;

/**
 * 直播间里某个用户的权限，各项为 1 表示是
 */
public class CheckLiveUserPermissionModel {

    private int isManager;
    private int isSuperManager;
    private int isBlock;
    private int isForbid;
    private int isKickOut;

    public CheckLiveUserPermissionModel() {
    }

    public int getIsManager() {
        return isManager;
    }

    public int getIsSuperManager() {
        return isSuperManager;
    }

    public int getIsBlock() {
        return isBlock;
    }

    public int getIsForbid() {
        return isForbid;
    }

    public int getIsKickOut() {
        return isKickOut;
    }
}
