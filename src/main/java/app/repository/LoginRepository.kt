/*
 * Sends verification-code and reset-password requests and returns LiveData results. Each public
 * method decides once between a V2 path and a legacy path. It builds the request parameter for
 * that path and passes the choice into a request class. When its source is created, that class
 * opens the call on the matching service.
 */
package app.repository

import androidx.lifecycle.LiveData
import api.Resource as ApiResult
import api.BaseRepository2 as RemoteRequest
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
import app.network2.ApiResult as ApiResponse

class LoginRepository : BaseRepository() {

    fun getCode(dataParam: GetCodeParam): LiveData<ApiResult<CodeModel>> {
        val isBlocked = SafetyUrlChecker.isBlocked("api/memberlogin/getCodeV2")
        // V2 needs both an unblocked path and an enabled network; otherwise the legacy
        // getCode.action path is used.
        val useV2 = !isBlocked && NetworkConfig.isNetworkEnabled()
        val requestParam = if (useV2) {
            createRequestParam("api/memberlogin/getCodeV2", dataParam)
        } else {
            createRequestParam("api/memberlogin/getCode.action", dataParam)
        }
        // The V2 choice is passed on as the block flag so that fetchResponse picks the service
        // that matches the path chosen here.
        return CodeRequest(!useV2, requestParam, dataParam).result
    }

    fun resetPassword(dataParam: ResetPasswordParam): LiveData<ApiResult<NoneModel>> {
        val isBlocked = SafetyUrlChecker.isBlocked("api/member/resetPasswordByCodeV2")
        // The same V2 rule as getCode, checked against the V2 reset-password path.
        val useV2 = !isBlocked && NetworkConfig.isNetworkEnabled()
        val requestParam = if (useV2) {
            createRequestParam("api/member/resetPasswordByCodeV2", dataParam)
        } else {
            createRequestParam("api/member/resetPasswordByCode", dataParam)
        }
        // The negated flag means true selects buildService() with the legacy path built just
        // above.
        return ResetPasswordRequest(!useV2, requestParam, dataParam).result
    }

    /**
     * The block flag is fixed at construction and already includes the network config read
     * when the request was built.
     */
    class CodeRequest(private val isBlocked: Boolean, private val requestParam: RequestParam<GetCodeParam>,
                      private val dataParam: GetCodeParam
    ) : RemoteRequest<CodeModel>() {

        /**
         * isBlocked false sends the request through getService(), true through buildService().
         */
        override fun createSource(): LiveData<ApiResponse<ResponseModel<CodeModel>>> {
            return if (!isBlocked)
                getService().getCode(requestParam)
            else
                buildService().getCode(requestParam)
        }

        /**
         * The plain data parameter is returned here, not the RequestParam that carries the path.
         */
        override fun buildParam(): RemoteParam = dataParam
    }

    class ResetPasswordRequest(private val isBlocked: Boolean,
                               private val requestParam: RequestParam<ResetPasswordParam>,
                               private val dataParam: ResetPasswordParam
    ) : RemoteRequest<NoneModel>() {

        /**
         * Service choice mirrors CodeRequest: false goes through getService(), true through
         * buildService().
         */
        override fun createSource(): LiveData<ApiResponse<ResponseModel<NoneModel>>> {
            return if (!isBlocked)
                getService().resetPasswordByCode(requestParam)
            else
                buildService().resetPasswordByCode(requestParam)
        }

        /**
         * As in CodeRequest, the unwrapped data parameter is returned.
         */
        override fun buildParam(): RemoteParam = dataParam
    }
}
