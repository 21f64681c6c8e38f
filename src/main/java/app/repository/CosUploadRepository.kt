package app.repository

import app.http.ApiResult
import app.http.RemoteRequest
import app.http.SafetyUrlChecker
import com.veldato.maiduidui.core.modules.network.NetworkConfig
import com.veldato.maiduidui.libs.repository.model.CosAccessInfoModel
import com.veldato.maiduidui.libs.repository.model.CosUploadInfoModel
import com.veldato.maiduidui.libs.repository.remote.param.GetCosUploadSignParam
import com.veldato.maiduidui.libs.repository.remote.param.UpdateCosUploadSignParam
import com.veldato.maiduidui.libs.repository.remote.repository.BaseRepository
import network.ApiResponse

class CosUploadRepository : BaseRepository() {

    fun getCosUploadSign(dataParam: GetCosUploadSignParam): ApiResult<CosUploadInfoModel> {
        // The V2 path is used only when it is not blocked and the network config is enabled.
        // Otherwise the legacy path goes through the plain service.
        val isBlocked = SafetyUrlChecker.isBlocked("api/cosFile/getCosUploadSignV2")
        val requestParam = if (!isBlocked && NetworkConfig.isNetworkEnabled()) {
            createParam("api/cosFile/getCosUploadSignV2", dataParam)
        } else {
            createParam("api/cosFile/getCosUploadSign", dataParam)
        }
        // This repeats the condition above so that V2 parameters go to the cert service and legacy
        // parameters go to the plain service.
        return (if (!isBlocked && NetworkConfig.isNetworkEnabled())
            buildCerService().getCosUploadSign(requestParam)
        else
            buildService().getCosUploadSign(requestParam)
        ).execute().run {
            // The raw response is wrapped in ApiResponse and parsed against dataParam.
            RemoteRequest.analysisResult(ApiResponse(this), dataParam)
        }
    }

    fun updateCosUploadSign(dataParam: UpdateCosUploadSignParam): ApiResult<CosAccessInfoModel> {
        // The same V2-or-legacy rule as getCosUploadSign applies, keyed on the update path.
        val isBlocked = SafetyUrlChecker.isBlocked("api/cosFile/updateCosUploadSignV2")
        val requestParam = if (!isBlocked && NetworkConfig.isNetworkEnabled()) {
            createParam("api/cosFile/updateCosUploadSignV2", dataParam)
        } else {
            createParam("api/cosFile/updateCosUploadSign", dataParam)
        }
        return (if (!isBlocked && NetworkConfig.isNetworkEnabled())
            buildCerService().updateCosUploadSign(requestParam)
        else
            buildService().updateCosUploadSign(requestParam)
        ).execute().run {
            RemoteRequest.analysisResult(ApiResponse(this), dataParam)
        }
    }
}
