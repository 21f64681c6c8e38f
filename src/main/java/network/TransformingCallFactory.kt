/*
 * Wraps an OkHttpClient as a Call.Factory that passes each request through registered transformers
 * in insertion order before creating the call. An optional SSL transformer runs last. When it
 * returns both a socket factory and a trust manager, a derived client is built just for that call;
 * otherwise the shared delegate is used.
 */
package network

import app.config5.RequestTransformer
import app.config5.RequestTransformerResult
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

class TransformingCallFactory(private val delegate: OkHttpClient) : Call.Factory {
    /**
     * Each transformer receives the previous transformer's request; only the request is carried
     * forward, so SSL fields these return are ignored.
     */
    private val transformers: MutableList<RequestTransformer> = mutableListOf()
    var sslTransformer: RequestTransformer? = null

    override fun newCall(originalRequest: Request): Call {
        // Start with the original
        var current = RequestTransformerResult(originalRequest)

        // Apply registered transformers in order
        transformers.forEach { current = it.transform(current.request) }

        // Apply SSL transformation last, so downstream client uses custom SSL
        sslTransformer?.let { sslT ->
            current = sslT.transform(current.request)
            val sslFactory = current.sSLSocketFactory
            val trustManager = current.trustManager
            // Both values must be present; if either is missing, the transformed request still
            // goes through the unchanged delegate.
            if (sslFactory != null && trustManager != null) {
                val adjustedClient = delegate.newBuilder()
                    .sslSocketFactory(sslFactory, trustManager)
                    .build()
                return adjustedClient.newCall(current.request)
            }
        }

        return delegate.newCall(current.request)
    }
    fun addTransformer(transformer: RequestTransformer) {
        transformers.add(transformer)
    }
    fun removeTransformer(transformer: RequestTransformer) {
        transformers.remove(transformer)
    }
}
