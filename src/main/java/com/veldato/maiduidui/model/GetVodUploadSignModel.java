/*
 * Holds a signature string and the uuid that comes with it, set and read as a pair through plain
 * accessors.
 */
package com.veldato.maiduidui.model;

/**
 * 文件描述：获取短视频上传签名
 */
public class GetVodUploadSignModel {

    /**
     * Both fields stay null until set, and nothing here checks that they arrive together.
     */
    private String signatureUuid;
    private String signature;

    public String getSignature() {
        return signature;
    }

    public String getSignatureUuid() {
        return signatureUuid;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSignatureUuid(String signatureUuid) {
        this.signatureUuid = signatureUuid;
    }
}
