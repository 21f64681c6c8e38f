/*
 * Carries end-of-broadcast statistics as long counters, with the duration in seconds, and marks
 * itself Serializable.
 */
package com.veldato.maiduidui.libs.im.model.content;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LiveEndStatVoMsgCt extends BaseMsgCt implements Serializable {
    //直播时长秒数
    private long costTime;
    //累计观看人数
    private long countUser;
    //增加粉丝数
    private long addFllowers;
    //增加明星值数
    private long addStarValue;

}
