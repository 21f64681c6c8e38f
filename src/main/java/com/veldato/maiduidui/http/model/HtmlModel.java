package com.veldato.maiduidui.http.model;

/**
 * 网页内容请求的结果。
 */
public class HtmlModel {
}
