/*
 * Read-only Serializable holder of an integer effect id; nothing here sets uuid.
 */
package com.veldato.maiduidui.libs.im.model.content;

import java.io.Serializable;

/**
 * 聊天气泡特效：uuid 为气泡特效 id。
 */
public class ChatEffectCt implements Serializable {

    private int uuid;

    public int getUuid() {
        return uuid;
    }
}
