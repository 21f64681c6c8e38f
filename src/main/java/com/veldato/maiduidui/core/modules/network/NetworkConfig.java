/*
 * Holds process-wide network settings as mutable static fields read by HttpClientFactory when it
 * builds clients and services. The accessors called on INSTANCE and the static accessors read and
 * write the same static fields, so a value set through either is seen everywhere at once. No
 * accessor is synchronized and no field is volatile, so settings should be written before clients
 * are built. Values read at build time do not reach clients and services that already exist.
 */
package com.veldato.maiduidui.core.modules.network;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function1;

import app.metrics.OnMetricsListener;

import okhttp3.Dns;
import okhttp3.Interceptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.network3.RequestTransformer;

public final class NetworkConfig {
    /**
     * Single shared instance; it has no state of its own.
     */
    @NotNull
    public static final NetworkConfig INSTANCE = new NetworkConfig();
    /**
     * Defaults to true, so HttpClientFactory attaches the timing listener unless this is cleared
     * before a certificate client is built.
     */
    public static boolean sdkEnabled = true;
    public static boolean enabled = false;
    @NotNull
    public static String environment = "";
    @Nullable
    public static OnMetricsListener tokenProvider;
    @Nullable
    public static ReportCallback reportCallback;
    @Nullable
    public static Interceptor commonInterceptor;
    @Nullable
    public static Interceptor headerInterceptor;
    @Nullable
    public static RequestTransformer proxyConfig;
    @Nullable
    public static Function1<? super String, Boolean> hostFilter;
    @Nullable
    public static NetworkConfig.DnsProvider dnsProvider;
    @Nullable
    public static Function1<? super String, Boolean> logFilter;
    public static boolean trustEnabled;
    public static boolean debugEnabled;
    @Nullable
    public static String hostName;
    /**
     * The list reference is fixed but its contents can be changed, and getHostWhitelist hands out
     * this same list, so a change made through it is seen by every reader.
     */
    @NotNull
    public static final List<String> hostWhitelist = new ArrayList<>();
    public static boolean timingEnabled;
    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean value) {
        enabled = value;
    }

    @NotNull
    public final String getEnvironment() {
        return environment;
    }

    public final void setEnvironment(@NotNull String value) {
        environment = value;
    }

    public final boolean isSdkEnabled() {
        return sdkEnabled;
    }

    /**
     * Read when a certificate client is built; changing it later neither adds nor removes the
     * listener on existing clients.
     */
    public final void setSdkEnabled(boolean value) {
        sdkEnabled = value;
    }

    @JvmStatic
    public static final boolean both(boolean first, boolean second) {
        return first && second;
    }

    @Nullable
    public static final OnMetricsListener getTokenProvider() {
        return tokenProvider;
    }

    public static final void setTokenProvider(@Nullable OnMetricsListener value) {
        tokenProvider = value;
    }

    @Nullable
    public static final NetworkConfig.ReportCallback getReportCallback() {
        return reportCallback;
    }

    public static final void setReportCallback(@Nullable NetworkConfig.ReportCallback value) {
        reportCallback = value;
    }

    @Nullable
    public static final Interceptor getCommonInterceptor() {
        return commonInterceptor;
    }

    public static final void setCommonInterceptor(@Nullable Interceptor value) {
        commonInterceptor = value;
    }

    @Nullable
    public static final Interceptor getHeaderInterceptor() {
        return headerInterceptor;
    }

    public static final void setHeaderInterceptor(@Nullable Interceptor value) {
        headerInterceptor = value;
    }

    @Nullable
    public static final RequestTransformer getProxyConfig() {
        return proxyConfig;
    }

    public static final void setProxyConfig(@Nullable RequestTransformer value) {
        proxyConfig = value;
    }

    /**
     * The cast is unchecked but holds, since a function that accepts any supertype of String also
     * accepts a String.
     */
    @Nullable
    public static final Function1<String, Boolean> getHostFilter() {
        return (Function1<String, Boolean>) hostFilter;
    }

    public static final void setHostFilter(@Nullable Function1<? super String, Boolean> value) {
        hostFilter = value;
    }

    @Nullable
    public static final NetworkConfig.DnsProvider getDnsProvider() {
        return dnsProvider;
    }

    public static final void setDnsProvider(@Nullable NetworkConfig.DnsProvider value) {
        dnsProvider = value;
    }

    /**
     * Same unchecked narrowing as getHostFilter.
     */
    @Nullable
    public static final Function1<String, Boolean> getLogFilter() {
        return (Function1<String, Boolean>) logFilter;
    }

    public static final void setLogFilter(@Nullable Function1<? super String, Boolean> value) {
        logFilter = value;
    }

    public static final boolean isTrustEnabled() {
        return trustEnabled;
    }

    public static final void setTrustEnabled(boolean value) {
        trustEnabled = value;
    }

    public static final boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static final void setDebugEnabled(boolean value) {
        debugEnabled = value;
    }

    @Nullable
    public static final String getHostName() {
        return hostName;
    }

    public static final void setHostName(@Nullable String value) {
        hostName = value;
    }

    /**
     * An instance method, unlike most getters here, so callers reach it through INSTANCE.
     */
    @NotNull
    public final List<String> getHostWhitelist() {
        return hostWhitelist;
    }

    public static final boolean isTimingEnabled() {
        return timingEnabled;
    }

    public static final void setTimingEnabled(boolean value) {
        timingEnabled = value;
    }

    /**
     * Empty methods with no body; calling them does nothing.
     */
    @JvmStatic
    public static void getHostName$annotations() {
    }

    @JvmStatic
    public static void getHeaderInterceptor$annotations() {
    }

    @JvmStatic
    public static void getDnsProvider$annotations() {
    }

    @JvmStatic
    public static void getHostFilter$annotations() {
    }

    @JvmStatic
    public static void isTrustEnabled$annotations() {
    }

    @JvmStatic
    public static void isDebugEnabled$annotations() {
    }

    @JvmStatic
    public static void isTimingEnabled$annotations() {
    }

    @JvmStatic
    public static void getCommonInterceptor$annotations() {
    }

    @JvmStatic
    public static void getProxyConfig$annotations() {
    }

    @JvmStatic
    public static void getTokenProvider$annotations() {
    }

    @JvmStatic
    public static void getReportCallback$annotations() {
    }

    @JvmStatic
    public static void getLogFilter$annotations() {
    }

    /**
     * Receives exceptions, category/action/label/value report events and per-host timing notices;
     * every argument except the exception may be null.
     */
    public interface ReportCallback {
        void onException(@NotNull Exception exception);

        void onReport(@Nullable String category, @Nullable String action, @Nullable String label, @Nullable String value);

        void onTimingReport(@Nullable String host);
    }

    /**
     * getDns may return null, in which case HttpClientFactory leaves OkHttp's default resolver in
     * place; getBaseUrl is declared never to return null.
     */
    public interface DnsProvider {
        @Nullable
        Dns getDns();

        @NotNull
        String getBaseUrl();
    }
}
