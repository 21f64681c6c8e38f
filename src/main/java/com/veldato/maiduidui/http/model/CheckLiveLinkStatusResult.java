/*
 * Wraps the current link-mic state in the LinkMicInfo type from the IM library, read through
 * getLinkInfo.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.im.model.linkmic.LinkMicInfo;

/**
 * 连麦状态查询结果：当前连麦的信息（连麦 uuid、状态）。
 */
public class CheckLiveLinkStatusResult {

    private LinkMicInfo linkInfo;

    public LinkMicInfo getLinkInfo() {
        return linkInfo;
    }
}
