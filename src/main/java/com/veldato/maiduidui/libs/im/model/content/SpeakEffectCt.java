/*
 * Read-only Serializable holder of an integer effect id; uuid stays 0 unless deserialization fills
 * it.
 */
package com.veldato.maiduidui.libs.im.model.content;

import java.io.Serializable;

/**
 * 广播特效：uuid 为特效 id（SpeakInfoCt.speakEffect）。
 */
public class SpeakEffectCt implements Serializable {

    private int uuid;

    public int getUuid() {
        return uuid;
    }
}
