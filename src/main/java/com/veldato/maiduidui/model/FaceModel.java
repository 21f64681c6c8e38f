/*
 * A plain bean for one face entry: a code, a numeric uuid, a resource URL and its text, each read
 * and written through its own accessor with no checks.
 */
package com.veldato.maiduidui.model;

public class FaceModel {

    private String faceCode;//表情编码
    /**
     * The uuid is a long and defaults to 0 until set, while the three strings default to null.
     */
    private long uuid;//表情唯一id
    private String faceUrl;//表情资源
    private String innerText;//表情对应文案

    public String getFaceCode() {
        return faceCode;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getInnerText() {
        return innerText;
    }

    public long getUuid() {
        return uuid;
    }

    public void setFaceCode(String faceCode) {
        this.faceCode = faceCode;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setInnerText(String innerText) {
        this.innerText = innerText;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }
}
