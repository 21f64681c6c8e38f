package com.veldato.maiduidui.log

import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.core.modules.image_loader.log.ImageLoaderLogUtil
import java.io.File
import java.text.SimpleDateFormat
import kotlin.LazyThreadSafetyMode
import okio.appendingSink
import okio.buffer
import app.util5.DateUtils2
import app.util5.IoExecutor
/**
 * Image loader request log listener: collects log entries and writes them to file in batches.
 * Singleton implementation using Lazy for thread-safe lazy initialization.
 */
class ImageLoaderLogListener : ImageLoaderLogUtil.RequestLogListener {
    /**
     * Guarded by lock.
     */
    private val pendingLogs: MutableList<String> = mutableListOf()
    private val lock = Any()

    private val logDirName = "mdd_pic_log"
    private val tag = ImageLoaderLogListener::class.java.simpleName
    /**
     * SimpleDateFormat is not thread-safe. timeFormat is only used inside synchronized(lock).
     */
    private val timeFormat = SimpleDateFormat("MM-dd HH:mm:ss")
    /**
     * Hour resolution: all entries written within one clock hour share a file, and each batch is
     * appended to it.
     */
    private val fileNameFormat = SimpleDateFormat("yyyy_MM_dd_HH")
    /**
     * A batch is written when the list exceeds this count, that is, on the 11th entry.
     */
    private val maxPendingCount = 10

    companion object {
        /**
         * Lazy-initialized singleton instance, uses SYNCHRONIZED mode so that
         * multiple threads calling getInstance() concurrently only create one instance.
         */
        private val instanceLazy: Lazy<ImageLoaderLogListener> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ImageLoaderLogListener() }

        /**
         * Get the singleton instance.
         */
        val instance: ImageLoaderLogListener
            get() = instanceLazy.value

        /**
         * Registers the shared listener with ImageLoaderLogUtil when request logging is enabled.
         */
        fun flushLogs() {
            if (ImageLoaderLogUtil.requestLogEnabled) {
                val util = ImageLoaderLogUtil.instance
                util.requestListener = instance
            }
        }

        private fun writeLogsToFile(listener: ImageLoaderLogListener, logs: List<String>) {
            val logDir = File(MddApplication.getApp().cacheDir, listener.logDirName)
            // The mkdirs() result is ignored.
            if (!logDir.exists()) { logDir.mkdirs() }

            val logFile = File(
                logDir,
                "mdd_pic_" + DateUtils2.formatWith(System.currentTimeMillis(), listener.fileNameFormat) + ".log"
            )
            if (!logFile.exists()) { logFile.createNewFile() }

            val sink = logFile.appendingSink().buffer()
            // Entries are separated by "\n" regardless of platform.
            val lineSeparator = "\n".toByteArray()
            try {
                for (log in logs) {
                    sink.writeUtf8(log)
                    sink.write(lineSeparator)
                }
                sink.flush()
            } finally {
                sink.close()
            }
        }
    }

    /**
     * Length is divided by 1000, not 1024: 2048 bytes is logged as 2.048 KB.
     */
    override fun onLog(code: Int, length: Long, duration: Long, url: String) {
        synchronized(lock) {
            pendingLogs.add(
                String.format(
                    "[%s] code=%s len=%s(KB) duration=%s(MS) url=%s",
                    DateUtils2.formatWith(System.currentTimeMillis(), timeFormat),
                    code, (length / 1000f), duration, url
                )
            )
            if (pendingLogs.size > maxPendingCount) {
                // flushPending takes the same lock again. This works because monitors are
                // reentrant.
                flushPending()
            }
        }
    }

    /**
     * Flush all currently pending log entries to file asynchronously.
     */
    fun flush() {
        flushPending()
    }

    /**
     * Returns all log files in the log directory, or null if log directory doesn't exist.
     */
    fun listLogFiles(): Array<File>? {
        // listFiles() can itself return null, for example on an I/O error.
        val logDir = logDir
        return if (logDir.exists() && !logDir.isFile) { logDir.listFiles() } else null
    }

    /**
     * Deletes all log files in the log directory.
     */
    fun clearLogFiles() {
        val logDir = logDir
        if (logDir.exists() && !logDir.isFile) {
            logDir.listFiles()?.forEach { it.delete() }
        }
    }

    /**
     * Recomputed on each access. It matches the directory that writeLogsToFile writes to.
     */
    val logDir: File
        get() = File(MddApplication.getApp().cacheDir, logDirName)

    fun writeLogs(list: List<String>) {
        // The file write runs on the pool, not on the caller thread.
        IoExecutor.instance.executeSingle { writeLogsToFile(this, list) }
    }

    fun flushPending() {
        synchronized(lock) {
            if (pendingLogs.isEmpty()) return
            // Copying and then clearing lets new entries keep arriving while this snapshot is
            // written asynchronously outside the lock.
            val logsToWrite = mutableListOf<String>()
            logsToWrite.addAll(pendingLogs)
            pendingLogs.clear()
            writeLogs(logsToWrite)
        }
    }
}
