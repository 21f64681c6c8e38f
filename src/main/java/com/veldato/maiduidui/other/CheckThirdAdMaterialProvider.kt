/*
 * Checks and reports third-party ad material through the ad and upload repositories, and converts
 * their status-bearing results into the shapes the ad module expects. checkAdMaterial maps a
 * remote check into result beans. uploadAndReportAdMaterial downloads the image, copies it under
 * the external cache, gets a presigned upload address, uploads, registers the access URL, and then
 * reports it. onlyReportAdMaterial skips all file work. The private steps signal failure by
 * throwing IllegalArgumentException, so they must run inside a flow whose catch turns errors into
 * a message.
 */
package com.veldato.maiduidui.other

import android.text.TextUtils
import app.ticket.ImageTypeDetector
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.third_business_ad_interface.ThirdAdModuleConfig
import com.veldato.maiduidui.libs.repository.model.CosUploadInfoModel
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.libs.repository.remote.param.CheckAdMaterialParam
import com.veldato.maiduidui.libs.repository.remote.param.GetCosUploadSignParam
import com.veldato.maiduidui.libs.repository.remote.param.ReportAdMaterialParam
import com.veldato.maiduidui.libs.repository.remote.param.UpdateCosUploadSignParam
import com.veldato.maiduidui.libs.repository.remote.param.UploadFileToCosParam
import com.veldato.maiduidui.libs.repository.remote.repository.AdRepository
import com.veldato.maiduidui.libs.repository.remote.repository.CosUploadRepository
import com.veldato.maiduidui.model.AppInfoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import upload.FileUploader
import java.io.File

/**
 * Stateless apart from the three lazily created repositories, so one instance can serve repeated
 * calls.
 */
class CheckThirdAdMaterialProvider : ThirdAdModuleConfig.CheckAdMaterialProvider {

    companion object {
        const val TAG = "CheckThirdAdMaterialProvider"
    }

    private val commonRepository by lazy { CosUploadRepository() }
    private val cosRepository by lazy { FileUploader() }

    private val adRepository by lazy { AdRepository() }

    override fun checkAdMaterial(param: ThirdAdModuleConfig.CheckAdMaterialProvider.CheckParam): Flow<ThirdAdModuleConfig.CheckAdMaterialProvider.CheckResultBean> {
        val params = CheckAdMaterialParam(
            param.adSourceId,
            param.adPosId,
            param.adType,
            param.adMaterialUrl,
            param.adTitle,
            param.adSubTitle,
            param.adRequestLogId,
            param.requestTimeMillis,
        )
        // This builds a fresh AdRepository rather than using the lazy adRepository field.
        return AdRepository().checkAdMaterial(params)
            .map { resource ->
                return@map when (resource.status) {
                    // While loading, the first flag is true and the second is false. Any other
                    // status, success included, flips both flags and passes the server message (or
                    // "") and msgType through.
                    Status.LOADING -> ThirdAdModuleConfig.CheckAdMaterialProvider.CheckResultBean(true, false, "", 0)
                    else -> ThirdAdModuleConfig.CheckAdMaterialProvider.CheckResultBean(
                        false,
                        true,
                        resource.message ?: "",
                        resource.msgType,
                    )
                }
            }
    }

    /**
     * 下载广告素材
     */
    private fun downloadAdMaterial(url: String): File {
        // A null result from the image loader means the download failed, and it becomes an
        // exception that the caller's catch handles.
        val cacheFile = ImageLoaderHelper.getInstance().downloadFile(MddApplication.app, url)
            ?: throw IllegalArgumentException("下载文件失败！")

        val targetPath = File(MddApplication.app.externalCacheDir, "third_ad_material")
        targetPath.mkdirs()
        // The extension comes from the detected content, not from the URL. For example, a cached
        // file named abc that is detected as image/png becomes abc.png, while an undetected type
        // keeps the bare name.
        val targetFile = File(targetPath, cacheFile.name + when (ImageTypeDetector.INSTANCE.detectImageMime(cacheFile)) {
            "image/gif" -> ".gif"
            "image/png" -> ".png"
            "image/jpeg" -> ".jpg"
            "image/webp" -> ".webp"
            else -> ""
        })
        targetFile.parentFile?.mkdirs()
        // Overwrite is true, so a leftover copy from an earlier run with the same name is replaced
        // instead of causing an error.
        cacheFile.copyTo(targetFile, true)

        return targetFile
    }

    /**
     * 获取链接
     */
    private fun requestCosUploadInfo(fileName: String, fileSize: Long): CosUploadInfoModel {
        // The file name and byte length of the local copy are sent so the server can issue a
        // matching presigned address.
        val result = commonRepository.getMaterialCosUploadSign(
            GetCosUploadSignParam(3, fileName, fileSize),
        )
        // Any status other than SUCCESS aborts with the server's message.
        when (result.status) {
            Status.SUCCESS -> {}
            else -> throw IllegalArgumentException(result.message)
        }
        val data = result.data ?: throw IllegalArgumentException("获取链接失败")
        // A null uploadUrl counts as empty, so both a missing and a blank address are rejected
        // before any upload is tried.
        if (TextUtils.isEmpty(data.uploadUrl ?: "")) {
            throw IllegalArgumentException("预签名上传链接无效")
        }
        if (TextUtils.isEmpty(data.accessUrl)) {
            throw IllegalArgumentException("图片访问链接无效")
        }
        return data
    }

