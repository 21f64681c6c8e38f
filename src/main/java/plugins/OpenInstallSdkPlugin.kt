package plugins

import android.content.ClipboardManager
import android.content.Context
import app.common2.DeviceInfo
import app.common2.PreferenceUtils
import base.BasePresenter
import com.veldato.maiduidui.base.MddApplication
import install.InstallClient
import install.InstallConfig

class OpenInstallSdkPlugin : BasePresenter() {

    /**
     * 初始化OpenInstall
     */
    override fun load() {
        super.load()
        loaded = true
        // The clipboard is read only when the remote switch is 1 and the user setting allows it
        // (default true).
        val shouldObtainClipboard = PreferenceUtils.getInt("ACTIVE_OBTAIN_CLIPBOARD", 0) == 1
        InstallClient.setDebug(false)
        InstallClient.setClipboardEnabled(false)
        val allowAccessClipBoard = PreferenceUtils.getBoolean("ALLOW_ACCESS_CLIP_BOARD", true)
        if (shouldObtainClipboard && allowAccessClipBoard) {
            val cmb = MddApplication.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = cmb.primaryClip
            // The clip is passed to the SDK only when hasClipText accepts it; otherwise null is passed.
            if (InstallClient.hasClipText(clip)) {
                InstallClient.setClipData(clip)
            } else {
                InstallClient.setClipData(null)
            }
        }
        // The config carries the Android ID and is handed to InstallClient.init together with the application.
        val builder = InstallConfig.Builder().androidId(DeviceInfo.getAndroidId())
            .serialNumber(null)
        val config = builder.build()
        InstallClient.init(MddApplication.app, config)
    }

    override fun getPluginName(): String {
        return pluginName
    }

    companion object {

        const val pluginName = "OpenInstallSdkPluginImpl"
    }

}
