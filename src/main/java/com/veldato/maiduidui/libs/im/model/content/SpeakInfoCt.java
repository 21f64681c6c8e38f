/*
 * Holds a broadcast's text, icon, anchor nickname and broadcast type, with the noble info and
 * speak effect attached to it.
 */
package com.veldato.maiduidui.libs.im.model.content;

import com.veldato.maiduidui.libs.repository.model.NobleInfoCt;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SpeakInfoCt {
    private String content;
    private String icon;
    private String anchorNickName;
    /**
     * 广播类型
     */
    private int speakType;
    private NobleInfoCt nobleInfo;
    private SpeakEffectCt speakEffect;
}
