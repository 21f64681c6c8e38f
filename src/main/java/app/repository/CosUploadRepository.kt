/*
 * Requests and renews cloud-upload signatures with blocking calls. Each method chooses between a
 * V2 path sent through getService() and a legacy path sent through buildService(). The raw
 * response is then converted into an ApiResult.
 */
package app.repository

import api.Resource as ApiResult
import api.BaseRepository2 as RemoteRequest
import app.http.SafetyUrlChecker
import com.veldato.maiduidui.core.modules.network.NetworkConfig
import com.veldato.maiduidui.libs.repository.model.CosAccessInfoModel
import com.veldato.maiduidui.libs.repository.model.CosUploadInfoModel
import com.veldato.maiduidui.libs.repository.remote.param.GetCosUploadSignParam
import com.veldato.maiduidui.libs.repository.remote.param.UpdateCosUploadSignParam
import com.veldato.maiduidui.libs.repository.remote.repository.BaseRepository
import app.network2.ApiResult as ApiResponse

class CosUploadRepository : BaseRepository() {

    fun getCosUploadSign(dataParam: GetCosUploadSignParam): ApiResult<CosUploadInfoModel> {
        // The block check uses the V2 path; V2 is used only when it is not blocked and
        // NetworkConfig reports the network enabled.
        val isBlocked = SafetyUrlChecker.isBlocked("api/cosFile/getCosUploadSignV2")
        val requestParam = if (!isBlocked && NetworkConfig.isNetworkEnabled()) {
            createRequestParam("api/cosFile/getCosUploadSignV2", dataParam)
        } else {
            createRequestParam("api/cosFile/getCosUploadSign", dataParam)
        }
        // The same condition is evaluated again here to pick the service method that goes with the
        // path built above.
        return (if (!isBlocked && NetworkConfig.isNetworkEnabled())
            getService().getCosFileUploadSign(requestParam)
        else
            buildService().getCosUploadSign(requestParam)
        ).execute().run {
            // The raw response is wrapped in ApiResponse, then converted together with the
            // original data parameter.
            RemoteRequest.convertResponse(ApiResponse(this), dataParam)
        }
    }

    fun updateCosUploadSign(dataParam: UpdateCosUploadSignParam): ApiResult<CosAccessInfoModel> {
        // Follows the same V2-or-legacy choice as getCosUploadSign, keyed on the V2 update path.
        val isBlocked = SafetyUrlChecker.isBlocked("api/cosFile/updateCosUploadSignV2")
        val requestParam = if (!isBlocked && NetworkConfig.isNetworkEnabled()) {
            createRequestParam("api/cosFile/updateCosUploadSignV2", dataParam)
        } else {
            createRequestParam("api/cosFile/updateCosUploadSign", dataParam)
        }
        return (if (!isBlocked && NetworkConfig.isNetworkEnabled())
            getService().updateCosFileUploadSign(requestParam)
        else
            buildService().updateCosUploadSign(requestParam)
        ).execute().run {
            // The conversion yields an ApiResult of CosAccessInfoModel rather than of the upload
            // info.
            RemoteRequest.convertResponse(ApiResponse(this), dataParam)
        }
    }
}
