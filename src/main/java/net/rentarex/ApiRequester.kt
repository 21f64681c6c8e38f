/*
 * Builds the common request envelope, signs it, and turns LiveData-returning calls into LiveData
 * of Resource. createParam fills in data, token, timestamp and device metadata. signRequest
 * flattens the data's JSON fields in sorted key order into a signature string. fetchLiveData wraps
 * a caller-supplied call in a BaseLiveRequest, and the getters expose the API client and default
 * service from AppContext.
 */
package net.rentarex

import androidx.lifecycle.LiveData
import app.api.ApiClient
import app.api.ApiEndpoints
import app.api.ApiResponse
import app.api.AppApiService
import app.api.AppContext
import app.api.BaseLiveRequest
import app.network.Resource
import app.common2.ConfigUtils
import app.common2.JsonUtil
import app.common2.SignUtils
import app.runtime.AppRuntime
import com.veldato.maiduidui.http.model.ResponseModel
import com.veldato.maiduidui.http.params.BaseParam
import com.veldato.maiduidui.http.params.RequestParam
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam
import com.veldato.maiduidui.model.AppInfoModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class ApiRequester {

    /**
     * 构建带签名与元数据的请求参数
     */
    companion object Companion2 {
        /**
         * The timestamp is taken here, so a reused param keeps its original time. deviceType is 1
         * on a pad and 0 otherwise; sourceVersion is 1 only when AppRuntime exists and reports
         * debug mode.
         */
        fun <T> createParam(data: T): RequestParam<T> {
            val token = ConfigUtils.getString("TOKEN")
            return RequestParam<T>().apply {
                this.data = data
                this.appToken = token
                this.time = System.currentTimeMillis()
                this.os = "Android"
                this.version = "5.7.32"
                this.channel = AppInfoModel.APP_CHANNEL
                this.deviceNum = AppInfoModel.UNIQUE_ID
                this.deviceType = if (AppInfoModel.isPad) 1 else 0
                this.sourceVersion = if (AppRuntime.getInstance()?.isDebugMode == true) 1 else 0
            }
        }

        fun <T> signRequest(requestParam: RequestParam<T>, action: String): RequestParam<T> {
            val sb = StringBuilder()
            try {
                val jsonStr = JsonUtil.toJson4(requestParam.data)
                // A list must serialize to an array of objects. Each object's keys are sorted and
                // appended as key=value& with no separator between objects, so [{b:2,a:1},{c:3}]
                // gives a=1&b=2&c=3&.
                if (requestParam.data is List<*>) {
                    val array = JSONArray(jsonStr)
                    for (i in 0 until array.length()) {
                        val obj = array.getJSONObject(i)
                        val keys = obj.keys()
                        val keyArray = mutableListOf<String>()
                        while (keys.hasNext()) keyArray.add(keys.next())
                        keyArray.sort()
                        for (key in keyArray) {
                            sb.append(key).append("=").append(obj.get(key)).append("&")
                        }
                    }
                } else {
                    val json = JSONObject(jsonStr)
                    val keys = json.keys()
                    val keyArray = mutableListOf<String>()
                    while (keys.hasNext()) keyArray.add(keys.next())
                    keyArray.sort()
                    for (key in keyArray) {
                        sb.append(key).append("=").append(json.get(key)).append("&")
                    }
                }
            } catch (e: JSONException) {
                // Any JSON error, such as a list element that is not an object, returns the param
                // without setting sign.
                return requestParam
            }
            // Fields are joined with | and the action gets a leading slash; os and version are
            // literals here rather than read from requestParam.
            val signStr = "os:Android|version:5.7.32|action:/$action|time:${requestParam.time}|appToken:${requestParam.appToken}|privateKey:${ApiEndpoints.digestKey}|data:$sb"
            requestParam.sign = SignUtils.sign(signStr)
            return requestParam
        }
    }

    fun <P, R> fetchLiveData(
        param: P,
        call: (RequestParam<P>) -> LiveData<ApiResponse<ResponseModel<R>>>
    ): LiveData<Resource<R>> {
        val reqParam = createParam(param)
        return object : BaseLiveRequest<P, R>() {
            override fun getRequestParam(): RemoteParam {
                // When param is a BaseParam, it is itself handed back as the request parameter;
                // otherwise the base class supplies one.
                return if (param is BaseParam) param as RemoteParam else super.getRequestParam()
            }

            override fun createLiveData(): LiveData<ApiResponse<ResponseModel<R>>> {
                // reqParam is built once when fetchLiveData is called, so its time is fixed before
                // the call runs.
                return call.invoke(reqParam)
            }
        }.asLiveData()
    }
    fun getService(): ApiClient? = AppContext.getApiClient()
    fun getDefaultRetrofitService(): AppApiService = AppContext.getDefaultRetrofitService()
}
