/*
 * Mutable holder of reward identifiers, each starting at -1 until set.
 */
package com.veldato.maiduidui.model

import com.veldato.maiduidui.http.model.SensorsData

class AbTestVodTicketRewardModel {
    var mddAdUUid: Int = -1
    var adMddId: String = "-1"
    /**
     * Nullable, so it can hold null as well as -1L.
     */
    var missionGroupUuid: Long? = -1L
    var provideUuid: Int = -1
    var sensorsData: SensorsData? = null
}
