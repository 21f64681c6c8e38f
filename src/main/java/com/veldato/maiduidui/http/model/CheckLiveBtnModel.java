package com.veldato.maiduidui.http.model;

/**
 * 直播按钮的展示配置。
 */
public class CheckLiveBtnModel {
}
