/*
 * Abstract base for chat payloads, where each subclass produces its own JSON text through toJson.
 */
package com.veldato.maiduidui.db.entity.chatBean;

public abstract class ChatBaseData {
    public abstract String toJson();
}
