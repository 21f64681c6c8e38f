/*
 * Exposes member and login calls as Flows of Resource, all built the same way: requestApi receives
 * the caller's parameter and a block that wraps it with createRequestParam under an endpoint path
 * and invokes the matching API interface. getCode and resetPassword choose between a V2 endpoint
 * served by loginApi and a legacy endpoint served by memberApi, using SafetyUrlChecker and
 * NetworkConfig. The other calls go to memberApi. Calls without input pass the NoneParam instance
 * to both requestApi and createRequestParam.
 */
package com.veldato.maiduidui.libs.repository.remote.repository

import api.Resource
import api.SafetyUrlChecker
import com.veldato.maiduidui.core.modules.network.NetworkConfig
import com.veldato.maiduidui.http.model.CheckCertifyStatusResult
import com.veldato.maiduidui.libs.repository.model.CodeModel
import com.veldato.maiduidui.libs.repository.model.NoneModel
import com.veldato.maiduidui.libs.repository.model.PostComponentModel
import com.veldato.maiduidui.libs.repository.model.PostComponentWhiteMemberModel
import com.veldato.maiduidui.libs.repository.remote.param.GetCodeParam
import com.veldato.maiduidui.libs.repository.remote.param.GetPostComponentsParam
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam
import com.veldato.maiduidui.libs.repository.remote.param.ResetPasswordParam
import kotlinx.coroutines.flow.Flow

class CoroutineRepository : BaseRepository() {

    /**
     * 检测认证直播间的用户的认证状态。
     */
    fun checkCertifyStatus(): Flow<Resource<CheckCertifyStatusResult>> {
        return requestApi(NoneParam.getInstance()) {
            val requestParam =
                createRequestParam("userLiveApi/memberRealnameCertify/checkCertifyStatus",
                    NoneParam.getInstance())
            memberApi.checkCertifyStatus(requestParam)
        }
    }

    fun checkIsComponentWhiteMember(): Flow<Resource<PostComponentWhiteMemberModel>> {
        return requestApi(NoneParam.getInstance()) {
            val requestParam =
                createRequestParam("api/post/component/isWhiteMember.action",
                    NoneParam.getInstance())
            memberApi.isWhiteMember(requestParam)
        }
    }

    fun getCode(dataParam: GetCodeParam): Flow<Resource<CodeModel>> {
        return requestApi(dataParam) {
            // The V2 path checked here is the same string requested in the else branch below, so
            // the block-list decision applies to the endpoint that is actually called.
            val isBlocked = SafetyUrlChecker.INSTANCE.isBlockedApi("api/memberlogin/getCodeV2");
            var requestParam = if (isBlocked || !NetworkConfig.isSdkEnabled()) {
                createRequestParam(
                    "api/memberlogin/getCode.action",
                    dataParam
                )
            } else {
                createRequestParam("api/memberlogin/getCodeV2", dataParam)
            }

            // This repeats the test from the path choice so the endpoint and the API interface
            // stay paired. For example, isBlocked false with the SDK enabled sends getCodeV2
            // through loginApi. isBlocked true sends getCode.action through memberApi whatever the
            // SDK setting.
            if (isBlocked || !NetworkConfig.isSdkEnabled()) {
                memberApi.getCode(requestParam)
            } else {
                loginApi.getCode(requestParam)
            }
        }
    }

    fun getPostComponents(dataParam: GetPostComponentsParam): Flow<Resource<List<PostComponentModel?>>> {
        return requestApi(dataParam) {
            val requestParam =
                createRequestParam("api/post/component/getComponents.action", dataParam)
            memberApi.getPostComponents(requestParam)
        }
    }

    fun resetPassword(dataParam: ResetPasswordParam): Flow<Resource<NoneModel>> {
        return requestApi(dataParam) {
            val isBlocked = SafetyUrlChecker.INSTANCE.isBlockedApi("api/member/resetPasswordByCodeV2");
            val requestParam = if (isBlocked || !NetworkConfig.isSdkEnabled()) {
                createRequestParam(
                    "api/member/resetPasswordByCode",
                    dataParam
                )
            } else {
                createRequestParam("api/member/resetPasswordByCodeV2", dataParam)
            }

            // Same pairing as in getCode: the legacy resetPasswordByCode path goes with memberApi,
            // and the V2 path goes with loginApi.
            if (isBlocked || !NetworkConfig.isSdkEnabled()) {
                memberApi.resetPasswordByCode(requestParam)
            } else {
                loginApi.resetPasswordByCode(requestParam)
            }
        }
    }

}
