/*
 * Two settled states, Show and Dismiss, plus their in-progress counterparts Showing and
 * Dismissing.
 */
package com.veldato.maiduidui.dialog.popview.enums;

/**
 * Description:
用来表示弹窗整体的动画状态
 */
public enum PopupStatus {
    Show, Showing, Dismiss, Dismissing
}
