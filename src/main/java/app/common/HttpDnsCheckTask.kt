/*
 * Runs a network diagnostic: it traceroutes every entry in hosts on a pool thread, appends an HTTP
 * DNS lookup line to each result and writes it to a timestamped text file in a cache subdirectory.
 * Meanwhile it reports progress to a ProgressListener on the main thread. start sets running, the
 * pending counter and a once-per-second ticker. Each finished traceroute posts onQueryDone to the
 * main-thread handler, which decrements the counter and, at zero, reports 100 and end. stop clears
 * running and the ticker, so later completions only decrement the counter. listCacheFiles and
 * deleteCacheFiles act on the directory the logs go to.
 */
package app.common

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import app.analytics.DeviceInfoUtil
import app.util5.ClickThrottle
import app.util5.DateUtils2
import app.common2.DeviceInfo
import app.util5.SvgaImageCache
import app.common2.ThreadPoolManager
import app.common2.TraceRouteManager
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.videoplayer.utils.HttpDnsHelper
import db.TraceRouteListener
import db.TraceRouteTarget
import traceroute.TraceRouteResult
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import okio.Okio

class HttpDnsCheckTask : TraceRouteListener {
    private val TAG = HttpDnsCheckTask::class.java.simpleName

    /**
     * Underscores stand in for colons in the time part so the formatted time can be used in a file
     * name.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd_HH_mm_ss")

    private val MSG_PROGRESS: Int = 1108

    /**
     * The ticker never passes 90; only onQueryDone reports 100, once every host has finished.
     */
    private val MAX_PROGRESS = 90

    /**
     * Each entry gets its own traceroute in start; an empty array makes start report 100 and end
     * at once.
     */
    var hosts = arrayOf(
        "host-1.service.example",
        "host-2.service.example",
        "host-3.service.example",
        "host-4.service.example",
        "host-5.service.example",
        "host-6.service.example",
        "host-7.service.example",
        "host-8.service.example"
    )

    private var running: Boolean = false
    /**
     * Changed only on the main looper after start: onQueryDone runs through progressHandler.post.
     */
    private var pendingCount: Int = 0
    private var startTime: Long = 0
    private var progress: Int = 0

