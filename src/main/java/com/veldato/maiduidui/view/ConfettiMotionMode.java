/*
 * Two constants, compared by identity, pick the after-apex motion.
 */
package com.veldato.maiduidui.view;

/**
 * description 纸片炫转模式：飞升后螺旋下落、飞升后保持螺旋转动效果且渐隐
 */

public enum ConfettiMotionMode {
    FALL_AFTER_APEX,
    FADE_AFTER_APEX;
}
