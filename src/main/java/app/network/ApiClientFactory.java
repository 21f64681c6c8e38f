/*
 * Builds and caches the app's Retrofit service interfaces on OkHttp clients that add common
 * headers, error reporting, an HTTP-DNS resolver and optional low-level logging. getCdnApi uses a
 * client given SSL parameters from CertConfig and a hostname check limited to two hosts, while
 * getApiService uses a client without CertConfig and caches the service as returned by
 * SignedServiceProxy.wrap. Both share one Gson converter factory and a LiveDataCallAdapterFactory,
 * so LiveData-returning endpoints are adapted into ApiResult streams. Each singleton is created
 * lazily with double-checked locking on the class, so the first caller pays the build cost. When
 * enableLoadTimeLog is set, an event listener times the DNS, connect and whole-call phases of the
 * two login endpoints and reports them through HttpsTrustLogger.
 */
package app.network;

import android.content.Context;

import androidx.annotation.Nullable;

import app.analytics.HttpsTrustLogger;
import app.api.AppApi;
import app.network4.SignedServiceProxy;
import app.util5.LegacySpUtil;
import app.util5.UrlUtils2;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.cer.CertConfig;
import com.veldato.maiduidui.http.cer.HttpsUtils;
import com.veldato.maiduidui.http.interceptor.ApiNetLowLogUtil;
import com.veldato.maiduidui.log.model.https.TrustLoadTimeBean;
import com.veldato.maiduidui.videoplayer.utils.HttpDnsHelper;

