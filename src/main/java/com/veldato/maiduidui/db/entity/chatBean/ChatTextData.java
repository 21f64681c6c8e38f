/*
 * Holds the text of one chat message; toJson serializes the whole object through
 * JsonUtils2.toJson4, as the image message does.
 */
package com.veldato.maiduidui.db.entity.chatBean;

import app.util5.JsonUtils2;

/**
 * The content of a text chat message.
 */
public class ChatTextData extends ChatBaseData {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toJson() {
        return JsonUtils2.toJson4(this);
    }
}
