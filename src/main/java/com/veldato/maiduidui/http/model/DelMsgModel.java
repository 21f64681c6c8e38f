package com.veldato.maiduidui.http.model;

/**
 * 删除私信的结果（调用方只看请求是否成功）
 */
public class DelMsgModel {

}
