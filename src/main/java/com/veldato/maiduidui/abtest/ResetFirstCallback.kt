package com.veldato.maiduidui.abtest

import ad.thirdparty.AbTestLoadCallback

class ResetFirstCallback: AbTestLoadCallback {

    override fun onCallback() {
        // Clearing after the call also drops any listener set inside onCallback.
        AbTestStrategy.firstCallback?.onCallback()
        AbTestStrategy.firstCallback = null
    }

}
