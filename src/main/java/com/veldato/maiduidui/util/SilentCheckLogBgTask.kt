/*
 * A Runnable, started through scheduleDelayed, that reads a user-check config from shared
 * preferences and, for a logged-in user named in its whitelist, turns on app, player and PCDN
 * logging and starts a domain test. When the domain test calls end, log files from several sources
 * are gathered and zipped through MddNetLogUploadUtil. An upload status of 1 triggers a background
 * cleanup that deletes log files failing the retention rules, along with every zip file. The
 * companion holds state shared across instances (current config, progress, scheduled flag, FFmpeg
 * line count) and exposes it through static accessors.
 */
package com.veldato.maiduidui.util

import android.text.TextUtils
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.model.SilentNetLogConfig
import com.veldato.maiduidui.player.MddPlayerLog
import com.veldato.maiduidui.player.MddVodPlayerImpl
import app.common.DebugLog2
import java.io.File
import java.text.SimpleDateFormat
import app.debug.DebugLogger
import app.plugin.HttpDnsSdkPlugin
import plugins.PluginRegistry
import app.util2.SpHelper
import app.common.toast.ToastUtils
import tv.danmaku.ijk.media.player.listener.FFProxyLogCallback
import app.util5.DateUtils2
import app.util5.DeviceInfo
import app.util5.JsonUtils2
import app.util5.IoExecutor
/**
 * The constructor is private, so instances come only from scheduleDelayed.
 */
class SilentCheckLogBgTask private constructor() : Runnable {
    val TAG = this::class.java.simpleName
    private val logCollector = DomainTestTask()
    private val uploadUtil = MddNetLogUploadUtil()
    private val enabled = true
    /**
     * 2 × 1024³ = 2147483648 bytes. The Long literals keep the product from overflowing Int, which
     * would otherwise give a negative limit.
     */
    private val maxFileSize: Long = 2L * 1024L * 1024L * 1024L
    private val dateFormat = SimpleDateFormat("yyyyMMdd")
    /**
     * onProgress feeds the static progress read by readProgress, and end starts the zip and upload
     * of collected logs.
     */
    private val progressListener = object : DomainTestTask.ProgressListener {
        override fun onProgress(percent: Int) {
            SilentCheckLogBgTask.progress = percent
        }

        override fun end() {
            uploadPendingLogs()
        }
    }
    /**
     * Any FFmpeg line containing one of these substrings is dropped before logging.
     */
    private val ignoredKeywords = listOf(
        "ctts_index",
        "Decoding SEI",
        "nal_unit_type:",
        "fps_analyze_framecount",
        "tcp_read_per_second_byte_cb",
    )
    private val ffLogCallback =
        FFProxyLogCallback { levelShift, info -> onFfmpegLog(levelShift, info) }

    init {
        logCollector.setListener(progressListener)
        uploadUtil.zipFileLiveData.observeForever {
        }
        // Any non-zero status shows the toast, but only status 1 starts cleanup. Cleanup also does
        // not depend on DeviceInfo being initialized.
        uploadUtil.uploadProgressLiveData.observeForever {
            if (DeviceInfo.initialized) {
                DebugLog2.printToConsole(TAG, "上传进度: ${JsonUtils2.toJson4(it)}")
                if (it.status != 0) {
                    IoExecutor.getInstance().postToMain {
                        ToastUtils.showShortMessage(
                            MddApplication.getApp(),
                            "检查完成",
                        )
                    }
                }
            }
            if (it.status == 1) {
                scheduleCleanup()
            }
        }
    }

    override fun run() {
        if (!UserSession.isLoggedIn()) {
            return
        }
        // Without a stored config the previous currentConfig is left unchanged.
        val config = loadConfig() ?: return
        if (config.endTime < System.currentTimeMillis()) {
            // Clearing the config makes isLogEnabled and isMultiRateClosed return false once the
            // config has expired.
            currentConfig = null
            return
        }

        val currentUserId = UserSession.getUuid()
        // The config is stored before the whitelist checks, so isMultiRateClosed reads it even for
        // users the whitelist later rejects.
        currentConfig = config

        // The DLNA upload depends only on its own list, independent of the main whitelist below.
        val dlnaWhiteList = config.dlnaUidWhiteList?.split(",").orEmpty()
        if (dlnaWhiteList.contains(currentUserId)) {
            MddDlnaManagerProviderImpl.uploadLogFiles()
        }

        val whiteList = config.uidWhiteList?.split(",").orEmpty()
        // This is empty only when the field is null, because "".split(",") yields [""], one
        // element, which matches no real id.
        if (whiteList.isEmpty()) {
            return
        }
        // Ids must match exactly, so "a, b" does not match "b" because of the leading space.
        if (!whiteList.contains(currentUserId)) {
            return
        }
        val appLogEnabled = config.appLogEnable == 1
        val qnLogEnabled = config.qnLogEnable == 1
        val domainList = config.domainList
        // Only explicit zeros return early. A value such as 2 enables nothing yet still lets the
        // domain test run.
        if (config.appLogEnable == 0 && config.qnLogEnable == 0 && TextUtils.isEmpty(domainList)) {
            return
        }
        if (DeviceInfo.initialized) {
            ToastUtils.showShortMessage(
                MddApplication.getApp(),
                "检查开始",
            )
        }
        if (appLogEnabled) {
            MddPlayerLog.setLog(true)
            MddNetLogUploadUtil.enabled = true
            MddVodPlayerImpl.setFFLogProxyLogEnable(true)
            MddVodPlayerImpl.setFfProxyLogCallback(ffLogCallback)
        }
        if (qnLogEnabled) {
            QnPcdnLogger.accessor.enable()
        }
        // Domains are separated by "_". A null list passes an empty array.
        logCollector.setDomains(domainList?.split("_")?.toTypedArray() ?: emptyArray())
        logCollector.start()
    }

