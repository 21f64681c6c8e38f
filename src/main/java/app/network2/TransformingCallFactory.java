/*
 * Serves as OkHttp's Call.Factory and rewrites each outgoing request before creating the call. The
 * request passes through the ordered transformer list and then, if one is set, a separate SSL
 * transformer. When that last step also yields both a socket factory and a trust manager, the call
 * is made on a derived client that uses them. Otherwise it is made on the shared client.
 */
package app.network2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.network3.RequestTransformResult;
import app.network3.RequestTransformer;

public final class TransformingCallFactory implements Call.Factory {
    @NotNull
    public final OkHttpClient client;
    @NotNull
    public final List<RequestTransformer> transformers;
    @Nullable
    public RequestTransformer sslTransformer;

    @Override
    @NotNull
    public Call newCall(@NotNull Request originalRequest) {
        RequestTransformResult result = new RequestTransformResult(originalRequest, null, null);
        Iterator<RequestTransformer> iterator = this.transformers.iterator();

        while(iterator.hasNext()) {
            RequestTransformer t = iterator.next();
            // Each transformer receives only the request from the previous result; a socket
            // factory or trust manager returned by a list transformer is dropped.
            result = t.transform(result.component1());
        }

        RequestTransformer it = this.sslTransformer;
        if (it != null) {
            // The SSL transformer may also supply a custom socket factory and trust manager
            result = it.transform(result.component1());
            SSLSocketFactory socketFactory = result.component2();
            X509TrustManager trustManager = result.component3();
            if (socketFactory != null && trustManager != null) {
                // newBuilder shares the base client's pools and settings, so only the TLS setup
                // differs. Both parts are required; either one alone is ignored.
                return this.client.newBuilder().sslSocketFactory(socketFactory, trustManager).build().newCall(result.component1());
            }
        }

        return this.client.newCall(result.component1());
    }

    @Nullable
    public final RequestTransformer getSslTransformer() {
        return this.sslTransformer;
    }

    public final void setSslTransformer(@Nullable RequestTransformer sslTransformer) {
        this.sslTransformer = sslTransformer;
    }

    public TransformingCallFactory(@NotNull OkHttpClient client) {
        this.client = client;
        // Starts empty, so requests pass through unchanged until transformers are added.
        // Duplicates are allowed, and removeTransformer drops only the first match.
        this.transformers = new ArrayList<>();
    }

    public final void addTransformer(@NotNull RequestTransformer transformer) {
        this.transformers.add(transformer);
    }

    public final void removeTransformer(@NotNull RequestTransformer transformer) {
        this.transformers.remove(transformer);
    }
}
