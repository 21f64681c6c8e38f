/*
 * Connects an HTTP DNS SDK and a DNS log file to the app. load reads three HttpDnsHelper flags
 * from preferences and HttpDnsResolver checks. If DNS or starter-IP resolution is on, it installs
 * an executor supplier and dnsCallback, then initializes the helper. It also makes each OkHttp
 * client built through MileTorManager resolve hosts with HttpDnsResolver. dnsCallback logs every
 * success and error as a request_dns event. When the static file-log flag is set, qualifying
 * successes go to recordDnsResult, which queues them in pendingLogs and debounces flushTask on the
 * main handler. The flush hands the queue to a serial IO executor, and writePendingLogs appends
 * the entries to a file in the cache directory.
 */
package app.plugin;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.videoplayer.utils.HttpDnsHelper;

import com.veldato.maiduidui.log.LogManager;
import kotlin.text.StringsKt;
import app.core.BaseAppModule;
import app.executor.ExecutorHolder;
import app.miletor.MileTorManager;
import app.network.HttpDnsResolver;
import app.util2.SpHelper;
import app.util5.DateUtils2;
import app.util5.LegacySpUtil;
import app.util5.Logger2;
import app.util5.IoExecutor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import kotlin.text.StringsKt;

import dns.DnsCallback;

import okhttp3.OkHttpClient;

import okio.BufferedSink;
import okio.Okio;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import dns.model.DnsResult;

public final class HttpDnsSdkPlugin extends BaseAppModule {
    @NotNull
    public static final Companion companion = new Companion(null);
    /**
     * Gates file logging in reportDnsResult; load overwrites it from the OPEN_HTTP_DNS_LOG_TO_FILE
     * switch, and it stays true until then.
     */
    public static boolean httpDnsEnabled = true;

    @NotNull
    public static final String logFileName = "mddHttpDns.log";
    /**
     * 536870912 bytes is 512 MiB (2^29), the size past which the log file is recreated empty.
     */
    public static final int maxLogFileSize = 536870912;

    @NotNull
    public static final String pluginName = "HttpDnsSdkPluginImpl";

    @NotNull
    public final DnsCallback dnsCallback;

    /**
     * Held as a single instance so that removeCallbacks in recordDnsResult can cancel an
     * already-posted flush.
     */
    @NotNull
    public final Runnable flushTask;

    @NotNull
    public final Handler mainHandler;

    /**
     * A copy-on-write list lets the writer iterate a snapshot while new entries are added; entries
     * leave it only after they are written.
     */
    @NotNull
    public final CopyOnWriteArrayList<DnsLogBean> pendingLogs;