    private fun uploadPendingLogs() {
        val files = collectLogFiles()
        // With no files nothing is zipped, so no upload progress arrives and cleanup never runs.
        if (files.isEmpty()) {
            return
        }
        files.forEach {

        }
        uploadUtil.zipFiles(files, true)
    }

    /**
     * The HttpDns log counts only if it is non-empty. App logs count only while the current config
     * enables them and logging is on, and the XLog plugin is loaded before the logger is prepared.
     */
    private fun collectLogFiles(): List<File> {
        val result = mutableListOf<File>()
        val sdkLog = HttpDnsSdkPlugin.companion.getLogFile()
        if (sdkLog.exists() && sdkLog.length() > 0) {
            result.add(sdkLog)
        }

        val config = currentConfig
        if (config?.appLogEnable == 1) {
            val logEnabled = DebugLogger.isEnabled() || MddNetLogUploadUtil.enabled
            if (logEnabled) {
                PluginRegistry.loadXLogSdk()
                DebugLogger.prepare()
                result.addAll(DebugLogger.getInstance().listLogFiles())
            }
        }

        logCollector.listCacheFiles()?.filterNotNull()?.let { result.addAll(it) }
        QnPcdnLogger.getInstance().listLogFiles()?.filterNotNull()?.let { result.addAll(it) }
        return result
    }

    /**
     * The file list is rebuilt when cleanup runs rather than reused from the upload. Zip files are
     * deleted without any check.
     */
    private fun scheduleCleanup() {
        IoExecutor.getInstance().execute {
            collectLogFiles().forEach { file ->
                if (shouldDeleteFile(file)) {
                    file.delete()
                }
            }
            uploadUtil.listZipFiles()?.filterNotNull()?.forEach { it.delete() }
        }
    }

    // 只保留当天、未超过大小上限且带日志前缀的文件
    private fun shouldDeleteFile(file: File): Boolean {
        if (!enabled) {
            return true
        }
        val baseName = file.name
        val prefix = DebugLogger.getInstance().getFilePrefix()
        // Files at or above 2 GiB are deleted whatever their name.
        if (file.isFile && file.length() >= maxFileSize) {
            return true
        }
        if (prefix.isNullOrEmpty()) {
            return true
        }
        // A file kept must start with the logger prefix and contain today's yyyyMMdd stamp. So
        // HttpDns, cache and PCDN files are deleted unless their names happen to meet both
        // conditions.
        if (!baseName.startsWith(prefix)) {
            return true
        }
        val dateTag = DateUtils2.formatWith(System.currentTimeMillis(), dateFormat)
        return !baseName.contains(dateTag)
    }

    // 过滤掉高频的 FFmpeg 日志后写入调试日志
    private fun onFfmpegLog(levelShift: Int, logInfo: String?): Int {
        if (!DebugLogger.isEnabled()) {
            return 1
        }
        if (logInfo.isNullOrEmpty()) {
            return 1
        }
        // Filtered lines neither increase the counter nor reach the logger, and the result is 1 on
        // every path.
        if (ignoredKeywords.any { logInfo.contains(it) }) {
            return 1
        }
        logLineCount++
        if (logLineCount >= Long.MAX_VALUE) {
            logLineCount = 0
        }
        DebugLogger.log("Mdd-FFmpeg[$levelShift]", logInfo)
        return 1
    }

    companion object {
        private var logLineCount: Long = 0
        /**
         * Only scheduleDelayed assigns this, and it only sets true, so at most one task is posted
         * per process.
         */
        private var uploadScheduled = false
        private var progress = 0
        private var currentConfig: SilentNetLogConfig? = null

        @JvmStatic
        fun isUploadScheduled(): Boolean {
            return uploadScheduled
        }

        @JvmStatic
        fun isMultiRateClosed(): Boolean {
            // True only when the config holds a non-empty comma list that contains the current
            // uuid exactly. A missing config, a missing list or an empty uuid gives false.
            val config = currentConfig
            val multiRateCloseList = config?.multiRateCloseList ?: return false
            if (TextUtils.isEmpty(multiRateCloseList)) {
                return false
            }
            val closeList = multiRateCloseList.split(",").toTypedArray()
            if (closeList.isEmpty()) {
                return false
            }
            val userId = UserSession.getUuid()
            if (userId.isNullOrEmpty()) {
                return false
            }
            val containsInt = closeList.contains(userId)
            return containsInt
        }

        @JvmStatic
        fun scheduleDelayed(delayMs: Long) {
            if (uploadScheduled) {
                return
            }
            uploadScheduled = true
            IoExecutor.getInstance().postToMainDelayed(SilentCheckLogBgTask(), delayMs)
        }

        /**
         * Whether the current check config turns the app logs on.
         */
        @JvmStatic
        fun isLogEnabled(): Boolean {
            return currentConfig?.appLogEnable == 1
        }

        @JvmStatic
        fun readProgress(): Int {
            return progress
        }

        /**
         * An empty stored string means no config. Otherwise the JSON is parsed with JsonUtils2.
         */
        private fun loadConfig(): SilentNetLogConfig? {
            val raw = SpHelper.getString("APP_CHECK_USER_LOG_CONFIG", "")
            if (raw.isEmpty()) {
                return null
            }
            return JsonUtils2.fromJson3(SilentNetLogConfig::class.java, raw)
        }

        fun getDefaultConfig(): SilentNetLogConfig? {
            return null
        }

        fun getLogLineCountValue(): Long {
            return logLineCount
        }

        fun setLogLineCountValue(value: Long) {
            logLineCount = value
        }
    }
}
