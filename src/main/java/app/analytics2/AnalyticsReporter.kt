/*
 * Groups app analytics hooks in a singleton object; each hook takes a Context for launch, deep
 * link, register, login, order and release events.
 */
package app.analytics2

import android.content.Context

/** 应用数据分析上报 */
object AnalyticsReporter {
    @JvmField
    val DEBUG = true

    /** 应用启动 */
    fun onAppStart(context: Context) {}

    fun init(context: Context) {
    }

    /** 启动 */
    fun reportLaunch(context: Context, appChannel: String) {
    }

    /** 打开深度链接 */
    fun openUri(context: Context, uri: String) {
    }

    /** 注册 */
    fun reportRegister(context: Context, userUuid: String) {
    }

    /** 登陆 */
    fun reportLogin(context: Context, userUuid: String) {
    }

    /** 下单 */
    fun reportOrder(context: Context, userUuid: String, orderUuid: String) {
    }

    /**
     * Unlike the other hooks, both parameters are nullable, so callers may pass null.
     */
    fun report(context: Context?, value: String?) {
    }

    /**
     * Returns an empty string, never null.
     */
    fun getUserAgent(context: Context): String = ""

    fun getAppChannel(context: Context): String = ""

    /** 应用结束 */
    fun release() {
    }
}
