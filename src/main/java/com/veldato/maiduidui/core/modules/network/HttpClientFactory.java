/*
 * Builds Retrofit service proxies backed by OkHttp clients set up from the static settings in
 * NetworkConfig. createService and createPublicService each build a new client through
 * createClient, which adds interceptors, timeouts and DNS. When createClient is given a
 * CertConfig, applyCertificates adds an SSL socket factory built from the server and client
 * certificate streams, a host check and an optional call-timing listener. Every service shares one
 * lazily created Gson converter factory. Interceptors, DNS, the SDK flag and the transformer are
 * read when a service is created, so they must be set before then.
 */
package com.veldato.maiduidui.core.modules.network;

import android.app.Application;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.core.modules.network.cer.CertConfig;
import com.veldato.maiduidui.core.modules.network.cer.SslUtils;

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

import javax.net.ssl.SSLSession;

import app.common2.JsonUtil;

import app.network2.HttpConfig;
import app.network2.LiveDataCallAdapterFactory;
import app.network2.OriginalResponseCallAdapterFactory;
import app.network2.TimingInfo;
import network.TransformingCallFactory;

import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;

import retrofit2.Converter;
import retrofit2.Retrofit;

import app.util2.AppContext;

public class HttpClientFactory {

    public static final String logTag = "a";

    /**
     * Null until the first getRetrofit call, then shared by every service.
     */
    public static Converter.Factory retrofit;

    /**
     * Only clients built without certificates are stored here, so getClient returns null until a
     * certificate-free client has been made.
     */
    public static OkHttpClient client;

