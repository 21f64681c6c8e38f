/*
 * Holds a live room's online count, top star list, noble count wrapper, star value and popularity
 * value.
 */
package com.veldato.maiduidui.libs.im.model.content;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LiveInfoVoMsgCt extends BaseMsgCt {

    private int onlineMemberCount;
    private List<UserMsgCt> starTopList;
    private NobleStatisticsCt nobleStatistics;
    private int starValue;
    private long hotValue;    // 人气值
}
