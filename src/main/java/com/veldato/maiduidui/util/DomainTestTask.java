/*
 * Runs a network diagnosis over a list of domains, one background task per domain, and reports a
 * coarse progress value to a listener. start() resets the counters, bumps runId, schedules a
 * main-thread progress tick and queues one IoExecutor task per domain. Each task runs a
 * NetDiagnoser with this object as listener. Its onFinished callback adds an HTTP DNS lookup line
 * and appends the diagnosis lines to a per-domain file in a cache directory. After diagnose
 * returns, a completion is posted to the main-thread handler, which counts down remaining and, at
 * zero, reports 100 and calls end(). runId ties queued work to the run that queued it, so work
 * from an earlier run is ignored.
 */
package com.veldato.maiduidui.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.analytics.DeviceInfoUtil;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.videoplayer.utils.HttpDnsHelper;

import diagnose.DiagnoseListener;
import diagnose.NetDiagnoser;

import pcdn.PcdnTaskInfo;

import app.util5.ClickThrottle;
import app.util5.DateUtils2;
import app.util5.DeviceInfo;
import app.util5.SvgaImageCache;
import app.util5.IoExecutor;
import app.util5.TraceRouteManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

import okio.BufferedSink;
import okio.Okio;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DomainTestTask implements DiagnoseListener {

    public final String tag = DomainTestTask.class.getSimpleName();
    /**
     * Gives the timestamp part of each diagnosis file name, using underscores rather than colons
     * between the time fields.
     */
    public final @NotNull SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
    /**
     * The what code for the one-second tick; stop() removes pending messages with this code.
     */
    public final int progressMsg = 1108;
    public final int maxProgress = 90;
    // Advances the progress once a second, capped at 90 until every domain has finished
    public final @NotNull Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NotNull Message msg) {
            super.handleMessage(msg);
            // The tick chain only goes on while running is true. Once it is cleared, no new
            // message is sent and the chain ends by itself.
            if (msg.what == DomainTestTask.this.progressMsg && DomainTestTask.this.running) {
                DomainTestTask.this.progress = DomainTestTask.this.progress + 1;
                // With no completion, progress climbs one per second and stays at 90 from the 90th
                // tick on, so only completion ever reports 100.
                if (DomainTestTask.this.progress >= 90) {
                    DomainTestTask.this.progress = 90;
                }
                ProgressListener progressListener = DomainTestTask.this.getListener();
                if (progressListener != null) {
                    progressListener.onProgress(DomainTestTask.this.progress);
                }
                // Re-schedules itself, so a single message from start() keeps the ticking going.
                sendEmptyMessageDelayed(DomainTestTask.this.progressMsg, 1000L);
            }
        }
    };
    /**
     * The default target list. Replace it with setDomains before start(), because start() copies
     * its length into remaining.
     */
    public @NotNull String[] domains = new String[]{"cdn1.example", "cdn2.example", "cdn3.example", "cdn4.example"};

    public @Nullable ProgressListener listener;
    /**
     * The count of domains whose completion has not yet been handled in the current run.
     */
    public int remaining;
    /**
     * Guards start() against overlap and gates both the tick and the final report.
     */
    public boolean running;
    public long startTime;
    public int progress;
    /**
     * Generation counter, bumped by each start(). Queued lambdas and posted completions compare
     * against it to drop work from older runs.
     */
    private long runId;

    @Override
    public void onStart(@Nullable NetDiagnoser netDiagnoser, @Nullable String domain) {
    }

    @Override
    public void onLog(@Nullable NetDiagnoser netDiagnoser, @Nullable String log) {
    }

    @Override
    public void onDnsResolved(@Nullable NetDiagnoser netDiagnoser, @Nullable List<String> ips) {
    }

    @Override
    public void onFinished(@Nullable NetDiagnoser netDiagnoser) {
        try {
            Object lines;
            if (netDiagnoser != null) {
                lines = netDiagnoser.getLines();
            } else {
                lines = null;
            }

            if (lines == null) {
                return;
            }

            // This is the same directory getCachePath, listCacheFiles and clearCacheFiles act on.
            File cachePath = SvgaImageCache.getInstance().getCacheSubDir(MddApplication.app,TraceRouteManager.getInstance().getName());
            if (cachePath == null) {
                return;
            }

            String dormain = netDiagnoser.getDomain();
            long currentTimeMillis = System.currentTimeMillis();
            String timeStr = DateUtils2.formatWith(currentTimeMillis, dateFormat);
            // For cdn1.example the file is cdn1.example_<timestamp>.txt, inside the cache
            // directory.
            File logFile = new File(cachePath, dormain + "_" + timeStr + ".txt");
            String dorm = netDiagnoser.getDomain();
            String httpDnsIp = resolveByHttpDns(dorm);
            // If HTTP DNS gave no address, the host is registered and the calling thread is
            // blocked for 3 seconds before one more try.
            if (TextUtils.isEmpty(httpDnsIp)) {
                HttpDnsHelper.Companion.addHost(netDiagnoser.getDomain(),true);
                Thread.sleep(3000);
                httpDnsIp = resolveByHttpDns(netDiagnoser.getDomain());
            }
            ((List)lines).add("使用httpDns解析一次 " + netDiagnoser.getDomain() + " -> " + httpDnsIp);
            // writeLines appends, so a file that already exists under the same name is added to,
            // not replaced.
            writeLines(logFile, (List)lines);
        } catch (Throwable throwable) {
            // Every failure, including InterruptedException from the sleep and IOException from
            // the write, reaches the diagnoser unchecked.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns null when HTTP DNS is unusable or isSelectModelClose() is true. Otherwise it returns
     * getResolvedIp(domain). Before resolving, it calls stopService whenever ClickThrottle allows
     * the "preCheck" action for a 3000 ms window.
     */
    public final String resolveByHttpDns(String domain) {
        if (!HttpDnsHelper.Companion.isDnsUsable()) {
            return null;
        }
        if (!HttpDnsHelper.Companion.isSelectModelClose()) {
            if (ClickThrottle.isActionAllowed("preCheck", 3000)) {
                HttpDnsHelper.Companion.stopService();
            }
            return HttpDnsHelper.Companion.getResolvedIp(domain);
        }
        return null;
    }

    public final @NotNull String[] getDomains() {
        return this.domains;
    }

    public final void setDomains(@NotNull String[] domains) {
        this.domains = domains;
    }

    /**
     * Deletes only the direct entries of the cache directory and ignores each delete result. Per
     * java.io.File, a subdirectory that still holds files stays.
     */
    public final void clearCacheFiles() {
        File cachePath = getCachePath();
        if (cachePath.exists() && !cachePath.isFile()) {
            File[] files = cachePath.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Returns null when the directory is missing or is a plain file. listFiles itself can also
     * give null.
     */
    public final @Nullable File[] listCacheFiles() {
        File cachePath = getCachePath();
        if (cachePath.exists() && !cachePath.isFile()) {
            return cachePath.listFiles();
        }
        return null;
    }

    public final @NotNull File getCachePath() {
        File cacheSubDir = SvgaImageCache.getInstance().getCacheSubDir(MddApplication.app,TraceRouteManager.getInstance().getName());
        return cacheSubDir;
    }

    /**
     * Writes each string followed by "\n" in UTF-8, appending to the file. A null list still opens
     * the sink, and so creates the file, but writes nothing. close runs in finally even when a
     * write fails.
     */
    public final void writeLines(File file, List<String> dataList) throws IOException {
        BufferedSink buffer = Okio.buffer(Okio.appendingSink(file));
        try {
            if (dataList != null) {
                for (String data : dataList) {
                    buffer.writeUtf8(data);
                    buffer.writeUtf8("\n");
                }
            }
            buffer.flush();
        } finally {
            buffer.close();
        }
    }

    public final void start() {
        // Does nothing while a run is in progress. A new run needs the previous one to finish or
        // stop() to be called.
        if (this.running) {
            return;
        }
        // An empty domain array skips all work and goes straight to reporting 100 and end().
        if (!(this.domains.length == 0)) {
            this.running = true;
            this.remaining = this.domains.length;
            this.startTime = System.currentTimeMillis();
            this.runId++;
            this.progress = 0;
            // The first tick fires after one second, so the listener's first progress value is 1.
            this.progressHandler.sendEmptyMessageDelayed(this.progressMsg, 1000);
            PcdnTaskInfo pcdnTaskInfo = new PcdnTaskInfo();
            pcdnTaskInfo.setDeviceModel(DeviceInfo.getModel() + "__" + DeviceInfo.getSdkVersionName() + "_" + DeviceInfo.getSdkInt());
            pcdnTaskInfo.setSdkVersion(DeviceInfo.getSdkVersion());
            pcdnTaskInfo.setDeviceId(DeviceInfoUtil.getDeviceId(MddApplication.getApp()));
            pcdnTaskInfo.setIp(DeviceInfoUtil.getIp());
            pcdnTaskInfo.setVersion(DeviceInfo.getSdkVersion());
            String userId = UserSession.getUuid();
            pcdnTaskInfo.setUserId(userId);
            long currentTimeMillis = System.currentTimeMillis();
            pcdnTaskInfo.setStartTime(currentTimeMillis);

            // The array and the new run id are captured here. Each queued lambda runs
            // submitDomainTask only if no later start() has bumped runId in the meantime.
            String[] domainList = this.domains;
            long run = this.runId;

            for (String domain : domainList){
                IoExecutor.getInstance().executeDownload(() -> {
                    if (run == this.runId) {
                        submitDomainTask(this ,domain);
                    }
                });

            }
            return;
        }
        ProgressListener progressListener = this.listener;
        if (progressListener != null) {
            progressListener.onProgress(100);
        }

        progressListener = this.listener;
        if (progressListener != null) {
            progressListener.end();
        }

        this.running = false;
    }

    /**
     * Runs on an IoExecutor thread. It builds app info for the diagnoser, runs the diagnosis with
     * the task as listener, then hands completion to the main thread.
     */
    public static final void submitDomainTask(DomainTestTask task, String domain) {
        PcdnTaskInfo pcdnTaskInfo = new PcdnTaskInfo();
        // The device id here is the Android ID, not the DeviceInfoUtil device id that start uses.
        pcdnTaskInfo.setDeviceId(DeviceInfo.getAndroidId());
        String userId = UserSession.getUuid();
        pcdnTaskInfo.setUserId(userId);
        String version = DeviceInfo.getSdkVersion();
        pcdnTaskInfo.setVersion(version);
        String ip = DeviceInfoUtil.getIp();

        pcdnTaskInfo.setIp(ip);
        String sdkVersion = DeviceInfo.getSdkVersion();
        pcdnTaskInfo.setVersion(sdkVersion);


        // Reads runId at this point, not the value start() captured. A start() that happens
        // between the two reads makes this completion count toward the newer run.
        long start = task.runId;
        NetDiagnoser netDiagnoser = new NetDiagnoser(MddApplication.app);
        netDiagnoser.setListener(task);
        netDiagnoser.setAppInfo(pcdnTaskInfo);
        netDiagnoser.diagnose(domain);
        System.currentTimeMillis();
        // Posting to the main-looper handler keeps every change to remaining and running on one
        // thread, alongside the tick.
        task.progressHandler.post(() -> onTaskFinished(task ,start));

    }

    /**
     * Drops completions from an older run. A completion from the current run lowers remaining even
     * after stop(), but reports nothing once running is false. With four domains, remaining goes
     * 4→3→2→1→0, and the fourth completion reports 100, calls end() and clears running.
     */
    public static final void onTaskFinished( DomainTestTask task , long start) {
        if (start != task.runId) {
            return;
        }
        int i = task.remaining - 1;
        task.remaining = i;
        if (!task.running) {
            return;
        }
        if (i <= 0) {
            ProgressListener progressListener = task.listener;
            if (progressListener != null) {
                progressListener.onProgress(100);
            }

            progressListener = task.listener;
            if (progressListener != null) {
                progressListener.end();
            }

            task.running = false;
        }
    }

    /**
     * Stops the ticks and blocks the final report. It leaves runId unchanged, so tasks already
     * queued for this run still run their diagnoses.
     */
    public final void stop() {
        this.running = false;
        this.progressHandler.removeMessages(this.progressMsg);
    }

    public final @Nullable ProgressListener getListener() {
        return this.listener;
    }

    public final void setListener(@Nullable ProgressListener listener) {
        this.listener = listener;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Receives 1 to 90 from the ticks, then 100 followed by end() when every domain is done or the
     * list is empty.
     */
    public interface ProgressListener {

        void onProgress(int progress);

        void end();
    }
}
