/*
 * Rewrites a request's host for selected paths when the network config enables it. The request
 * passes through unchanged if cronet is disabled, the path fails the whitelist predicate, the DNS
 * provider host equals "B" ignoring case, or NetworkConfig.userAgent is empty. Otherwise the new
 * host is derived from userAgent, while the path, query and scheme are kept.
 */
package network

import android.net.Uri
import android.text.TextUtils
import app.config5.RequestTransformer
import app.config5.RequestTransformerResult
import com.veldato.maiduidui.core.modules.network.NetworkConfig
import okhttp3.Request

class HostOverrideTransformer : RequestTransformer {


    override fun transform(request: Request): RequestTransformerResult {
        val urlBuilder = Uri.Builder()
        val path = request.url.encodedPath

        val dns = NetworkConfig.dnsProvider
        // A missing provider gives an empty host, which never equals "B", so it does not block the
        // rewrite.
        val outhost = dns?.host ?: ""

        if (!NetworkConfig.cronetEnabled) {
            return RequestTransformerResult(request)
        }
        if (!NetworkConfig.cronetPathWhiteList.invoke(path)){
            return RequestTransformerResult(request)
        }
        if (outhost.equals("B", ignoreCase = true)){
            return RequestTransformerResult(request)
        }
        if(TextUtils.isEmpty(NetworkConfig.userAgent)){
            return RequestTransformerResult(request)
        }
        // Scheme prefixes, any path and any port are stripped so only a host name remains. Only
        // the host is replaced; path and query are kept.
        var s = NetworkConfig.userAgent
        if (s.contains("http://")) {
            s = s.replace("http://", "")
        }
        if (s.contains("https://")) {
            s = s.replace("https://", "")
        }
        s = s.substringBefore('/')
        // A single colon is treated as a port separator and cut, so host:8080 becomes host; two or
        // more colons leave the string intact.
        if (s.count { it == ':' } == 1) {
            s = s.substringBefore(':')
        }
        // OkHttp's HttpUrl.Builder.host throws IllegalArgumentException when the string is not a
        // valid host.
        val newUrl = request.url.newBuilder()
            .host(s)
            .build()
        val newRequest = request.newBuilder()
            .url(newUrl)
            .build()

        return RequestTransformerResult(newRequest)
    }
}
