/*
 * Builds a WMAdFilter that matches ad sources by channelId: each listed id is converted to a ToBid
 * network id, and the conditions are joined with or.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid

import com.velrilio.sdk.WMAdFilter

/**
 * 用于过滤toBid的广告平台
 */
class TobidAdFilter : WMAdFilter() {
    companion object {
        fun build(disableRequestSourceList: List<String>): TobidAdFilter {
            val adFilter = TobidAdFilter()
            adFilter.configFilter(disableRequestSourceList)
            return adFilter
        }
    }

    fun configFilter(disableRequestSourceList: List<String>) {
        for (index in disableRequestSourceList.indices) {
            val channelId = disableRequestSourceList[index]
            val tobidChannelId =
                ToBidAdUtil.changeMddAdFirmIdToToBidNetworkId(channelId)
            // An empty list adds no condition. For ids a, b and c, the chain becomes equalTo(a) or
            // equalTo(b) or equalTo(c).
            if (index == 0) {//第一个参数
                this.equalTo("channelId", tobidChannelId.toString())
            } else {
                this.or()
                this.equalTo("channelId", tobidChannelId.toString())
            }
        }
    }
}
