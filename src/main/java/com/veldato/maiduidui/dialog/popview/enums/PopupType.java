package com.veldato.maiduidui.dialog.popview.enums;

/**
 * Description:
该弹窗将要展示的类型
 */
public enum PopupType {
    Center,//中心
    Bottom,//底部弹窗
    AttachView,//依附于某个View的弹窗
    ImageViewer,//图片预览弹窗
    Position;//拖拽到某个固定点位的弹窗
}
