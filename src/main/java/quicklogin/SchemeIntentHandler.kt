/*
 * When the screen opens, and unless youth mode is logged in, this picks one navigation target in
 * fixed priority. The order is: a push model held in AppInfoModel, then the launch URI if its
 * jumpType is positive, then a pending push in AppLaunchState, and finally a SplashModel passed in
 * the intent extras. Each push source is cleared after it is used, so it does not fire again on a
 * later start. config has no work to do.
 */
package quicklogin

import com.veldato.maiduidui.log.LogManager
import app.analytics2.AnalyticsReporter
import app.common.JumpRouter
import app.common.Logger
import app.common2.DebugLog
import app.common.ListUtils
import app.AppLaunchState
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.http.model.SplashModel
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.util.UserSession

class SchemeIntentHandler(private val context: BaseActivity) : SchemeHandler {

    override fun start() {
        if (UserSession.isYouthModeLoggedIn()) {
            return
        }

        val intent = context.intent

        val uri = intent?.data
        DebugLog.printLine("MddSchemeHandler", "打开app:" + uri)
        if (uri != null) {
           AnalyticsReporter.openUri(context,uri.toString())
        }
        // If jumpType is missing or parsing throws, it stays 0, so the URI branch is skipped even
        // when a URI exists.
        var jumpType = 0
        if (uri != null) {
            try {
                val jumpTypeParam = uri.getQueryParameter("jumpType")
                jumpType = ListUtils.parseInt(jumpTypeParam)
            } catch (_: Exception) {
            }
        }

        val pushModel = AppInfoModel.pushModel
        // A stored push model wins even when the URI also carries a positive jumpType.
        if (pushModel != null) {
            JumpRouter.openPush(context, pushModel)
            AppInfoModel.pushModel = null
        } else if (jumpType > 0 && uri != null) {
            JumpRouter.openUri(context, uri)
            // 上报open_app事件
            val dataUid = uri.getQueryParameter("dataUid")
            // The log payload joins jumpType, the optional dataUid query value, and the full URI
            // string.
            val openStatus = LogFormatter.joinObjects3(jumpType, dataUid, uri.toString())
            LogManager.addDefaultActionLog(context, "-1", "open_app_enter", openStatus, "-1")
        } else if (AppLaunchState.pendingPushModel != null) {
            Logger.info("小程序->", "跳转")
            JumpRouter.openPush(context, AppLaunchState.pendingPushModel)
            AppLaunchState.pendingPushModel = null
        } else {
            try {
                val splashModelObj = context.intent.getSerializableExtra("splashModel")
                // If the extra is absent or of another type, the result is null and no navigation
                // happens.
                val splashModel =
                    if (splashModelObj is SplashModel) splashModelObj as SplashModel else null
                if (splashModel != null) {
                    JumpRouter.openSplash(context, splashModel)
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun config() {
    }
}
