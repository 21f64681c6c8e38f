/*
 * Runs a three-step upload chain for a file parameter and exposes the outcome as observable state.
 * Setting a parameter triggers a switchMap, which starts a background task. The task asks the
 * repository for an upload sign, uploads through the second repository using the returned url and
 * uuid, then sends the trimmed url back through the repository to get the access info. A failure
 * at any step ends the chain and returns a copy of that step's result without data. Observers get
 * a loading result followed by the final one.
 */
package com.veldato.maiduidui.fragment

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.common2.ThreadPoolManager
import api.Resource as ApiResult
import app.repository.CosUploadRepository
import upload.FileUploader as CosUploadRepository2
import com.veldato.maiduidui.libs.repository.model.CosAccessInfoModel
import com.veldato.maiduidui.libs.repository.model.CosUploadInfoModel
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.libs.repository.remote.param.GetCosUploadSignParam
import com.veldato.maiduidui.libs.repository.remote.param.UpdateCosUploadSignParam
import com.veldato.maiduidui.libs.repository.remote.param.UploadFileToCosParam

class UploadFileViewModel : ViewModel() {

    val repository: CosUploadRepository = CosUploadRepository()

    val cosRepository: CosUploadRepository2 = CosUploadRepository2()

    private val uploadFileParam: MutableLiveData<GetCosUploadSignParam> = MutableLiveData()

    /**
     * switchMap makes a fresh LiveData for each parameter and stops forwarding the previous one;
     * an earlier background task still runs to completion, but its posts are no longer seen.
     */
    val uploadFileResults: LiveData<ApiResult<CosAccessInfoModel>> = Transformations.switchMap(
        uploadFileParam
    ) { param ->
        val liveData = MutableLiveData<ApiResult<CosAccessInfoModel>>()
        ThreadPoolManager.getInstance().execute {
            // Both values are posted from a pool thread, and postValue keeps only the latest
            // pending value, so an observer may receive just the final result.
            liveData.postValue(ApiResult.loading(null, param))
            liveData.postValue(uploadFile(param))
        }
        liveData
    }

    /**
     * Runs synchronously and blocks on repository calls, so it is called only from the pool thread
     * above.
     */
    private fun uploadFile(param: GetCosUploadSignParam): ApiResult<CosAccessInfoModel> {
        // 获取指定cos信息
        val cosUploadSignResult = repository.getCosUploadSign(param)
        if (cosUploadSignResult.status != Status.SUCCESS) {
            return ApiResult.copyWithoutData(cosUploadSignResult)
        }
        // A successful status with no data still ends the chain as an error.
        val data = cosUploadSignResult.data as CosUploadInfoModel?
        if (data == null) {
            return ApiResult.copyWithoutData<CosAccessInfoModel>(cosUploadSignResult).run {
                message = "获取链接失败"
                code = 10000000
                status = Status.ERROR
                this
            }
        }
        // A null url becomes empty so that one emptiness check rejects both cases.
        val uploadUrl = data.uploadUrl ?: ""
        if (uploadUrl.isEmpty()) {
            return ApiResult.copyWithoutData<CosAccessInfoModel>(cosUploadSignResult).run {
                message = "预签名上传链接无效"
                code = 10000000
                status = Status.ERROR
                this
            }
        }

        // 上传文件并获取对应地址
        val cosUploadUuid = data.uuid ?: ""
        // An absent uuid is passed on as an empty string rather than rejected.
        val uploadCosResult = cosRepository.upload(
            UploadFileToCosParam(
                cosUploadUuid, uploadUrl
            )
        )
        if (uploadCosResult.status != Status.SUCCESS) {
            return ApiResult.copyWithoutData(uploadCosResult)
        }

        // 解码
        val decodeUrl = try {
            val uri = Uri.parse(uploadUrl)
            // Rebuilds the url from scheme, host and path only, so any query string, fragment and
            // port are dropped before the url is stored.
            uri.scheme + "://" + uri.host + uri.path
        } catch (e: Exception) {
            return ApiResult.copyWithoutData<CosAccessInfoModel>(cosUploadSignResult).run {
                message = "解码上传链接失败"
                code = 10000000
                status = Status.ERROR
                this
            }
        }

        // 更新上传结果
        val updateUploadSignResult = repository.updateCosUploadSign(
            UpdateCosUploadSignParam(
                data.uuid ?: "",
                decodeUrl
            )
        )
        if (updateUploadSignResult.status != Status.SUCCESS) {
            return ApiResult.copyWithoutData(updateUploadSignResult)
        }

        // 返回结果
        val updateData = updateUploadSignResult.data as CosAccessInfoModel?
        if (updateData == null) {
            return ApiResult.copyWithoutData<CosAccessInfoModel>(cosUploadSignResult).run {
                message = "更新对象访问地址失败"
                code = 10000000
                status = Status.ERROR
                this
            }
        }

        // The update call's own result is returned, since it carries the access info.
        return updateUploadSignResult
    }

    fun setUploadFileParam(param: GetCosUploadSignParam) {
        // Assigning through value requires the main thread, and each call restarts the whole
        // chain.
        uploadFileParam.value = param
    }

    companion object {
        const val TAG = "UploadFileViewModel"
    }
}
