/*
 * Has setters but no getters, so it is filled field by field before sending.
 */
package com.veldato.maiduidui.http.params;

/**
 * 申请上传视频的签名
 */
public class GetVodUploadSignParam extends BaseParam {

    private int type;
    private String fileName;
    /**
     * A long, so file sizes over 2 GB fit.
     */
    private long fileSize;

    public void setType(int type) {
        this.type = type;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
