/*
 * Carries a mission group uuid; provideUuid defaults to -1 and is @Transient, so transient-aware
 * serializers skip it.
 */
package com.veldato.maiduidui.http.model

data class VodTicketIncentiveAdParam(
    val missionGroupUuid:Long,
    @Transient var provideUuid:Int = -1
):AdParam()
