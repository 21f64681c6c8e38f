/*
 * Times each OkHttp call and reports its status code, body length, elapsed milliseconds and URL to
 * a listener held on a lazily created singleton. LogInterceptor reads the static enabled flag on
 * every request, so logging can be switched on or off without rebuilding the client.
 */
package com.veldato.maiduidui.http.interceptor

import app.network.ResponseBodies
import java.io.IOException
import kotlin.LazyThreadSafetyMode
import okhttp3.Interceptor
import okhttp3.Response

class ApiNetLowLogUtil {

    interface LogListener {

        fun onResponseLogged(code: Int, contentLength: Long, usedTimeMillis: Long, url: String)
    }

    var logListener: LogListener? = null

    class LogInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            if (!enabled) {
                // When disabled, the request passes through without timing.
                return chain.proceed(chain.request())
            }
            val request = chain.request()
            val startTime = System.nanoTime()
            val response = chain.proceed(request)
            val nanos = System.nanoTime()
            // Integer division truncates, so 1999999 ns becomes 1 ms.
            val usedTimeMillis = (nanos - startTime) / 1000000
            val contentLength = if (response.body == null) {
                // A response without a body is returned without notifying the listener.
                return response
            } else {
                ResponseBodies.contentLength2(response)
            }
            getInstance().logListener?.onResponseLogged(response.code, contentLength, usedTimeMillis, request.url.toString())
            return response
        }
    }

    companion object {

        private val TAG: String = ApiNetLowLogUtil::class.java.simpleName

        var enabled: Boolean = false

        private val instance: Lazy<ApiNetLowLogUtil> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ApiNetLowLogUtil() }

        fun getInstance(): ApiNetLowLogUtil = instance.value
    }
}
