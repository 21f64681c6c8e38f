/*
 * Plain holder for a privilege's ownership flag and level, with only getters and setters.
 */
package com.veldato.maiduidui.videoplayer.bean;

public class DanmuPrivilege {

    private int isPossess;
    private int level;

    public int getIsPossess() {
        return isPossess;
    }

    public int getLevel() {
        return level;
    }

    public void setIsPossess(int isPossess) {
        this.isPossess = isPossess;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
