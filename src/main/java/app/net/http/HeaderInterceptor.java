/*
 * Adds a fixed set of headers to every request passing through an OkHttp chain; HttpClientFactory
 * installs it when given a non-empty header map.
 */
package app.net.http;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 自定义header拦截器
 */
public class HeaderInterceptor implements Interceptor {
    public Map<String, String> headers;

    public HeaderInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // A null or empty map forwards an unchanged copy of the request.
        if (headers != null && headers.size() > 0) {
            Set<String> keys = headers.keySet();
            for (String key : keys) {
                builder.addHeader(key, headers.get(key)).build();
            }
        }

        return chain.proceed(builder.build());
    }

    /**
     * 向请求中添加空的token作为header参数
     */
    public final void addTokenHeader(Request.Builder builder) {
        // addHeader appends rather than replaces, so a request that already carries a token header
        // ends up with two.
        builder.addHeader("token", "").build();
    }
}
