/*
 * Two settled states and two in-progress transitions for the content's animation.
 */
package com.veldato.maiduidui.dialog.popview.enums;

/**
 * Description:
用来表示弹窗内容本身的动画状态
 */
public enum LayoutStatus {
    Open, Close, Opening, Closing
}
