/*
 * Compresses a list of log files on a background thread into one password-protected zip in the app
 * cache directory, optionally uploads it, and lets callers list or share the archives produced.
 * Results go out two ways: zipFileLiveData and uploadProgressLiveData are posted from worker
 * threads, and an optional onComplete callback gets an ArchiveResult per stage. A successful run
 * with upload therefore calls onComplete twice, first CREATED and then UPLOAD_SUCCEEDED or
 * UPLOAD_FAILED. The companion parses a JSON config from shared preferences on each access to
 * decide whether the logged-in user should upload logs.
 */
package com.veldato.maiduidui.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import app.log.upload.VodLogUploader
import app.util5.LegacySpUtil
import app.util5.IoExecutor
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.model.NetTestConfig
import java.io.File
import java.text.SimpleDateFormat

/**
 * 日志上传 工具类
 */
class MddNetLogUploadUtil {
    /**
     * 日志上传记录等 输出文件夹 名称
     */
    private val zipDirName = "mdd_zip_log"

    /**
     * Timestamps have minute resolution, so two archives built for the same user within one minute
     * get the same file name.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMddHHmm")

    private val tag = MddNetLogUploadUtil::class.java.simpleName

    // 日志zip文件缓存数据源
    val zipFileLiveData = MutableLiveData<File>()

    /**
     * CREATED and COMPRESSION_FAILED are reported by zipAndUpload; the two upload stages come from
     * the uploader callback in uploadZipFile.
     */
    enum class ArchiveStage {
        CREATED,
        COMPRESSION_FAILED,
        UPLOAD_SUCCEEDED,
        UPLOAD_FAILED
    }

    data class ArchiveResult(
        val file: File,
        val stage: ArchiveStage
    )

    /**
     * The status values posted here are 0 when an upload starts, 1 on success and -1 on failure. A
     * compression failure posts -1 only when upload was requested.
     */
    data class UploadProcessBean(val file: File, val status: Int)

    // 文件上传 状态
    val uploadProgressLiveData = MutableLiveData<UploadProcessBean>()

    // 压缩文件的扩展名
    var fileExtension = "log"

    // 在后台线程压缩日志文件，isUpload 为 true 时压缩后上传
    fun zipFiles(filePaths: List<File>, isUpload: Boolean, onComplete: ((ArchiveResult) -> Unit)? = null) {
        // Because the work runs on the executor, onComplete is not invoked on the caller's thread,
        // so any UI work inside it needs its own thread switch.
        IoExecutor.getInstance().execute {
            zipAndUpload(filePaths, this@MddNetLogUploadUtil, onComplete, isUpload)
        }
    }

    // 压缩并上传
    private fun zipAndUpload(
        filePaths: List<File>,
        mddNetLogUploadUtil: MddNetLogUploadUtil,
        onComplete: ((ArchiveResult) -> Unit)?,
        autoUpload: Boolean
    ) {
        val localFiles = filePaths
        // An empty list returns without calling onComplete or posting any LiveData, so a caller
        // waiting for a result gets nothing.
        if (localFiles.isEmpty()) {
            return
        }

        // This is the same directory that listZipFiles reads.
        val outputDir = File(MddApplication.app.getCacheDir(), zipDirName)
        if (!outputDir.exists()) {
            outputDir.mkdirs()
        }

        val sourcePaths: MutableList<String> = ArrayList()
        for (file in localFiles) {
            if (file.length() >= 0) {
                sourcePaths.add(file.toString())
            }
        }

        val idValue = "Android"
        val uuid = UserSession.getUuid()
        val timestamp = app.util5.DateUtils2.formatWith(System.currentTimeMillis(), mddNetLogUploadUtil.dateFormat)
        // uuid!! and timestamp!! throw when either is null. This happens outside the try below, so
        // onComplete is not called in that case.
        val archiveName = mddNetLogUploadUtil.buildZipFileName(idValue, uuid!!, timestamp!!)
        // The password is derived by obtainEncryptionKey from the same three values that make up
        // the file name.
        val encryptionKey = obtainEncryptionKey(idValue, uuid, timestamp)
        val archiveFile = File(outputDir, archiveName)
        // An exception from ZipUtil is handled the same way as a false return.
        val zipSuccess = try {
            app.util5.ZipUtil.zip(archiveFile.toString(), sourcePaths, encryptionKey)
        } catch (e: Exception) {
            false
        }
        if (!zipSuccess) {
            // Removes any partial archive so that listZipFiles does not return it.
            archiveFile.delete()
            onComplete?.invoke(ArchiveResult(archiveFile, ArchiveStage.COMPRESSION_FAILED))
            if (autoUpload) {
                mddNetLogUploadUtil.uploadProgressLiveData.postValue(UploadProcessBean(archiveFile, -1))
            }
            return
        }
        // Posted only after a successful zip, and postValue delivers it to observers on the main
        // thread.
        mddNetLogUploadUtil.zipFileLiveData.postValue(archiveFile)
        onComplete?.invoke(ArchiveResult(archiveFile, ArchiveStage.CREATED))
        if (autoUpload) {
            // Passing the same onComplete gives the caller its second callback with the upload
            // stage.
            mddNetLogUploadUtil.uploadZipFile(archiveFile, onComplete)
        }
    }

