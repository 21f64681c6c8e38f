package com.veldato.maiduidui.abtest

import ad.thirdparty.AbTestLoadCallback

class ResetFirstCallback: AbTestLoadCallback {

    override fun onLoaded() {
        // Clearing after the call also drops any listener set inside onLoaded.
        AbTestStrategy.firstCallback?.onLoaded()
        AbTestStrategy.firstCallback = null
    }

}
