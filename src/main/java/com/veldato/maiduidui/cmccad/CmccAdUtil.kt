/*
 * Requests one ad from the PromoPush SDK and reports banner exposure and click events through
 * DataAgent. preloadAd drives the flow: it checks the switches and settings stored in SpHelper,
 * gets a token and uid through fetchPushTokenAndUid, initializes DataAgent and PromoPush with that
 * token, then suspends until the resPreload callback yields a CmccAdModel or null. Both SDK
 * callbacks are bridged to coroutines with suspendCancellableCoroutine and resume only while the
 * continuation is still active. getPromoPush is how every call reaches the SDK instance, and its
 * first call installs the silent loggers.
 */
package com.veldato.maiduidui.cmccad

import android.content.Context
import app.tracking.DataAgent
import app.tracking.TrackingLogger
import app.util2.SpHelper
import com.cmic.promopush.PromoPush
import com.cmic.tyrz_android_common.utils.IRzLogger
import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdUtil
import com.veldato.maiduidui.util.UserSession
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import com.cmic.promopush.bean.PromoPushResultCode
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object CmccAdUtil {
    /**
     * Makes configureLoggers run once per process: compareAndSet lets only the first caller of
     * getPromoPush flip it from false to true, even with concurrent callers.
     */
    private val initialized = AtomicBoolean(false)
    private const val TAG = "CmccAdUtil"
    private const val KEY_TOKEN = "token"
    private const val KEY_UID = "uid"
    private const val KEY_RESULT_CODE = "resultCode"
    private const val KEY_DESC = "desc"
    /**
     * Serves as the default for the ad switch, so the switch counts as on until a stored value
     * says otherwise.
     */
    private const val FLAG_ENABLED = true
    private const val DEFAULT_APP_ID = "YOUR_APP_ID"
    private const val DEFAULT_CHANNEL_NAME = "示例应用"
    private const val DEFAULT_CHANNEL_TYPE = "1"
    private const val DEFAULT_PROVINCE = "wb"
    private const val DEFAULT_CONTACT_ID = "YOUR_CONTACT_ID"

    // 成功 code
    // Success
    private val SUCCESS_CODE = PromoPushResultCode.Success

    // Success_Part
    private val PARTIAL_SUCCESS_CODE = PromoPushResultCode.Success_Part

    @JvmStatic
    fun init() {
    }

    /**
     * Each getter reads one setting from SpHelper and falls back to a constant when nothing is
     * stored; preloadAd sends no request if any of these first six values is empty.
     */
    private fun getAppId(): String {
        return SpHelper.getString("CMCC_AD_APP_ID", DEFAULT_APP_ID)
    }

    private fun getAppKey(): String {
        return SpHelper.getString("CMCC_AD_APP_KEY", DEFAULT_APP_ID)
    }


    private fun getChannel(): String {
        return SpHelper.getString("CMCC_AD_CHANNEL", DEFAULT_APP_ID)
    }

    private fun getChannelName(): String {
        return SpHelper.getString("CMCC_AD_CHANNEL_NAME", DEFAULT_CHANNEL_NAME)
    }

    private fun getChannelType(): String {
        return SpHelper.getString("CMCC_AD_CHANNEL_TYPE", DEFAULT_CHANNEL_TYPE)
    }

    private fun getProvince(): String {
        return SpHelper.getString("CMCC_AD_PROVINCE", DEFAULT_PROVINCE)
    }

    /**
     * Passed to resPreload as the ad slot; unlike the other settings, preloadAd does not check it
     * for emptiness.
     */
    fun getContactId(): String {
        return SpHelper.getString("CMCC_AD_CONTACT_ID", DEFAULT_CONTACT_ID)
    }

    /**
     * All four conditions must hold, and && stops at the first false one, so with the switch
     * stored as false the privacy and login checks are not read at all.
     */
    fun isEnabled(): Boolean {
        // 广告开关开启、已同意隐私协议、已登录且不是青少年模式时才启用广告
        val isEnabled = SpHelper.getBoolean("CMCC_AD_SWITCH", FLAG_ENABLED)
                && SpHelper.getBoolean("PRIVACY_AGREEMENT_DIALOG_SHOW", false)
                && UserSession.isLoggedIn()
                && UserSession.isYouthModeLoggedIn().not()
        return isEnabled
    }

    /**
     * The whole body runs under one timeout; if it is exceeded, withTimeout throws
     * TimeoutCancellationException to the caller instead of returning null. multipleFlag is passed
     * unchanged to resPreload.
     */
    suspend fun preloadAd(
        context: Context,
        onAdSdkSend: ((logId: String) -> Unit)? = null,
        // 广告请求结果回调
        onAdSdkGet: ((successfully: Boolean, message: String, logId: String) -> Unit)? = null,
        timeoutMillis: Long = 8000L,
        multipleFlag: String = "0"
    ): CmccAdModel? = withTimeout(timeoutMillis) {
        // 读取当前配置（结果未使用）
        isEnabled()
        getAppId()
        getAppKey()
        getChannel()
        getChannelName()
        getChannelType()
        getProvince()
        getContactId()


        // A disabled state yields null rather than an exception, so callers only need a null
        // check.
        if (!isEnabled()) {
            // 开关没打开
            return@withTimeout null
        }
        if (getAppId().isEmpty() ||
            getAppKey().isEmpty() ||
            getChannel().isEmpty() ||
            getChannelName().isEmpty() ||
            getChannelType().isEmpty() ||
            getProvince().isEmpty()
        ) {
            // 广告位信息不全
            return@withTimeout null
        }
        // runCatching turns every failure of the token step, including its callback exceptions and
        // its own timeout, into null.
        val pushTokenPair: Pair<String, String>? =
            runCatching { fetchPushTokenAndUid(context, timeoutMillis) }
                .getOrNull()
        if (pushTokenPair == null) {
            // 获取 token 失败
            return@withTimeout null
        }
        val pushToken = pushTokenPair.first
        val uid = pushTokenPair.second
        // Both inits need the token, so they can only run after getMobile succeeds; DataAgent must
        // be set up before exposeBanner or clickBanner send events.
        DataAgent.init(context, getAppId(), pushToken, true)
        val recommendFlag = SpHelper.getBoolean("RECOMMEND_SWITCH", true)
        val inited = getPromoPush(context).initPush(pushToken, recommendFlag)
        // When initPush reports false, no request is sent and onAdSdkSend is never called.
        if (!inited) {
            return@withTimeout null
        }
        suspendCancellableCoroutine { cont ->
            val logId = AdUtil.getRequestLogId()
            onAdSdkSend?.invoke(logId)
            getPromoPush(context).resPreload(
                pushToken,
                getContactId(),
                multipleFlag,
                object : PromoPush.OnPushCallBack {
                    override fun onResult(resultCode: String?, result: List<JSONObject?>?, desc: String?) {
                        // A partial success counts as success; for example, Success_Part with an
                        // empty result list resumes with null while onAdSdkGet still reports true.
                        val isSuccessful = resultCode == SUCCESS_CODE || resultCode ==
                                PARTIAL_SUCCESS_CODE
                        if (isSuccessful) {
                            val it = result?.firstOrNull()
                            if (it != null) {
                                it.toString()
                                val model = CmccAdModel.companion.fromJson(it, uid)
                                model.requestId = logId
                                // The check skips resuming once the wait has already ended, for
                                // example after the timeout cancelled it, so a late callback is
                                // dropped.
                                if (cont.isActive) {
                                    cont.resume(model)
                                } else {
                                    // 协程已结束，不再恢复
                                    cont.javaClass.simpleName
                                    cont.isCancelled
                                    cont.isCompleted
                                }
                            } else {
                                if (cont.isActive) {
                                    cont.resume(null)
                                } else {
                                    cont.javaClass.simpleName
                                    cont.isCancelled
                                    cont.isCompleted
                                }
                            }
                        } else {
                            if (cont.isActive) {
                                cont.resume(null)
                            } else {
                                cont.javaClass.simpleName
                                cont.isCancelled
                                cont.isCompleted
                            }
                        }
                        // Runs after the resume in every branch, even when the continuation was no
                        // longer active, so the caller always hears the SDK result.
                        onAdSdkGet?.invoke(isSuccessful, desc ?: "", logId)
                    }
                }
            )
        }
    }

    /**
     * getInstance is called each time with the current app id and key; logger setup rides on the
     * first call.
     */
    private fun getPromoPush(context: Context): PromoPush {
        val inst = com.cmic.promopush.PromoPush.getInstance(
            context,
            getAppId(),
            getAppKey()
        )
        if (initialized.compareAndSet(false, true)) {
            configureLoggers()
        }
        return inst
    }

    /**
     * Replaces the loggers of both SDKs with no-op ones, so neither writes log output.
     */
    private fun configureLoggers() {

        PromoPush.setIsDebug(NoOpRzLogger())
        DataAgent.setLogger(NoOpLogger())
    }

    /** 将 getMobile 的结果交给等待中的协程 */
    private class PushTokenCallback(
        private val cont: CancellableContinuation<Pair<String, String>>
    ) : PromoPush.OnMobileCallBack {
        /**
         * A null result or any non-success code fails the wait with IllegalStateException; success
         * also needs a non-empty token, while uid may be empty because optString returns an empty
         * string for a missing key.
         */
        override fun onResult(jsonObject: JSONObject?) {
            if (FLAG_ENABLED) {
                jsonObject.toString()
            }
            if (jsonObject == null) {
                if (cont.isActive) {
                    cont.resumeWithException(IllegalStateException("getMobile result is null!"))
                }
                return
            }
            val code = jsonObject.optString(KEY_RESULT_CODE)
            val token = jsonObject.optString(KEY_TOKEN)
            val uid = jsonObject.optString(KEY_UID)
            val desc = jsonObject.optString(KEY_DESC)
            if (SUCCESS_CODE == code && token.isNotEmpty()) {
                if (cont.isActive) {
                    // 成功
                    cont.resume(Pair(token, uid))
                } else {
                    // 协程已结束，不再恢复
                    cont.javaClass.simpleName
                    cont.isCancelled
                    cont.isCompleted
                }
            } else {
                // The failure message carries every parsed field; preloadAd's runCatching discards
                // it and turns the failure into null.
                val msg = "getMobile failed: code=$code, desc=$desc, token=$token, uid=$uid"
                if (cont.isActive) {
                    cont.resumeWithException(IllegalStateException(msg))
                }
            }
        }
    }


    /** NoOp logger suppressing all SDK logs. */
    private class NoOpLogger : TrackingLogger {
        override fun debug(tag: String?, message: String?) {
        }

        override fun logError(tag: String?, message: String?) {
        }

        override fun logException(tag: String?, ex: Throwable?) {
            ex.toString()
        }
    }

    /** NoOp logger suppressing all SDK logs. */
    private class NoOpRzLogger : IRzLogger {
        /**
         * Both e overloads, like d, discard their input.
         */
        override fun d(tag: String?, message: String?) {
        }

        override fun e(tag: String?, message: String?) {
        }

        override fun e(tag: String?, th: Throwable?) {
            th.toString()
        }


    }

    /**
     * preloadAd passes its own timeout here, so the token wait is capped at the same length as the
     * whole request.
     */
    private suspend fun fetchPushTokenAndUid(context: Context, timeoutMillis: Long = 8000L):
            Pair<String, String> = withTimeout(timeoutMillis) {
        suspendCancellableCoroutine { cont ->
            getPromoPush(context).getMobile(
                getChannel(),
                getChannelName(),
                getChannelType(),
                getProvince(),
                true,
                CmccAdUtil.PushTokenCallback(cont)
            )
        }
    }

    /**
     * A null ad sends nothing; the event carries the ad's fields plus expose set to 1.
     */
    fun exposeBanner(ad: CmccAdModel?) {
        ad
            ?: return
        DataAgent.onEvent(
            "banner",
            hashMapOf<String, String?>(
                "rzzzid" to ad.sessionId,
                "actId" to ad.actId,
                "adUrl" to ad.adUrl,
                "goUrl" to ad.goUrl,
                "contactId" to ad.contactId,
                "mediaType" to ad.creativeType,
                "contactType" to ad.adPosType,
                "expose" to "1",
            )
        )
    }

    /**
     * Sends the same banner event and fields as exposeBanner, with click set to 1 in place of
     * expose, so a consumer tells the two apart by which key is present.
     */
    fun clickBanner(ad: CmccAdModel?) {
        ad
            ?: return
        DataAgent.onEvent(
            "banner",
            hashMapOf<String, String?>(
                "rzzzid" to ad.sessionId,
                "actId" to ad.actId,
                "adUrl" to ad.adUrl,
                "goUrl" to ad.goUrl,
                "contactId" to ad.contactId,
                "mediaType" to ad.creativeType,
                "contactType" to ad.adPosType,
                "click" to "1",
            )
        )
    }
}
