/*
 * Represents one playback plugin (vote or interactive). It provides Chinese labels for its type
 * and join status, ranks plugins by type, and turns option vote counts into percentage strings.
 * refreshOptionProportion changes the option objects in place, so it must run after votingNum
 * values change for the displayed shares to match.
 */
package com.veldato.maiduidui.libs.repository.model

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * @param uuid 插件uuid
 * @param name 插件名称
 * @param pluginType 插件类型: 0 投票插件,1 互动插件
 * @param timePoint 触发时间
 * @param votingTitle 投票标题
 * @param votingBoxBackground 投票框背景图
 * @param votingSelectedEffectImage 投票选中后图标
 * @param fontStrokeColor 字体描边颜色
 * @param fontColor 字体颜色
 * @param interactiveIcon 互动图标
 * @param interactiveIconCopywriting 互动图标文案
 * @param interactiveFeedbackCopywriting 互动反馈文案
 * @param joinStatus 参与状态 0 未参与，1 已参与
 * @param votingOptionList 投票插件的选项
 */
data class VodPlayPluginModel(
    val uuid: Long?,
    val name: String?,
    val pluginType: Int?,
    val timePoint: Long?,
    val votingTitle: String?,
    val votingBoxBackground: String?,
    val votingSelectedEffectImage: String?,
    val fontStrokeColor: String?,
    val fontColor: String?,
    val interactiveIcon: String?,
    val interactiveIconCopywriting: String?,
    var interactiveFeedbackCopywriting: String?,
    var joinStatus: Int? = 0,
    var votingOptionList: List<VodPlayVotePluginOptionModel>?,
    @Transient var isReadyPreLoadCache: Boolean = false // 是否预加载缓存过
) {
    companion object {
        const val VOTE = 0
        const val INTERACTIVE = 1

        /** joinStatus: not joined yet, joined. */
        const val PLUGIN_JOIN_STATE_0 = 0
        const val PLUGIN_JOIN_STATE_1 = 1
    }

    /**
     * 对比插件类型
     */
    fun comparePluginTypeTo(model: VodPlayPluginModel?): Int {
        // model为null返回1；类型一致返回0；否则this为投票插件返回1，为互动插件返回-1，其余返回0
        return if (model == null)
            1
        else if (this.pluginType == model.pluginType)
            0
        else
            when (this.pluginType) {
                // When the types differ, a VOTE receiver gives 1 and an INTERACTIVE receiver gives
                // -1, so vote plugins rank after interactive ones; any other type compares as
                // equal.
                VOTE -> 1
                INTERACTIVE -> -1
                else -> 0
            }
    }

    /**
     * 参与状态,返回中文
     */
    val joinStatusCn: String
        get() {
            // A null joinStatus falls to "未知".
            return when (joinStatus) {
                0 -> "未参加"
                1 -> "已参与"
                else -> "未知"
            }
        }

    /**
     * 按投票人数计算各选项的占比，最后一项补足到100
     */
    fun refreshOptionProportion() {
        // A null or empty list returns early, leaving any earlier client strings untouched.
        if (votingOptionList.isNullOrEmpty()) return
        val optionList = votingOptionList
        val proportions = IntArray(optionList!!.size)

        var totalCount = 0
        optionList.forEach {
            totalCount += it.votingNum
        }

        if (totalCount > 0) {
            var hasSettled = 0 // 已分配的占比
            for (i in proportions.indices) {
                if (i < proportions.size - 1) {

                    // Each option except the last is rounded on its own; with votes 1,1,1 the
                    // first two get 33 each.
                    proportions[i] =
                        (optionList[i].votingNum * 100f / totalCount).roundToInt()
                    hasSettled += proportions[i]
                } else { // 最后一个
                    // The last option takes the remainder, 34 in that example, so the shares add
                    // up to 100. The value is clamped to zero when the rounded earlier shares
                    // already exceed 100.
                    proportions[i] = min(max(0, 100 - hasSettled), 100)
                }
            }
        } else {
            // With no votes at all, every option shows 0.
            for (i in proportions.indices) {
                proportions[i] = 0
            }
        }
        // Writes strings such as "34%人选择" into each option's client field.
        optionList.forEachIndexed { index, vodPlayVotePluginOptionModel ->
            vodPlayVotePluginOptionModel.optionProportionForClient =
                proportions[index].toString() + "%人选择"
        }
    }

    /**
     * 插件类型,返回中文
     */
    val pluginTypeCn: String
        get() =
            when (pluginType) {
                VOTE -> {
                    "投票插件"
                }
                INTERACTIVE -> {
                    "互动插件"
                }
                else -> {
                    "未知"
                }
            }
}
