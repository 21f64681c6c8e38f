package com.veldato.maiduidui.http.model;

/**
 * 拒绝 PK 邀请的结果。
 */
public class RejectPKResult {
}
