/*
 * Holds one integer, allowAudio, read and written through a getter and setter with no checks.
 */
package com.veldato.maiduidui.model;

public class QueryVoicePermissionModel {
    private int allowAudio;

    public int getAllowAudio() {
        return this.allowAudio;
    }

    public void setAllowAudio(int allowAudio) {
        this.allowAudio = allowAudio;
    }
}
