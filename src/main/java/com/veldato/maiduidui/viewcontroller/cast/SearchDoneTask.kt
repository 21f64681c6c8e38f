package com.veldato.maiduidui.viewcontroller.cast

import nh.HotKeyWordData

class SearchDoneTask : Runnable {
    /**
     * Posted after a search starts, so the device list gets refreshed.
     */
    override fun run() {
        HotKeyWordData.getCastListener()?.onDeviceChanged()
    }
}
