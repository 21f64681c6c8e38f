/*
 * Shared network constants; LOG_PREFIX and LOG_LEVEL are mutable and read by HttpClientFactory
 * when it logs.
 */
package app.net.http;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 网络配置：探测地址、超时、重试、日志。
 */
public class HttpConfig {
    public static String LOG_PREFIX = "OkHttpLog Back = ";

    /**
     * 探测地址
     */
    public static final String PROBE_URL = "https://www.google.com/";

    /**
     * 超时（毫秒）
     */
    public static final long CONNECT_TIMEOUT_MS = 10000;
    /**
     * getClient uses its own 30000 ms read and write timeouts, not these two values.
     */
    public static final long READ_TIMEOUT_MS = 10000;
    public static final long WRITE_TIMEOUT_MS = 10000;

    // ---- 重试策略：次数与间隔（毫秒） ----
    public static final int MAX_RETRIES = 3;
    public static final long RETRY_DELAY_MS = 3000;

    /**
     * 日志级别
     */
    public static HttpLoggingInterceptor.Level LOG_LEVEL = HttpLoggingInterceptor.Level.BODY;
}
