package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.poster

import android.util.Log

/**
 * Writes this text to the debug log under the ToBid tag; the poster ad traces its SDK callbacks
 * with it.
 */
internal fun String.logTobid() {
    Log.d("ToBid", this)
}
