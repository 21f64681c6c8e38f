/*
 * Describes a jump target: open type, value, jump type and open percentage.
 */
package com.veldato.maiduidui.libs.im.model.content;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LiveJumpBodyCt {

    /**
     * Starts at -1 rather than 0, so an openType that was never assigned stays distinct from one
     * set to 0.
     */
    private int openType = -1;
    private String value;
    /**
     * 跳转类型
     */
    private int jumpType;
    /**
     * 开放比例
     */
    private int openPercentage;
}
