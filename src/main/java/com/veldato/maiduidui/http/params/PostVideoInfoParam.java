/*
 * Sends or fetches video details for forum posts and replies: a file ID, its URL, a signature ID,
 * and a type code that picks one of the three listed operations. Values pass through plain
 * accessors with no check, so an unset type stays 0, which is outside the listed range of 1 to 3.
 */
package com.veldato.maiduidui.http.params;

/**
 * 贴吧视频相关信息
 */
public class PostVideoInfoParam extends BaseParam {
    private String fileId;
    private String fileUrl;
    private String signatureUuid;
    /**
     * 1.发帖视频信息发送 2.回帖视频信息发送  3.回帖视频获取
     */
    private int type;

    public String getFileId() {
        return fileId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getSignatureUuid() {
        return signatureUuid;
    }

    public int getType() {
        return type;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setSignatureUuid(String signatureUuid) {
        this.signatureUuid = signatureUuid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
