package com.veldato.maiduidui.http.model;

/**
 * 举报的结果。
 */
public class AccusationModel {
}
