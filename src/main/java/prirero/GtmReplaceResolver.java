package prirero;

import com.veldato.maiduidui.http.cer.B;
import com.veldato.maiduidui.http.cer.HttpsUtils;
import com.veldato.maiduidui.videoplayer.utils.HttpDnsHelper;

import dravinex.GtmStrategyManager;
import app.network.ApiPaths;
import kotlin.text.StringsKt;
import app.network3.RequestTransformResult;
import app.network3.RequestTransformer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt__StringsKt;

import okhttp3.HttpUrl;
import okhttp3.Request;

import org.jetbrains.annotations.NotNull;

/**
 * Applies the same host rewriting as GtmReplaceCallFactory. It returns the request and any SSL
 * settings instead of making a call.
 */
public final class GtmReplaceResolver implements RequestTransformer {
    @Override
    @NotNull
    public RequestTransformResult transform(@NotNull final Request originalRequest) {
        GtmStrategyManager gtmManager =  GtmStrategyManager.INSTANCE;
        String url = originalRequest.url().toString();
        String rule = gtmManager.extractPath(url);

        String newHost = gtmManager.getReplacedUrl(url);
        if (newHost == null) {
            // With no replacement host, the original request is returned with no SSL override.
            return new RequestTransformResult(originalRequest, null, null, 6, null);
        }


        if (StringsKt__StringsKt.T2(newHost,"http://", false, 2, null)) {
            newHost = StringsKt.replace(newHost, "http://", "", false);
        }
        if (StringsKt__StringsKt.T2(newHost,"https://", false, 2, null)) {
            newHost = StringsKt.replace(newHost, "https://", "", false);
        }

        // Runs only when a replacement host exists and after its scheme text is stripped, so it
        // receives a bare host.
        HttpDnsHelper.Companion.preResolve(newHost, true);
        HttpUrl newUrl = originalRequest.url().newBuilder().host(newHost).build();
        final Request newRequest = originalRequest.newBuilder().url(newUrl).build();

        // Listed endpoints carry the matching socket factory and trust manager. A host matching
        // neither keeps the original request.
        if (ApiPaths.isListedEndpoint(rule)) {
            HttpsUtils.SslParams sslParams;
            if (Intrinsics.areEqual(newHost, B.Companion.getDomBk())) {
                sslParams = HttpsUtils.sslParams;
                return new RequestTransformResult(newRequest, sslParams.backupSocketFactory, sslParams.trustManager);
            } else if (Intrinsics.areEqual(newHost, B.Companion.getDom())) {
                sslParams = HttpsUtils.sslParams;
                return new RequestTransformResult(newRequest, sslParams.socketFactory, sslParams.trustManager);
            } else {
                return new RequestTransformResult(originalRequest, null, null, 6, null);
            }
        } else {
            // Other endpoints get the rewritten request with no SSL override.
            return new RequestTransformResult(newRequest, null, null, 6, null);
        }
    }
}
