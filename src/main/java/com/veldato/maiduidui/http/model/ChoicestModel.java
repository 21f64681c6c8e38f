package com.veldato.maiduidui.http.model;

/**
 * 模块里的一条精选内容。
 */
public class ChoicestModel {
}
