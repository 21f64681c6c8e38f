/*
 * Two OkHttp interceptors time each call around chain.proceed with System.nanoTime and report the
 * status code, body content length, elapsed milliseconds and request URL to listeners held on the
 * lazily created shared instance. The companion flags are global: when enabled is false both
 * interceptors pass the request straight through without timing. The request listener also needs
 * requestLogEnabled, while the body listener fires whenever it is set and the response has a body.
 * Listeners must be assigned on instance before requests run, or nothing is reported.
 */
package com.veldato.maiduidui.core.modules.image_loader.log

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class ImageLoaderLogUtil {

    companion object {
        /**
         * Read by both interceptors on every call, so turning it off makes them plain
         * pass-throughs.
         */
        var enabled = false
        var requestLogEnabled = false
        var bodyLogEnabled = false
        val instance: ImageLoaderLogUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ImageLoaderLogUtil() }
        private val TAG: String = ImageLoaderLogUtil::class.java.simpleName
    }

    var requestListener: RequestLogListener? = null
    var bodyListener: BodyLogListener? = null

    interface RequestLogListener {
        fun onLog(code: Int, len: Long, time: Long, requestUrl: String)
    }

    interface BodyLogListener {
        fun onLog(code: Int, len: Long, time: Long, requestUrl: String)
    }

    class RequestTimingInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            if (!enabled) {
                return chain.proceed(chain.request())
            }
            val request = chain.request()
            val t1 = System.nanoTime()
            val response = chain.proceed(request)
            val t2 = System.nanoTime()
            // Integer division truncates nanoseconds to whole milliseconds, so 2,500,000 ns
            // reports 2.
            val ms = (t2 - t1) / 1000000
            // The listener is called only when requestLogEnabled is set and a requestListener is
            // registered.
            if (requestLogEnabled && instance.requestListener != null) {
                // OkHttp's contentLength is -1 when the length is unknown, so listeners may
                // receive -1.
                instance.requestListener?.onLog(response.code, response.body!!.contentLength(), ms, "${request.url}")
            }
            return response
        }
    }

    class BodyTimingInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            if (!enabled) {
                return chain.proceed(chain.request())
            }
            val request = chain.request()
            val t1 = System.nanoTime()
            val response = chain.proceed(request)
            val t2 = System.nanoTime()
            val ms = (t2 - t1) / 1000000
            // If the response has no body, the elvis operator returns the response early and the
            // listener is not called.
            instance.bodyListener?.onLog(response.code, response.body?.contentLength() ?: return response, ms, "${request.url}")
            return response
        }
    }
}
