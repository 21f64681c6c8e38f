/*
 * Mutable holder for ad IDs, SensorsData, and two integers that default to -1.
 */
package com.veldato.maiduidui.model

import com.veldato.maiduidui.http.model.SensorsData

class AbTestRewardPreModel {
    var adMddIdAnd: String? = null
    var horizontalImgAdId: String? = null
    var verticalImgAdId: String? = null
    var sensorsData: SensorsData? = null
    var adSource: Int? = -1
    var adMddUuid: Int? = -1
}
