/*
 * Downloads an update APK with resume support, verifies it, and opens it in the system installer;
 * it also caches the update description and decides when to prompt the user. startDownload cancels
 * any earlier task and uses the size of the partial ".tem" file to build a Range request. It wraps
 * the shared client with ProgressInterceptor, so progress updates fill the DownloadTask.
 * enqueueDownload's callback passes the body to writeResponseToFile, which writes from the offset,
 * renames the temp file once the byte count matches, and checks the MD5. Results reach the
 * DownloadListener through the main-thread handler, which reads the single task field, so clearing
 * task in cancelDownload stops pending messages.
 */
package app.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import androidx.core.content.FileProvider

import app.download6.ProgressListener
import app.download6.ProgressResponseBody
import app.net.http.HttpClientFactory
import app.util5.DateUtils2
import app.util5.DigestUtils
import app.util5.JsonUtils2
import app.util5.Logger2
import app.util5.LegacySpUtil
import app.util5.IoExecutor
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.http.model.UpdateApkModel

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile

import kotlin.math.abs
import kotlin.system.exitProcess

import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Only one download exists at a time, held in task; the companion's getOrCreate creates a shared
 * instance on first call and caches it.
 */
class AppUpdateManager {
    val tag: String = "AppUpdateDownManager"
    val messageSuccessCode: Int = 291
    val messageFailureCode: Int = 292
    /**
     * Preference key where saveModel stores the model as JSON and loadCachedModel reads it back.
     */
    val cacheKey: String = "UPDATE_CACHE"