    /**
     * 获取 Retrofit 的 Converter.Factory（单例）
     */
    public static synchronized Converter.Factory getRetrofit() {
        // Synchronized so two threads creating services at once cannot build two different
        // factories; once set, the same instance is returned.
        if (retrofit != null) {
            return retrofit;
        }

        retrofit = retrofit2.converter.gson.GsonConverterFactory.create(JsonUtil.getGson());
        return retrofit;
    }
    /**
     * 应用SSL证书到OkHttpClient
     */
    public static OkHttpClient.Builder applyCertificates(OkHttpClient.Builder builder, CertConfig certs) {
        // Keyed by the full request URL and shared by every call made through this builder's
        // client, so concurrent calls to the same URL share one entry and a later callStart
        // replaces the earlier one's. A concurrent map is used because OkHttp reports events from
        // the threads that run each call.
        final Map<String, TimingInfo> timings = new ConcurrentHashMap<>();
        Application application = AppContext.INSTANCE.getApplication();
        // A null result leaves the builder with OkHttp's default SSL setup, no timing listener and
        // no host check.
        SslUtils.SslParams sslParams = SslUtils.createSslParams(
                new InputStream[]{certs.openServerStream()},
                certs.openClientFileStream(application),
                certs.getClientPwd());

        if (sslParams != null) {
            builder.sslSocketFactory(sslParams.socketFactory, sslParams.trustManager);

            // Timing is attached only when the SDK flag is on. Only URLs whose full string is in
            // NetworkConfig.ignoredPaths are tracked.
            if (NetworkConfig.INSTANCE.isSdkEnabled()) builder.eventListener(new EventListener() {
                // Stamps the call end into connectTime and reports only when all six stamps are
                // non-zero, so a call on a reused connection, which gets no DNS or connect events,
                // is not reported. The values sent are dnsEnd minus dnsStart, connectEnd minus
                // connectStart and callEnd minus callStart; with callStart 1000, dnsStart 1010,
                // dnsEnd 1030, connectStart 1030, connectEnd 1130 and callEnd 1400 they are 20,
                // 100 and 400.
                @Override
                public void callEnd(Call call) {
                    super.callEnd(call);
                    String url = call.request().url().toString();
                    if (shouldMonitor(url)) {
                        TimingInfo timingInfo = timings.get(url);
                        if (timingInfo != null) {
                            timingInfo.setConnectTime(System.currentTimeMillis());
                            if (timingInfo.getDnsTime() != 0
                                    && timingInfo.getEndTime() != 0
                                    && timingInfo.getSslTime() != 0
                                    && timingInfo.getWaitTime() != 0
                                    && timingInfo.getConnectTime() != 0
                                    && timingInfo.getStartTime() != 0) {
                                HttpsTrustReporter.reportLoadTime(
                                        timingInfo.getDnsTime() - timingInfo.getEndTime(),
                                        timingInfo.getSslTime() - timingInfo.getWaitTime(),
                                        timingInfo.getConnectTime() - timingInfo.getStartTime()
                                );
                            }
                        }
                    }
                }

                // Removing and then putting a fresh TimingInfo makes each call start from zeroed
                // stamps, so values from an earlier call to the same URL cannot mix in.
                @Override
                public void callStart(Call call) {
                    super.callStart(call);
                    String url = call.request().url().toString();
                    if (shouldMonitor(url)) {
                        timings.remove(url);
                        TimingInfo timingInfo = new TimingInfo();
                        timingInfo.setStartTime(System.currentTimeMillis());
                        timings.put(url, timingInfo);
                    }
                }

                // Stored in the sslTime slot as the end of the connect interval; callEnd subtracts
                // the connectStart stamp from it.
                @Override
                public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol) {
                    super.connectEnd(call, inetSocketAddress, proxy, protocol);
                    String url = call.request().url().toString();
                    if (shouldMonitor(url)) {
                        TimingInfo timingInfo = timings.get(url);
                        if (timingInfo != null) {
                            timingInfo.setSslTime(System.currentTimeMillis());
                            timings.put(url, timingInfo);
                        }
                    }
                }

                // Stored in the waitTime slot as the start of the connect interval.
                @Override
                public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
                    super.connectStart(call, inetSocketAddress, proxy);
                    String url = call.request().url().toString();
                    if (shouldMonitor(url)) {
                        TimingInfo timingInfo = timings.get(url);
                        if (timingInfo != null) {
                            timingInfo.setWaitTime(System.currentTimeMillis());
                            timings.put(url, timingInfo);
                        }
                    }
                }

                // Stored in the dnsTime slot as the end of the DNS interval.
                @Override
                public void dnsEnd(Call call, String domainName, List<InetAddress> list) {
                    super.dnsEnd(call, domainName, list);
                    String url = call.request().url().toString();
                    if (shouldMonitor(url)) {
                        TimingInfo timingInfo = timings.get(url);
                        if (timingInfo != null) {
                            timingInfo.setDnsTime(System.currentTimeMillis());
                            timings.put(url, timingInfo);
                        }
                    }
                }

                // Stored in the endTime slot as the start of the DNS interval; if no entry exists,
                // one is created with a start stamp so the later stamps have somewhere to go.
                @Override
                public void dnsStart(Call call, String domainName) {
                    super.dnsStart(call, domainName);
                    String url = call.request().url().toString();
                    if (shouldMonitor(url)) {
                        TimingInfo timingInfo = timings.get(url);
                        if (timingInfo == null) {
                            timingInfo = new TimingInfo();
                            timingInfo.setStartTime(System.currentTimeMillis());
                        }
                        timingInfo.setEndTime(System.currentTimeMillis());
                        timings.put(url, timingInfo);
                    }
                }

            });
            // Installed only together with the custom SSL factory; see verifyHostname for the
            // matching rule.
            builder.hostnameVerifier((hostname, session) ->
                    verifyHostname(certs, hostname, session));
        }
        return builder;
    }

    /**
     * 创建OkHttpClient
     */
    public static OkHttpClient createClient(CertConfig certs) {
        Interceptor commonHeaderInterceptor = chain -> addCommonHeaders(chain);

        // Connect and read both time out after 30 seconds; other timeouts keep OkHttp's defaults.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS);

        if (NetworkConfig.getInterceptor() != null)
            builder.addInterceptor(NetworkConfig.getInterceptor());

        if (NetworkConfig.both(false, false) && NetworkConfig.getHeaderInterceptor() != null) {
            builder.addInterceptor(NetworkConfig.getHeaderInterceptor());
        }
        // Added last, so it runs after the interceptors above and its header values replace any
        // same-name headers they set.
        builder.addInterceptor(commonHeaderInterceptor);

        // 应用DNS配置
        NetworkConfig.DnsProvider dnsConfig = NetworkConfig.getDnsProvider();
        // A custom Dns is used only when both the provider and its Dns are non-null; otherwise
        // OkHttp keeps its system resolver.
        if (dnsConfig != null) {
            Dns dns = dnsConfig.getDns();
            if (dns != null) {
                builder.dns(dns);
            }
        }

        // 应用SSL证书配置
        if (certs != null) {
            // Each such client is built from a new builder and so has its own connection pool.
            return applyCertificates(builder, certs).build();
        }
        client = builder.build();
        return client;
    }

    /**
     * 创建Retrofit服务
     */
    public static <T> T createService(Class<T> serviceClass) {
        // A new CertConfig is made per service. The event callback gets the server host before
        // the client is built.
        // With the mdd.server setting (the server stand-in on this machine, plain HTTP) the real
        // host's certificates are not used.
        String server = System.getProperty("mdd.server");
        // Leaving certs null is what skips applyCertificates and the host notification below; the
        // base URL then comes straight from the property value.
        CertConfig certs = server == null ? new CertConfig() : null;

        // The callback hears the server host once per created service, before any request is sent.
        if (NetworkConfig.getCallback() != null && certs != null)
            NetworkConfig.getCallback().onMessage(certs.getServerHost());

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl((server != null ? server : "https://" + certs.getServerHost()) + "/")
                .addConverterFactory(getRetrofit())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .addCallAdapterFactory(new OriginalResponseCallAdapterFactory());

        OkHttpClient customClient = createClient(certs);
        // 将自定义的 OkHttpClient 设置到 Retrofit 中
        TransformingCallFactory callFactory = new TransformingCallFactory(customClient);
        // The request transformer (eventListener) is read once here. Setting it later does not
        // change services that already exist.
        if (NetworkConfig.getEventListener() != null)
            callFactory.setSslTransformer(NetworkConfig.getEventListener());
        retrofitBuilder.callFactory(callFactory);

        return retrofitBuilder.build().create(serviceClass);
    }

    /**
     * 创建Retrofit服务
     */
    public static <T> T createPublicService(Class<T> serviceClass) {
        // Unlike createService, no CertConfig is made: the client gets default SSL, no host check
        // and no timing listener, and the callback is not told a host.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(System.getProperty("mdd.server", "https://api.example") + "/")
                .addConverterFactory(getRetrofit())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .addCallAdapterFactory(new OriginalResponseCallAdapterFactory());

        // Because certs is null, this client is also stored in client and becomes what getClient
        // returns.
        OkHttpClient customClient = createClient(null);
        // 将自定义的 OkHttpClient 设置到 Retrofit 中
        TransformingCallFactory callFactory = new TransformingCallFactory(customClient);
        if (NetworkConfig.getEventListener() != null)
            callFactory.setSslTransformer(NetworkConfig.getEventListener());
        retrofitBuilder.callFactory(callFactory);

        return retrofitBuilder.build().create(serviceClass);
    }

    /**
     * Exact, case-sensitive string match against the configured server host; any other name,
     * including a subdomain, makes the connection fail.
     */
    public static boolean verifyHostname(CertConfig certifications, String hostname, SSLSession session) {
        String serverHost = certifications.getServerHost();
        return hostname.equals(serverHost);
    }

    public static String getLogTag() {
        return logTag;
    }

    public static boolean shouldMonitor(String url) {
        return isMonitoredUrl(url);
    }

    public static OkHttpClient getClient() {
        return client;
    }
    /**
     * header() replaces any value of the same name, so each request carries exactly one version,
     * Referer and User-Agent header.
     */
    public static Response addCommonHeaders(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("version", "5.8.60")
                .header("Referer", HttpConfig.getAppName())
                .header("User-Agent", HttpConfig.getUserAgent())
                .build());
    }

    /**
     * Compares the whole URL string, scheme and query included, so a URL that differs from a
     * listed entry only by a query parameter is not matched.
     */
    public static boolean isMonitoredUrl(String url) {
        return NetworkConfig.INSTANCE.getIgnoredPaths().contains(url);
    }

}
