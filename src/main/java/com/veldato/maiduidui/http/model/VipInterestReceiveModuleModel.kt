/*
 * Groups the data info, description list and guide info, each nullable, into one model; all three
 * fields, including the list, carry TransformHKParam.
 */
package com.veldato.maiduidui.http.model

import com.veldato.maiduidui.common.hk.TransformHKParam

data class VipInterestReceiveModuleModel(
    @TransformHKParam
    val dataInfo: VipInterestReceiveDataInfo?,
    @TransformHKParam
    val descriptionList: List<VipInterestReceiveDescList>?,
    @TransformHKParam
    val guideInfo: VipInterestReceiveGuideInfo?
)
