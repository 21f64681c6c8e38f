package com.veldato.maiduidui.model.bean;

/**
 * 已经是最后一页了
 */
public final class NoMoreDataBean implements Bean {

}