    /**
     * Each tick adds 1 and reschedules itself one second later while running, so after 5 ticks
     * progress is 5 and from 90 on it stays 90. A tick seen after running turned false does not
     * reschedule.
     */
    private val progressHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_PROGRESS && running) {
                progress += 1
                if (progress >= MAX_PROGRESS) {
                    progress = MAX_PROGRESS
                }
                callback?.onProgress(progress)
                sendEmptyMessageDelayed(MSG_PROGRESS, 1000)
            }
        }
    }

    /**
     * May be null; every call to it is null-safe.
     */
    var callback: ProgressListener? = null

    interface ProgressListener {
        fun onProgress(progress: Int)

        fun end()
    }

    /**
     * Returns null when the directory is missing or is a file, and otherwise whatever listFiles
     * returns.
     */
    fun listCacheFiles(): Array<File>? {
        val dir = getCacheDir()
        if (dir.exists() && (!dir.isFile)) {
            return dir.listFiles()
        }
        return null
    }

    /**
     * Deletes only the directory's direct entries; File.delete does not remove a non-empty
     * subdirectory.
     */
    fun deleteCacheFiles() {
        val dir = getCacheDir()
        if (dir.exists() && (!dir.isFile)) {
            val files = dir.listFiles()
            files?.forEach {
                it.delete()
            }
        }
    }

    /**
     * Returns null when HttpDnsHelper reports DNS as unusable or the select model as closed.
     * Otherwise it returns whatever getResolvedIp gives, which may be null or empty.
     */
    private fun resolveHost(hostname: String): String? {
        if (!HttpDnsHelper.isDnsUsable) {
            return null
        }
        if (HttpDnsHelper.isSelectModelClose) {
            return null
        }
        if (ClickThrottle.check("preCheck", 3000)) {
            HttpDnsHelper.stopService()
        }
        return HttpDnsHelper.getResolvedIp(hostname)
    }

    override fun onStart(target: TraceRouteTarget?, list: MutableList<String>?) {

    }

    /**
     * Returns early when the target, its result list or the log directory is null.
     */
    override fun onResult(service: TraceRouteTarget?) {
        if (service == null) return
        val result = service.resultList ?: return
        val logPath = SvgaImageCache.getInstance().getCacheSubDir(MddApplication.app, TraceRouteManager.getInstance().fileDir)
            ?: return
        // The file name is the domain, an underscore, the formatted current time and ".txt".
        val file = File(logPath, service.dormain + "_" + DateUtils2.formatWith(System.currentTimeMillis(), dateFormat) + ".txt")

        var address = resolveHost(service.dormain)
        // On an empty first lookup the host is registered with HttpDnsHelper, then the calling
        // thread sleeps 3 s before a second lookup.
        if (TextUtils.isEmpty(address)) {
            HttpDnsHelper.addHost(service.dormain, true)
            Thread.sleep(3 * 1000L)
            address = resolveHost(service.dormain)
        }

        // The address is interpolated as is, so a failed lookup writes the text "null".
        result.add("使用httpDns解析一次 ${service.dormain} -> $address")

        writeLog(file, result)
    }

    override fun onPing(target: TraceRouteTarget?, s: String?) {

    }

    override fun onError(target: TraceRouteTarget?, s: String?) {

    }

    /**
     * Ignored while a run is active.
     */
    fun start() {
        if (running) return
        if (hosts.isEmpty()) {
            callback?.onProgress(100)
            callback?.end()
            running = false
            return
        }
        running = true
        // The counter is added to rather than reset, so completions still owed by a stopped run
        // are counted along with the new hosts; with 8 hosts and none owed it becomes 8.
        pendingCount += hosts.size
        startTime = System.currentTimeMillis()
        progress = 0
        progressHandler.sendEmptyMessageDelayed(MSG_PROGRESS, 1000)
        val basicInfo = TraceRouteResult().apply {
            requestId = "${DeviceInfo.getModel()}__${DeviceInfo.getSdkVersion()}_${DeviceInfo.getSdkInt()}"
            appVersion = DeviceInfo.getVersionName()
            deviceId = DeviceInfoUtil.getDeviceId(MddApplication.getApp())
            ip = DeviceInfoUtil.getIp()
            versionName = DeviceInfo.getVersionName()
            uuid = UserSession.getUuid()
            time = System.currentTimeMillis()
        }

        // Hosts run concurrently on the download pool, so they finish in no fixed order.
        hosts.forEach { host ->
            ThreadPoolManager.getInstance().executeDownload {
                queryHost(host)
            }
        }
    }

    /**
     * Completion is posted to the main looper only after traceRoute returns, so every counter
     * change happens on one thread.
     */
    private fun queryHost(host: String) {
        val t1 = TraceRouteResult().apply {
            deviceId = DeviceInfo.getAndroidId()
            uuid = UserSession.getUuid()
            versionName = DeviceInfo.getVersionName()
            ip = DeviceInfoUtil.getIp()
            versionName = DeviceInfo.getVersionName()
        }
        val startTimeSingle = System.currentTimeMillis()
        TraceRouteTarget(MddApplication.app).apply {
            listener = this@HttpDnsCheckTask
            result = t1
        }.traceRoute(host)

        val endTimeSingle = System.currentTimeMillis()
        progressHandler.post {
            onQueryDone(startTimeSingle)
        }
    }

    /**
     * The decrement happens even after stop so the counter stays matched to queries in flight.
     * With 8 hosts, the eighth completion takes it from 1 to 0 and triggers 100 and end.
     */
    private fun onQueryDone(startTimeSingle: Long) {
        --pendingCount
        if (!running) return
        if (pendingCount <= 0) {
            callback?.onProgress(100)
            callback?.end()
            running = false
        }
    }

    /**
     * Running traceroutes are not cancelled and end is not called.
     */
    fun stop() {
        running = false
        progressHandler.removeMessages(MSG_PROGRESS)
    }

    fun getCacheDir(): File {
        val logPath = SvgaImageCache.getInstance().getCacheSubDir(MddApplication.app, TraceRouteManager.getInstance().fileDir)
        return logPath
    }

    @Throws(IOException::class)
    private fun writeLog(file: File, list: MutableList<String>?) {
        // appendingSink adds to an existing file instead of overwriting it; the finally block
        // closes the sink even when a write throws.
        val sink = Okio.buffer(Okio.appendingSink(file))
        try {
            list?.forEach {
                sink.writeUtf8(it)
                sink.writeUtf8("\n")
            }
            sink.flush()
        } finally {
            sink.close()
        }
    }
}
