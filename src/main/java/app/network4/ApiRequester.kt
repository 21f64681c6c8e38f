/*
 * Builds the common request envelope for API calls and turns each call into observable state.
 * request wraps the payload with createParam, hands the envelope to the caller's getSource
 * function through an ApiCallTask, and returns that task's result LiveData. ApiCallTask fills the
 * source and parameter hooks of its RemoteResource base. sign is a separate step: it works on an
 * envelope already built by createParam, because the signed text reads that envelope's time and
 * token.
 */
package app.network4

import androidx.lifecycle.LiveData
import app.network.ApiClientFactory
import app.network.ApiPaths
import app.network.ApiResult
import app.network.ApiService
import app.network.AppExecutors
import app.network.RemoteResource
import app.network.Resource
import app.runtime.AppRuntime
import app.util5.JsonUtils2
import app.util5.LegacySpUtil
import app.util5.DigestUtils
import com.veldato.maiduidui.http.model.ResponseModel
import com.veldato.maiduidui.http.params.BaseParam
import com.veldato.maiduidui.http.params.RequestParam
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam
import com.veldato.maiduidui.model.AppInfoModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class ApiRequester {

    fun <P, R> request(
        param: P,
        getSource: (RequestParam<P>) -> LiveData<ApiResult<ResponseModel<R>>>
    ): LiveData<Resource<R>> {
        val requestParam = createParam(param)
        return ApiCallTask(getSource, requestParam, param).result
    }

    private class ApiCallTask<P, R>(
        private val getSource: (RequestParam<P>) -> LiveData<ApiResult<ResponseModel<R>>>,
        private val requestParam: RequestParam<P>,
        private val payload: Any?
    ) : RemoteResource<R>() {

        /**
         * Supplies the network LiveData by applying the caller's function to the envelope built in
         * request.
         */
        override fun createSource(): LiveData<ApiResult<ResponseModel<R>>> {
            return getSource(requestParam)
        }

        /**
         * Hands the raw payload back as the parameter only when it is a BaseParam; otherwise the
         * base implementation decides.
         */
        override fun getRequestParam2(): RemoteParam {
            if (payload is BaseParam) {
                return payload as RemoteParam
            }
            return super.getRequestParam2()
        }
    }

    /**
     * Both accessors just forward to the shared instances held by ApiClientFactory.
     */
    fun getService(): AppExecutors? {
        return ApiClientFactory.appExecutors
    }

    fun getRetrofitService(): ApiService {
        return ApiClientFactory.getApiService()
    }

    companion object {
        fun <T> createParam(param: T): RequestParam<T> {
            // The token is read afresh on every call, so a newly stored token applies to the next
            // envelope.
            val token = LegacySpUtil.getString("TOKEN")
            val requestParam = RequestParam<T>()
            requestParam.data = param
            requestParam.appToken = token
            // The timestamp is taken once here and later embedded in the signed text, so it must
            // not change between createParam and sign.
            requestParam.time = System.currentTimeMillis()
            requestParam.os = "Android"
            requestParam.version = "5.8.60"
            requestParam.channel = AppInfoModel.APP_CHANNEL
            requestParam.deviceNum = AppInfoModel.UNIQUE_ID
            // deviceType is 1 on tablets and 0 otherwise. Below, sourceVersion is 1 only when the
            // runtime exists and is in debug mode.
            requestParam.deviceType = if (AppInfoModel.isPad()) 1 else 0
            val appRuntime = AppRuntime.instance
            requestParam.sourceVersion = if (appRuntime != null && appRuntime.isDebugMode) 1 else 0
            return requestParam
        }

        fun <T> sign(requestParam: RequestParam<T>, action: String): RequestParam<T> {
            // The payload's fields as sorted key=value pairs, part of the signed text
            val paramBuilder = StringBuilder()
            try {
                // Serialises the payload, then flattens it into pairs. A list payload contributes
                // the pairs of each element object in turn, and any other payload contributes its
                // own top-level pairs. Nested values are appended as their JSON text.
                val json = JsonUtils2.toJson4(requestParam.data)
                if (requestParam.data is List<*>) {
                    val jsonArray = JSONArray(json)
                    for (position in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(position)
                        val iterator = jsonObject.keys()
                        val keys = mutableListOf<String>()
                        while (iterator.hasNext()) {
                            keys.add(iterator.next())
                        }
                        // Keys are sorted in String order so the text stays the same whatever
                        // order the JSON iterator yields. For example, {"b":2,"a":1} gives
                        // "a=1&b=2&", trailing ampersand included.
                        keys.sort()
                        keys.forEach { key ->
                            paramBuilder.append(key).append("=")
                                .append(jsonObject.get(key)).append("&")
                        }
                    }
                } else {
                    val jsonObject = JSONObject(json)
                    val iterator = jsonObject.keys()
                    val keys = mutableListOf<String>()
                    while (iterator.hasNext()) {
                        keys.add(iterator.next())
                    }
                    keys.sort()
                    keys.forEach { key ->
                        paramBuilder.append(key).append("=")
                            .append(jsonObject.get(key)).append("&")
                    }
                }
            } catch (e: JSONException) {
                // Any JSON failure, such as a list element or payload that is not an object,
                // returns the envelope without this call touching sign.
                return requestParam
            }

            // Joins fixed fields, the action path, the envelope's time and token, a key from
            // ApiPaths and the flattened payload. The MD5 digest of that text goes into sign, and
            // the same envelope is returned for chaining.
            val signSource = "os:Android|version:5.8.60|action:/" + action +
                "|time:" + requestParam.time +
                "|appToken:" + requestParam.appToken +
                "|privateKey:" + ApiPaths.hashValue +
                "|data:" + paramBuilder

            requestParam.sign = DigestUtils.md5(signSource)
            return requestParam
        }
    }
}
