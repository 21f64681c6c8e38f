/*
 * Runnable that signals a device change through the bridge.
 */
package com.veldato.maiduidui.viewcontroller.cast

import app.config3.DeviceBridge

class SearchDoneTask : Runnable {
    override fun run() {
        // Skipped when getBridge2 returns null.
        DeviceBridge.getBridge2()?.onDeviceChange()
    }
}