    // Delivers progress (291) and completion (292) to the listener on the main thread
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Messages that arrive after cancelDownload has cleared task are dropped here.
            val currentTask = task ?: return
            if (msg.what == messageSuccessCode) {
                listener?.onProgress(
                    currentTask.currentFilePath,
                    currentTask.totalBytes,
                    currentTask.speedBytes
                )
                return
            }
            if (msg.what == messageFailureCode) {
                // A completion message is ignored until writeResponseToFile has set a file path on
                // the task.
                if (TextUtils.isEmpty(currentTask.filePath)) {
                    return
                }
                listener?.onDownloaded(File(currentTask.filePath))
            }
        }
    }
    /**
     * Both keys are written by saveVersionAndTime and read by shouldShowUpdate.
     */
    val versionKey: String = "APP_UPDATE_VERSION"
    val showTimeKey: String = "APP_UPDATE_SHOW_TIME"

    var model: UpdateApkModel? = null
    /**
     * Counts calls to setUpdateModel; nothing in this class reads it.
     */
    var updateCount: Int = 0
    private var task: DownloadTask? = null
    var listener: DownloadListener? = null

    companion object {
        private var instance: AppUpdateManager? = null

        fun getInstanceOrThrow(): AppUpdateManager = getOrCreate()!!

        fun getOrCreate(): AppUpdateManager? {
            val current = instance
            if (current != null) return current
            return AppUpdateManager().also { instance = it }
        }
    }

    fun loadUpdateImage() {
        val imageUrl = model?.updateImg ?: return
        ImageLoaderHelper.getInstance().preloadFileWithDefaults(MddApplication.getApp(), imageUrl)
    }

    fun saveModel(model: UpdateApkModel?) {
        if (model == null) {
            // A null model is cached as an empty string, which loadCachedModel later passes to
            // UpdateApkModel.toJson.
            LegacySpUtil.putString(cacheKey, "")
        } else {
            LegacySpUtil.putString(cacheKey, JsonUtils2.toJson4(model))
        }
    }

    fun saveVersionAndTime() {
        val updateModel = model ?: return
        LegacySpUtil.putString(versionKey, updateModel.version)
        // shouldShowUpdate compares this string with formatDate of the current time, so hint
        // frequency 2 prompts again whenever the two strings differ.
        LegacySpUtil.putString(showTimeKey, DateUtils2.formatDate(System.currentTimeMillis()))
    }

    fun enqueueDownload(request: Request, client: OkHttpClient, startOffset: Long) {
        val call = client.newCall(request)
        // Without a current task the request is never sent; startDownload always sets task before
        // calling here.
        val downloadTask = task ?: return
        downloadTask.call = call
        call.enqueue(
            object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    // 200 means the server sent the whole file and 206 means it honoured the Range
                    // header; any other status reports failure and deletes both APK files.
                    if (response.code != 200 && response.code != 206) {
                        response.close()
                        notifyAndCleanup(true)
                        return
                    }
                    // With 4000 bytes cached, a 206 response is written from byte 4000, while a
                    // 200 response is written from byte 0 over the old partial data.
                    val offset = if (response.code == 206) startOffset else 0L
                    downloadTask.startOffset = offset
                    writeResponseToFile(response, offset, downloadTask)
                }

                override fun onFailure(call: Call, e: IOException) {
                    // A cancel from startDownload or cancelDownload ends up here and is not
                    // reported as a failure.
                    if (call.isCanceled()) {
                        return
                    }
                    notifyAndCleanup(true)
                }
            }
        )
    }

    fun setUpdateModel(model: UpdateApkModel?) {
        this.model = model
        this.updateCount += 1
        loadUpdateImage()
    }

    fun startDownload(apkUrl: String, version: String, listener: DownloadListener?) {
        val previous = task
        if (previous != null) {
            // Marking the old task paused stops its write loop at the next chunk, even if it is
            // already past the point where cancel could interrupt it.
            previous.paused = true
            previous.call?.cancel()
        }

        val downloadTask = DownloadTask(apkUrl)
        task = downloadTask
        this.listener = listener

        // Resume from the size of the partially downloaded temp file
        val apkFile = getApkFile(apkUrl, version, true)
        var startOffset = 0L
        if (apkFile.exists() && apkFile.isFile) {
            // The partial temp file's length becomes the resume point; for example, a 4000-byte
            // file gives the header "bytes=4000-".
            startOffset = apkFile.length()
        }
        downloadTask.startOffset = startOffset

        val request = Request.Builder()
            .url(apkUrl)
            .header("RANGE", "bytes=$startOffset-")
            .build()

        val client = buildClient(
            request,
            object : ProgressListener {
                override fun update(url: HttpUrl?, done: Long, total: Long) {
                    val runningTask = task
                    if (this@AppUpdateManager.listener == null || runningTask == null) {
                        return
                    }
                    // The offset is added to done and total, so with offset 1000, done 500 and
                    // total 9000 the listener sees 1500 of 10000.
                    runningTask.currentFilePath = runningTask.startOffset + done
                    runningTask.totalBytes = runningTask.startOffset + total
                    // Each update posts only a message code; the handler reads the task's latest
                    // fields when it runs.
                    handler.sendEmptyMessage(messageSuccessCode)
                }
            }
        )
        enqueueDownload(request, client, startOffset)
    }

    fun writeResponseToFile(response: Response, startOffset: Long, task: DownloadTask) {
        val body = response.body ?: return
        val apkDir = getApkDir()
        if (!apkDir.exists()) {
            apkDir.mkdirs()
        }

        // The path comes from the model's link and version, not from startDownload's arguments, so
        // both must use the same values for the resume offset to match this file.
        val downloadLink = model?.downloadLink ?: return
        val version = model?.version ?: return
        val apkFile = getApkFile(downloadLink, version, true)
        task.filePath = apkFile.toString()

        var failed = false
        var bytesCopied = 0L
        var inputStream: InputStream? = null
        var randomAccessFile: RandomAccessFile? = null

        try {
            inputStream = body.byteStream()
            val buffer = ByteArray(10 * 1024)
            if (!apkFile.exists()) {
                apkFile.createNewFile()
            }
            // Mode "rw" keeps the existing bytes, so seeking to the offset writes after the cached
            // part without truncating it.
            randomAccessFile = RandomAccessFile(apkFile, "rw")
            var chunkBytes = 0L

            if (startOffset > 0) {
                Logger2.info(tag, "文件已经缓存了" + startOffset + "字节，将偏移相应字节")
                randomAccessFile.seek(startOffset)
            }

            var lastUpdate = System.currentTimeMillis()
            var read: Int
            // The loop stops when read returns -1 at end of stream.
            while (inputStream.read(buffer).also { read = it } > 0) {
                bytesCopied += read
                chunkBytes += read
                randomAccessFile.write(buffer, 0, read)

                // Bytes written during the last second
                if (abs(System.currentTimeMillis() - lastUpdate) > 1000) {
                    task.speedBytes = chunkBytes
                    lastUpdate = System.currentTimeMillis()
                    chunkBytes = 0L
                }

                // A pause leaves the temp file in place, so the next startDownload resumes from
                // its length.
                if (task.paused) {
                    break
                }
            }

            body.close()
        } catch (e: Exception) {
            // An error during the copy reports failure but keeps the temp file for a later resume.
            notifyAndCleanup(false)
            failed = true
        } finally {
            inputStream?.close()
            randomAccessFile?.close()
        }

        // Completion is judged by byte count: offset 4000 plus 6000 copied equals totalBytes
        // 10000. A paused or short transfer fails this test, sends nothing, and leaves the .tem
        // file.
        if (model != null && !failed && bytesCopied + startOffset == task.totalBytes) {
            val tempPath = task.filePath ?: return
            val tempFile = File(tempPath)
            // Removing ".tem" gives the same name that getApkFile returns with isTemp false.
            val targetPath = tempPath.replace(".tem", "")
            val targetFile = File(targetPath)
            tempFile.renameTo(targetFile)
            task.filePath = targetPath

            val expectedMd5 = model?.fileMd5 ?: ""
            // An empty expected MD5 skips verification; a mismatch deletes the files and reports
            // failure.
            if (!TextUtils.isEmpty(expectedMd5)) {
                val actualMd5 = DigestUtils.getMD5File(File(targetPath))
                if (TextUtils.equals(expectedMd5, actualMd5)) {
                    handler.sendEmptyMessage(messageFailureCode)
                } else {
                    notifyAndCleanup(true)
                }
            } else {
                handler.sendEmptyMessage(messageFailureCode)
            }
        }
    }

    // Hint frequency 2: once a day per version, 3: once per version, otherwise always
    fun shouldShowUpdate(): Boolean {
        val currentModel = model ?: return false
        if (TextUtils.isEmpty(currentModel.downloadLink)) {
            return false
        }
        val hintFrequency = currentModel.hintFrequency
        // A null frequency or 1 always prompts.
        if (hintFrequency == null || hintFrequency != 1) {
            if (hintFrequency == null || hintFrequency != 2) {
                if (hintFrequency == null || hintFrequency != 3) {
                    return true
                }
                // Frequency 3 prompts only while the stored version differs from the model's
                // version.
                val cachedVersion = LegacySpUtil.getStringOrDefault(versionKey, "")
                return !TextUtils.equals(cachedVersion, model?.version)
            }

            val cachedVersion = LegacySpUtil.getStringOrDefault(versionKey, "")
            val cachedTime = LegacySpUtil.getStringOrDefault(showTimeKey, "")
            // Frequency 2 prompts at once for a new version; for the same version it prompts only
            // when the stored day string differs from today's.
            if (!TextUtils.equals(cachedVersion, model?.version)) {
                return true
            }
            return !TextUtils.equals(
                cachedTime,
                DateUtils2.formatDate(System.currentTimeMillis())
            )
        }
        return true
    }

    fun cancelDownload() {
        // Removing queued messages and clearing task keeps late progress or completion from
        // reaching the old listener.
        handler.removeMessages(messageSuccessCode)
        handler.removeMessages(messageFailureCode)
        val currentTask = task
        if (currentTask != null) {
            currentTask.paused = true
            currentTask.call?.cancel()
            task = null
            listener = null
        }
    }

    fun deleteApkFiles() {
        val downloadLink = model?.downloadLink ?: return
        // A null version is hashed as an empty string.
        val version = model?.version ?: ""
        val tempFile = getApkFile(downloadLink, version, true)
        if (tempFile.exists() && tempFile.isFile) {
            tempFile.delete()
        }

        val apkFile = getApkFile(downloadLink, version, false)
        if (apkFile.exists() && apkFile.isFile) {
            apkFile.delete()
        }
    }

    fun buildClient(request: Request, listener: ProgressListener): OkHttpClient {
        return HttpClientFactory.getClient()
            .newBuilder()
            .addNetworkInterceptor(ProgressInterceptor(request, listener))
            .build()
    }

    fun notifyAndCleanup(deleteFiles: Boolean) {
        // The listener is read on the main thread when the runnable runs. Passing false keeps the
        // partial temp file.
        handler.post { listener?.onFailed() }
        if (deleteFiles) {
            deleteApkFiles()
        }
    }

    fun getDownloadedApk(apkUrl: String, version: String): File? {
        val apkFile = getApkFile(apkUrl, version, false)
        // An empty file counts as not downloaded.
        if (apkFile.exists() && apkFile.isFile && apkFile.length() > 0) {
            return apkFile
        }
        return null
    }

    fun getApkDir(): File {
        return File(MddApplication.app.externalCacheDir, "update_apk")
    }

    fun getApkFile(apkUrl: String, version: String, isTemp: Boolean): File {
        val apkDir = getApkDir()
        if (!apkDir.exists()) {
            apkDir.mkdirs()
        }
        val suffix = if (isTemp) ".tem" else ""
        // The name is md5 of version followed by url, plus ".apk", or ".apk.tem" while
        // downloading; changing either value starts a fresh file.
        return File(apkDir, DigestUtils.md5(version + apkUrl) + ".apk" + suffix)
    }

    fun installApk(context: Context, apkFile: File, needKill: Boolean) {
        val intent = Intent("android.intent.action.VIEW")
        // Below API 24 a file Uri is used; from API 24 on, FileProvider supplies a content Uri
        // under packageName plus ".fileprovider", which must match a declared provider.
        if (Build.VERSION.SDK_INT < 24) {
            intent.setDataAndType(
                Uri.fromFile(apkFile),
                "application/vnd.android.package-archive"
            )
        } else {
            val apkUri = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                apkFile
            )
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
            intent.addFlags(1)
            val activities = context.packageManager.queryIntentActivities(intent, 65536)
            // Grants the Uri permission to every package that resolves the install intent.
            for (info in activities) {
                context.grantUriPermission(info.activityInfo.packageName, apkUri, 1)
            }
        }
        intent.addFlags(268435456)
        context.startActivity(intent)

        if (needKill) {
            // The process ends right after the installer is launched.
            exitProcess(0)
        }
    }

    fun loadCachedModel(): UpdateApkModel? {
        val cacheJson = LegacySpUtil.getStringOrDefault(cacheKey, "")
        // An empty string from a missing or cleared cache is also passed to UpdateApkModel.toJson.
        return UpdateApkModel.toJson(cacheJson)
    }

    fun clearCacheAsync() {
        // Runs on IoExecutor and deletes the temp and final APKs of every version.
        IoExecutor.getInstance().execute {
            val apkDir = getApkDir()
            if (apkDir.exists() && apkDir.isDirectory) {
                for (file in apkDir.listFiles()) {
                    file.delete()
                }
            }
        }
    }

    interface DownloadListener {
        fun onProgress(currentBytes: Long, totalBytes: Long, speedBytes: Long)
        fun onDownloaded(apkFile: File)
        fun onFailed()
    }

    /**
     * currentFilePath and totalBytes hold byte counts that include the resume offset; paused is
     * set by startDownload and cancelDownload and polled by the write loop.
     */
    class DownloadTask(url: String) {
        var paused: Boolean = false
        var currentFilePath: Long = 0L
        var totalBytes: Long = 0L
        var downloadedSize: Long = 0L
        var speedBytes: Long = 0L
        var startOffset: Long = 0L
        var call: Call? = null
        var filePath: String? = null
    }

    class ProgressInterceptor(
        private val request: Request,
        private val listener: ProgressListener
    ) : Interceptor {
        /**
         * Wraps each response body in ProgressResponseBody, which reports progress against the URL
         * of the constructor's request.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val response = chain.proceed(chain.request())
            return response.newBuilder()
                .body(ProgressResponseBody(request.url, response.body, listener))
                .build()
        }
    }
}
