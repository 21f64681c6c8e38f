/*
 * Mutable bean of seven fields, each with a plain getter and setter and no checks, so values such
 * as null strings or zero ints pass through unchanged.
 */
package com.veldato.maiduidui.model;

public class SendPostResultModel {
    /**
     * Fields start as null (strings) or 0 (ints) until a setter fills them, and no getter
     * substitutes a default.
     */
    private String content;
    private int contentType;
    private String resourceId;
    private String title;
    private String topicName;
    private String uuid;
    private int uuidType;

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getUuid() {
        return uuid;
    }

    public int getUuidType() {
        return uuidType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setUuidType(int uuidType) {
        this.uuidType = uuidType;
    }

}
