package com.veldato.maiduidui.http.model;

/**
 * 举报用户的结果（调用方只看请求是否成功）
 */
public class MemberAccustionModel {

}
