/*
 * Immutable request settings for one placement, asking one ad by default.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.infoflow

data class ToBidAdConfig(
    val placementId: String,
    val userId: String? = null,
    val adCount: Int = 1,
    val options: Map<String, Any>? = null
)
