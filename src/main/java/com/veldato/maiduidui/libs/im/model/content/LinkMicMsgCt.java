/*
 * Holds a voice link-mic message: who started it, who joined, the link details, both stream
 * descriptions and PK data.
 */
package com.veldato.maiduidui.libs.im.model.content;

import com.veldato.maiduidui.libs.im.model.MemberBaseInfo;
import com.veldato.maiduidui.libs.im.model.linkmic.LinkMicInfo;
import com.veldato.maiduidui.libs.im.model.linkmic.PKInfo;
import com.veldato.maiduidui.libs.im.model.linkmic.PullStream;
import com.veldato.maiduidui.libs.im.model.linkmic.PushStream;

import lombok.Getter;
import lombok.Setter;

/**
 * 语音连麦消息
 */
@Getter
@Setter
public class LinkMicMsgCt extends BaseMsgCt {

    // 发起连麦的人
    private MemberBaseInfo operator;
    // 连麦人的信息
    private MemberBaseInfo linkMember;
    // 语音连麦信息
    private LinkMicInfo linkInfo;
    // 语音连麦播放流信息
    private PullStream pullStream;
    // 语音连麦推流信息
    private PushStream pushStream;
    private PKInfo pkInfo;

    /**
     * Reads pkType from linkInfo rather than pkInfo, and yields 0 when linkInfo is missing, so
     * callers need no null check.
     */
    public int getPkType() {
        return linkInfo != null ? linkInfo.getPkType() : 0;
    }
}
