package com.veldato.maiduidui.http.model;

/**
 * 校验青少年模式密码的结果（调用方只看请求是否成功）
 */
public class CheckChildModelPasswordResultModel {

}
