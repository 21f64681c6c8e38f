/*
 * Buffers cast log entries in a concurrent queue and writes them in batches to a file in the app
 * cache directory. Callers use the companion's logIfEnabled or the instance's logWithTag, which
 * build an entry with the current time and enqueue it. Enqueue schedules a flush on the
 * main-thread handler 300 ms later, but only when ClickThrottle allows it. The flush hands the
 * writing to IoExecutor.executeSerial, which trims the file past 10 MiB, drains the queue and
 * appends one line per entry. init must supply the Context first, or entries stay queued.
 */
package com.veldato.maiduidui.viewcontroller.cast

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.util5.ClickThrottle
import app.util5.DateUtils2
import app.util5.IoExecutor
import okio.appendingSink
import okio.buffer
import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 业务说明：
 * 1、将投屏(dlna)日志写入缓存目录下的指定日志文件，日志先入队，限频后延时批量写入。
 * 2、支持日志对象延时组装写入、按大小裁剪文件（保留后半段），避免占满磁盘。
 */
class ClingCastLogUtil {

    private val tag = ClingCastLogUtil::class.java.simpleName

    /**
     * Filled by enqueue on the caller's thread and drained by writeLogsToFile on the executor
     * thread, so it must tolerate concurrent offer and poll.
     */
    private val logQueue = ConcurrentLinkedQueue<DLNALogBean>()
    /**
     * Paired with removeCallbacks before each postDelayed, so at most one pending flush exists and
     * a new request restarts the 300 ms wait.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set only by init; while null, writeLogsToFile returns before polling and the entries remain
     * queued.
     */
    private var context: Context? = null
    private val flushRunnable = Runnable { flushPendingLogs() }

    companion object {
        private const val LOG_FILE_NAME = "mddCling.log"

        /**
         * 10 * 1024 * 1024 = 10,485,760 bytes, checked once before each batch, so a single batch
         * can push the file past it.
         */
        private const val MAX_LOG_SIZE = 10 * 1024 * 1024L
        private const val BUFFER_SIZE = 8192
        private const val DEFAULT_REFRESH_DELAY = 10000L

        @get:JvmName("lazyInstance")
        private val instance: ClingCastLogUtil by lazy { ClingCastLogUtil() }
        /**
         * Gates only logIfEnabled and requestFlush; enqueue and logWithTag called directly ignore
         * it.
         */
        private var enabled = true

        val isEnabled: Boolean
            get() = enabled

        @JvmStatic
        fun setLoggingEnabled(enabled: Boolean) {
            Companion.enabled = enabled
        }

        fun deleteLogFile(context: Context?): Boolean {
            val logFile = getLogFile(context)
            // Reports false both when the file is absent and when delete fails.
            return logFile.exists() && logFile.delete()
        }

        @JvmStatic
        fun completeUploadLog(file: File?, delete: Boolean, onComplete: (Boolean) -> Unit = {}) {
            if (!delete) {
                onComplete(false)
                return
            }

            val executor = IoExecutor.getInstance()
            executor.executeSerial { deleteFileNow(file, onComplete) }
        }

        private fun deleteFileNow(file: File?, onComplete: (Boolean) -> Unit) {
            val deleted = try {
                file != null && file.exists() && file.delete()
            } catch (_: RuntimeException) {
                false
            }
            onComplete(deleted)
        }

        fun requestFlush() {
            if (isEnabled) {
                getInstance().scheduleFlush()
            }
        }

        fun getInstance(): ClingCastLogUtil = instance

        fun logIfEnabled(tag: String?, log: String?) {
            if (isEnabled) {
                getInstance().logWithTag(tag, log)
            }
        }

        @JvmStatic
        fun getLogFile(context: Context?): File = getInstance().resolveLogFile(context)

        @JvmStatic
        fun logFileExists(context: Context?): Boolean = getLogFile(context).exists()

    }

    private fun flushPendingLogs() {
        // With an empty queue no executor task is posted.
        if (logQueue.isEmpty()) return

        val executor = IoExecutor.getInstance()
        executor.executeSerial { writeLogsToFile() }
    }

    private fun writeLogsToFile() {
        val ctx = context ?: return
        val file = getLogFile(ctx)

        if (!file.exists()) {
            file.createNewFile()
        }

        if (file.length() > MAX_LOG_SIZE) {
            trimFile(file)
        }

        val sink = file.appendingSink().buffer()
        // The queue is drained into a list before writing, so entries offered during the write
        // wait for the next flush.
        val buffer = java.util.ArrayList<DLNALogBean>()
        while (true) {
            val item = logQueue.poll() ?: break
            buffer.add(item)
        }

        try {
            for (item in buffer) {
                // A null tag or log is written as the text "null"; each line ends with a tab
                // before the newline.
                val line = "${DateUtils2.formatDateTime(item.time)}\t${item.tag}\t${item.log}\t"
                sink.writeUtf8(line)
                sink.writeUtf8("\n")
            }

            sink.flush()
        } finally {
            sink.close()
        }
    }

    private fun trimFile(file: File) {
        val fileLength = file.length()
        if (fileLength <= 0) return

        try {
            RandomAccessFile(file, "rw").use { raf ->
                var readPosition = fileLength / 2
                var writePosition = 0L
                val buffer = ByteArray(BUFFER_SIZE)

                while (readPosition < fileLength) {
                    raf.seek(readPosition)
                    val bytesRead = raf.read(buffer)
                    if (bytesRead <= 0) break

                    raf.seek(writePosition)
                    raf.write(buffer, 0, bytesRead)
                    readPosition += bytesRead
                    writePosition += bytesRead
                }

                raf.setLength(writePosition)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun enqueue(log: DLNALogBean) {
        logQueue.offer(log)

        // When the throttle refuses, the entry waits for a later permitted enqueue or
        // requestFlush.
        if (ClickThrottle.isActionAllowed("refresh_delay_write", DEFAULT_REFRESH_DELAY)) {
            handler.removeCallbacks(flushRunnable)
            handler.postDelayed(flushRunnable, 300L)
        }
    }

    fun scheduleFlush() {
        handler.removeCallbacks(flushRunnable)
        handler.postDelayed(flushRunnable, 300L)
    }

    fun init(context: Context) {
        this.context = context
        setLoggingEnabled(true)
    }

    fun log(log: String) {
        logWithTag(null, log)
    }

    fun logWithTag(tag: String?, log: String?) {
        enqueue(DLNALogBean(System.currentTimeMillis(), tag, log))
    }

    /**
     * With a null context the parent is null, giving the relative path mddCling.log.
     */
    fun resolveLogFile(context: Context?): File = File(context?.cacheDir, LOG_FILE_NAME)

    data class DLNALogBean(
        val time: Long,
        var tag: String?,
        var log: String?,
    )

}
