package com.veldato.maiduidui.abtest

import ad.thirdparty.AbTestLoadCallback

class ResetSecondCallbackAlt: AbTestLoadCallback {

    override fun onCallback() {
        // Clearing after the call also drops any listener set inside onCallback.
        AbTestStrategy.secondCallback?.onCallback()
        AbTestStrategy.secondCallback = null
    }

}
