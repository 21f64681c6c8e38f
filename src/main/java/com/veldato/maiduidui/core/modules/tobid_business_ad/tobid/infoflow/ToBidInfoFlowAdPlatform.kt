/*
 * Keeps one AdProcessor per ad pid and placement pair, so that a screen asking again gets its
 * existing info-flow handle, and starts the ad SDK from app-level options. buildInfoFlowAd checks
 * the map through findInfoFlowAdHandle. It returns the stored processor when it was built for the
 * same activity, and otherwise creates a new one and stores it over the old entry.
 * finishInfoFlowHandleByAdPid removes an entry only when the activity matches. The map is plain
 * mutable state with no locking.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.infoflow

import android.app.Activity
import android.content.Context
import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdOption
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.InitExtConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdInterface
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdPlatform
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.ToBidAdUtil
import java.lang.ref.WeakReference

/**
 * Description:拓牌信息流
 */
class ToBidInfoFlowAdPlatform : InfoFlowAdPlatform {
    /**
     * The key is adPid followed directly by mddPlacementID with no separator, so "12" and "3" give
     * "123". Each value is the last processor built for that key.
     */
    private val infoFlowHandleMap = mutableMapOf<String, AdProcessor>()

    override fun buildInfoFlowAd(
        activity: Activity,
        adPid: String,
        mddPlacementID: String,
        isAllowShareAdCache: Boolean,
        config: ProcessorExtConfig
    ): InfoFlowAdInterface {
        // Activities are compared by hashCode. When the processor's activity is null, the
        // comparison fails, so a new processor is built and replaces it.
        val findAdHandle =
            findInfoFlowAdHandle(adPid, mddPlacementID) as AdProcessor?
        if (findAdHandle != null && findAdHandle.activity?.hashCode() == activity.hashCode()) {
            activity.hashCode()
            return findAdHandle
        } else {
            activity.hashCode()
            // The activity is held through a WeakReference, so the cached processor does not keep
            // it from being collected. apply stores the new processor under the same key,
            // overwriting any processor built for another activity.
            return AdProcessor(
                WeakReference(activity),
                adPid,
                mddPlacementID,
                isAllowShareAdCache,
                config
            ).apply { infoFlowHandleMap["$adPid$mddPlacementID"] = this }
        }
    }

    override fun finishInfoFlowHandleByAdPid(activity: Activity, adPid: String, mddPlacementID: String) {
        // A handle built for a different activity is left in place, so one screen finishing cannot
        // remove another screen's processor.
        if (infoFlowHandleMap.containsKey("$adPid$mddPlacementID")) {
            val findAdHandle =
                findInfoFlowAdHandle(adPid, mddPlacementID) as AdProcessor?
            if (findAdHandle != null && findAdHandle.activity?.hashCode() == activity.hashCode()) {
                activity.hashCode()
                infoFlowHandleMap.remove("$adPid$mddPlacementID")
            } else {
                activity.hashCode()
            }
        }
    }

    override fun initPlatform(context: Context, adOption: AdOption) {
        // A null oaid or androidId becomes an empty string. The other options are passed unchanged
        // into InitExtConfig.
        ToBidAdUtil.initSDK(
            context, ToBidAdUtil.getToBidAppId(), adOption.oaid ?: "", adOption.androidId ?: "",
            InitExtConfig(
                adOption.appChannel,
                adOption.installedPackages,
                adOption.isOpenPersonAd,
                adOption.thirdAdDeviceNum,
                adOption.enableShakeAd,
                adOption.customUserInfoMap
            )

        )
    }

    /**
     * Returns null when nothing was built for this pair or the entry was removed.
     */
    override fun findInfoFlowAdHandle(adPid: String, mddPlacementID: String): InfoFlowAdInterface? {
        return infoFlowHandleMap["$adPid$mddPlacementID"]
    }

}
