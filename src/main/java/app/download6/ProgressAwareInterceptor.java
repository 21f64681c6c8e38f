/*
 * An OkHttp interceptor that exposes the progress listener it reports to.
 */
package app.download6;

import okhttp3.Interceptor;

public interface ProgressAwareInterceptor extends Interceptor {
    ProgressListener getProgressListener();
}