    public HttpDnsSdkPlugin() {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.pendingLogs = new CopyOnWriteArrayList<>();
        this.dnsCallback = new DnsCallback() {
            @Override
            public void onSuccess(@Nullable String str, @Nullable DnsResult dnsResult) {
                // Success is reported with error code -1 and a null message.
                reportDnsResult(str, -1, null, dnsResult);
            }

            @Override
            public boolean isAllowed(@Nullable String str) {
                // The host is ignored; resolution is refused whenever the app is in the
                // background.
                return !MddApplication.isInBackGround();
            }

            @Override
            public void onError(@Nullable String host, int errorCode, @Nullable String errorMessage) {
                reportDnsResult(host, errorCode, errorMessage, null);
            }

            // Joins the resolved IPs with "&", writing their dots as "@".
            public final String formatIps(DnsResult dnsResult) {
                StringBuffer stringBuffer = new StringBuffer();
                if (dnsResult == null) {
                    return null;
                }
                DnsResult.DnsRecord[] dnsRecordArr = dnsResult.records;
                if (dnsRecordArr != null) {
                    int length = dnsRecordArr.length;
                    int i = 0;
                    while (i < length) {
                        DnsResult.DnsRecord dnsRecord = dnsRecordArr[i];
                        if (!TextUtils.isEmpty(dnsRecord.ip)) {
                            String str = dnsRecord.ip;
                            String replace = StringsKt.replace(str, ".", "@", false);
                            // An empty buffer means this is the first IP, so "&" goes only between
                            // entries.
                            if (!TextUtils.isEmpty(stringBuffer)) {
                                stringBuffer.append("&");
                            }
                            stringBuffer.append(replace);
                        }
                        i++;
                    }
                }
                return stringBuffer.toString();
            }

            public final void reportDnsResult(String host, int errorCode, String errorMessage, DnsResult dnsResult) {
                String joinObjects5;
                if (dnsResult != null) {
                    String formatIps = formatIps(dnsResult);
                    // Success fields are 1, 1, host, the joined IPs (or "-1" when empty) and "-1".
                    joinObjects5 = LogFormatter.joinObjects5(1, 1, host, TextUtils.isEmpty(formatIps) ? "-1" : formatIps, "-1");
                } else {
                    // Error fields are 1, 0, host, "-1" and "error_<code>_<message with spaces
                    // removed>": code 3 with "time out" gives "error_3_timeout", and a null
                    // message concatenates as "null".
                    joinObjects5 = LogFormatter.joinObjects5(1, 0, host, "-1", "error_" + errorCode + "_" + (errorMessage == null ? null : StringsKt.replace(errorMessage, " ", "", false)));
                }
                LogManager.logEventType7(MddApplication.app, "-1", "request_dns", joinObjects5, LogFormatter.emptyLogRecord(), null);
                // Errors also reach recordDnsResult, but it returns early on a null dnsResult, so
                // only successes can be queued.
                if (HttpDnsSdkPlugin.getHttpDnsEnabled()) {
                    HttpDnsSdkPlugin.access$recordDnsResult(HttpDnsSdkPlugin.this, host, dnsResult);
                }
            }
        };
        this.flushTask = new Runnable() {
            @Override
            public void run() {
                HttpDnsSdkPlugin.flushPendingLogs(HttpDnsSdkPlugin.this);
            }
        };
    }

    /**
     * Each call queues a log task on the single-thread executor and returns that same executor;
     * load installs this method as the ExecutorHolder supplier.
     */
    public static final Executor provideDnsExecutor() {
        IoExecutor.getInstance().executeSingle(() -> logSingleAttach());
        return IoExecutor.getInstance().getSingleExecutor();
    }

    public static final void flushPendingLogs(HttpDnsSdkPlugin plugin) {
        // Nothing is scheduled when the queue is empty.
        if (!plugin.pendingLogs.isEmpty()) {
            IoExecutor.getInstance().executeSerial(() -> writePendingLogs(plugin));
        }
    }

    // Appends the pending entries to the log file, starting a new file once it grows past the size limit.
    public static final void writePendingLogs(HttpDnsSdkPlugin plugin) {
        try {
            File file = companion.getLogFile();
            if (!file.exists()) {
                file.createNewFile();
            }
            // The size check runs before appending, so one batch can push the file past the limit;
            // the next write then deletes it and starts a new, empty file.
            if (file.length() > maxLogFileSize) {
                file.delete();
                file.createNewFile();
            }
            // appendingSink opens the file in append mode, so earlier lines are kept.
            BufferedSink sink = Okio.buffer(Okio.appendingSink(file));
            // Counts the entries actually written, so the clear below removes exactly those and
            // keeps any added to the list during the write.
            int written = 0;
            try {
                for (DnsLogBean dnsLogBean : plugin.pendingLogs) {
                    // Each line holds the formatted time, domain, request and response, each
                    // followed by a tab.
                    String line = new StringBuffer().append(DateUtils2.formatDateTime(dnsLogBean.getTimeStamp())).append("\t")
                            .append(dnsLogBean.getDomainText()).append("\t").append(dnsLogBean.getRequestText()).append("\t")
                            .append(dnsLogBean.getResponseText()).append("\t").toString();
                    sink.writeUtf8(line);
                    sink.writeUtf8("\n");
                    written++;
                }
                sink.flush();
            } finally {
                // The sink is closed even when a write throws.
                sink.close();
            }
            // The written entries are removed only after a successful write. On failure the entries stay
            // queued and the exception propagates unchanged.
            plugin.pendingLogs.subList(0, written).clear();
        } catch (Throwable e) {
            // rethrow's type parameter is inferred as an unchecked type here, so the original
            // Throwable propagates without a throws clause; the "throw" keyword lets the compiler
            // see this path as ending.
            throw rethrow(e);
        }
    }

