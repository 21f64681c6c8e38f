package com.veldato.maiduidui.dialog.popview.enums;

/**
 * Description:
弹窗出现和消失的动画：平移（可带渐变）进出的方向
 */
public enum PopupAnimation {
    TranslateAlphaFromRight,//从右边平移并渐显
    TranslateAlphaFromBottom,//从下方平移并渐显
    TranslateFromLeft,//从左边平移进入
    TranslateFromTop,//从上方平移进入
    TranslateFromRight,//从右边平移进入
    TranslateFromBottom;//从下方平移进入
}
