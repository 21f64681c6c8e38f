package com.veldato.maiduidui.http.model.live

import com.veldato.maiduidui.libs.im.model.ImSettingModel

import java.io.Serializable

/**
 * 直播基础数据
 */
data class LiveBasicInfoModel(var liveMessageSettingList: List<ImSettingModel.SettingModel>): Serializable