    /**
     * Takes the MD5 digest of "pw_<id>_<uuid>_<time>" and keeps its first 6 characters. An empty
     * digest, or one of 6 characters or fewer, is returned as is. A null uuid is formatted as the
     * text "null".
     */
    private fun obtainEncryptionKey(idValue: String, uuid: String?, dateTime: String): String {
        val source = String.format("pw_%s_%s_%s", idValue, uuid, dateTime)
        val dstr = app.util5.DigestUtils.md5(source)
        return if (!TextUtils.isEmpty(dstr) && dstr.length > 6) dstr.substring(
            0,
            6
        ) else dstr
    }

    // 获取zip 本地文件列表
    fun listZipFiles(): Array<File>? {
        val outputDir =
            File(MddApplication.app.getCacheDir(), zipDirName)
        // Returns null when the folder is missing or is a plain file, and an empty array when the
        // folder exists but holds nothing.
        if (!outputDir.exists() || outputDir.isFile()) {
            return null
        }
        return outputDir.listFiles()
    }

    // 文件上传 分享方法
    fun shareFile(context: Context, value: String?) {
        // value!! throws when value is null, before the existence check runs.
        val file = File(value!!)
        if (!file.exists()) {
            Toast.makeText(context, "分享文件不存在", Toast.LENGTH_SHORT).show()
            return
        }
        val shareIntent = Intent(Intent.ACTION_SEND)
        if (Build.VERSION.SDK_INT >= 24) {
            val contentUri = FileProvider.getUriForFile(
                context, "com.veldato.maiduidui.fileprovider", file
            )
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            val uri = Uri.fromFile(file)
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        }
        shareIntent.setType("application/vnd.ms-excel")
        // setFlags replaces every flag added earlier, so the next line adds the read grant again.
        // Without it, the grant added in the API 24 branch would be lost.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(shareIntent, "分享文件"))
    }

    /**
     * A single uploader is created on first use and reused for later uploads.
     */
    val uploadVodLogUtil by lazy {
        VodLogUploader()
    }

    /**
     * @description log日志上传接口
     */
    fun uploadZipFile(file: File, onComplete: ((ArchiveResult) -> Unit)? = null) {
        // Status 0 is posted before the upload begins, so observers can show progress even if the
        // callback arrives much later.
        uploadProgressLiveData.postValue(UploadProcessBean(file, 0))
        uploadVodLogUtil.uploadVodLog(
            "3",
            file,
            object : app.log.upload.LogUploader.UploadCallback() {
                override fun onSuccess() {
                    uploadProgressLiveData.postValue(UploadProcessBean(file, 1))
                    onComplete?.invoke(ArchiveResult(file, ArchiveStage.UPLOAD_SUCCEEDED))
                }

                override fun onFailed() {
                    uploadProgressLiveData.postValue(UploadProcessBean(file, -1))
                    onComplete?.invoke(ArchiveResult(file, ArchiveStage.UPLOAD_FAILED))
                }
            })
    }


    // 注：上传的 zip 文件名规则: pl_uuid_time.fileExtension
    fun buildZipFileName(pl: String, uuid: String, time: String): String {
        // Example: with the default fileExtension, ("Android", "u1", "t1") gives
        // "Android_u1_t1.log". fileExtension is read at call time, so changing it affects only
        // names built afterwards.
        return String.format("%s_%s_%s.%s", pl, uuid, time, fileExtension)
    }

    companion object {
        // 开启 net_log 监听日志上传开关
        var enabled: Boolean = false

        /**
         * 判断是否 上传日志 ， 关闭日志上传配置为默认 关闭状态
         */
        fun shouldUploadLog(): Boolean {
            // The user must be logged in. A masterSwitchLog of 1 then enables upload for everyone;
            // otherwise the user's uuid must be in uidWhiteList. A missing config or whitelist
            // gives false.
            if (!UserSession.isLoggedIn()) {
                return false
            }

            val bean = netTestConfig ?: return false
            if (bean.masterSwitchLog == 1) {
                return true
            }

            val uidArr = bean.uidWhiteList ?: return false
            val uid = UserSession.getUuid()
            return uidArr.contains(uid)
        }

        val netTestConfig: NetTestConfig?
            get() {
                // The config is read and parsed again on every access, so each call to
                // shouldUploadLog or getPingHuatuoAddress sees the latest stored string.
                val netTestConfig = LegacySpUtil.getStringOrDefault(
                    "ANDROID_NET_CHECK_LOG_CONFIG",
                    ""
                )
                return app.util5.JsonUtils2.fromJson3(NetTestConfig::class.java, netTestConfig)
            }

        /**
         * Returns null when no config can be parsed.
         */
        fun getPingHuatuoAddress(): String? {
            val config = netTestConfig
            return config?.pingHuatuo
        }
    }
}
