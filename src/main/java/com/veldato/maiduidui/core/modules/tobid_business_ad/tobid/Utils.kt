package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid

import android.app.Activity
import com.qq.e.comm.managers.GDTAdSdk

/**
 * Helpers of the ToBid ad module.
 */
object Utils {

    /**
     * Opens the GDT SDK's ad test tool (used from the ad test page).
     */
    fun openGdtTestTool(activity: Activity) {
        GDTAdSdk.startTestTool(activity)
    }
}
