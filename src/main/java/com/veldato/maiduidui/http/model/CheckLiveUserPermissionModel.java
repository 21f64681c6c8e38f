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
    private boolean anchorLink;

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

    /**
     * A blocked or kicked-out user may not enter the room.
     */
    public boolean canEnterLiveRoom() {
        return isBlock != 1 && isKickOut != 1;
    }

    /**
     * A muted (forbidden) user may not send messages.
     */
    public boolean canSendMsg() {
        return isForbid != 1;
    }

    public void setIsManager(int isManager) {
        this.isManager = isManager;
    }

    public void setIsForbid(int isForbid) {
        this.isForbid = isForbid;
    }

    /**
     * Whether the permission was asked for an anchor-link (co-host) user; set from the request.
     */
    public boolean isAnchorLink() {
        return anchorLink;
    }

    public void setAnchorLink(boolean anchorLink) {
        this.anchorLink = anchorLink;
    }
}
