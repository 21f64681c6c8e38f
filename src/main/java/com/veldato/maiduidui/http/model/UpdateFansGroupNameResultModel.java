package com.veldato.maiduidui.http.model;

/**
 * 修改粉丝团名称的结果。
 */
public class UpdateFansGroupNameResultModel {
}
