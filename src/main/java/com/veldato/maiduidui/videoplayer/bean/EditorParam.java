/*
 * Mutable holder for the inputs of a clip edit or share: video path, access URL, GIF path, start
 * and end times, uuid and its name, resource id and a type. Only getUuid changes what it returns;
 * every other accessor passes its field straight through.
 */
package com.veldato.maiduidui.videoplayer.bean;

import android.text.TextUtils;

public class EditorParam {

    private String videoPath;
    private String accessUrl;
    private String gifPath;
    private int startTimes;
    private int endTimes;
    private String uuidName;
    private String uuid;
    private int type;

    /**
     * Named values for type. setType accepts any int, and the field starts at 0, which matches
     * neither.
     */
    public static final int SHARE_VIDEO = 2;
    public static final int SHARE_GIF = 3;
    private String resourceId;

    public String getUuid() {
        // A null or empty uuid reads back as "-1", so this getter never returns null or an empty
        // string.
        if (TextUtils.isEmpty(uuid)) {
            return "-1";
        }
        return uuid;
    }

    public String getAccessUrl() {
        return accessUrl;
    }

    public int getEndTimes() {
        return endTimes;
    }

    public String getGifPath() {
        return gifPath;
    }

    public String getResourceId() {
        return resourceId;
    }

    public int getStartTimes() {
        return startTimes;
    }

    public int getType() {
        return type;
    }

    public String getUuidName() {
        return uuidName;
    }

    public String getVideoPath() {
        return videoPath;
    }



    public void setAccessUrl(String accessUrl) {
        this.accessUrl = accessUrl;
    }

    public void setEndTimes(int endTimes) {
        this.endTimes = endTimes;
    }

    public void setGifPath(String gifPath) {
        this.gifPath = gifPath;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setStartTimes(int startTimes) {
        this.startTimes = startTimes;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setUuidName(String uuidName) {
        this.uuidName = uuidName;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
