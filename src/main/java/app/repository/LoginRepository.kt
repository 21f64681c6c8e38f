package app.repository

import androidx.lifecycle.LiveData
import app.http.ApiResult
import app.http.RemoteRequest
import app.http.SafetyUrlChecker
import com.veldato.maiduidui.core.modules.network.NetworkConfig
import com.veldato.maiduidui.libs.repository.model.CodeModel
import com.veldato.maiduidui.libs.repository.model.NoneModel
import com.veldato.maiduidui.libs.repository.model.ResponseModel
import com.veldato.maiduidui.libs.repository.remote.param.GetCodeParam
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam
import com.veldato.maiduidui.libs.repository.remote.param.ResetPasswordParam
import com.veldato.maiduidui.libs.repository.remote.repository.BaseRepository
import network.ApiResponse

class LoginRepository : BaseRepository() {

    fun getCode(dataParam: GetCodeParam): LiveData<ApiResult<CodeModel>> {
        // The block check uses the V2 path. The fallback uses the older .action path.
        val isBlocked = SafetyUrlChecker.isBlocked("api/memberlogin/getCodeV2")
        val requestParam = if (!isBlocked && NetworkConfig.isNetworkEnabled()) {
            createParam("api/memberlogin/getCodeV2", dataParam)
        } else {
            createParam("api/memberlogin/getCode.action", dataParam)
        }
        // isBlocked is passed on so that fetchResponse picks the service that matches the path
        // chosen here.
        return CodeRequest(isBlocked, requestParam, dataParam).asLiveData()
    }

    fun resetPassword(dataParam: ResetPasswordParam): LiveData<ApiResult<NoneModel>> {
        // The same V2-or-legacy rule applies, keyed on the V2 reset path.
        val isBlocked = SafetyUrlChecker.isBlocked("api/member/resetPasswordByCodeV2")
        val requestParam = if (!isBlocked && NetworkConfig.isNetworkEnabled()) {
            createParam("api/member/resetPasswordByCodeV2", dataParam)
        } else {
            createParam("api/member/resetPasswordByCode", dataParam)
        }
        return ResetPasswordRequest(isBlocked, requestParam, dataParam).asLiveData()
    }

    /**
     * The block flag is fixed at construction, but the network config is read again when the
     * response is fetched.
     */
    class CodeRequest(private val isBlocked: Boolean, private val requestParam: RequestParam<GetCodeParam>,
                      private val dataParam: GetCodeParam
    ) : RemoteRequest<CodeModel>() {

        override fun fetchResponse(): LiveData<ApiResponse<ResponseModel<CodeModel>>> {
            // This condition has to match the one used to build requestParam, or V2 parameters
            // would reach the plain service.
            return if (!isBlocked && NetworkConfig.isNetworkEnabled())
                buildCerService().getCode(requestParam)
            else
                buildService().getCode(requestParam)
        }

        /**
         * dataParam is the param that RemoteRequest sees for this call.
         */
        override fun getRemoteParam(): RemoteParam = dataParam
    }

    class ResetPasswordRequest(private val isBlocked: Boolean,
                               private val requestParam: RequestParam<ResetPasswordParam>,
                               private val dataParam: ResetPasswordParam
    ) : RemoteRequest<NoneModel>() {

        override fun fetchResponse(): LiveData<ApiResponse<ResponseModel<NoneModel>>> {
            // This is the same service rule as in CodeRequest, applied to the reset request.
            return if (!isBlocked && NetworkConfig.isNetworkEnabled())
                buildCerService().resetPasswordByCode(requestParam)
            else
                buildService().resetPasswordByCode(requestParam)
        }

        override fun getRemoteParam(): RemoteParam = dataParam
    }
}
