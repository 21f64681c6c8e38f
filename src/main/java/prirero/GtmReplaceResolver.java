/*
 * Performs the same host replacement as GtmReplaceCallFactory, but instead of creating a call it
 * returns a RequestTransformerResult. The result holds the request together with an optional SSL
 * socket factory and trust manager. Both SSL entries are null except for listed paths whose new
 * host is one of the two domains from B.
 */
package prirero;

import com.veldato.maiduidui.http.cer.B;
import com.veldato.maiduidui.http.cer.HttpsUtils;
import com.veldato.maiduidui.videoplayer.utils.HttpDnsHelper;

import dravinex.GtmStrategyManager;
import app.network.ApiPaths;
import app.config5.RequestTransformer;
import app.config5.RequestTransformerResult;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.HttpUrl;
import okhttp3.Request;

import org.jetbrains.annotations.NotNull;

public final class GtmReplaceResolver implements RequestTransformer {
    @Override
    @NotNull
    public RequestTransformerResult transform(@NotNull final Request originalRequest) {
        GtmStrategyManager gtmManager =  GtmStrategyManager.INSTANCE;
        String url = originalRequest.url().toString();
        String rule = gtmManager.extractPath(url);

        String newHost = gtmManager.getReplacedUrl(url);
        if (newHost == null) {
            return new RequestTransformerResult(originalRequest, null, null);
        }


        // startsWith decides whether to strip, and replace then removes every occurrence of the
        // prefix, not only the leading one.
        if (newHost.startsWith("http://")) {
            newHost = newHost.replace("http://", "");
        }
        if (newHost.startsWith("https://")) {
            newHost = newHost.replace("https://", "");
        }

        // The new host is passed to HttpDnsHelper before the listed-path check, so it is
        // registered even when the original request is what gets returned.
        HttpDnsHelper.Companion.addHost(newHost, true);
        HttpUrl newUrl = originalRequest.url().newBuilder().host(newHost).build();
        final Request newRequest = originalRequest.newBuilder().url(newUrl).build();

        if (ApiPaths.isListedEndpoint(rule)) {
            HttpsUtils.SslParams sslParams;
            if (Intrinsics.areEqual(newHost, B.Companion.getDomBk())) {
                sslParams = HttpsUtils.sslParams;
                return new RequestTransformerResult(newRequest, sslParams.backupSocketFactory, sslParams.trustManager);
            } else if (Intrinsics.areEqual(newHost, B.Companion.getDom())) {
                sslParams = HttpsUtils.sslParams;
                return new RequestTransformerResult(newRequest, sslParams.socketFactory, sslParams.trustManager);
            } else {
                // A listed path with any other new host keeps the original request and gets no SSL
                // override.
                return new RequestTransformerResult(originalRequest, null, null);
            }
        } else {
            return new RequestTransformerResult(newRequest, null, null);
        }
    }
}
