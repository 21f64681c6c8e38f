/*
 * Loads a startup module that configures InstallClient. It turns off debug mode and the client's
 * own clipboard reading, may hand it the current primary clip, and then initializes it with the
 * application and the Android ID. The clip is passed only when both stored flags allow it, and
 * always before init, so any clip data is set before the client starts.
 */
package app.plugin

import android.content.ClipboardManager
import app.core.BaseAppModule
import app.util5.DeviceInfo
import app.util5.LegacySpUtil
import com.veldato.maiduidui.base.MddApplication
import install.InstallClient
import install.InstallConfig

class OpenInstallSdkPlugin : BaseAppModule() {

    companion object {
        const val PLUGIN_NAME = "OpenInstallSdkPluginImpl"
    }

    override fun load() {
        super.load()
        initialized = true

        // The stored int must equal exactly 1; a missing key defaults to 0, so the clip is skipped
        // unless the flag was written.
        val isActiveClipBoard = 1 == LegacySpUtil.getInt("ACTIVE_OBTAIN_CLIPBOARD", 0)

        InstallClient.setDebug(false)


        InstallClient.setClipboardEnabled(false)


        // Defaults to true, so on a fresh install the int flag alone decides.
        val allowReadClipboard = LegacySpUtil.getBooleanOrDefault(
            "ALLOW_ACCESS_CLIP_BOARD", true
        )
        if (isActiveClipBoard && allowReadClipboard) {
            val clipboard =
                MddApplication.getApp().getSystemService(android.content.Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = clipboard.primaryClip
            // primaryClip can be null. Whenever reading is enabled, setClipData is called once, with
            // clip or with null.
            if (InstallClient.hasClipText(clip)) {
                InstallClient.setClipData(clip)


            } else {
                InstallClient.setClipData(null)
            }
        }

        /**
         * 在Application中初始化OpenInstallSDK
         */

        InstallClient.init(
            MddApplication.app,
            InstallConfig.Builder()
                .androidId(DeviceInfo.getAndroidId())
                .serialNumber(null)
                .build()
        )
    }


    override fun getAppName(): String {
        return PLUGIN_NAME
    }


}
