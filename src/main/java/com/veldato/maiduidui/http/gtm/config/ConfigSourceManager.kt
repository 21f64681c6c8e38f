/*
 * Gathers a URI replacement config from two sources and keeps the newest one in shared
 * preferences. start() enqueues an OkHttp GET for a remote JSON file and, if the user agreed to
 * privacy, also asks Sensors A/B testing for the "draviNex" config. Both results are posted to the
 * main thread and end in applyReplaceConfig, which stores the JSON under
 * URI_REPLACE_CONFIG_ANDROID only when nothing usable is stored or the incoming version is higher.
 */
package com.veldato.maiduidui.http.gtm.config

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.common.SensorsAbTestManager
import app.util5.LegacySpUtil
import com.google.gson.reflect.TypeToken
import com.sensorsdata.abtest.SensorsABTest
import com.tencent.ttpic.util.GsonUtils
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.model.GtmReplaceConfigData
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

object ConfigSourceManager {

    private val okHttpClient by lazy { OkHttpClient() }
    var fetchStarted = false
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    fun dispatchSensorsConfig(config: JSONObject) {
        val configStr = config.toString()
        // A JSON object with no keys serializes to "{}", so an empty experiment result is dropped
        // here.
        if (TextUtils.equals("{}", configStr)) {
            return
        }
        mainHandler.post { applyConfigOnMain(config) }
    }

    fun requestRemoteConfig() {
        val request = Request.Builder()
            .url("https://config-store.example/mutiDomainConfig/prod/app_mutidomain.json").build()
        okHttpClient.newCall(request)
            .enqueue(ConfigCallback())
    }


    private fun applyConfigOnMain(config: JSONObject) {
        applyReplaceConfig(config.toString())
    }

    private class ConfigCallback : Callback {
        /**
         * Failures are ignored: no retry is scheduled and the stored config stays as it was.
         */
        override fun onFailure(call: Call, exception: IOException) {
            //网络错误，访问gtm的url失败
        }

        override fun onResponse(call: Call, response: Response) {
            // A non-success status or missing body closes the response and goes to the no-op
            // failure path.
            if (!response.isSuccessful || response.body == null) {
                response.close()
                onFailure(call, IOException("Unexpected code $response"))
                return
            }
            try {
                // use closes the body after string() reads it on the OkHttp callback thread; only
                // the finished string is posted to the main thread.
                response.body?.use { body ->
                    val reponseBodyString = body.string()
                    //只通知主线程更新数据
                    mainHandler.post {
                        applyConfigBody(reponseBodyString)
                    }
                }
            } catch (e: Exception) {
                onFailure(call, IOException("Exception $response"))
            }
        }

        private fun applyConfigBody(reponseBodyString: String) {
            applyReplaceConfig(reponseBodyString)
        }

    }

    private fun fetchSensorsConfig() {
        // Skips the fetch when the A/B SDK could not be set up; exceptions from the SDK call are
        // swallowed.
        if (!SensorsAbTestManager.getInstance().initSensorsAbTest()) return
        try {
            SensorsABTest.shareInstance()
                .fastFetchABTest("draviNex", JSONObject()) { jsonObject ->
                    dispatchSensorsConfig(jsonObject)
                }
        } catch (e: Exception) {
        }
    }


    fun start() {
        if (fetchStarted) {
            return
        }
        fetchStarted = true
        requestRemoteConfig()
        if (MddApplication.isUserAgreePrivacy()) {
            fetchSensorsConfig()
        }
    }

    /**
     * Synchronized so the read, compare and write of the stored preference cannot interleave
     * between calls.
     */
    @Synchronized
    fun applyReplaceConfig(configJson: String?) {
        if (configJson.isNullOrEmpty()) {
            return
        }
        val localReplaceConfigStr = LegacySpUtil.getStringOrDefault("URI_REPLACE_CONFIG_ANDROID", "")
        //当前无存储，直接存入并返回
        if (localReplaceConfigStr.isEmpty()) {
            LegacySpUtil.putString("URI_REPLACE_CONFIG_ANDROID", configJson)
            return
        }
        val localCurrentConfig = GsonUtils.json2Obj(
            localReplaceConfigStr,
            object : TypeToken<GtmReplaceConfigData>() {}.type
        ) as GtmReplaceConfigData?
        //本地缓存配置无法解析，直接写入
        if (localCurrentConfig == null) {
            LegacySpUtil.putString("URI_REPLACE_CONFIG_ANDROID", configJson)
            return
        }

        //无法解析待传入配置，无法处理，不更新
        val incomeConfig = GsonUtils.json2Obj(
            configJson,
            object : TypeToken<GtmReplaceConfigData>() {}.type
        ) as GtmReplaceConfigData? ?: return

        // Missing versions count as 0. Example: stored 3 and incoming 3 keeps the stored config,
        // while incoming 4 replaces it; an incoming config with no version does not replace a
        // stored one of version 0 or more.
        val localCurrentConfigVersion = localCurrentConfig.version ?: 0
        val incomeConfigVersion = incomeConfig.version ?: 0
        //如果已经有缓存配置版本高于等于新传入配置版本，不更新
        if (localCurrentConfigVersion >= incomeConfigVersion) {
            return
        }
        LegacySpUtil.putString("URI_REPLACE_CONFIG_ANDROID", configJson)
    }
}
