package com.veldato.maiduidui.model;

import java.io.Serializable;

import photo.PickModeConstants;

/**
 * The settings of one photo pick: what is picked (mediaType: 0 photos, 1 videos, 2 audio), single or
 * multi pick, how many items at most, the grid's span count, and whether the camera tile and
 * clipping are offered.
 */
public class PhotoPickBean implements Serializable {
    private int mediaType = PickModeConstants.PICK_MODE;
    private int pickMode = PickModeConstants.SINGLE;
    private int maxPickSize = 1;
    private int spanCount = 4;
    private boolean showCamera;
    private boolean clipPhoto;

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getPickMode() {
        return pickMode;
    }

    public void setPickMode(int pickMode) {
        this.pickMode = pickMode;
    }

    public int getMaxPickSize() {
        return maxPickSize;
    }

    public void setMaxPickSize(int maxPickSize) {
        this.maxPickSize = maxPickSize;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean isClipPhoto() {
        return clipPhoto;
    }
}