import prirero.ErrorReportingInterceptor;
import prirero.GtmReplaceCallFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ApiClientFactory {
    public static final String TAG = "f";
    /**
     * Read only while applyTrustConfig builds a client, so changing it later does not affect
     * clients that were already built.
     */
    public static boolean enableLoadTimeLog = true;
    /**
     * These singletons are volatile so that the unsynchronized first null check in the
     * double-checked getters never sees a partly constructed instance.
     */
    public static volatile AppExecutors appExecutors;
    public static volatile AppApi cdnApi;
    public static volatile ApiService apiService;
    /**
     * Holds a Converter.Factory despite its name; it is guarded by the synchronized getter rather
     * than by volatile.
     */
    public static Converter.Factory retrofit;
    public static volatile OkHttpClient okHttpClient;

    /**
     * Creates the Gson converter from JsonUtil's shared Gson on first use; synchronized so that
     * concurrent first calls all get the same instance.
     */
    public static synchronized Converter.Factory getRetrofit() {
        if (retrofit == null) {
            retrofit = retrofit2.converter.gson.GsonConverterFactory.create(app.common2.JsonUtil.getGson());
        }
        return retrofit;
    }


    /**
     * Installs the socket factory and trust manager built from CertConfig, and only when those
     * could be built also adds the timing listener and the hostname verifier; if initSslParams
     * returns null, the builder comes back unchanged and keeps OkHttp's default TLS handling.
     */
    public static OkHttpClient.Builder applyTrustConfig(Context app, OkHttpClient.Builder builder, CertConfig certConfig) {
        // Keyed by the full URL string, so concurrent calls to the same login URL share one bean
        // and can overwrite each other's stamps; it is a ConcurrentHashMap because listener
        // callbacks for different calls fire on different threads.
        final Map<String, TrustLoadTimeBean> loadTimes = new ConcurrentHashMap<>();

        HttpsUtils.SslParams sslParams = HttpsUtils.initSslParams(
                new InputStream[]{
                        certConfig.getServerBkCertStream(),
                        certConfig.getServerCertStream()
                },
                certConfig.openServerCert(app),
                certConfig.getClientPwd(),
                certConfig.openClientCert(app),
                certConfig.getClientBkPwd());
        if (sslParams != null) {
            builder.sslSocketFactory(sslParams.socketFactory, sslParams.trustManager);
            if (enableLoadTimeLog) {
                // For a new connection the events arrive as callStart, dnsStart, dnsEnd,
                // connectStart, connectEnd, callEnd; a call that reuses a pooled connection skips
                // DNS and connect, leaves those stamps at zero and is not reported.
                builder.eventListener(new EventListener() {
                    @Override
                    public void callEnd(Call call) {
                        super.callEnd(call);
                        String url = call.request().url().toString();
                        if (matchesLoginPath(url)) {
                            TrustLoadTimeBean loadTimeBean = loadTimes.get(url);
                            if (loadTimeBean != null) {
                                loadTimeBean.setEndLoadTime(System.currentTimeMillis());
                                // All six stamps must be non-zero: for example DNS 100 to 130,
                                // connect 130 to 250 and call 90 to 400 report 30, 120 and 310
                                // milliseconds.
                                if (loadTimeBean.getEndDnsTime() != 0 &&
                                        loadTimeBean.getStartDnsTime() != 0 &&
                                        loadTimeBean.getEndSecureTime() != 0 &&
                                        loadTimeBean.getStartSecureTime() != 0 &&
                                        loadTimeBean.getEndLoadTime() != 0 &&
                                        loadTimeBean.getStartLoadTime() != 0) {
                                    HttpsTrustLogger.reportLoadTime(loadTimeBean.getEndDnsTime() - loadTimeBean.getStartDnsTime(),
                                            loadTimeBean.getEndSecureTime() - loadTimeBean.getStartSecureTime(),
                                            loadTimeBean.getEndLoadTime() - loadTimeBean.getStartLoadTime());

                                }
                            }
                        }
                    }

                    @Override
                    public void callStart(Call call) {
                        super.callStart(call);
                        String url = call.request().url().toString();
                        if (matchesLoginPath(url)) {
                            // Drops a bean left over from an earlier call to the same URL, so that
                            // phases from two calls are not mixed.
                            loadTimes.remove(url);
                            TrustLoadTimeBean loadTimeBean = new TrustLoadTimeBean();
                            loadTimeBean.setStartLoadTime(System.currentTimeMillis());
                            loadTimes.put(url, loadTimeBean);
                        }
                    }

                    @Override
                    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol) {
                        super.connectEnd(call, inetSocketAddress, proxy, protocol);
                        String url = call.request().url().toString();
                        if (matchesLoginPath(url)) {
                            TrustLoadTimeBean loadTimeBean = loadTimes.get(url);
                            if (loadTimeBean != null) {
                                // For HTTPS, connectEnd fires after the TLS handshake, so the span
                                // stored as secure time covers both the TCP connect and the
                                // handshake.
                                loadTimeBean.setEndSecureTime(System.currentTimeMillis());
                                loadTimes.put(url, loadTimeBean);
                            }
                        }
                    }

                    @Override
                    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
                        super.connectStart(call, inetSocketAddress, proxy);
                        String url = call.request().url().toString();
                        if (matchesLoginPath(url)) {
                            TrustLoadTimeBean loadTimeBean = loadTimes.get(url);
                            if (loadTimeBean != null) {
                                loadTimeBean.setStartSecureTime(System.currentTimeMillis());
                                loadTimes.put(url, loadTimeBean);
                            }
                        }
                    }

                    @Override
                    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
                        super.dnsEnd(call, domainName, inetAddressList);
                        String url = call.request().url().toString();
                        if (matchesLoginPath(url)) {
                            TrustLoadTimeBean loadTimeBean = loadTimes.get(url);
                            if (loadTimeBean != null) {
                                loadTimeBean.setEndDnsTime(System.currentTimeMillis());
                                loadTimes.put(url, loadTimeBean);
                            }
                        }
                    }

                    @Override
                    public void dnsStart(Call call, String domainName) {
                        super.dnsStart(call, domainName);
                        String url = call.request().url().toString();
                        if (matchesLoginPath(url)) {
                            TrustLoadTimeBean loadTimeBean = loadTimes.get(url);
                            // If callStart left no bean, one is created here and the load start is
                            // taken as the DNS start.
                            if (loadTimeBean == null) {
                                loadTimeBean = new TrustLoadTimeBean();
                                loadTimeBean.setStartLoadTime(System.currentTimeMillis());
                            }
                            loadTimeBean.setStartDnsTime(System.currentTimeMillis());
                            loadTimes.put(url, loadTimeBean);
                        }
                    }
                });
            }
            // Accepts a hostname only when it exactly equals getServerHost or getServerBkHost; any
            // other name, including a subdomain or one with different letter case, fails the
            // handshake.
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return hostname.equals(certConfig.getServerHost()) || hostname.equals(certConfig.getServerBkHost());
                }
            });
        }
        return builder;
    }

    /**
     * Sets 30-second connect and read timeouts and routes DNS through HttpDnsResolver.
     * Interceptors run in the order they are added, so ErrorReportingInterceptor sees the request
     * before the headers are added, while the optional log interceptor sees it afterwards.
     */
    public static OkHttpClient buildOkHttpClient(CertConfig certConfig) {
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // header() replaces any existing value of the same name rather than appending;
                // Referer and User-Agent are read from UrlUtils2 on every request.
                request = request.newBuilder()
                        .header("version", "5.8.60")
                        .header("Referer", UrlUtils2.getAppName())
                        .header("User-Agent", UrlUtils2.getUserAgent())
                        .build();
                return chain.proceed(request);
            }
        };

        boolean isOpenLog = LegacySpUtil.getBooleanOrDefault("IS_OPEN_HTTP_LOG", false);

        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        okBuilder.addInterceptor(new ErrorReportingInterceptor());
        okBuilder.addInterceptor(headerInterceptor);
        okBuilder.dns(new HttpDnsResolver());
        if (ApiNetLowLogUtil.Companion.getEnabled()) {
            okBuilder.addInterceptor(new ApiNetLowLogUtil.LogInterceptor());
        }
        // Only the client built without a CertConfig is stored in okHttpClient; the certificate
        // client is returned without being cached here.
        if (certConfig != null) {
            okBuilder = applyTrustConfig(MddApplication.app, okBuilder, certConfig);
            return okBuilder.build();
        } else {
            okHttpClient = okBuilder.build();
            return okHttpClient;
        }
    }

    /**
     * Lazily creates the one shared AppExecutors, using the same double-checked locking as the API
     * getters.
     */
    public static AppExecutors getAppExecutors() {
        if (appExecutors == null) {
            synchronized (ApiClientFactory.class) {
                if (appExecutors == null) {
                    appExecutors = new AppExecutors();
                }
            }
        }
        return appExecutors;
    }

    public static AppApi getCdnApi() {
        if (cdnApi == null) {
            synchronized (ApiClientFactory.class) {
                if (cdnApi == null) {
                    // The server host is registered with HttpDnsHelper before the client is built.
                    // If the mdd.server system property is set it replaces the base URL, and a
                    // slash is appended because Retrofit requires base URLs to end in one.
                    final CertConfig certConfig = new CertConfig();
                    HttpDnsHelper.Companion.addHost(certConfig.getServerHost(), true);
                    cdnApi = new Retrofit.Builder()
                            .baseUrl(System.getProperty("mdd.server", "https://" + certConfig.getServerHost()) + "/")
                            .addConverterFactory(getRetrofit())
                            .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                            .callFactory(new GtmReplaceCallFactory(buildOkHttpClient(certConfig)))
                            .build()
                            .create(AppApi.class);
                }
            }
        }
        return cdnApi;
    }

    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (ApiClientFactory.class) {
                if (apiService == null) {
                    // Building this client with a null CertConfig also fills okHttpClient, which
                    // is what makes getOkHttpClient non-null.
                    apiService = SignedServiceProxy.wrap(new Retrofit.Builder()
                            .baseUrl(System.getProperty("mdd.server", "https://api.service.example") + "/")
                            .addConverterFactory(getRetrofit())
                            .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                            .callFactory(new GtmReplaceCallFactory(buildOkHttpClient(null)))
                            .build()
                            .create(ApiService.class));
                }

            }
        }
        return apiService;
    }

    /**
     * Matches by substring anywhere in the full URL, query included; for example
     * ".../api/memberlogin/codeLoginV2?x=1" matches. A null url throws NullPointerException.
     */
    public static boolean isLoginPath(String url) {
        if (url.contains("api/memberlogin/oneKeyLoginV2")
                || url.contains("api/memberlogin/codeLoginV2")) {
            return true;
        }
        return false;
    }

    public static boolean matchesLoginPath(String url) {
        return isLoginPath(url);
    }

    /**
     * Returns null until buildOkHttpClient has run with a null CertConfig, for example through
     * getApiService.
     */
    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
