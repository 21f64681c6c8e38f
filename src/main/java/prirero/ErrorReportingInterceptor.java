/*
 * Passes each request on unchanged, and reports the request's host to GtmStrategyManager whenever
 * the call throws or the response status is outside 200 to 299.
 */
package prirero;

import android.net.Uri;

import dravinex.GtmStrategyManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public final class ErrorReportingInterceptor implements Interceptor {

    @Override
    @NotNull
    public Response intercept(@NotNull final Interceptor.Chain chain) throws IOException {
        String emptyHost = "";
        Request request = chain.request();
        Response response;
        //请求异常或响应失败时上报该请求的域名
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            GtmStrategyManager gtmManager = GtmStrategyManager.INSTANCE;
            String host = Uri.parse(request.url().toString()).getHost();
            gtmManager.recordRequest(host != null ? host : emptyHost);
            throw e;
        }
        // An unsuccessful response is reported but is still returned to the caller as it is.
        if (!response.isSuccessful()) {
            GtmStrategyManager gtmManager = GtmStrategyManager.INSTANCE;
            String host = Uri.parse(request.url().toString()).getHost();
            gtmManager.recordRequest(host != null ? host : emptyHost);
        }
        return response;
    }
}
