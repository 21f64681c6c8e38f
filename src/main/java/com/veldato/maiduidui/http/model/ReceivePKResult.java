package com.veldato.maiduidui.http.model;

/**
 * 接受 PK 邀请的结果。
 */
public class ReceivePKResult {
}
