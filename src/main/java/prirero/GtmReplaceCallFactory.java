/*
 * Asks GtmStrategyManager whether a request's URL should go to another host and, if so, swaps only
 * the host, keeping scheme, port, path and query. For paths that ApiPaths lists, the swap is used
 * only when the new host equals one of the two domains from B. Each of those domains is served by
 * a derived client with its own SSL socket factory, and any other new host leaves such a request
 * unchanged. Unlisted paths go to the new host on the shared client.
 */
package prirero;

import com.veldato.maiduidui.http.cer.B;
import com.veldato.maiduidui.http.cer.HttpsUtils;

import dravinex.GtmStrategyManager;
import app.network.ApiPaths;
import kotlin.text.StringsKt;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.jetbrains.annotations.NotNull;

public final class GtmReplaceCallFactory implements Call.Factory {

    @NotNull
    public static final String TAG = "MddApiGtmReplaceUrlCallFactory";
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public final OkHttpClient client;

    public GtmReplaceCallFactory(@NotNull final OkHttpClient delegate) {
        this.client = delegate;
    }

    @Override
    @NotNull
    public Call newCall(@NotNull final Request originalRequest) {
        GtmStrategyManager gtmManager = GtmStrategyManager.INSTANCE;
        String url = originalRequest.url().toString();
        // The path is taken from the original URL, before any rewrite, and it alone decides the
        // listed-endpoint branch below.
        String rule = gtmManager.extractPath(url);

        String newHost = gtmManager.getReplacedUrl(url);
        if (newHost == null) {
            return client.newCall(originalRequest);
        }


        if (StringsKt.contains(newHost, "http://", false)) {
            newHost = StringsKt.replace(newHost, "http://", "", false);
        }
        if (StringsKt.contains(newHost, "https://", false)) {
            newHost = StringsKt.replace(newHost, "https://", "", false);
        }

        HttpUrl newUrl = originalRequest.url().newBuilder().host(newHost).build();
        final Request newRequest = originalRequest.newBuilder().url(newUrl).build();
        if (ApiPaths.isListedEndpoint(rule)) {
            if (Intrinsics.areEqual(newHost, B.Companion.getDomBk())) {
                // newBuilder keeps the base client's connection pool and dispatcher and changes
                // only the socket factory. A new client is built on every call that reaches this
                // branch.
                OkHttpClient.Builder builder = client.newBuilder();
                SSLSocketFactory backupSocketFactory = HttpsUtils.sslParams.backupSocketFactory;
                X509TrustManager trustManager = HttpsUtils.sslParams.trustManager;
                return builder.sslSocketFactory(backupSocketFactory, trustManager)
                        .build()
                        .newCall(newRequest);
            }
            if (Intrinsics.areEqual(newHost, B.Companion.getDom())) {
                OkHttpClient.Builder builder = client.newBuilder();
                SSLSocketFactory socketFactory = HttpsUtils.sslParams.socketFactory;
                X509TrustManager trustManager = HttpsUtils.sslParams.trustManager;
                return builder.sslSocketFactory(socketFactory, trustManager)
                        .build()
                        .newCall(newRequest);
            }

            return client.newCall(originalRequest);
        } else {
            return client.newCall(newRequest);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
