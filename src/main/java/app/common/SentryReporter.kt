/*
 * Sets up Sentry crash reporting only when remote config allows it, and also offers manual
 * exception reporting and user tagging. initIfEnabled makes the decision. initSentry then logs a
 * label, runs SentryAndroid.init with options from configureSentryOptions, and attaches the
 * logged-in user. reportException sends an event only while the custom-error switch in
 * AppInfoModel is on.
 */
package app.common

import com.veldato.maiduidui.log.LogManager
import app.common2.DebugLog
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.util.UserSession
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.protocol.User
import android.content.Context

/**
 * Sentry 崩溃上报初始化。
 */
object SentryReporter {
    const val TAG: String = "SentryUtils"

    // Sentry DSN
    const val SENTRY_DSN: String = "https://SENTRY_PUBLIC_KEY@sentry.example/4"

    @JvmStatic
    fun reportException(error: Exception) {
        val isReportEnable = AppInfoModel.isSentryCustomErrorEnabled()
        if (isReportEnable) {
            val event = SentryEvent(error)
            Sentry.captureEvent(event)
        }
    }

    /**
     * 按配置和开关控制决定是否初始化
     */
    @JvmStatic
    fun initIfEnabled(context: Context) {
        val configValue = AppInfoModel.getSentryEnableConfig()
        val abTestEnable = AbTestManager.getInstance().isSentryEnabled()
        DebugLog.printDebug(TAG, "configValue: $configValue, abTestEnable:$abTestEnable")
        // Config value 1 always enables Sentry, and 2 enables it only when the A/B test does. Any
        // other value, such as 0, leaves it off.
        if (configValue == 1 || (configValue == 2 && abTestEnable)) {
            initSentry(context)
        }
    }

    private fun configureSentryOptions(options: SentryAndroidOptions) {
        options.setDsn(AppInfoModel.getSentryDsnUrl())
        options.setEnableNdk(true)
        options.setDebug(false)

        // 渠道标识
        options.setDist(AppInfoModel.APP_CHANNEL)

        // 设置应用版本名称
        options.setRelease("5.7.32")

        // 生产环境
        options.setEnvironment("release")

        //所有自动面包屑的采集
        val enableAutoBreadcrumb = AppInfoModel.isSentryBreadcrumbTrackingEnabled()
        // The breadcrumb and session-tracking switches are read only here, when init runs, and are
        // applied as they stand at that moment.
        options.enableAllAutoBreadcrumbs(enableAutoBreadcrumb)

        // 关闭自动 stacktrace 附加
        options.setAttachStacktrace(false)

        // 自动 session 上报
        val enableAutoSession = AppInfoModel.isSentryAutoSessionTrackingEnabled()
        options.setEnableAutoSessionTracking(enableAutoSession)

        // 性能采样与 Profiling 关闭
        // Null sample rates (Sentry 8 has no separate tracing/profiling flags) keep performance
        // traces and profiles from being collected.
        options.setTracesSampleRate(null)
        options.setProfilesSampleRate(null)

    }

    @JvmStatic
    fun setSentryUser() {
        val user = User()
        val loginUser = UserSession.getInstance().getUser()
        // The user id is the uuid and the username is the nickname. The VOD VIP flag goes into the
        // user data map as a string.
        user.setId(loginUser.getUuid())
        user.setUsername(loginUser.getNickName())
        user.setData(
            mapOf(
                "isVodVip" to loginUser.getIsVodVip().toString()
            )
        )
        Sentry.setUser(user)
    }

    private fun initSentry(context: Context) {
        LogManager.addLiveLabelLog(
            "-1", "sentry_init",
            null, null, null
        )
        SentryAndroid.init(context) { options ->
            configureSentryOptions(options)
        }
        // The user is set after SentryAndroid.init, once the options are in place.
        setSentryUser()
    }
}
