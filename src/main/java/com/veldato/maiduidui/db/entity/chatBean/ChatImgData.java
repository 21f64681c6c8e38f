package com.veldato.maiduidui.db.entity.chatBean;

import app.util5.JsonUtils2;

/**
 * The content of an image chat message: the uploaded image and its thumbnail, the size, and the
 * local file it was sent from.
 */
public class ChatImgData extends ChatBaseData {
    private String url;
    private String thumbnail;
    private int width;
    private int height;
    private String filePath;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public String toJson() {
        return JsonUtils2.toJson4(this);
    }
}
