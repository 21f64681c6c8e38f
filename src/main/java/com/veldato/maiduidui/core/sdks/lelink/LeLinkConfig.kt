/*
 * Holds one static, replaceable provider that LeLink code asks for the device id, the logging
 * flag, notifications and toasts.
 */
package com.veldato.maiduidui.core.sdks.lelink

import android.content.Context

object LeLinkConfig {
    @JvmStatic
    var configProvider: IConfigProvider? = null

    interface IConfigProvider {
        val androidId: String

        val isLog: Boolean

        fun notifyDeviceChange()

        fun notifyPlayNext()

        fun toast(context: Context, message: String)
    }
}