    @Override
    @NotNull
    public String getAppName() {
        return pluginName;
    }

    @Override
    public void load() {
        // The superclass load runs before the flag is set and the helper is configured.
        super.load();
        initialized = true;
        HttpDnsHelper.Companion companion2 = HttpDnsHelper.Companion;
        // HTTPDNS_VIDEO_ENABLE defaults to 1, so DNS stays enabled when the preference is unset.
        companion2.setDnsEnabled(LegacySpUtil.getInt("HTTPDNS_VIDEO_ENABLE", 1) == 1);
        companion2.setStarterIpEnabled(HttpDnsResolver.isHttpDnsAllowed());
        companion2.setHttpDnsEnabled(HttpDnsResolver.isPcdnHttpDnsFlagOn());
        // Only the first two flags trigger the SDK setup; the value set by setHttpDnsEnabled is
        // not checked here.
        if (companion2.getDnsEnabled() || companion2.getStarterIpEnabled()) {
            // The supplier calls provideDnsExecutor each time it is asked, which also logs an
            // attach message each time.
            ExecutorHolder.getInstance().setSupplier(() -> provideDnsExecutor());
            companion2.updateDnsCallback(this.dnsCallback);
            companion2.init(MddApplication.getApp(), false);
            companion2.pushHostsToSdk("");
        }
        // This is set whether or not the SDK was set up; with the switch defaulting to 1, file
        // logging is on unless it is turned off.
        httpDnsEnabled = companion.getLogToFileSwitch() == 1;
        MileTorManager.setCustomizer(builder -> customizeClient(builder));
    }

    public static final void customizeClient(OkHttpClient.Builder builder) {
        // Every client built through MileTorManager resolves hosts through HttpDnsResolver.
        builder.dns(new HttpDnsResolver());
    }

    public static final void logSingleAttach() {
        Logger2.log("dns single attach");
    }

    public static final boolean getHttpDnsEnabled() {
        return httpDnsEnabled;
    }

    /**
     * A static bridge that lets the anonymous dnsCallback reach recordDnsResult.
     */
    public static final void access$recordDnsResult(HttpDnsSdkPlugin plugin, String str, DnsResult dnsResult) {
        plugin.recordDnsResult(str, dnsResult);
    }

    // Only responses pointing at 127.0.0.1 are queued for the log file.
    public final void recordDnsResult(String str, DnsResult dnsResult) {
        String response;
        if (dnsResult != null && (response = dnsResult.rawData) != null
                && StringsKt.contains(response, "127.0.0.1", false)) {
            // Stores the host as domain, the result's cacheKey as request and its rawData as
            // response, timed at queueing.
            this.pendingLogs.add(new DnsLogBean(System.currentTimeMillis(), str, dnsResult.cacheKey, dnsResult.rawData));
            // Removing before posting restarts the 3-second timer, so a burst produces one flush:
            // matches at 0 s and 2 s flush once at 5 s.
            this.mainHandler.removeCallbacks(this.flushTask);
            this.mainHandler.postDelayed(this.flushTask, 3000L);
        }
    }

