/*
 * Handles install and wake-up attribution data from the OpenInstall SDK through InstallClient.
 * registerWakeUp passes the launch intent to a wake-up request. Once visitor mode is ready, start
 * runs a throttled install-data request that is gated by preferences. Both paths upload the
 * received data through the ConfigViewModel from ConfigProvider, open the jump the data describes
 * with JumpRouter, and then hand the data to handleRecall for recall logging. When the data is
 * empty, they log a default openinstall action instead. The install path keeps its once-only state
 * in PreferenceUtils flags.
 */
package quicklogin

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.common.JumpRouter
import app.common.Logger
import app.util5.ClickThrottle
import app.common2.DebugLog
import app.common2.PreferenceUtils
import app.common2.StringUtils
import app.config13.AppConfigManager
import com.fm.openinstall.model.AppData
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.http.params.OpeninstallSaveDataParam
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.model.TabLogInfo
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.viewmodel.ConfigViewModel
import install.InstallClient
import installcallback.InstallListener
import installcallback.WakeUpListener
import java.lang.ref.SoftReference
import org.json.JSONException
import org.json.JSONObject
import app.navigation.MddRouter

/**
 * OpenInstall 安装与唤醒数据处理
 */
class OpenInstallHandler(val activity: BaseActivity,
                         val configProvider: ConfigProvider) : SchemeHandler {
    /**
     * Supplies the view model and tab log info on demand, and either may be null. A missing view
     * model skips the wake-up upload and also stops the install request before it is made.
     */
    interface ConfigProvider {
        fun getConfigViewModel(): ConfigViewModel?
        fun getTabLogInfo(): TabLogInfo?
    }

    override fun config() {
        // noop
    }

    /**
     * Install data is checked only when visitor mode is ready; otherwise start does nothing.
     */
    override fun start() {
        val ready = AppConfigManager.getInstance().isVisitorModeReady() // 启动
        if (ready) checkInstallData(activity)
    }

    /**
     * open install 唤醒数据注册回调
     */
    fun registerWakeUp() {
        // The callback holds only a soft reference to this handler, so the SDK's listener does not
        // keep the handler and its activity reachable.
        InstallClient.requestWakeUp(activity.intent, WakeUpCallback(SoftReference(this)))
    }

    private class WakeUpCallback(private val hostRef: SoftReference<OpenInstallHandler>) : WakeUpListener() {
        /**
         * If the handler has already been collected, the wake-up data is dropped and Unit is
         * returned.
         */
        override fun onWakeUp(appData: AppData) = hostRef.get()?.handleWakeUp(appData) ?: Unit
    }

    /**
     * Non-empty data is uploaded with app action 0, opened as a jump unless a youth-mode session
     * is logged in, and then checked for recall logging with wakeUp set to true. Empty data only
     * records the default openinstall action log.
     */
    fun handleWakeUp(appData: AppData) {
        val channelCode: String = appData.channel
        val installData: String = appData.data
        DebugLog.logVerboseTag("OpenInstall", "唤醒ok getWakeUp : wakeupData = $appData")
        "wakeup Data = $appData".let {
        }

        // wakeup
        if (StringUtils.isNotEmpty(installData)) {
            // Upload, jump and recall logging all run inside one task handed to the activity's
            // postUiTask, in that order.
            activity.postUiTask {
                // 唤醒更新后台
                val param = OpeninstallSaveDataParam()
                param.setChannelCode(channelCode)
                param.setRecipientUuid(PreferenceUtils.getString("UUID"))
                param.setUploadContent(installData)
                // Action 0 marks a wake-up upload; the install path sends 1 instead.
                param.setAppAction(0)
                param.setRecipientDeviceId(AppInfoModel.UNIQUE_ID)
                configProvider.getConfigViewModel()
                    ?.saveOpeninstallDataParam(param)

                if (!UserSession.isYouthModeLoggedIn()) {
                    JumpRouter.openJumpJson(activity, installData, true)
                }
                // 召回
                handleRecall(installData, true)
            }
        } else {
            val paramInfo1 = LogFormatter.joinObjects4(AppInfoModel.UNIQUE_ID, 1, 0, 0)
            val paramInfo2 = LogFormatter.joinStrings7Padded("-1", "-1", "1", "-1", "-1", "-1", "-1")
            com.veldato.maiduidui.log.LogManager.addDefaultActionLog(activity, "openinstall", "openinstall", paramInfo1,
                paramInfo2)
        }
    }

    /**
     * Logs a recall event only when the data is a JSON object with a jumpUrl or an mddUrl, and its
     * jumpSupport allows the current path. A value of 0, which is also the default when the key is
     * missing, allows both paths; 1 allows only install and 2 only wake-up. For example,
     * jumpSupport 2 with wakeUp false returns without logging. Data that is not valid JSON is
     * caught and only printed.
     */
    private fun handleRecall(installData: String?, wakeUp: Boolean) {
        if (TextUtils.isEmpty(installData)) return

        try {
            val json = JSONObject(installData)
            val jumpSupport = json.optInt("jumpSupport")
            val jumpUrl = json.optString("jumpUrl")
            val mddUrl = json.optString("mddUrl")
            if (TextUtils.isEmpty(jumpUrl) && TextUtils.isEmpty(mddUrl)) return
            if (!(jumpSupport == 0 || (jumpSupport == 1 && !wakeUp) || (jumpSupport == 2 && wakeUp))) return

            val paramInfo1: String
            val paramInfo2: String

            // 召回日志
            val mddJumpUri = Uri.parse(jumpUrl)
            // jumpType and dataUid are read from the jumpUrl query string, while mddUrl is used as
            // the route for the log info.
            val jumpType = mddJumpUri.getQueryParameter("jumpType")
            val mRouteLogInfo =
                MddRouter.buildLogInfo(mddUrl, mddJumpUri.getQueryParameter("dataUid"), jumpType)

            paramInfo1 =
                LogFormatter.joinObjects2(mRouteLogInfo.getLogValue(), mRouteLogInfo.routeId)
            // The second log field describes the current tab from ConfigProvider, which may be
            // null.
            paramInfo2 = LogFormatter.tabInfoToLog(configProvider.getTabLogInfo())
            com.veldato.maiduidui.log.LogManager.addDefaultActionLog(activity, "-1", "openinstall_recall", paramInfo1,
                paramInfo2)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun checkInstallData(context: Context) {
        // One shared key limits this check to at most once per 1000 * 10 = 10,000 ms. The check is
        // also skipped entirely once OPENINSTALL_SAVE_ONECE has been set.
        if (!ClickThrottle.allow("wantHandlerOpenInstall", (1000 * 10).toLong())) return
        val openinstall_enable = PreferenceUtils.getString("OPENINSTALL_ENABLE", "true")
        val savedOpeninstallOnce =
            PreferenceUtils.getBoolean("OPENINSTALL_SAVE_ONECE", false)
        " getInstall : openinstall_enable = $openinstall_enable $savedOpeninstallOnce"
        if (!savedOpeninstallOnce) {
            uploadInstallData(context, openinstall_enable)
        }
    }

    /**
     * The install request is made only when the enable preference equals the exact string "true",
     * the upload-once flag is still false and a view model is available. The view model is
     * captured here for use inside the callback.
     */
    private fun uploadInstallData(context: Context, openinstall_enable: String) {
        val savedOnce =
            PreferenceUtils.getBoolean("OPENINSTALL_UPLOAD_ONECE", false)
        if ("true" == openinstall_enable && !savedOnce) {
            val configViewModel = configProvider.getConfigViewModel()
                ?: return
            InstallClient.requestInstall(object : InstallListener() {
                override fun onInstallData(appData: AppData) {
                    val channelCode: String = appData.channel
                    val installData: String = appData.data

                    val paramInfo2 = LogFormatter.joinStrings7Padded(
                        "-1",
                        "-1",
                        "1",
                        "-1",
                        "-1",
                        "-1",
                        "-1"
                    )
                    // An install event is logged for every install callback, before the data is
                    // examined.
                    com.veldato.maiduidui.log.LogManager.addDefaultActionLog(
                        context,
                        "init_page",
                        "install",
                        "-1",
                        paramInfo2
                    )
                    // Non-empty install data is uploaded with app action 1, always opened as a
                    // jump regardless of youth mode, and then checked for recall with wakeUp set
                    // to false.
                    if (StringUtils.isNotEmpty(installData)) {
                        Logger.logVerbose("OpenInstall", " getInstall : installData = $appData")
                        val param = OpeninstallSaveDataParam()
                        param.setChannelCode(channelCode)
                        param.setRecipientUuid(PreferenceUtils.getString("UUID"))
                        param.setUploadContent(installData)
                        param.setAppAction(1)
                        param.setRecipientDeviceId(AppInfoModel.UNIQUE_ID)
                        configViewModel.saveOpeninstallDataParam(param)
                        JumpRouter.openJumpJson(context, installData, false)
                        // 发送召回数据
                        handleRecall(installData, false)
                    } else {
                        Logger.logVerbose("OpenInstall", " getInstall : installData = null")
                        val paramInfo1 = LogFormatter.joinObjects4(AppInfoModel.UNIQUE_ID, 1, 0, 0)
                        val paramInfo2 = LogFormatter.joinStrings7Padded(
                            "-1",
                            "-1",
                            "1",
                            "-1",
                            "-1",
                            "-1",
                            "-1"
                        )
                        com.veldato.maiduidui.log.LogManager.addDefaultActionLog(
                            context,
                            "openinstall",
                            "openinstall",
                            paramInfo1,
                            paramInfo2
                        )
                        // The save-once flag is written only in this empty-data branch. Once set,
                        // it makes later checkInstallData calls return before requesting install
                        // data again.
                        PreferenceUtils.putBoolean("OPENINSTALL_SAVE_ONECE", true)
                    }
                }
            })
        }
    }
}
