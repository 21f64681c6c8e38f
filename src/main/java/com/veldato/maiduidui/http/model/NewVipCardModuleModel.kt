/*
 * Bundles a VIP card module with its mission info and cards. changeTodaySignStatus edits the
 * nested sign-in task in place, and does nothing if either level is null.
 */
package com.veldato.maiduidui.http.model

data class NewVipCardModuleModel (
    val uuid: Long?,
    val missionInfo: MissionInfo?,
    val cardDatas: List<CardData>?
){
    fun changeTodaySignStatus(presentIsTodaySign: Boolean) {
        this.missionInfo?.continueSignInMission?.apply {
            setIsTodaySignIn(if (presentIsTodaySign) {
                1
            } else {
                0
            })
            // Signing in adds a day and undoing removes one, floored at zero, so 0 undone stays 0.
            // A null count becomes 0.
            continueDays = continueDays?.let { value ->
                if (presentIsTodaySign) {
                    value + 1
                } else {
                    value - 1
                }.let { result ->
                    if (result < 0) {
                        0
                    } else {
                        result
                    }
                }
            } ?: 0
        }
    }
}
