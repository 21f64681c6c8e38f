/*
 * Holds one Ubix feed ad for display and forwards calls to its SDK object, building ad info from
 * its adnInfo and pausing or resuming it as video play state changes.
 */
package infoflow2

import ads.BaseAdData
import ad.model.AdFirmInfo
import ad.ubix.UbixAdUtil
import com.ubimax.api.bean.UMTFeedAd

data class UbixInfoFlowAd(val adBean: UMTFeedAd) : BaseAdData() {

    var resumed = false

    override fun render() {
        adBean.destroy()
    }

    override fun createAdModel(adPid: String): AdFirmInfo {
        return UbixAdUtil.buildAdInfo(adPid, adBean.adnInfo)
    }

    override fun setVideoPlayState(playing: Boolean) {
        if (playing) adBean.onResume() else adBean.onPause()
    }


}
