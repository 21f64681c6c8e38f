/*
 * Holds a single process-wide ConfigProvider that supplies app identity, build info, network
 * settings, a Context, an I/O executor and string lookup; callers register it with
 * setConfigProvider and later read it through getConfigProvider.
 */
package app.config2

import android.content.Context
import androidx.annotation.StringRes
import java.util.concurrent.Executor
import kotlin.jvm.JvmStatic

object AppConfig {

    interface ConfigProvider {
        fun getAppId(): Int

        fun getAppChannel(): String

        fun isDebugMode(): Boolean

        fun getBaseUrl(): String

        fun getAccessToken(): String

        fun getDeviceId(): String

        fun getVersionName(): String

        fun getVersionCode(): Int

        fun getContext(): Context

        fun getIoExecutor(): Executor

        fun getString(@StringRes resId: Int, vararg formatArgs: Any): String
    }

    // 配置提供者实例
    private lateinit var configProvider: ConfigProvider

    /**
     * 设置配置提供者
     */
    @JvmStatic
    fun setConfigProvider(provider: ConfigProvider) {
        this.configProvider = provider
    }

    /**
     * 获取配置提供者
     */
    fun getConfigProvider(): ConfigProvider {
        // Throws UninitializedPropertyAccessException if setConfigProvider has not run yet.
        return configProvider
    }

    @JvmStatic
    fun release() {

    }
}
