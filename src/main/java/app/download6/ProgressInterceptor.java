/*
 * Adds progress reporting to responses whose URL the dispatcher is tracking. The call runs first,
 * then the response body is swapped for a counting wrapper that feeds the given listener; other
 * responses pass through untouched.
 */
package app.download6;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ProgressInterceptor implements ProgressAwareInterceptor {

    public final ProgressListener progressListener;

    public ProgressInterceptor(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        Response originalResponse = chain.proceed(request);
        // The key is the request URL's string form, the same form update uses, so a listener
        // registered under differently written text is not found.
        if (DownloadProgressDispatcher.isTracking(url)) {
            return originalResponse.newBuilder().body(new ProgressResponseBody(request.url(), originalResponse.body(), progressListener)).build();
        }
        return originalResponse;
    }

    @Override
    public ProgressListener getProgressListener() {
        return this.progressListener;
    }

}
