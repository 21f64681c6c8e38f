/*
 * Builds OkHttp clients and keeps one lazily created shared client. createClient assembles
 * timeouts, optional TLS settings, interceptors and the HttpDnsResolver into a client. getClient
 * passes it a trust manager from createTrustManager and a socket factory from createSocketFactory,
 * with no headers, interceptors or logging.
 */
package app.net.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.util5.Logger2;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.network.HttpDnsResolver;

/**
 * OkHttpClient 工厂，并提供一个共用的单例实例。
 *
 * <ul>
 *   <li>单例的连接/读/写超时：10s / 30s / 30s</li>
 *   <li>证书校验：使用系统默认的信任管理器</li>
 *   <li>DNS：使用 HttpDnsResolver</li>
 *   <li>日志：按 HttpConfig.LOG_LEVEL 打印</li>
 * </ul>
 */
public class HttpClientFactory {

    /**
     * Stays null until the first getClient call; later callers all get the instance stored here.
     */
    public static OkHttpClient sharedClient;

    /**
     * 创建或配置一个 HttpClient。
     *
     * @param headers        请求头（通过 HeaderInterceptor 添加）
     * @param connectTimeout 连接超时(ms)
     * @param readTimeout    读超时(ms)
     * @param writeTimeout   写超时(ms)
     * @param trustManager   与 socketFactory 一起设置的信任管理器
     * @param socketFactory  自定义 SSLSocketFactory（为 null 时不设置）
     * @param interceptors   应用层拦截器列表（可为 null）
     * @param networkInterceptors 网络层拦截器列表（可为 null）
     * @param enableLogging  是否启用日志拦截器
     */
    public static OkHttpClient createClient(Map<String, String> headers,
                                            long connectTimeout, long readTimeout, long writeTimeout,
                                            X509TrustManager trustManager, SSLSocketFactory socketFactory,
                                            ArrayList<Interceptor> interceptors,
                                            ArrayList<Interceptor> networkInterceptors,
                                            boolean enableLogging) {
        OkHttpClient.Builder builder = new OkHttpClient()
                .newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);

        // 自定义 SSLSocketFactory
        if (socketFactory != null) {
            // trustManager is only used here, so it is ignored when socketFactory is null and
            // OkHttp keeps its default TLS setup.
            builder.sslSocketFactory(socketFactory, trustManager);
        }

        // 请求头拦截器
        if (headers != null && headers.size() > 0) {
            // Added first, so the headers are already present when the caller's interceptors and
            // the logger see the request.
            builder.addInterceptor(new HeaderInterceptor(headers));
        }

        // 应用层拦截器
        if (interceptors != null && interceptors.size() > 0) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }

        // 日志拦截器（根据 HttpConfig.LOG_LEVEL 控制输出）
        if (enableLogging) {
            // Registered after the application interceptors, so it logs the request as they left
            // it.
            HttpLoggingInterceptor loggingInterceptor = createLoggingInterceptor();
            builder.addInterceptor(loggingInterceptor);
        }

        // 自定义 DNS 解析
        builder.dns(new HttpDnsResolver());

        // 网络层拦截器
        if (networkInterceptors != null && networkInterceptors.size() > 0) {
            for (Interceptor interceptor : networkInterceptors) {
                // Network interceptors run once a connection exists, so they see redirects and the
                // headers OkHttp itself adds; a null or empty list adds none.
                builder.addNetworkInterceptor(interceptor);
            }
        }
        return builder.build();
    }

    /**
     * 创建日志拦截器
     */
    public static HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Every log line goes out at error level under one tag, with LOG_PREFIX read on
                // each call.
                Logger2.e("okhttp", HttpConfig.LOG_PREFIX + message);
            }
        });
        // The level is copied when the interceptor is built; reassigning HttpConfig.LOG_LEVEL
        // later leaves existing interceptors unchanged.
        httpLoggingInterceptor.setLevel(HttpConfig.LOG_LEVEL);
        return httpLoggingInterceptor;
    }

    /**
     * 使用给定的信任管理器创建 SSLSocketFactory，失败时返回 null
     */
    public static SSLSocketFactory createSocketFactory(TrustManager trustManager) {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; only the one given trust
            // manager decides which servers are accepted.
            sc.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            // On failure the error is logged and null is returned, which createClient takes as no
            // custom factory.
            e.printStackTrace();
            Logger2.i("okhttp", "OkHttp SslContextFactory:" + e.getMessage());
        }
        return ssfFactory;
    }

    /**
     * 获取共用的单例 HttpClient（超时 10s/30s/30s）。
     * 使用双重检查锁定，线程安全；首次调用时创建，之后复用同一实例。
     */
    public static OkHttpClient getClient() {
        if (sharedClient == null) {
            // The same trust manager goes to createClient and to createSocketFactory so the socket
            // factory and OkHttp agree on it.
            X509TrustManager trustManager = createTrustManager();
            synchronized (HttpClientFactory.class) {
                // Checked again inside the lock because another thread may have built the client
                // after the outer check.
                if (sharedClient == null) {
                    // Connect timeout comes from HttpConfig, while read and write use 30000 ms
                    // literals instead of HttpConfig's 10000 ms values.
                    sharedClient = createClient(null,
                            HttpConfig.CONNECT_TIMEOUT_MS,
                            30000L,
                            30000L,
                            trustManager,
                            createSocketFactory(trustManager),
                            null, null, false);
                }
            }
        }
        return sharedClient;
    }

    /**
     * 返回系统默认的 X509TrustManager；不可用时返回一个拒绝所有证书的信任管理器
     */
    public static X509TrustManager createTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            Logger2.i("okhttp", "OkHttp TrustManager:" + e.getMessage());
        }
        // Reached when no X509 manager is found or setup throws; every certificate check then
        // fails, so TLS connections are refused instead of going unverified.
        return new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                throw new CertificateException("No trust manager available");
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                throw new CertificateException("No trust manager available");
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
    }
}
