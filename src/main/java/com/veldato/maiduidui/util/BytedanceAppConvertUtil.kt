/*
 * Starts a conversion-tracking SDK once per process with logging and debug mode on, automatic
 * tracking off and privacy consent given. It supplies the OAID and the Android ID through
 * providers. postInitSdk schedules the same start on the main thread after a delay. The
 * isInitialized flag turns every later call into a no-op.
 */
package com.veldato.maiduidui.util

import app.oaid.OaidHelper
import app.util5.DeviceInfo
import app.util5.IoExecutor
import com.veldato.maiduidui.base.MddApplication
import appconvert.SdkInitializer
import appconvertconfig.InitConfigBuilder
import appconvertids.AndroidIdProvider
import appconvertids.OaidProvider

/**
 * 初始化字节App转换SDK
 */
class BytedanceAppConvertUtil {
    private var isInitialized = false
    private val tag = BytedanceAppConvertUtil::class.java.simpleName

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BytedanceAppConvertUtil()
        }
    }

    fun initSdk() {
        // 防止重复初始化
        if (isInitialized) {
            return
        }
        // The flag is set before the SDK starts, so an init that throws is not retried by later
        // calls.
        isInitialized = true
        val initConfigBuilder = InitConfigBuilder()
        initConfigBuilder.setLogEnabled(true)
        initConfigBuilder.setAutoTrackEnabled(false)
        initConfigBuilder.setPrivacyAllowed(true)
        initConfigBuilder.setDebugMode(true)
        // The providers are queried whenever the SDK calls get, not read once here.
        initConfigBuilder.setOaidProvider(object : OaidProvider {
            override fun get(): String {
                val oaID = OaidHelper.getInstance().getOaid()
                return oaID
            }
        })
        initConfigBuilder.setAndroidIdProvider(object : AndroidIdProvider {
            override fun get(): String {
                val androidID = DeviceInfo.getAndroidId()

                return androidID
            }
        })

        SdkInitializer.instance.init(MddApplication.getApp(), initConfigBuilder)
    }


    fun postInitSdk(delayMs: Long) {
        // Repeated calls are harmless, because only the first initSdk that runs does any work.
        IoExecutor.getInstance().postToMainDelayed({
            initSdk()
        }, delayMs)
    }
}
