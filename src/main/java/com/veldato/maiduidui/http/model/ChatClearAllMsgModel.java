package com.veldato.maiduidui.http.model;

/**
 * 清空会话的结果（调用方只看请求是否成功）
 */
public class ChatClearAllMsgModel {

}
