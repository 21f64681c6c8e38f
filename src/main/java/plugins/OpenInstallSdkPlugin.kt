package plugins

import android.content.ClipboardManager
import android.content.Context
import app.common2.DeviceInfo
import app.common2.PreferenceUtils
import base.BasePresenter
import com.veldato.maiduidui.base.MddApplication
import q6.b_2
import q6.c_2
import q6.d_2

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
        c_2.b(false)
        c_2.z(false)
        val allowAccessClipBoard = PreferenceUtils.getBoolean("ALLOW_ACCESS_CLIP_BOARD", true)
        if (shouldObtainClipboard && allowAccessClipBoard) {
            val cmb = MddApplication.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = cmb.primaryClip
            // The clip is passed to the SDK only when d_2.d accepts it; otherwise null is passed.
            if (d_2.d(clip)) {
                c_2.A(clip)
            } else {
                c_2.A(null)
            }
        }
        // The config carries the Android ID and is handed to c_2.p together with the application.
        val builder = b_2.a_2().c(DeviceInfo.getAndroidId())
            .u(null)
        val config = builder.e()
        c_2.p(MddApplication.app, config)
    }

    override fun getPluginName(): String {
        return pluginName
    }

    companion object {

        const val pluginName = "OpenInstallSdkPluginImpl"
    }

}
