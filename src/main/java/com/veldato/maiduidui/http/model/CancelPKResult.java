package com.veldato.maiduidui.http.model;

/**
 * 取消 PK 邀请的结果。
 */
public class CancelPKResult {
}
