/*
 * Holds one audioUuid string with a plain getter and setter; nothing validates it or gives it a
 * default.
 */
package com.veldato.maiduidui.http.model;

public class UploadAudioResultModel {

    private String audioUuid;

    public String getAudioUuid() {
        return audioUuid;
    }

    public void setAudioUuid(String audioUuid) {
        this.audioUuid = audioUuid;
    }

}
