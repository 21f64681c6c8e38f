/*
 * Immutable result of RequestTransformer.transform: the possibly rewritten okhttp Request plus an
 * optional SSLSocketFactory and X509TrustManager for that request. The final fields are exposed
 * both as getters and as positional component1 to component3 accessors. copy builds a new instance
 * from three given values, and equals, hashCode and toString all cover every field.
 */
package app.network3;

import java.util.Objects;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Request;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 请求预处理器的返回结果。
 */
public final class RequestTransformResult {
    @NotNull
    public final Request request;
    @Nullable
    public final SSLSocketFactory sslSocketFactory;
    @Nullable
    public final X509TrustManager trustManager;

    public RequestTransformResult(@NotNull Request request, @Nullable SSLSocketFactory sslSocketFactory, @Nullable X509TrustManager trustManager) {
        this.request = request;
        this.sslSocketFactory = sslSocketFactory;
        this.trustManager = trustManager;
    }

    @NotNull
    public final Request getRequest() {
        return request;
    }

    @Nullable
    public final SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    @Nullable
    public final X509TrustManager getTrustManager() {
        return trustManager;
    }

    @NotNull
    public final Request component1() {
        return this.request;
    }

    @Nullable
    public final SSLSocketFactory component2() {
        return this.sslSocketFactory;
    }

    @Nullable
    public final X509TrustManager component3() {
        return this.trustManager;
    }

    /**
     * Every argument must be passed; nothing is taken from this instance.
     */
    @NotNull
    public final RequestTransformResult copy(@NotNull Request request, @Nullable SSLSocketFactory sslSocketFactory, @Nullable X509TrustManager trustManager) {
        return new RequestTransformResult(request, sslSocketFactory, trustManager);
    }

    @Override
    @NotNull
    public String toString() {
        // Labels the result RequestTransformerResult and the factory sSLSocketFactory; null fields
        // print as null.
        return "RequestTransformerResult(request=" + this.request + ", sSLSocketFactory=" + this.sslSocketFactory + ", trustManager=" + this.trustManager + ")";
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in declaration order; a null factory or manager adds
        // 0, while request is hashed with no null check.
        int result = this.request.hashCode();
        result = result * 31 + (this.sslSocketFactory == null ? 0 : this.sslSocketFactory.hashCode());
        result = result * 31 + (this.trustManager == null ? 0 : this.trustManager.hashCode());
        return result;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The identity check comes first, and instanceof also returns false for null; fields then
        // compare with Objects.equals, so two null SSL parts count as equal.
        if (this == other) {
            return true;
        } else if (!(other instanceof RequestTransformResult)) {
            return false;
        } else {
            RequestTransformResult that = (RequestTransformResult) other;
            if (!Objects.equals(this.request, that.request)) {
                return false;
            } else if (!Objects.equals(this.sslSocketFactory, that.sslSocketFactory)) {
                return false;
            } else {
                return Objects.equals(this.trustManager, that.trustManager);
            }
        }
    }
}
