/*
 * Carries one interaction component as Gson parses it, with its options and award record nested;
 * being Serializable, it also needs those nested types to be Serializable.
 */
package com.veldato.maiduidui.libs.repository.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only title and awardRecord are var, so just those can change after parsing; no field has a
 * default, so every argument must be passed.
 */
data class PostComponentModel(
    val uuid: String?,//交互组件UUID
    val titleDisplayStatus: Int?,//标题文案是否展示
    var title: String?,//交互组件文案
    val componentType: Int?,//组件业务类型
    val componentTypeDesc: String?,//业务类型
    val componentStyle: Int?,
    val maxOptionsNum: Int?,
    val endType: Int?,//结束方式
    val endTime: String?,//结束时间
    val endTimeTimestamp: Long?,//结束时间的时间戳
    val interactionStatus: Int?,//组件开启状态
    val interactionTips: String?,//玩法描述
    val answerDescription: String?,//竞猜答案描述
    val guessingProcess: Int?,//竞猜过程
    val isCorrect: Int?,//是否答对
    val lotteryFlag: Int?,//是否已发奖
    @SerializedName("optionVOS")
    val optionList: List<PostComponentOptionModel>?,
    @SerializedName("awardRecordVO")
    var awardRecord: PostComponentAwardRecord?
) : Serializable
