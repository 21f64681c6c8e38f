/*
 * Reads a URL over HTTP for the cache layer with a GET request on a process-wide OkHttpClient.
 * openConnection stores the URL, builds the request from the non-empty headers, and runs it
 * synchronously with execute(), which blocks the calling thread. It then records the status and
 * content length, and returns the body stream only for 200 or 206. Any other status cancels the
 * call and returns null, while an IOException clears the call, response and stream and also
 * returns null. Afterwards getUrl, getStatusCode and getContentLength read what the last call
 * stored, and close cancels a call that has been executed.
 */
package net.jalvovia

import android.text.TextUtils
import app.network.HttpDnsResolver
import app.common2.DebugLog
import app.common2.JsonUtil
import app.manager.CacheConfig
import database.CacheDatabase
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class HttpDataSource : CacheDatabase {
    private val tag = ""
    private var url: String? = null
    private var call: Call? = null
    private var response: Response? = null
    private var stream: InputStream? = null
    private var statusCode = 0
    private var contentLength: Long = 0
    fun openConnection(
        url: String?,
        headers: Map<String?, String?>?
    ): InputStream? {
        this.url = url
        ensureClient()
        if (CacheConfig.DEBUG) {
            DebugLog.printLine(tag, "openImpl -> " + JsonUtil.toJson4(headers) + " " + url)
        }
        // The URL is stored and the client created before this check, so a null URL still changes
        // state but sends no request.
        if (url == null) return null
        val builder: Request.Builder = Request.Builder().url(url)
        // A header is added only when both its key and its value are non-empty, and all others are
        // skipped.
        if (headers != null && !headers.isEmpty()) {
            for (key: String? in headers.keys) {
                if (!TextUtils.isEmpty(key)) {
                    var value: String? = headers.get(key)
                    if (!TextUtils.isEmpty(value)) {
                        if (value == null) value = ""
                        builder.addHeader(key!!, value)
                    }
                }
            }
        }
        val request = builder.get().build()
        try {
            call = sharedClient?.newCall(request)
            response = call?.execute()
            // OkHttp gives -1 for a body of unknown length. The fallback of 0 applies only when
            // the response or body is null.
            contentLength = response?.body?.contentLength() ?: 0
            statusCode = response?.code ?: 0
            if (CacheConfig.DEBUG) {
                (("" + statusCode).toString() + " contentLen=" + contentLength + " url=" + url).toString()
            }
            // 206 is accepted for range requests, and in both cases the caller reads the body from
            // the returned stream.
            if (statusCode == HttpURLConnection.HTTP_OK || statusCode == HttpURLConnection.HTTP_PARTIAL
            ) {
                stream = response?.body?.byteStream()
                return stream
            }
            // Any other status cancels the call and returns null, but statusCode and contentLength
            // keep this response's values.
            call?.cancel()
        } catch (e: IOException) {
            e.printStackTrace()
            response = null
            call = null
            stream = null
        }
        return null
    }

    override fun openWithHeaders(url: String?, headers: Map<String?, String?>?): InputStream? {
        return openConnection(url, headers)
    }

    override fun open(url: String?): InputStream? {
        return openConnection(url, null)
    }

    override fun getUrl(): String? {
        // OkHttp's response.request is the last request after redirects, so this can differ from
        // the URL given to open. Without a response, it falls back to that URL.
        return if (response != null && response!!.request != null && response!!.request.url != null) response!!.request.url.toString() else url
    }

    override fun getStatusCode(): Int {
        return statusCode
    }

    override fun getContentLength(): Long {
        return contentLength
    }

    override fun close() {
        // isExecuted() becomes true once execute() was called, so close does nothing before a
        // request was sent.
        if (call != null && call!!.isExecuted()) {
            call!!.cancel()
        }
    }

    companion object {
        var sharedClient: OkHttpClient? = null
        fun ensureClient() {
            // The client is built once and kept in the companion object, so every instance shares
            // its connection pool and timeouts.
            if (sharedClient != null) return
            val builder = OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
            // A custom DNS resolver is used only when HttpDnsResolver allows it. Otherwise
            // OkHttp's system DNS is used.
            if (HttpDnsResolver.isHttpDnsAllowed()) {
                builder.dns(HttpDnsResolver())
            }
            sharedClient = builder.build()
        }
    }
}
