package com.veldato.maiduidui.abtest

import ad.thirdparty.AbTestLoadCallback

class ResetSecondCallback: AbTestLoadCallback {

    override fun onLoaded() {
        // Clearing after the call also drops any listener set inside onLoaded.
        AbTestStrategy.secondCallback?.onLoaded()
        AbTestStrategy.secondCallback = null
    }

}
