package com.veldato.maiduidui.abtest

import ad.thirdparty.AbTestLoadCallback

class ResetSecondCallbackAlt: AbTestLoadCallback {

    override fun onLoaded() {
        // Clearing before the call keeps any listener set inside onLoaded.
        val callback = AbTestStrategy.secondCallback
        AbTestStrategy.secondCallback = null
        callback?.onLoaded()
    }

}
