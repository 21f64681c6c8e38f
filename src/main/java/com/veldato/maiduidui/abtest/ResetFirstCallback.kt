package com.veldato.maiduidui.abtest

import ad.thirdparty.AbTestLoadCallback

class ResetFirstCallback: AbTestLoadCallback {

    override fun onLoaded() {
        // Clearing before the call keeps any listener set inside onLoaded.
        val callback = AbTestStrategy.firstCallback
        AbTestStrategy.firstCallback = null
        callback?.onLoaded()
    }

}
