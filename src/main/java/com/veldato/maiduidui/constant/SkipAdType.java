package com.veldato.maiduidui.constant;

/**
 * 从广告方跳转过来的类型
 */
public enum SkipAdType {
    /**
     * NONE means the user continues with no login or purchase step.
     */
    NONE,//都不需要
    LOGIN,//需要登录
    BUY_VIP//需要购买
}
