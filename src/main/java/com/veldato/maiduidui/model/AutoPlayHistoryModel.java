/*
 * Read-only pair of a video uuid and its playback progress, both fixed by the constructor since
 * the class has no setters.
 */
package com.veldato.maiduidui.model;

/*
 * @Description: 自动连播历史记录信息
 */
public class AutoPlayHistoryModel {

    private String uuid;
    private int progress;

    public AutoPlayHistoryModel(String vodUuid, int vodProgress) {
        this.uuid = vodUuid;
        this.progress = vodProgress;
    }

    public int getProgress() {
        return progress;
    }

    public String getUuid() {
        return uuid;
    }
}
