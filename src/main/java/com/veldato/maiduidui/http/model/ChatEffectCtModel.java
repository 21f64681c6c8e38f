/*
 * Wraps one ChatEffectCt; the field is public, so callers can read or replace it without the
 * accessors.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.im.model.content.ChatEffectCt;

public class ChatEffectCtModel {

    public ChatEffectCt chatEffect;

    public ChatEffectCt getChatEffect() {
        return chatEffect;
    }

    public void setChatEffect(ChatEffectCt chatEffect) {
        this.chatEffect = chatEffect;
    }
}
