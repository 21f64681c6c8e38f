/*
 * Holds the follow-up module's data as nullable fields: ladder missions with their descriptions,
 * progress values and awards, plus today's golden phrase, progress, status and a share URL.
 * Mutable fields let callers change state in place after construction.
 */
package com.veldato.maiduidui.libs.repository.model

/**
 * ladderMissionCount is stored apart from ladderMissionList, so nothing here keeps it equal to the
 * list's size.
 */
data class FollowUpModuleModel(
    val ladderMissionList: List<LadderMissionModel>?,
    val toDayGoldenPhrases: ToDayGoldenPhrasesModel?,
    var toDayProgress: ToDayProgressModel?,
    var toDayMissionStatus: Int?,
    var cantonesePracticeRemind: Int?,
    val ladderMissionCount: Int?,
    val shareUrl: String?
) {

    // 今日目标金句
    data class ToDayGoldenPhrasesModel(
        val uuid: Long?,
        val theme: String?,
        val themeBanner: String?,
        val goldenPhrasesUuid: Long?
    )

    // 今日任务进度
    data class ToDayProgressModel(
        var ladderUuid: Long? // 阶梯任务uuid
    )

    // 阶梯任务信息
    data class LadderMissionModel(
        val missionUuid: Long?,
        val missionName: String?,
        val type: Int?,
        val describeInfo: LadderMissionDescribeModel?,
        val ladderInfo: LadderMissionInfoModel?
    )

    /**
     * Either text or image may be null, so each must be checked on its own.
     */
    data class LadderMissionDescribeModel(
        val text: String?,
        val image: String?
    )

    /**
     * missionStatus is the only var here, so a mission's status can change without copying the
     * model.
     */
    data class LadderMissionInfoModel(
        val ladderUuid: Long?,
        val ladderName: String?,
        val currentValue: Int?,
        val targetValue: Int?,
        var missionStatus: Int?,
        val missionIcon: String?,
        val awards: List<LadderMissionAwardModel>?
    )

    /**
     * value is a String rather than a number.
     */
    data class LadderMissionAwardModel(
        val type: Int?,
        val icon: String?,
        val value: String?,
        val text: String?
    )

}