    /**
     * 更新到服务上
     */
    private fun reportAdMaterialWithStatus(
        param: ThirdAdModuleConfig.CheckAdMaterialProvider.CheckParam,
        checkStatus: Int,
        reason: String,
    ): Flow<String> {
        // The reason argument lands in the reason slot. In the upload path it carries the new
        // access URL, while adMaterialUrl stays the caller's original URL.
        val params = ReportAdMaterialParam(
            param.adSourceId,
            param.adPosId,
            param.adType,
            checkStatus,
            param.adMaterialUrl,
            reason,
            param.adRequestLogId,
            param.requestTimeMillis,
            param.adTitle,
            param.adSubTitle,
        )
        // Loading and success map to fixed progress and pass texts. Failures with msgType 32000 or
        // 32001 get fixed texts, and any other failure shows the server message, or an empty
        // string if there is none.
        return adRepository.reportAdMaterial(params)
            .map { resource ->
                return@map when (resource.status) {
                    Status.LOADING -> "更新广告素材地址中..."
                    Status.SUCCESS -> "广告素材检测通过"
                    else -> {
                        when (resource.msgType) {
                            32000 -> "广告素材待审核"
                            32001 -> "广告素材检测不通过"
                            else -> resource.message ?: ""
                        }
                    }
                }
            }
    }

    private fun updateAccessAddress(uuid: String, accessUrl: String) {
        val result = commonRepository.updateMaterialCosUploadSign(
            UpdateCosUploadSignParam(uuid, accessUrl),
        )
        when (result.status) {
            Status.SUCCESS -> {}
            else -> throw IllegalArgumentException(result.message)
        }
        // The returned data is only null-checked, and nothing from it is used.
        result.data ?: throw IllegalArgumentException("更新对象访问地址失败")
    }

    /**
     * 上传文件
     */
    private fun uploadFileToCos(uploadUrl: String, filePath: String) {
        // This is a blocking upload of the local file to the presigned address, and it aborts on
        // any non-SUCCESS status.
        val result = cosRepository.upload(
            UploadFileToCosParam(uploadUrl, filePath),
        )
        when (result.status) {
            Status.SUCCESS -> {}
            else -> throw IllegalArgumentException(result.message)
        }
    }

    /**
     * 上传广告素材到cos，并且开始检测
     */
    override fun uploadAndReportAdMaterial(
        imageUrl: String,
        param: ThirdAdModuleConfig.CheckAdMaterialProvider.CheckParam,
    ): Flow<String> {
        // Each step throws IllegalArgumentException on failure, which aborts the rest. The catch
        // below then emits one generic failure message, and the copied file is deleted even on an
        // early failure. The access address is updated only after the upload succeeds. The access
        // URL is then reported with status 0, while onlyReportAdMaterial sends status 1 with an
        // empty reason.
        return flow {
            /**
             * 1.下载图片
             */
            val file = downloadAdMaterial(imageUrl)
            // The download, signing, upload and address update block, so flowOn moves this
            // upstream block to the IO dispatcher. The report flow chained by flatMapLatest runs
            // in the collector's context.
            try {
            /**
             * 2.获取链接
             */
            val data = requestCosUploadInfo(file.name, file.length())
            /**
             * 3.上传cos
             */
            uploadFileToCos(data.uploadUrl ?: "", file.absolutePath)
            /**
             * 4.更新到服务上
             */
            updateAccessAddress(data.uuid ?: "", data.accessUrl ?: "")
            /**
             * 5.删除文件
             */
            file.delete()
            /**
             * 6.文件访问地址
             */
            emit(data.accessUrl ?: "")
            } finally {
                // On success the file was already removed at step 5, so this second delete just
                // returns false.
                file.delete()
            }
        }.flowOn(Dispatchers.IO)
            .flatMapLatest { reportAdMaterialWithStatus(param, 0, it) }
            .catch { emit("上传广告素材失败！") }
    }

    /**
     * The three enable checks read per-firm switches keyed by mddAdFirmId, so callers can gate
     * checking, reporting and uploading separately.
     */
    override fun enableCheckAdMaterial(mddAdFirmId: String): Boolean {
        return AppInfoModel.getThirdAdMaterialCheckOption(mddAdFirmId)
    }

    override fun enableReportAdMaterial(mddAdFirmId: String): Boolean {
        return AppInfoModel.getThirdAdMaterialReportOption(mddAdFirmId)
    }

    override fun enableUploadAdMaterial(mddAdFirmId: String): Boolean {
        return AppInfoModel.getThirdAdMaterialUploadOption(mddAdFirmId)
    }

    override fun onlyReportAdMaterial(param: ThirdAdModuleConfig.CheckAdMaterialProvider.CheckParam): Flow<String> {
        // No download or upload happens here. The caller's adMaterialUrl is reported as it is, and
        // the mapped status messages come back unchanged.
        return reportAdMaterialWithStatus(param, 1, "")
    }
}
