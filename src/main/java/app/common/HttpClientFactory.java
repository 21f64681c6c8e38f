/*
 * Builds the OkHttp call factory that LogManager gets through its provider interface. The client
 * has 30-second connect and read timeouts, the error-reporting interceptor, then a header
 * interceptor, plus a custom DNS resolver. The built client is wrapped in GtmReplaceCallFactory
 * before it is returned.
 */
package app.common;

import java.util.concurrent.TimeUnit;

import com.veldato.maiduidui.log.LogManager;
import app.network.HttpDnsResolver;
import app.util5.LegacySpUtil;
import app.util5.UrlUtils2;

import prirero.ErrorReportingInterceptor;
import prirero.GtmReplaceCallFactory;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpClientFactory implements LogManager.CallFactoryProvider {
  @Override
  public Call.Factory createCallFactory() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS);
    LegacySpUtil.getBooleanOrDefault("IS_OPEN_DOT_LOG", false);
    Interceptor interceptor = chain -> {
      Request request = chain.request();
      // header() replaces any value the caller already set under the same name, so every request
      // leaves with these four headers.
      Request.Builder requestBuilder = request.newBuilder()
          .header("version", "5.8.60")
          .header("Referer", UrlUtils2.getAppName())
          .header("User-Agent", UrlUtils2.getUserAgent())
          .header("Content-Type", "application/json");
      return chain.proceed(requestBuilder.build());
    };
    // Application interceptors run in the order they are added, so the error-reporting interceptor
    // sees each request before the headers below are stamped on it.
    builder.addInterceptor(new ErrorReportingInterceptor());
    builder.addInterceptor(interceptor);
    builder.dns(new HttpDnsResolver());
    return new GtmReplaceCallFactory(builder.build());
  }
}
