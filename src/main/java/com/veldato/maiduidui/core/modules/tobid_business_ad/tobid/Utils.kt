package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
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

    /**
     * Opens url in the system browser (an ad's permission, privacy and function pages). An empty
     * url opens nothing.
     */
    fun openSysWeb(context: Context, url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
