/*
 * Read-only Serializable holder of a String effect id; nothing in this class sets uuid.
 */
package com.veldato.maiduidui.libs.im.model.content;

import java.io.Serializable;

/**
 * 用户进场座驾特效：uuid 为特效 id。
 */
public class MountEffectCt implements Serializable {

    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
