/*
 * Wraps the QR code image URL of the service-account task.
 */
package com.veldato.maiduidui.http.model;

/**
 * 关注微信服务号任务的二维码图片地址。
 */
public class WeChatQRCodeModel {

    private String qrcodeUrl;

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }
}