    // Throws the given exception unchanged, without wrapping checked ones.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final File getLogFile() {
            // The file sits in the application's cache directory under logFileName.
            return new File(MddApplication.getApp().getCacheDir(), HttpDnsSdkPlugin.logFileName);
        }

        public final boolean hasLogFile() {
            return getLogFile().exists();
        }

        public final boolean isLogEnabled() {
            // This reports the same static flag that gates queueing in reportDnsResult.
            return HttpDnsSdkPlugin.getHttpDnsEnabled();
        }

        public final int getLogToFileSwitch() {
            // Defaults to 1, which load treats as on.
            return SpHelper.getInt("OPEN_HTTP_DNS_LOG_TO_FILE", 1);
        }
    }

    /**
     * A value type with a fixed time and three settable strings; each field has two getters that
     * return the same value.
     */
    public static final class DnsLogBean {

        @Nullable
        public String domain;
        @Nullable
        public String request;
        @Nullable
        public String response;
        public final long time;

        public DnsLogBean(long time, @Nullable String domain, @Nullable String request, @Nullable String response) {
            this.time = time;
            this.domain = domain;
            this.request = request;
            this.response = response;
        }

        /**
         * Each set bit in i keeps the existing field instead of the argument: bit 1 time, 2
         * domain, 4 request, 8 response. For example, i = 6 keeps domain and request and takes
         * time and response from the arguments.
         */
        public static DnsLogBean copy$default(DnsLogBean dnsLogBean, long j, String str, String str2, String str3, int i, Object obj) {
            if ((i & 1) != 0) {
                j = dnsLogBean.time;
            }
            if ((i & 2) != 0) {
                str = dnsLogBean.domain;
            }
            if ((i & 4) != 0) {
                str2 = dnsLogBean.request;
            }
            if ((i & 8) != 0) {
                str3 = dnsLogBean.response;
            }
            return dnsLogBean.copy(j, str, str2, str3);
        }

        public final long getTime() {
            return this.time;
        }

        @Nullable
        public final String getDomain() {
            return this.domain;
        }

        @Nullable
        public final String getRequest() {
            return this.request;
        }

        @Nullable
        public final String getResponse() {
            return this.response;
        }

        @NotNull
        public final DnsLogBean copy(long time, @Nullable String domain, @Nullable String request, @Nullable String response) {
            return new DnsLogBean(time, domain, request, response);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof DnsLogBean) {
                    DnsLogBean dnsLogBean = (DnsLogBean) obj;
                    // Two beans are equal only when the time and all three strings match; null
                    // strings equal only null.
                    if (this.time != dnsLogBean.time || !Intrinsics.areEqual(this.domain, dnsLogBean.domain) || !Intrinsics.areEqual(this.request, dnsLogBean.request) || !Intrinsics.areEqual(this.response, dnsLogBean.response)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the fields with multiplier 31 in declaration order, and a null string
            // contributes 0.
            int a = Long.hashCode(this.time) * 31;
            String str = this.domain;
            int i = 0;
            int hashCode = (a + (str == null ? 0 : str.hashCode())) * 31;
            String str2 = this.request;
            int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
            String str3 = this.response;
            if (str3 != null) {
                i = str3.hashCode();
            }
            return hashCode2 + i;
        }

        @Override
        @NotNull
        public String toString() {
            return "DnsLogBean(time=" + this.time + ", domain=" + this.domain + ", request=" + this.request + ", response=" + this.response + ')';
        }

        public final long getTimeStamp() {
            return this.time;
        }

        @Nullable
        public final String getDomainText() {
            return this.domain;
        }

        @Nullable
        public final String getRequestText() {
            return this.request;
        }

        @Nullable
        public final String getResponseText() {
            return this.response;
        }

        public final void setDomain(@Nullable String str) {
            this.domain = str;
        }

        public final void setRequest(@Nullable String str) {
            this.request = str;
        }

        public final void setResponse(@Nullable String str) {
            this.response = str;
        }
    }
}
