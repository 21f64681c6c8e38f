/*
 * Builds signed request parameters and wraps API calls in flows for the repositories that extend
 * this class. buildRequestParam reads session and device values from AppRuntime, flattens the
 * payload into sorted key=value pairs, and signs a fixed-order string, natively for actions in
 * apiPaths and with MD5 for all others. requestApi runs a suspend call on the IO dispatcher. It
 * emits loading first, then either the parsed result or an error, after an optional text
 * conversion by ChineseTransformer. The companion caches one instance per service field behind
 * synchronized getters and holds an IO-bound scope.
 */
package com.veldato.maiduidui.libs.repository.remote.repository

import android.text.TextUtils
import app.network.ApiPaths
import api.ApiService
import api.LoginApi
import api.MemberApi
import api.PlainApiService
import api.Resource
import app.config10.ProviderHolder
import app.network2.ResponseSnapshot
import app.runtime.AppRuntime
import app.util2.AppContext
import app.util2.JsonUtils2
import app.util2.Md5Utils
import com.veldato.maiduidui.core.modules.network.HttpClientFactory
import com.veldato.maiduidui.libs.repository.model.ResponseModel
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam
import com.veldato.mdd.jni.JniManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import opencc.ChineseTransformer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class BaseRepository {

    /**
     * Values for jsonSign. MODE_SIGNED key-sorts nested JSON values before they enter the
     * signature string. Any other value appends them in the form JSONObject prints them.
     */
    object Constants {
        const val MODE_PLAIN = 0
        const val MODE_SIGNED = 1
    }

    // Rebuilds JSON objects (also inside arrays) with their keys in sorted order.
    private fun sortJsonKeys(value: Any): Any {
        // The result defaults to the input. Objects inside an array are replaced within that same
        // array, so the array itself is returned. An exception part way through returns the input
        // with the changes made so far.
        var result = value
        try {
            if (value is JSONArray) {
                for (index in 0 until value.length()) {
                    val item = value.get(index)
                    if (item is JSONObject) {
                        val iterator = item.keys()
                        val keys = ArrayList<String>()
                        while (iterator.hasNext()) {
                            keys.add(iterator.next())
                        }
                        keys.sort()
                        // Keys are inserted in sorted order, so the printed form follows it. For
                        // example, {"b":1,"a":2} prints as {"a":2,"b":1}.
                        val sorted = JSONObject(LinkedHashMap<String, Any>(keys.size))
                        for (key in keys) {
                            // The recursion sorts nested objects and objects inside arrays at any
                            // depth.
                            sorted.put(key, sortJsonKeys(item.get(key)))
                        }
                        value.put(index, sorted)
                    }
                }
            } else if (value is JSONObject) {
                val iterator = value.keys()
                val keys = ArrayList<String>()
                while (iterator.hasNext()) {
                    keys.add(iterator.next())
                }
                keys.sort()
                val sorted = JSONObject(LinkedHashMap<String, Any>(keys.size))
                for (key in keys) {
                    sorted.put(key, sortJsonKeys(value.get(key)))
                }
                result = sorted
            }
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * The caller's time is both stored in the param and put into the signature, so the two always
     * match. jsonSign is stored and also picks how nested values are printed.
     */
    fun <T> buildRequestParam(action: String, data: T, time: Long, jsonSign: Int): RequestParam<T> {
        val appToken = AppRuntime.get()?.getAppToken() ?: ""
        var visitorStatus = AppRuntime.get()?.getVisitorStatus() ?: 0
        var thirdStatus = AppRuntime.get()?.getThirdStatus() ?: 0
        // Without a token, the visitor and third statuses are sent as 0, whatever the runtime
        // reports.
        if (TextUtils.isEmpty(appToken)) {
            visitorStatus = 0
            thirdStatus = 0
        }
        // deviceType is 1 for tablets and 0 otherwise. It sets terminalType now and deviceType
        // only once signing has succeeded.
        val deviceType = if (AppRuntime.get()?.isTablet() == true) 1 else 0
        val channel = AppRuntime.get()?.getChannel() ?: ""
        val deviceNum = AppRuntime.get()?.getDeviceNum() ?: ""
        val param = RequestParam<T>()
        param.data = data
        param.appToken = appToken
        param.time = time
        param.os = "Android"
        param.version = "5.8.60"
        param.channel = channel
        param.deviceNum = deviceNum
        param.visitorStatus = visitorStatus
        param.thirdStatus = thirdStatus
        param.terminalType = if (deviceType != 0) "TABLET" else "APP"
        param.jsonSign = jsonSign
        // Builds "key=value&" pairs from the data with sorted keys
        val builder = StringBuilder()
        try {
            // The data is serialized and then parsed again. For example, {"b":2,"a":"x"} yields
            // "a=x&b=2&", and the trailing "&" is kept. For a list, each object's pairs follow the
            // previous object's with no other separator.
            val json = JsonUtils2.toJson3(data)
            if (data is List<*>) {
                val array = JSONArray(json)
                for (index in 0 until array.length()) {
                    // getJSONObject throws JSONException if an element is not an object. The catch
                    // below handles it.
                    val jsonObject = array.getJSONObject(index)
                    val iterator = jsonObject.keys()
                    val keys = ArrayList<String>()
                    while (iterator.hasNext()) {
                        keys.add(iterator.next())
                    }
                    keys.sort()
                    for (key in keys) {
                        // In signed mode, nested objects are key-sorted first. Otherwise they are
                        // appended in whatever key order the parsed JSONObject holds.
                        if (jsonSign == Constants.MODE_SIGNED) {
                            builder.append(key)
                            builder.append("=")
                            builder.append(sortJsonKeys(jsonObject.get(key)))
                            builder.append("&")
                            continue
                        }
                        builder.append(key)
                        builder.append("=")
                        builder.append(jsonObject.get(key))
                        builder.append("&")
                    }
                }
            } else {
                val jsonObject = JSONObject(json)
                val iterator = jsonObject.keys()
                val keys = ArrayList<String>()
                while (iterator.hasNext()) {
                    keys.add(iterator.next())
                }
                keys.sort()
                for (key in keys) {
                    if (jsonSign == Constants.MODE_SIGNED) {
                        builder.append(key)
                        builder.append("=")
                        builder.append(sortJsonKeys(jsonObject.get(key)))
                        builder.append("&")
                        continue
                    }
                    builder.append(key)
                    builder.append("=")
                    builder.append(jsonObject.get(key))
                    builder.append("&")
                }
            }
        } catch (e: JSONException) {
            // If parsing fails, the param returns with no sign, and deviceType and sourceVersion
            // keep their defaults.
            return param
        }
        // Fields are joined in a fixed order with "|". For action "a/b" and time 1000 the string
        // reads "...|action:/a/b|time:1000|appToken:...|data:a=x&b=2&". The action gets a leading
        // slash here.
        val signSource = "os:Android|version:5.8.60|action:/" + action + "|time:" + param.time +
                "|appToken:" + appToken + "|privateKey:" + ApiPaths.hashValue + "|data:" + builder
        // Listed actions are signed natively, all others with MD5
        val sign = if (apiPaths.contains(action)) {
            JniManager.getInstance().onlySign(AppContext.getApplication(), signSource)
        } else {
            Md5Utils.md5(signSource)
        }
        param.sign = sign
        param.deviceType = deviceType
        // With no provider, sourceVersion keeps its default.
        if (ProviderHolder.getProvider() != null) {
            param.sourceVersion = if (ProviderHolder.getProvider().isNewSource()) 1 else 0
        }
        return param
    }

    /**
     * The flow is cold, so block runs again on each collection. The catch handles failures from
     * block, applyHkText and Resource.parse alike, and emits an error wrapping the throwable.
     * flowOn moves all of this upstream work onto the IO dispatcher.
     */
    fun <T> requestApi(dataParam: RemoteParam, block: suspend () -> ResponseModel<T>): Flow<Resource<T>> {
        return flow<Resource<T>> {
            emit(Resource.loading(null, dataParam))
            val model = block()
            applyHkText(model, dataParam)
            emit(Resource.parse(model, dataParam))
        }.catch { e ->
            emit(Resource.error(ResponseSnapshot(e), null, dataParam))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Nothing happens unless the param asks for conversion and the transformer reports it can
     * transform. model.data is converted in place and msg is replaced. The param itself is
     * converted only when isRequestTransformHKText is also set.
     */
    private fun <T> applyHkText(model: ResponseModel<T>?, param: RemoteParam) {
        if (!param.isTransformHKText || !ChineseTransformer.getInstance().canTransform()) {
            return
        }
        val trstart = System.currentTimeMillis()
        if (model != null) {
            ChineseTransformer.getInstance().transformObject(model.data)
            model.msg = ChineseTransformer.getInstance().transformIfReady(model.msg)
        }
        if (param.isRequestTransformHKText) {
            ChineseTransformer.getInstance().transformObject(param)
        }
        val trspend = System.currentTimeMillis() - trstart
    }

    /**
     * Uses the current time and plain mode. Signed mode is only reached by calling
     * buildRequestParam directly.
     */
    fun <T> createRequestParam(action: String, data: T): RequestParam<T> {
        return buildRequestParam(action, data, System.currentTimeMillis(), Constants.MODE_PLAIN)
    }

    /**
     * Lets the caller fix the time that is both sent and signed.
     */
    fun <T> createRequestParamWithTime(action: String, data: T, time: Long): RequestParam<T> {
        return buildRequestParam(action, data, time, Constants.MODE_PLAIN)
    }

    companion object {

        /**
         * Each service field is null until its getter is first called, and keeps that instance
         * from then on.
         */
        private var userService: ApiService? = null
        private var requestService: MemberApi? = null
        private var tokenService: LoginApi? = null
        private var mediaService: MemberApi? = null
        private var plainService: PlainApiService? = null

        /**
         * The scope is created on first access. Its plain Job means a failing child cancels the
         * whole scope.
         */
        val repositoryScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.IO) }

        // Actions whose requests are signed natively
        @JvmStatic
        val apiPaths: MutableList<String> = mutableListOf(
            "api/vod/getSactionV2.action","userLiveApi/gift/sendGiftV2","missionApi/action/uploadActionV2","missionApi/award/acceptV2","missionApi/award/acceptAllV2",
            "missionApi/points/exchangeV2","api/memberlogin/oneKeyLoginV2","api/memberlogin/thirdOneKeyLoginV2","api/memberlogin/codeLoginV2","api/memberlogin/thirdLoginV2","api/memberlogin/thirdCodeRegV2",
            "api/memberlogin/getCodeV2","api/member/resetPasswordByCodeV2","api/memberlogin/visitorLoginV2","api/memberlogin/thirdTempMemberCodeBindV2","api/memberlogin/thirdTempMemberOneKeyBindV2",
            "api/memberlogin/thirdTempMemberRegV2","api/member/loginV2","api/member/updateInfoV2","api/member/getInfoV2","api/cosFile/getCosUploadSignV2","api/cosFile/updateCosUploadSignV2",
            "api/material/getCosUploadSignV2","api/material/updateCosUploadSignV2"
        )

        /**
         * The four getters share the companion's lock, so each service is created at most once.
         * The user service uses createService, the others createPublicService.
         */
        // The service the Java resources (AddPostComponentAddressResource, ...) call.
        fun getService(): ApiService = getOrCreateUserService()

        // The names the Kotlin repositories call the request and token services by.
        fun getRequestService(): MemberApi = getOrCreateRequestService()
        /**
         * These are computed properties. Each access goes through the synchronized getter and
         * returns the cached instance.
         */
        val memberApi: MemberApi get() = getOrCreateRequestService()
        val loginApi: LoginApi get() = getOrCreateTokenService()

        // The plain service (legacy and non-V2 paths), the "buildService" of the repositories.
        @JvmStatic
        @Synchronized
        fun buildService(): PlainApiService {
            // @JvmStatic lets Java code call this without going through Companion.
            return plainService ?: HttpClientFactory.createPublicService(PlainApiService::class.java).also { plainService = it }
        }

        @Synchronized
        fun getOrCreateUserService(): ApiService {
            // Of the services cached here, only this one is built with createService.
            return userService ?: HttpClientFactory.createService(ApiService::class.java).also { userService = it }
        }

        @Synchronized
        fun getOrCreateRequestService(): MemberApi {
            return requestService ?: HttpClientFactory.createPublicService(MemberApi::class.java).also { requestService = it }
        }

        @Synchronized
        fun getOrCreateTokenService(): LoginApi {
            return tokenService ?: HttpClientFactory.createPublicService(LoginApi::class.java).also { tokenService = it }
        }

        @Synchronized
        fun getOrCreateMediaService(): MemberApi {
            // This cache is separate from requestService, so two distinct MemberApi instances can
            // exist.
            return mediaService ?: HttpClientFactory.createPublicService(MemberApi::class.java).also { mediaService = it }
        }

    }

}
