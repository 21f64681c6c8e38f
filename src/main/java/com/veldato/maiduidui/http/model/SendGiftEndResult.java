package com.veldato.maiduidui.http.model;

/**
 * 送礼结束（批次结束）的结果。
 */
public class SendGiftEndResult {
}
